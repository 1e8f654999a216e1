package settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;

import com.shadeed.iboplayerpro.activities.*;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import panel.PanelServer;
import unnamed.SHADEEDSettings;

// The start example, mvn -q test -Dtest=AppStart: the panel stand-in on a free port, then the app from its launcher
// on a device that the panel knows. SettingsTest starts each test so.
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    static Properties data = new Properties();
    static HttpServer panel;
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
        data.load(new FileReader("stubs/panel/panel.properties"));
        panel = PanelServer.start(0, data);
        SHADEEDSettings.PanelKey = "http://127.0.0.1:" + panel.getAddress().getPort() + "/";
        SplashActivityK splash = splash("a1b2c3d4e5f60718");
        await(splash::isFinishing);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        fragment = (SettingsFragment) main.getFragmentManager().findFragmentById(SettingsFragment.FRAGMENT_ID);
    }

    @After
    public void stop() {
        panel.stop(0);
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
