package settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;

import com.shadeed.iboplayerpro.activities.*;

import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import panel.PanelServer;
import unnamed.SHADEEDSettings;

// The start example (mvn -q test -Dtest=AppStart): the panel stand-in, then the app on a device that it knows.
// SettingsTest starts each test so.
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    static MainActivity main;
    static SettingsFragment fragment;

    static SplashActivityK splash(String deviceId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        return Robolectric.buildActivity(SplashActivityK.class).setup().get();
    }

    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void start() throws Exception {
        PanelServer.main(new String[] {"0"});
        SHADEEDSettings.PanelKey = "http://127.0.0.1:" + PanelServer.server.getAddress().getPort() + "/";
        SplashActivityK splash = splash("a1b2c3d4e5f60718");
        await(splash::isFinishing);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        fragment = (SettingsFragment) main.getFragmentManager().findFragmentById(SettingsFragment.FRAGMENT_ID);
    }

    @After
    public void stop() {
        PanelServer.server.stop(0);
    }

    @Test
    public void knownDeviceReachesTheSettings() {
        ListView list = (ListView) fragment.getView();
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(list.getItemAtPosition(i));
        }
        assertEquals(8, list.getCount());
    }
}
