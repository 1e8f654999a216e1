package tasks;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.widget.Toast;

import com.shadeed.Universe.R;

import java.util.List;

import settings.SettingsFragment;

public final class SpeedTestRunnable implements Runnable {

    private final List<PackageInfo> packages;
    private final SettingsFragment fragment;
    private final AlertDialog dialog;

    public SpeedTestRunnable(List<PackageInfo> packages, SettingsFragment fragment, AlertDialog dialog) {
        this.packages = packages;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        for (PackageInfo info : packages) {
            if (fragment.speedTestLaunchIntent == null && info.packageName.toLowerCase().contains("speedtest")) {
                fragment.speedTestLaunchIntent = fragment.c0().getPackageManager().getLaunchIntentForPackage(info.packageName);
            }
        }
        fragment.a0().runOnUiThread(() -> {
            dialog.dismiss();
            if (fragment.speedTestLaunchIntent != null) {
                fragment.m0(fragment.speedTestLaunchIntent);
            } else {
                Toast.makeText(fragment.c0(), R.string.no_speed_test_app, Toast.LENGTH_LONG).show();
            }
        });
    }
}
