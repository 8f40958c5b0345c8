/*
 * DialogInterface cancel handler whose behaviour is chosen by kind. With kind 0 it resets the
 * fragment's purpose value to the value saved in initialPurpose. With any other kind it hands the
 * cancel to an AlertDialog as a back press.
 */
package app.welroro;

import android.content.DialogInterface;

import com.jalnelia.mangolingo.fragments.profile.setting.welroro.WelroRoSettingFragment;
import com.jalnelia.mangolingo.viewmodels.profile.SettingViewModel;

public final class LanguageCancelListener implements DialogInterface.OnCancelListener {

    /**
     * Its type depends on kind: WelroRoSettingFragment for 0, androidx AlertDialog otherwise; any
     * mismatch fails at the cast.
     */
    public final Object target;
    public final int kind;

    public LanguageCancelListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 0: {
                // Undoes a selection that was shown but not confirmed; for example, a purpose
                // changed from initialPurpose to another code goes back to initialPurpose.
                WelroRoSettingFragment fragment = (WelroRoSettingFragment) target;
                SettingViewModel viewModel = fragment.getSettingViewModel();
                viewModel.purposeLiveData.setValue(viewModel.initialPurpose);
            }
            break;
            default: {
                // Every kind other than 0, including negative values, reaches this branch.
                androidx.appcompat.app.AlertDialog dialog_ = (androidx.appcompat.app.AlertDialog) target;
                dialog_.onBackPressed();
            }
            break;
        }
    }
}
