package settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.os.Looper;
import android.provider.Settings;
import android.widget.*;

import com.shadeed.iboplayerpro.activities.SplashActivityK;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.*;

// Each job from the start, against the panel stand-in
public class SettingsTest extends AppStart {

    // Clicks an item of a list and returns the latest dialog
    private static AlertDialog click(AbsListView list, int item) {
        list.performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static AlertDialog click(int item) {
        return click((ListView) fragment.getView(), item);
    }

    @Test
    public void unknownDeviceIsTold() throws Exception {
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
        AlertDialog dialog = click(1);
        await(() -> shadowOf(dialog).getMessage().toString().endsWith("Mbit/s"));
    }

    @Test
    public void networkSettings() {
        click(2);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void speedTestApps() throws Exception {
        ComponentName app = new ComponentName("com.example.speedtest", "Main");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(app, new IntentFilter(Intent.ACTION_MAIN) {{
            addCategory(Intent.CATEGORY_LAUNCHER);
        }});
        AlertDialog searching = click(3);
        await(() -> !searching.isShowing());
        assertEquals(app, shadowOf(main).getNextStartedActivity().getComponent());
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

    @Test
    public void checkForUpdate() throws Exception {
        click(6);
        await(() -> !fragment.updateProgressDialog.isShowing());
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version 1.1.0 is out.", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.com/app-1.1.0.apk", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void accountInfo() {
        AlertDialog dialog = click(7);
        assertEquals("a1b2c3d4e5f60718482913\nExpiry date: 2027-12-31", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
