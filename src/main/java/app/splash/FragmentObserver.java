/*
 * Dispatches LiveData emissions from splash, lesson-result, settings and theme screens to a
 * handler chosen by the kind fixed at construction. Each branch casts target, extra and the
 * emitted value, then mostly hands the work to a coroutine in the owner's lifecycle scope: kinds 0
 * and 1 launch at once in the activity scope, while 2 to 4 wait until the fragment is started.
 * Kind 3 may close the task and restart at the splash screen, and every kind outside 0 to 4
 * reaches the theme-cancel handler.
 */
package app.splash;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.activities.splash.LevelTestCoroutine;
import com.jalnelia.mangolingo.activities.splash.SplashActivity;
import com.jalnelia.mangolingo.activities.splash.SubTopicCoroutine;
import com.jalnelia.mangolingo.data.entity.LearningResult;
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme;
import com.jalnelia.mangolingo.fragments.lesson.result.ReviewOverviewFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.realname.RealNameSettingFragment;
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment;

import app.binding.RealNameSettingBinding;
import app.ui.effects.LoadingDialogKt;
import app.settings.base.FabStateCoroutine;
import app.lesson.result.AdMessageCoroutineKt;
import app.settings.InitBillingCoroutine;
import app.support.LifecycleScopes;
import app.ui.theme.CancelThemeDialogCoroutine;
import app.ui.theme.MainThemeButtonObserver;

import java.io.File;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import java.util.List;

public final class FragmentObserver implements Observer<Object> {
    /**
     * Selects the branch; any value other than 0 to 4 falls to the default theme handler.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    @Override
    public final void onChanged(Object _resume) {
        switch (kind) {
            case 0: {
                SplashActivity act = (SplashActivity) target;
                SplashActivity.LevelTestCommand cmd = (SplashActivity.LevelTestCommand) extra;
                // Launched at once with default start, passing the raw Result along with cmd, so
                // success and failure are both handled inside LevelTestCoroutine.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(act), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new LevelTestCoroutine((kotlin.Result) _resume, cmd, act));
                return;
            }
            case 1: {
                SplashActivity act = (SplashActivity) target;
                SplashActivity.SubTopicCommand cmd = (SplashActivity.SubTopicCommand) extra;
                List subTopics = (List) _resume;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(act), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new SubTopicCoroutine(subTopics, cmd, act));
                return;
            }
            case 2: {
                ReviewOverviewFragment overviewFragment = (ReviewOverviewFragment) target;
                LearningResult result = (LearningResult) extra;
                Boolean bool = (Boolean) _resume;
                // The launch is deferred until the fragment is started, then the ad-message
                // coroutine runs with the emitted flag and the stored result.
                LifecycleScopes.lifecycleScope(overviewFragment).launchWhenStarted((scope, continuation) -> { AdMessageCoroutineKt.adMessageCoroutine(overviewFragment, bool, result); return kotlin.Unit.INSTANCE; });
                return;
            }
            case 3: {
                SettingFragment settingFragment = (SettingFragment) target;
                AlertDialog loadingDialog = (AlertDialog) extra;
                Boolean bool = (Boolean) _resume;
                // Only explicit TRUE and FALSE act, and a null emission does nothing. TRUE
                // dismisses both dialogs, deletes PDFs and restarts; FALSE starts billing setup
                // and makes sure a loading dialog exists.
                if (Boolean.TRUE.equals(bool)) {
                    Dialog fragmentDialog = settingFragment.getDialog();
                    if (fragmentDialog != null) {
                        fragmentDialog.dismiss();
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // The user's certificate PDFs in the files directory are deleted. listFiles
                    // returns null when the directory cannot be listed, and failed deletions are
                    // ignored.
                    File cacheDir = new File(settingFragment.requireContext().getFilesDir().getAbsolutePath());
                    File[] deletedFiles = cacheDir.listFiles(file -> file.getName().endsWith(".pdf"));
                    if (deletedFiles != null) {
                        int length = deletedFiles.length;
                        for (int i = 0; i < length; i++) {
                            deletedFiles[i].delete();
                        }
                    }
                    FragmentActivity activity = settingFragment.getActivity();
                    if (activity != null) {
                        // The splash screen is started in a new task before finishAffinity closes
                        // this activity and those below it with the same affinity, so the app
                        // comes back at splash.
                        Intent intent = new Intent(activity, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        activity.finishAffinity();
                    }
                } else if (Boolean.FALSE.equals(bool)) {
                    LifecycleScopes.lifecycleScope(settingFragment).launchWhenStarted(new InitBillingCoroutine(settingFragment, null));
                    Dialog dialog = settingFragment.getDialog();
                    // A missing dialog is created and stored but not shown here; an existing
                    // hidden dialog is shown, and a showing one is left as it is.
                    if (dialog == null) {
                        Context requireContext = settingFragment.requireContext();
                        settingFragment.setDialog(LoadingDialogKt.createLoadingDialog(requireContext, false));
                    } else if (!dialog.isShowing()) {
                        Dialog dialog2 = settingFragment.getDialog();
                        dialog2.show();
                    }
                }
                return;
            }
            case 4: {
                RealNameSettingFragment realNameFragment = (RealNameSettingFragment) target;
                RealNameSettingBinding binding = (RealNameSettingBinding) extra;
                kotlin.Pair pair = (kotlin.Pair) _resume;
                // The binding and the emitted pair go to the coroutine once the fragment is
                // started.
                LifecycleScopes.lifecycleScope(realNameFragment).launchWhenStarted(new FabStateCoroutine(binding, pair, null));
                return;
            }
            default: {
                MainThemeInfoFragment infoFragment = (MainThemeInfoFragment) target;
                MainTheme mainTheme = (MainTheme) extra;
                kotlin.Result result = (kotlin.Result) _resume;
                // Success registers a button-state observer on the view lifecycle with the theme
                // colour, closes and clears the confirm dialog, and shows a toast only if the
                // fragment still has a context.
                if (!(app.util.ResultUtilKt.isFailure(result))) {
                    int mainThemeColorRes = infoFragment.getThemeColor();
                    infoFragment.getMainThemeDetailViewModel().getButtonState().observe(infoFragment.getViewLifecycleOwner(), new MainThemeButtonObserver(infoFragment, mainThemeColorRes, mainTheme));
                    Dialog dialog = infoFragment.confirmDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    infoFragment.confirmDialog = null;
                    Context context = infoFragment.getContext();
                    if (context != null) {
                        Toast.makeText(context, infoFragment.getString(R.string.inform_main_theme_cancelled), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Failure launches at once in the fragment scope rather than waiting for the
                    // started state.
                    kotlinx.coroutines.BuildersKt.launch(LifecycleScopes.lifecycleScope(infoFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CancelThemeDialogCoroutine(infoFragment, null));
                }
                return;
            }
        }
    }

    /**
     * No argument is checked; a target or extra that does not match kind surfaces only as a
     * ClassCastException on emission.
     */
    public FragmentObserver(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
