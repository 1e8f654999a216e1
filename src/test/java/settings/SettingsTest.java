/*
 * Robolectric tests that drive the settings screen end to end against a loopback panel server.
 * Before each test, the server starts on a free port and the app is pointed at it. The splash
 * screen is then passed with a known device id, and MainActivity is built from the intent the
 * splash started. Tests click list rows by position and check dialogs, saved choices, started
 * intents, toasts and messages.
 */
package settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.provider.Settings;
import android.widget.*;

import com.shadeed.iboplayerpro.activities.*;

import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import panel.PanelServer;
import unnamed.SHADEEDSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Static, but reassigned by start before every test.
     */
    static MainActivity main;
    static SettingsFragment fragment;

    /**
     * ANDROID_ID is written before the activity is built, since the splash reads it in onCreate.
     */
    static SplashActivityK splash(String deviceId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        return Robolectric.buildActivity(SplashActivityK.class).setup().get();
    }

    /**
     * Polls up to 200 times with a 25 ms sleep, about 5 s in all, and fails if the condition is
     * still false.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Completions post their UI work to the paused main looper, so it must be run here for
            // the condition to change.
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back on the next line.
        PanelServer.main(new String[] {"0"});
        SHADEEDSettings.PanelKey = "http://127.0.0.1:" + PanelServer.server.getAddress().getPort() + "/";
        // The panel must know this id; otherwise it answers 404, the splash never finishes and
        // await fails.
        SplashActivityK splash = splash("a1b2c3d4e5f60718");
        await(splash::isFinishing);
        // MainActivity is built from the very intent the splash started, as a real launch would
        // be.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        fragment = (SettingsFragment) main.getFragmentManager().findFragmentById(SettingsFragment.FRAGMENT_ID);
    }

    @After
    public void stop() {
        // A zero delay frees the port at once, ready for the next test.
        PanelServer.server.stop(0);
    }

    @Test
    public void startReachesTheSettingsOrTellsAnUnknownDevice() throws Exception {
        // The list is a ListView, so the fragment's view is cast to one.
        ListView list = (ListView) fragment.getView();
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(list.getItemAtPosition(i));
        }
        // Eight rows are expected, matching the rows 0 to 7 that the tests below click.
        assertEquals(8, list.getCount());
        // Id 0 is expected to be unknown, so the panel's 404 should lead to the unknown-device
        // toast.
        splash("0");
        await(() -> "Unknown device.".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static AlertDialog click(AbsListView list, int item) {
        // A null view is allowed; position and id are both the row index.
        list.performItemClick(null, item, item);
        ShadowLooper.idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static AlertDialog click(int item) {
        return click((ListView) fragment.getView(), item);
    }

    @Test
    public void playerEngine() {
        // Picks the second item of row 0's dialog, then checks that it was saved and is shown
        // checked when the dialog reopens.
        click(click(0).getListView(), 1);
        assertEquals(1, main.getSelectedIndex());
        assertEquals(1, click(0).getListView().getCheckedItemPosition());
    }

    @Test
    public void speedTest() throws Exception {
        AlertDialog dialog = click(1);
        // The message changes only after the download completes, so the test waits for the rate to
        // appear.
        await(() -> shadowOf(dialog).getMessage().toString().endsWith("Mbit/s"));
    }

    @Test
    public void networkSettings() {
        click(2);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void speedTestApps() throws Exception {
        // The first name matches only through its speedtest substring; the second is the
        // fragment's own package name.
        for (String name : new String[] {"com.example.speedtest", fragment.speedTestPackage}) {
            ComponentName app = new ComponentName(name, "Main");
            shadowOf(main.getPackageManager()).addActivityIfNotPresent(app);
            // A MAIN and LAUNCHER filter lets the package manager produce a launch intent for the
            // fake app.
            shadowOf(main.getPackageManager()).addIntentFilterForActivity(app, new IntentFilter(Intent.ACTION_MAIN) {{
                addCategory(Intent.CATEGORY_LAUNCHER);
            }});
            AlertDialog searching = click(3);
            // The searching dialog closes only once the scan is done, so the test waits for that
            // before checking the started activity.
            await(() -> !searching.isShowing());
            assertEquals(app, shadowOf(main).getNextStartedActivity().getComponent());
        }
    }

    @Test
    public void language() {
        // Choosing index 2 (Deutsch) should set the default locale to de, restart through the
        // splash and finish this activity.
        click(click(4).getListView(), 2);
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals(SplashActivityK.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals(2, click(4).getListView().getCheckedItemPosition());
    }

    @Test
    public void autoLaunch() {
        AlertDialog dialog = click(5);
        // The auto-launch dialog is expected to offer exactly two choices.
        assertEquals(2, dialog.getListView().getCount());
        click(dialog.getListView(), 1);
        assertFalse(dialog.isShowing());
        assertEquals(1, click(5).getListView().getCheckedItemPosition());
    }

    @Test
    public void checkForUpdate() throws Exception {
        click(6);
        // The progress dialog is closed by the callback, so its closing marks the point where the
        // answer dialog exists.
        await(() -> !fragment.updateProgressDialog.isShowing());
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version 1.1.0 is out.", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://example.com/app-1.1.0.apk", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void accountInfo() {
        AlertDialog dialog = click(7);
        // The expected message is the device id followed by the device key, then the expiry date
        // on a new line.
        assertEquals("a1b2c3d4e5f60718482913\nExpiry date: 2027-12-31", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
