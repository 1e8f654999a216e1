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

    public String[] languageNames = {"English", "Fran\u00e7ais", "Deutsch"};
    public String[] languageCodes = {"en", "fr", "de"};
    public String speedTestPackage = "org.zwanoo.android.speedtest";
    public Intent speedTestLaunchIntent;
    public ProgressDialog updateProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(k());
        list.setAdapter(new ArrayAdapter<>(k(), android.R.layout.simple_list_item_1, x().getStringArray(R.array.settings_items)));
        RecyclerHost.attach(list, new SettingsActionListener(this, 0));
        return list;
    }

    public void n0() {
        m0(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
