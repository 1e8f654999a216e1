package settings;

import Ld.e.v.e.l.o.p.e.d.b.y.b.o.x.b.r.a.p.k.s.r.e.b.r.a.n.d.Boom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.shadeed.Universe.R;

import network.RetrofitClient;
import okhttp3.ResponseBody;
import retrofit2.*;
import unnamed.SHADEEDSettings;

public class SpeedTestDialogFragment extends DialogFragment implements Callback<ResponseBody> {

    private AlertDialog dialog;
    private long start;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        start = System.nanoTime();
        RetrofitClient.create(Boom.d(SHADEEDSettings.PanelKey)).service.speedTest(4 << 20).enqueue(this);
        return dialog = new AlertDialog.Builder(getActivity()).setMessage("…").create();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.body() == null) {
            onFailure(call, null);
        } else {
            dialog.setMessage(dialog.getContext().getString(R.string.speed_result, response.body().contentLength() * 8e3 / (System.nanoTime() - start)));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        dialog.setMessage(dialog.getContext().getString(R.string.panel_unreachable));
    }
}
