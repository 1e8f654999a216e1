/*
 * Startup screen. It uses the device's ANDROID_ID as the user name and asks the panel for that
 * device's record. On success it stores the record and moves on to MainActivity; on failure it
 * stays open and shows a toast.
 */
package com.shadeed.iboplayerpro.activities;

import Ld.e.v.e.l.o.p.e.d.b.y.b.o.x.b.r.a.p.k.s.r.e.b.r.a.n.d.Boom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.shadeed.Universe.R;
import com.shadeed.iboplayerpro.IBOApplication;

import config.AppConstants;
import network.RetrofitClient;
import retrofit2.HttpException;
import unnamed.SHADEEDSettings;

public class SplashActivityK extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookup below reads this shared static, so it must be set before the request is made.
        AppConstants.UserPrefs.username = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        RetrofitClient.create(Boom.d(SHADEEDSettings.PanelKey)).service.getUserInfo(AppConstants.UserPrefs.username)
                .whenComplete((userInfo, error) -> runOnUiThread(() -> {
                    // On failure userInfo is null, so a failed lookup also clears any earlier
                    // record.
                    IBOApplication.oldUserInfo = userInfo;
                    if (error == null) {
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    } else {
                        // An HTTP error status, such as the panel's 404 for an unknown device,
                        // gives unknown_device. Other failures, such as no connection, give
                        // panel_unreachable.
                        Toast.makeText(this, error instanceof HttpException ? R.string.unknown_device : R.string.panel_unreachable, Toast.LENGTH_LONG).show();
                    }
                }));
    }
}
