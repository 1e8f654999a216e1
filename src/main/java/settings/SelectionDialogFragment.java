/*
 * Shows a single-choice list built from a string list in the fragment's arguments, with the item
 * at a stored index checked. When an item is picked, it reports the position to the activity's
 * support fragment manager under a request key and then closes.
 */
package settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.beingyi.sckit.shell.stringencryptionv3.NativeBridge;

import java.util.ArrayList;

import shell.strings.runtime.support.codec.internal.StringDecoder;

public class SelectionDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // These three keys are produced by the decoder at run time. Whoever fills the arguments or
        // listens for the result must use the same strings.
        String index = StringDecoder.decode(NativeBridge.decrypt(new byte[]{}), NativeBridge.decrypt(new byte[]{}));
        String list = StringDecoder.decode(NativeBridge.decrypt(new byte[]{}), NativeBridge.decrypt(new byte[]{}));
        String requestKey = StringDecoder.decode(NativeBridge.decrypt(new byte[]{}), NativeBridge.decrypt(new byte[]{}));
        // Arguments must be set before the dialog is created. A missing list only gives an empty
        // dialog.
        ArrayList<String> items = getArguments().getStringArrayList(list);
        String[] names = items == null ? new String[0] : items.toArray(new String[0]);
        // getInt returns 0 when no index was passed, so the first item starts checked.
        return new AlertDialog.Builder(getActivity()).setSingleChoiceItems(names, getArguments().getInt(index), (dialog, which) -> {
            Bundle result = new Bundle();
            // The result uses the same key as the incoming index, so a listener can store it and
            // pass it back unchanged the next time the dialog opens.
            result.putInt(index, which);
            ((FragmentActivity) getActivity()).getSupportFragmentManager().setFragmentResult(requestKey, result);
            // Dismissing after reporting closes the dialog on a single tap; no OK button is
            // needed.
            dismiss();
        }).create();
    }
}
