/*
 * Hosts the settings screen by adding a SettingsFragment into the activity's content view. Reads
 * the saved selection index back from private shared preferences.
 */
package com.shadeed.iboplayerpro.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.beingyi.sckit.shell.stringencryptionv3.NativeBridge;

import settings.SettingsFragment;
import shell.strings.runtime.support.codec.internal.StringDecoder;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform fragment manager is used, so the fragment can later be found by the same
        // FRAGMENT_ID.
        getFragmentManager().beginTransaction().add(SettingsFragment.FRAGMENT_ID, new SettingsFragment()).commit();
    }

    public int getSelectedIndex() {
        // Returns 0 when the key has never been written.
        return getSharedPreferences(StringDecoder.decode(NativeBridge.decrypt(new byte[]{}), NativeBridge.decrypt(new byte[]{})), MODE_PRIVATE)
                .getInt(StringDecoder.decode(NativeBridge.decrypt(new byte[]{}), NativeBridge.decrypt(new byte[]{})), 0);
    }
}
