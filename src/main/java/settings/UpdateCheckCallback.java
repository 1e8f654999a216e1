/*
 * Handles the update check. It closes the progress dialog, then shows one of three things: an
 * unreachable notice, an up-to-date notice, or an offer whose Download button opens the returned
 * URL.
 */
package settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.shadeed.Universe.R;

import retrofit2.*;

public final class UpdateCheckCallback implements Callback<JsonObject> {

    public final SettingsFragment fragment;

    public UpdateCheckCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // The progress dialog must be non-null here; both paths close it first.
        fragment.updateProgressDialog.dismiss();
        // Retrofit gives a null body for non-2xx responses, which are then reported as
        // unreachable.
        JsonObject body = response.body();
        AlertDialog.Builder answer = new AlertDialog.Builder(fragment.getActivity()).setMessage(body == null ? R.string.panel_unreachable : R.string.up_to_date);
        // The JSON must contain update; when that is true, it must also contain version and url.
        if (body != null && body.get("update").getAsBoolean()) {
            answer.setMessage(fragment.getResources().getString(R.string.update_available, body.get("version").getAsString()))
                    .setPositiveButton(R.string.download, (dialog, which) -> fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(body.get("url").getAsString()))));
        }
        answer.show();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Network and parsing errors end here and show the same message as an empty response.
        fragment.updateProgressDialog.dismiss();
        new AlertDialog.Builder(fragment.getActivity()).setMessage(R.string.panel_unreachable).show();
    }
}
