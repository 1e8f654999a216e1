/*
 * Handles the taps and dialog results of a settings screen, acting for the SettingsFragment it is
 * given. onItemClick maps the tapped row (0 to 7) to an action: selection dialogs, a speed test,
 * network settings, a default-player choice, an update check or account info. For the two
 * selection dialogs it first registers a new instance of this class as the fragment-result
 * listener, then shows the dialog, so the chosen index comes back through onFragmentResult. There,
 * action 1 applies and saves a language and restarts the app through SplashActivityK; any other
 * action saves the index as an int preference. Both paths read and write fields held on the
 * fragment, such as languageCodes, languageNames, speedTestLaunchIntent and updateProgressDialog.
 */
package settings;

import Ld.e.v.e.l.o.p.e.d.b.y.b.o.x.b.r.a.p.k.s.r.e.b.r.a.n.d.Boom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.beingyi.sckit.shell.stringencryptionv3.NativeBridge;

import com.shadeed.Universe.R;
import com.shadeed.iboplayerpro.IBOApplication;
import com.shadeed.iboplayerpro.activities.MainActivity;
import com.shadeed.iboplayerpro.activities.SplashActivityK;
import com.shadeed.iboplayerpro.models.IboOldUserInfoModel;
import com.shadeed.iboplayerpro.models.IboUpdatePostBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import shell.strings.runtime.support.codec.internal.StringDecoder;

import unnamed.SHADEEDSettings;

import config.AppConstants;
import network.RetrofitClient;
import recycler.RecyclerHost;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import tasks.SpeedTestRunnable;

/**
 * One class serves both roles: the action field matters only in onFragmentResult, while
 * onItemClick ignores it and switches on the tapped position.
 */
public final class SettingsActionListener implements RecyclerHost.RecyclerClickListener, androidx.fragment.app.FragmentResultListener {

    /**
     * Chooses the branch in onFragmentResult: 1 applies a language, and every other value falls to
     * the int-preference branch. onItemClick creates instances with 2 for the first row's list and
     * 1 for the language list.
     */
    public final int action;
    /**
     * The fragment whose activity, resources, preferences and fields each branch works through.
     */
    public final SettingsFragment fragment;

    public SettingsActionListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        String prefKey = StringDecoder.decode(
                NativeBridge.decrypt(new byte[]{}),
                NativeBridge.decrypt(new byte[]{})
        );
        String argIndex = StringDecoder.decode(
                NativeBridge.decrypt(new byte[]{}),
                NativeBridge.decrypt(new byte[]{})
        );
        String argList = StringDecoder.decode(
                NativeBridge.decrypt(new byte[]{}),
                NativeBridge.decrypt(new byte[]{})
        );
        String argTitle = StringDecoder.decode(
                NativeBridge.decrypt(new byte[]{}),
                NativeBridge.decrypt(new byte[]{})
        );
        String argKey = StringDecoder.decode(
                NativeBridge.decrypt(new byte[]{}),
                NativeBridge.decrypt(new byte[]{})
        );

