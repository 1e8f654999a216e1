/*
 * Settings screen: a list of the settings_items strings whose clicks go to a
 * SettingsActionListener. It also holds state that other settings classes read and write: the
 * language tables, the speed-test launch intent and the update progress dialog.
 */
package settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.*;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.shadeed.Universe.R;

import recycler.RecyclerHost;

public class SettingsFragment extends Fragment {

    public static final int FRAGMENT_ID = android.R.id.content;

    /**
     * Parallel to languageCodes: entry i of one matches entry i of the other, so index 2 is
     * Deutsch and de.
     */
    public String[] languageNames = {"English", "Fran\u00e7ais", "Deutsch"};
    public String[] languageCodes = {"en", "fr", "de"};
    public String speedTestPackage = "org.zwanoo.android.speedtest";
    /**
     * SpeedTestRunnable only searches while this is null, so once an intent is found it is reused
     * by later searches.
     */
    public Intent speedTestLaunchIntent;
    /**
     * Must be created before an UpdateCheckCallback runs, since both of its methods dismiss it.
     */
    public ProgressDialog updateProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is built in code and returned as the fragment's view, so getView gives the list
        // itself.
        RecyclerView list = new RecyclerView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.settings_items)));
        RecyclerHost.attach(list, new SettingsActionListener(this, 0));
        return list;
    }

    public void openNetworkSettings() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
