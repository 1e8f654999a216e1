package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ListView;

import com.shadeed.iboplayerpro.activities.MainActivity;
import com.shadeed.iboplayerpro.activities.SplashActivityK;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.util.Locale;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import panel.PanelServer;
import unnamed.SHADEEDSettings;

// Each job from the start, as a user runs it, against the panel stand-in
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static HttpServer panel;
    static MainActivity main;
    private ListView list;

    static void panel(String latestVersion) throws Exception {
        Properties data = new Properties();
        data.load(new FileReader("stubs/panel/panel.properties"));
        data.setProperty("latest.version", latestVersion);
        panel = PanelServer.start(0, data);
        SHADEEDSettings.PanelKey = "http://127.0.0.1:" + panel.getAddress().getPort() + "/";
    }

    static SplashActivityK splash(String deviceId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        return Robolectric.buildActivity(SplashActivityK.class).setup().get();
    }

    // The settings list that the launcher reaches on a known device
    static ListView settings() throws Exception {
        SplashActivityK splash = splash("a1b2c3d4e5f60718");
        await(splash::isFinishing);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        return (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    }

    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void start() throws Exception {
        panel("1.1.0");
        list = settings();
    }

    @After
    public void stop() {
        panel.stop(0);
    }

    private AlertDialog click(int item) {
        list.performItemClick(null, item, item);
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void choose(AlertDialog dialog, int item) {
        dialog.getListView().performItemClick(null, item, item);
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    private static SettingsFragment fragment() {
        return (SettingsFragment) main.getFragmentManager().findFragmentById(SettingsFragment.FRAGMENT_ID);
    }

    private static Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void startTellsAnUnknownDevice() throws Exception {
        assertEquals(8, list.getCount());
        SplashActivityK unknown = splash("0");
        await(() -> "This device is not registered.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void playerEngine() {
        choose(click(0), 1);
        assertEquals(1, main.getSelectedIndex());
        assertEquals(1, click(0).getListView().getCheckedItemPosition());
    }

    @Test
    public void speedTest() throws Exception {
        AlertDialog measured = click(1);
        await(() -> message(measured).endsWith("Mbit/s"));
        panel.stop(0);
        AlertDialog failed = click(1);
        await(() -> message(failed).equals("The speed test failed."));
    }

    @Test
    public void networkSettings() {
        click(2);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started().getAction());
    }

    @Test
    public void speedTestApps() throws Exception {
        AlertDialog none = click(3);
        await(() -> !none.isShowing());
        assertEquals("No speed test app is installed.", ShadowToast.getTextOfLatestToast());
        ComponentName app = new ComponentName("com.example.speedtest", "Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(app, launcher);
        AlertDialog found = click(3);
        await(() -> !found.isShowing());
        assertEquals(app, started().getComponent());
        assertEquals("org.zwanoo.android.speedtest", fragment().speedTestPackage);
    }

    @Test
    public void language() {
        choose(click(4), 2);
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals(SplashActivityK.class.getName(), started().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals(2, click(4).getListView().getCheckedItemPosition());
    }

    @Test
    public void autoLaunch() {
        AlertDialog dialog = click(5);
        choose(dialog, 2);
        assertFalse(dialog.isShowing());
        assertEquals(2, click(5).getListView().getCheckedItemPosition());
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private AlertDialog update() throws Exception {
        click(6);
        await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertFalse(fragment().updateProgressDialog.isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void checkForUpdate() throws Exception {
        AlertDialog offer = update();
        assertEquals("Version 1.1.0 is available.", message(offer));
        press(offer, AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://example.com/app-1.1.0.apk", started().getDataString());
        panel.stop(0);
        panel("1.0.0");
        assertEquals("The app is up to date.", message(update()));
        panel.stop(0);
        assertEquals("The update check failed.", message(update()));
    }

    @Test
    public void accountInfo() {
        AlertDialog dialog = click(7);
        assertEquals("a1b2c3d4e5f60718482913\nExpiry date: 2027-12-31", message(dialog));
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
    }
}
