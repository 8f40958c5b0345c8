/*
 * Click handler for one language radio button in WelroRoSettingFragment. If the button is
 * unchecked when the listener runs, it looks up the language at langIndex in the fragment's sorted
 * list. It writes that language's code into the view model's purposeLiveData and launches
 * LanguageChangeDialogCoroutine with the same code in the fragment's lifecycle scope.
 */
package app.welroro;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.jalnelia.mangolingo.fragments.profile.setting.welroro.WelroRoSettingFragment;
import com.jalnelia.mangolingo.viewmodels.profile.SettingViewModel;

import java.util.List;

import app.util.LanguageCode;

import app.support.LifecycleScopes;

public final class RadioClickListener implements View.OnClickListener {

    public final WelroRoSettingFragment fragment;
    /**
     * Position in sortedLanguages(); it must be valid for that list when the click happens.
     */
    public final int langIndex;
    public final RadioButton radioButton;

    public RadioClickListener(RadioButton radioButton,
                              WelroRoSettingFragment fragment,
                              int langIndex) {
        this.radioButton = radioButton;
        this.fragment = fragment;
        this.langIndex = langIndex;
    }

    @Override
    public final void onClick(View v) {
        CompoundButton compoundButton = radioButton;
        WelroRoSettingFragment settingFragment = fragment;
        int langIdx = langIndex;
        // A button that is already checked triggers neither the value change nor the dialog.
        if (!compoundButton.isChecked()) {
            SettingViewModel viewModel = settingFragment.getSettingViewModel();
            List<LanguageCode> languageCodes = settingFragment.sortedLanguages();
            // A langIdx outside the list throws IndexOutOfBoundsException here, before anything is
            // written. For example, index 2 in a list of three languages gives the third entry's
            // code.
            String langCode = languageCodes.get(langIdx).code;
            viewModel.purposeLiveData.setValue(langCode);

            // The code is read from a second sortedLanguages call; it equals langCode only if that
            // call returns the same order.
            String selectedCode = settingFragment.sortedLanguages().get(langIdx).code;
            // purposeLiveData is already set at this point, so the dialog coroutine starts with
            // the selected code in place.
            LifecycleScopes.launch(LifecycleScopes.lifecycleScope(settingFragment), new LanguageChangeDialogCoroutine(settingFragment, selectedCode));
        }
    }
}