        // The default label comes first in the source, but Java still sends action 1 to case 1 and
        // any other value to default. For example, action 2 from the first row's dialog lands in
        // default.
        switch (this.action) {
            default:
                // Stores the chosen index as an int preference
                SettingsFragment fragmentCase0 = this.fragment;
                // Each Intrinsics check throws if its value is null; the decoded string is only
                // the name shown in the exception message.
                Intrinsics.checkNotNullParameter(fragmentCase0, argKey);
                Intrinsics.checkNotNullParameter(requestKey, argTitle);
                Intrinsics.checkNotNullParameter(bundle, argList);
                // Bundle.getInt returns 0 when the key is absent, so a result bundle without the
                // index stores 0.
                int selectedVal = bundle.getInt(argIndex);
                fragmentCase0.requireActivity()
                        .getSharedPreferences(prefKey, Context.MODE_PRIVATE)
                        .edit()
                        .putInt(StringDecoder.decode(NativeBridge.decrypt(new byte[]{}), NativeBridge.decrypt(new byte[]{})), selectedVal)
                        .apply();
                break;

            case 1:
                Locale locale;
                SettingsFragment fragmentCase1 = this.fragment;
                Intrinsics.checkNotNullParameter(fragmentCase1, argKey);
                Intrinsics.checkNotNullParameter(requestKey, argTitle);
                Intrinsics.checkNotNullParameter(bundle, argList);
                // The same pos indexes both languageCodes and languageNames, so the two arrays
                // must be parallel. For example, pos 2 takes the third code and the third name. A
                // pos outside either array throws ArrayIndexOutOfBoundsException.
                int pos = bundle.getInt(argIndex);
                String[] langCodes = fragmentCase1.languageCodes;
                Intrinsics.checkNotNull(langCodes);
                String langCode = langCodes[pos];
                Intrinsics.checkNotNull(langCode);
                // The new locale becomes the JVM default and is also pushed into the fragment's
                // resources. It uses a fresh Configuration in which only the locale is set.
                locale = new Locale(langCode);
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                fragmentCase1.getResources().updateConfiguration(config, fragmentCase1.getResources().getDisplayMetrics());

                Activity mainAct = fragmentCase1.requireActivity();
                String[] langNames = fragmentCase1.languageNames;
                // A null languageNames makes the next call throw, so the throw null after it is
                // never reached.
                if (langNames == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(NativeBridge.decrypt(new byte[]{}), NativeBridge.decrypt(new byte[]{})));
                    throw null;
                }
                String langName = langNames[pos];
                // The display name is stored, not the code. Case 4 later finds the current row by
                // looking this name up in languageNames.
                mainAct.getSharedPreferences(prefKey, Context.MODE_PRIVATE)
                        .edit()
                        .putString(StringDecoder.decode(NativeBridge.decrypt(new byte[]{}), NativeBridge.decrypt(new byte[]{})), langName)
                        .apply();

