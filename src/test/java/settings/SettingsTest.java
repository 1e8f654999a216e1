package settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.provider.Settings;
import android.widget.*;

import com.shadeed.iboplayerpro.activities.*;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import panel.PanelServer;
import unnamed.SHADEEDSettings;

// Each job from the start, against the panel stand-in
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static Properties data = new Properties();
    static HttpServer panel;
    static MainActivity main;
    static SettingsFragment fragment;

    static void panel() throws Exception {
        data.load(new FileReader("stubs/panel/panel.properties"));
        panel = PanelServer.start(0, data);
        SHADEEDSettings.PanelKey = "http://127.0.0.1:" + panel.getAddress().getPort() + "/";
    }

    static SplashActivityK splash(String deviceId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        return Robolectric.buildActivity(SplashActivityK.class).setup().get();
    }

    static ListView settings() throws Exception {
        SplashActivityK splash = splash("a1b2c3d4e5f60718");
        await(splash::isFinishing);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        fragment = (SettingsFragment) main.getFragmentManager().findFragmentById(SettingsFragment.FRAGMENT_ID);
        return (ListView) fragment.getView();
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
        panel();
        settings();
    }

    @After
    public void stop() {
        panel.stop(0);
    }

    // Clicks an item of a list and returns the latest dialog
    private static AlertDialog click(AbsListView list, int item) {
        list.performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static AlertDialog click(int item) {
        return click((ListView) fragment.getView(), item);
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void startTellsAnUnknownDevice() throws Exception {
        assertEquals(8, ((ListView) fragment.getView()).getCount());
        splash("0");
        await(() -> "Unknown device.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void playerEngine() {
        click(click(0).getListView(), 1);
        assertEquals(1, main.getSelectedIndex());
        assertEquals(1, click(0).getListView().getCheckedItemPosition());
    }

    @Test
    public void speedTest() throws Exception {
        AlertDialog measured = click(1);
        await(() -> message(measured).endsWith("Mbit/s"));
        panel.stop(0);
        AlertDialog failed = click(1);
        await(() -> message(failed).equals("Speed test failed."));
    }

    @Test
    public void networkSettings() {
        click(2);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void speedTestApps() throws Exception {
        AlertDialog none = click(3);
        await(() -> !none.isShowing());
        assertEquals("No speed test app found.", ShadowToast.getTextOfLatestToast());
        ComponentName app = new ComponentName("com.example.speedtest", "Main");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(app, new IntentFilter(Intent.ACTION_MAIN) {{
            addCategory(Intent.CATEGORY_LAUNCHER);
        }});
        click(3);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(app, shadowOf(main).getNextStartedActivity().getComponent());
        assertEquals("org.zwanoo.android.speedtest", fragment.speedTestPackage);
    }

    @Test
    public void language() {
        click(click(4).getListView(), 2);
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals(SplashActivityK.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void autoLaunch() {
        AlertDialog dialog = click(5);
        click(dialog.getListView(), 2);
        assertFalse(dialog.isShowing());
        assertEquals(2, click(5).getListView().getCheckedItemPosition());
    }

    // The update check's answer, once its progress dialog has closed
    private static AlertDialog update() throws Exception {
        click(6);
        await(() -> !fragment.updateProgressDialog.isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void checkForUpdate() throws Exception {
        AlertDialog offer = update();
        assertEquals("Version 1.1.0 is out.", message(offer));
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.com/app-1.1.0.apk", shadowOf(main).getNextStartedActivity().getDataString());
        data.setProperty("latest.version", "1.0.0");
        assertEquals("Up to date.", message(update()));
        panel.stop(0);
        assertEquals("Update check failed.", message(update()));
    }

    @Test
    public void accountInfo() {
        AlertDialog dialog = click(7);
        assertEquals("a1b2c3d4e5f60718482913\nExpiry date: 2027-12-31", message(dialog));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
