/*
 * Looks through a package list for one whose name contains speedtest in any case, and stores its
 * launch intent on the fragment. Then, on the UI thread, it closes the searching dialog and either
 * launches the app or shows a toast that none was found.
 */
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
            // The first match wins, because later packages are skipped once the intent is set. A
            // package with no launcher activity returns null, so the search goes on. Matching
            // ignores case, so com.example.SpeedTest matches.
            if (fragment.speedTestLaunchIntent == null && info.packageName.toLowerCase().contains("speedtest")) {
                fragment.speedTestLaunchIntent = fragment.requireContext().getPackageManager().getLaunchIntentForPackage(info.packageName);
            }
        }
        // run may execute off the UI thread, so dialog and activity work is posted here.
        fragment.requireActivity().runOnUiThread(() -> {
            dialog.dismiss();
            if (fragment.speedTestLaunchIntent != null) {
                fragment.startActivity(fragment.speedTestLaunchIntent);
            } else {
                Toast.makeText(fragment.requireContext(), R.string.no_speed_test_app, Toast.LENGTH_LONG).show();
            }
        });
    }
}
