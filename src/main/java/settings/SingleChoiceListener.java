/*
 * Dialog click handler that saves the clicked position as an int in private shared preferences,
 * then closes the dialog.
 */
package settings;

import android.content.Context;
import android.content.DialogInterface;

import cn.beingyi.sckit.shell.stringencryptionv3.NativeBridge;

import shell.strings.runtime.support.codec.internal.StringDecoder;

public final class SingleChoiceListener implements DialogInterface.OnClickListener {

    public final SettingsFragment fragment;

    public SingleChoiceListener(SettingsFragment fragment, int action) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a read right after sees the new value.
        fragment.requireActivity().getSharedPreferences(StringDecoder.decode(NativeBridge.decrypt(new byte[]{}), NativeBridge.decrypt(new byte[]{})), Context.MODE_PRIVATE)
                .edit()
                .putInt(StringDecoder.decode(NativeBridge.decrypt(new byte[]{}), NativeBridge.decrypt(new byte[]{})), which)
                .apply();
        // Closing here means a single tap both saves the choice and ends the dialog.
        dialog.dismiss();
    }
}
