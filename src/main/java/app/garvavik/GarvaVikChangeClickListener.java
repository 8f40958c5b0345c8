/*
 * Confirms a purpose change chosen in the setting dialog. A click logs the old and pending purpose
 * names, lowercased, as before/after values, then dismisses the dialog. It then either navigates
 * to the curriculum loading screen or starts a save coroutine, applies the change to the fragment
 * and shows a toast.
 */
package app.garvavik;

import android.os.Bundle;
import android.view.View;

import analytics2.Analytics;
import app.profile.coroutine.SavePurposeContinuationKt;

import app.ui.common.FragmentExtensionsKt;
import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.data.entity.setting.GarvaVik;
import com.jalnelia.mangolingo.fragments.profile.setting.garvavik.GarvaVikSettingFragment;
import com.jalnelia.mangolingo.viewmodels.navigation.GarvaVikNavViewModel;
import com.jalnelia.mangolingo.viewmodels.profile.SettingViewModel;
import kotlin.Pair;
import kotlinx.coroutines.BuildersKt;
import navigation.NavigationHelper;
import java.util.Locale;

public final class GarvaVikChangeClickListener implements View.OnClickListener {

	public final GarvaVikSettingFragment fragment;
	public final androidx.appcompat.app.AlertDialog dialog;
	/**
	 * Chooses the branch after logging: true navigates to curriculumLoading, false saves and
	 * applies the purpose in place.
	 */
	public final boolean navigateToLoading;

	public GarvaVikChangeClickListener(GarvaVikSettingFragment fragment,
			androidx.appcompat.app.AlertDialog dialog,
			boolean navigateToLoading) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.navigateToLoading = navigateToLoading;
	}

	@Override
	public final void onClick(View v) {
		GarvaVikSettingFragment settingFragment = fragment;
		androidx.appcompat.app.AlertDialog shownDialog = dialog;
		boolean toLoading = navigateToLoading;

		Pair[] params = new Pair[2];
		GarvaVik previousPurpose = GarvaVikSettingFragment
				.viewModelOf(settingFragment).purpose;
		String key = "before";
		String previousName;
		String previousLowerCase;
		// A null purpose, or a purpose with a null name, puts a null value in the bundle instead
		// of throwing.
		if (previousPurpose != null) {
			previousName = previousPurpose.getName();
		} else {
			previousName = null;
		}

		if (previousName != null) {
			// Locale.US keeps logged values the same on every device; under a Turkish default
			// locale "INFO" would lowercase with a dotless i.
			Locale locale = Locale.US;
			previousLowerCase = previousName.toLowerCase(locale);
		} else {
			previousLowerCase = null;
		}

		params[0] = new Pair<>(key, previousLowerCase);

		GarvaVik selectedPurpose = ((SettingViewModel) settingFragment.settingViewModelDelegate.getValue())
				.pendingPurpose;

		key = "after";
		String selectedName;
		String selectedLowerCase;
		if (selectedPurpose != null) {
			selectedName = selectedPurpose.getName();
		} else {
			selectedName = null;
		}

		if (selectedName != null) {
			Locale locale = Locale.US;
			selectedLowerCase = selectedName.toLowerCase(locale);
		} else {
			selectedLowerCase = null;
		}

		params[1] = new Pair<>(key, selectedLowerCase);
		// Example: purposes named "Travel" and "Work" give before="travel", after="work".
		Bundle bundle = androidx.core.os.BundleKt.bundleOf(params);
		Analytics analytics = Analytics.instance;

		analytics.logSuffixedEvent("change", "purpose_app", bundle);
		// Runs in both branches, after the event is logged.
		shownDialog.dismiss();

		if (toLoading) {
			NavigationHelper
					.navigate((GarvaVikNavViewModel) settingFragment.navViewModelDelegate.getValue(), R.id.curriculumLoading);
		} else {
			SettingViewModel settingViewModel = (SettingViewModel) settingFragment.settingViewModelDelegate.getValue();
			// launch returns at once, so applyPurposeChange and the toast below run without
			// waiting for the save.
			BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(settingViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SavePurposeContinuationKt.savePurposeContinuation(settingViewModel, continuation));

			GarvaVikSettingFragment.applyPurposeChange(settingFragment);

			String msg = settingFragment.getString(R.string.learning_purpose_change_message);
			FragmentExtensionsKt.showToast(settingFragment, msg);
		}
	}
}