                // Starting SplashActivityK and finishing the current activity rebuilds the screens
                // so they load with the new locale.
                fragmentCase1.startActivity(new Intent(fragmentCase1.requireActivity(), SplashActivityK.class));
                fragmentCase1.requireActivity().finish();
                break;
        }
    }

    /**
     * Positions 0 to 7 each start one settings action, and any other position does nothing. The
     * parent and view arguments are not read.
     */
    @Override
    public final void onItemClick(RecyclerView parent, int position, View view) {
        Intrinsics.checkNotNullParameter(this.fragment, StringDecoder.decode(
                NativeBridge.decrypt(new byte[]{}),
                NativeBridge.decrypt(new byte[]{})
        ));

        // Name of the preference file that cases 4 and 5 read from.
        String iboPlayerPro = StringDecoder.decode(
                NativeBridge.decrypt(new byte[]{}),
                NativeBridge.decrypt(new byte[]{})
        );
        String index = StringDecoder.decode(
                NativeBridge.decrypt(new byte[]{}),
                NativeBridge.decrypt(new byte[]{})
        );
        String list = StringDecoder.decode(
                NativeBridge.decrypt(new byte[]{}),
                NativeBridge.decrypt(new byte[]{})
        );
        String description = StringDecoder.decode(
                NativeBridge.decrypt(new byte[]{}),
                NativeBridge.decrypt(new byte[]{})
        );
        String requestKey = StringDecoder.decode(
                NativeBridge.decrypt(new byte[]{}),
                NativeBridge.decrypt(new byte[]{})
        );

        switch (position) {
            case 0:
                // The listener is registered before the dialog is shown, so the dialog's result
                // goes to a new instance with action 2, which stores the choice as an int
                // preference. The fragment is the lifecycle owner, and registering under the same
                // request key replaces any earlier listener for that key.
                this.fragment.requireActivity().getSupportFragmentManager().setFragmentResultListener(requestKey, this.fragment, new SettingsActionListener(this.fragment, 2));

                ArrayList engineList = new ArrayList();
                engineList.add(StringDecoder.decode(
                        NativeBridge.decrypt(new byte[]{}),
                        NativeBridge.decrypt(new byte[]{})
                ));
                engineList.add(StringDecoder.decode(
                        NativeBridge.decrypt(new byte[]{}),
                        NativeBridge.decrypt(new byte[]{})
                ));
                // The cast assumes the host activity is MainActivity; any other host throws
                // ClassCastException. Its getSelectedIndex value becomes the preselected row among
                // the two fixed entries.
                int currentEngineIndex = ((MainActivity) this.fragment.requireActivity()).getSelectedIndex();
                Intrinsics.checkNotNullParameter(engineList, description);
                SelectionDialogFragment engineDialog = new SelectionDialogFragment();
                Bundle engineBundle = new Bundle();
                // The dialog reads its items and preselected row from these arguments; an
                // ArrayList can be stored because it is Serializable.
                engineBundle.putSerializable(list, engineList);
                engineBundle.putInt(index, currentEngineIndex);
                engineDialog.setArguments(engineBundle);
                engineDialog.show(
                        this.fragment.requireActivity().getSupportFragmentManager(),
                        StringDecoder.decode(NativeBridge.decrypt(new byte[]{}), NativeBridge.decrypt(new byte[]{}))
                );
                break;

            case 1:
                SpeedTestDialogFragment speedTestDialog = new SpeedTestDialogFragment();
                speedTestDialog.show(this.fragment.requireActivity().getSupportFragmentManager(), StringDecoder.decode(
                        NativeBridge.decrypt(new byte[]{}),
                        NativeBridge.decrypt(new byte[]{})
                ));
                break;

            case 2:
                this.fragment.openNetworkSettings();
                break;

            case 3:
                // The searching message is shown before the package query, because the query may
                // hand off to a background thread that still needs this dialog.
                AlertDialog.Builder speedTestBuilder = new AlertDialog.Builder(this.fragment.getActivity());
                speedTestBuilder.setMessage(R.string.searching_speed_test_apps);
                AlertDialog speedSearchDialog = speedTestBuilder.create();
                speedSearchDialog.show();

                List<PackageInfo> packages = this.fragment.requireContext().getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
                Intrinsics.checkNotNullExpressionValue(packages, StringDecoder.decode(
                        NativeBridge.decrypt(new byte[]{}),
                        NativeBridge.decrypt(new byte[]{})
                ));

                // Without a launch intent for the configured package, scan the installed packages in the background
                this.fragment.speedTestLaunchIntent = this.fragment.requireContext().getPackageManager().getLaunchIntentForPackage(this.fragment.speedTestPackage);
                if (this.fragment.speedTestLaunchIntent == null) {
                    new Thread(new SpeedTestRunnable(packages, this.fragment, speedSearchDialog)).start();
                } else {
                    // A launch intent exists for the configured package, so the scan is skipped:
                    // the dialog closes at once and that app is started.
                    speedSearchDialog.dismiss();
                    this.fragment.startActivity(this.fragment.speedTestLaunchIntent);
                }
                break;

            case 4:
                // Language
                SettingsFragment frag4 = this.fragment;
                // Registering action 1 here makes the picked row change the locale and restart the
                // app, not just store an int.
                frag4.requireActivity().getSupportFragmentManager().setFragmentResultListener(requestKey, frag4, new SettingsActionListener(frag4, 1));

                ArrayList<String> currentLangList = new ArrayList();
                String[] langOptions = frag4.languageNames;
                if (langOptions == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(NativeBridge.decrypt(new byte[]{}), NativeBridge.decrypt(new byte[]{})));
                    throw null;
                }
                // addAll copies the array view into the ArrayList, giving the dialog a
                // Serializable list of display names in languageNames order.
                currentLangList.addAll(ArraysKt.asList(langOptions));
                // Builds a log line of a decoded prefix plus the stored language name, or the
                // decoded default when none is stored.
                String currentLangKey = StringDecoder.decode
                        (NativeBridge.decrypt(new byte[]{}), NativeBridge.decrypt(new byte[]{}))
                        + frag4.requireActivity().getSharedPreferences(iboPlayerPro, Context.MODE_PRIVATE).getString(
                        StringDecoder.decode(NativeBridge.decrypt(new byte[]{}), NativeBridge.decrypt(new byte[]{})),
                        StringDecoder.decode(NativeBridge.decrypt(new byte[]{}), NativeBridge.decrypt(new byte[]{}))
                );
                Log.i(StringDecoder.decode(
                        NativeBridge.decrypt(new byte[]{}),
                        NativeBridge.decrypt(new byte[]{})
                ), currentLangKey);

                // indexOf returns -1 when the stored name is not in languageNames, and that -1 is
                // passed to the dialog as the preselected row.
                int currentLangIndex = currentLangList.indexOf(frag4.requireActivity().getSharedPreferences(iboPlayerPro, Context.MODE_PRIVATE)
                        .getString(StringDecoder.decode(
                                NativeBridge.decrypt(new byte[]{}),
                                NativeBridge.decrypt(new byte[]{})
                        ), StringDecoder.decode(
                                NativeBridge.decrypt(new byte[]{}),
                                NativeBridge.decrypt(new byte[]{})
                        )));
                Intrinsics.checkNotNullParameter(currentLangList, description);
                SelectionDialogFragment langDialog = new SelectionDialogFragment();
                Bundle langBundle = new Bundle();
                langBundle.putSerializable(list, currentLangList);
                langBundle.putInt(index, currentLangIndex);
                langDialog.setArguments(langBundle);
                langDialog.show(frag4.requireActivity().getSupportFragmentManager(),
                        StringDecoder.decode(
                                NativeBridge.decrypt(new byte[]{}),
                                NativeBridge.decrypt(new byte[]{})
                        ));
                break;

            case 5:
                // The stored player index defaults to 0 when unset and marks the checked row of
                // R.array.players. The pick is handled by a SingleChoiceListener built with this
                // fragment and 0.
                int defaultPlayerIndex = this.fragment.requireActivity().getSharedPreferences(iboPlayerPro, Context.MODE_PRIVATE)
                        .getInt(StringDecoder.decode(
                                NativeBridge.decrypt(new byte[]{}),
                                NativeBridge.decrypt(new byte[]{})
                        ), 0);

                AlertDialog.Builder defaultPlayerDialog = new AlertDialog.Builder(this.fragment.requireActivity());
                defaultPlayerDialog.setTitle(this.fragment.getResources().getString(R.string.auto_launch_text));
                defaultPlayerDialog.setSingleChoiceItems(R.array.players, defaultPlayerIndex,
                        new SingleChoiceListener(this.fragment, 0));
                defaultPlayerDialog.setCancelable(true);
                defaultPlayerDialog.show();
                break;

            case 6:
                ProgressDialog progressDialog = new ProgressDialog(this.fragment.getContext());
                // The dialog is kept on the fragment, which UpdateCheckCallback also receives, so
                // the update result can be handled against the same dialog.
                this.fragment.updateProgressDialog = progressDialog;
                Intrinsics.checkNotNull(progressDialog);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage(this.fragment.getResources().getString(R.string.check_for_update) +
                        StringDecoder.decode(
                                NativeBridge.decrypt(new byte[]{}),
                                NativeBridge.decrypt(new byte[]{})
                        ));
                progressDialog.show();
                // enqueue returns at once and the result arrives later in UpdateCheckCallback, so
                // nothing after this line waits for the update check.
                RetrofitClient.create(Boom.d(SHADEEDSettings.PanelKey)).service
                        .checkUpdate(new IboUpdatePostBody())
                        .enqueue(new UpdateCheckCallback(this.fragment));
                break;

            case 7:
                AlertDialog.Builder accountDialog = new AlertDialog.Builder(this.fragment.getActivity());
                accountDialog.setTitle(R.string.account_info);

                String userPrefix = StringDecoder.decode(
                        NativeBridge.decrypt(new byte[]{}),
                        NativeBridge.decrypt(new byte[]{})
                );
                // The message is built as: decoded user label, username, decoded second label,
                // device key, a newline, the expiry label, and the expiry date.
                String username = AppConstants.UserPrefs.username;
                String passwordPrefix = StringDecoder.decode
                        (NativeBridge.decrypt(new byte[]{}),
                        NativeBridge.decrypt(new byte[]{})
                );

                // getData is called separately for the device key and for the expiry date, and
                // each result is checked; a null from either call throws before the dialog is
                // built.
                IboOldUserInfoModel.Data data = IBOApplication.oldUserInfo.getData();
                Intrinsics.checkNotNull(data);
                int deviceKey = data.getDevice_key();

                String expiryPrefix = this.fragment.requireContext().getString(R.string.expiry_date);
                IboOldUserInfoModel.Data data2 = IBOApplication.oldUserInfo.getData();
                Intrinsics.checkNotNull(data2);

                accountDialog.setMessage(userPrefix + username + passwordPrefix + deviceKey + "\n" + expiryPrefix + data2.getExpiry_date());
                // The shared DismissClickListener instance handles the OK button, so no new
                // listener is created per dialog.
                accountDialog.setNegativeButton(R.string.ok, DismissClickListener.INSTANCE);
                accountDialog.show();
                break;
        }
    }
}
