package com.shadeed.iboplayerpro.activities;

import Ld.e.v.e.l.o.p.e.d.b.y.b.o.x.b.r.a.p.k.s.r.e.b.r.a.n.d.Boom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.shadeed.Universe.R;
import com.shadeed.iboplayerpro.IBOApplication;
import com.shadeed.iboplayerpro.models.IboOldUserInfoModel;

import config.AppConstants;
import network.RetrofitClient;
import retrofit2.*;
import unnamed.SHADEEDSettings;

public class SplashActivityK extends Activity implements Callback<IboOldUserInfoModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.UserPrefs.username = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        RetrofitClient.create(Boom.d(SHADEEDSettings.PanelKey)).service.getUserInfo(AppConstants.UserPrefs.username).enqueue(this);
    }

    @Override
    public void onResponse(Call<IboOldUserInfoModel> call, Response<IboOldUserInfoModel> response) {
        IBOApplication.oldUserInfo = response.body();
        if (IBOApplication.oldUserInfo == null) {
            Toast.makeText(this, R.string.unknown_device, Toast.LENGTH_LONG).show();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onFailure(Call<IboOldUserInfoModel> call, Throwable t) {
        Toast.makeText(this, R.string.panel_unreachable, Toast.LENGTH_LONG).show();
    }
}
