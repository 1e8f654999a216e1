package settings;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The start example (mvn -q test -Dtest=AppStart): the panel stand-in, then the launcher on a device that it knows
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        SettingsTest.panel();
        ListView list = SettingsTest.settings();
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(list.getItemAtPosition(i));
        }
        SettingsTest.panel.stop(0);
    }
}
