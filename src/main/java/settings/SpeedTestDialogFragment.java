/*
 * Measures download speed. It shows a placeholder dialog, requests a 4 MiB body from the panel,
 * then replaces the message with the measured rate or with an unreachable notice.
 */
package settings;

import Ld.e.v.e.l.o.p.e.d.b.y.b.o.x.b.r.a.p.k.s.r.e.b.r.a.n.d.Boom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.shadeed.Universe.R;

import network.RetrofitClient;
import unnamed.SHADEEDSettings;

public class SpeedTestDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("\u2026").create();
        // Timing starts before the request is sent, so setup and latency count toward the elapsed
        // time.
        long start = System.nanoTime();
        // 4 << 20 is 4 × 1,048,576 = 4,194,304 bytes.
        RetrofitClient.create(Boom.d(SHADEEDSettings.PanelKey)).service.speedTest(4 << 20).whenComplete((download, error) -> {
            String message = error == null
                    ? activity.getString(R.string.speed_result, download.contentLength() * 8e3 / (System.nanoTime() - start))
                    : activity.getString(R.string.panel_unreachable);
            // The completion may run off the UI thread, so the message is set from runOnUiThread.
            activity.runOnUiThread(() -> dialog.setMessage(message));
        });
        return dialog;
    }
}
