/*
 * Receives values as a lifecycle Observer for a TrainingGameResultFragment, and the kind given at
 * construction decides how each value is read. Kind 0 treats values as Boolean and launches
 * completeDailyTrainingForNonSubs in the fragment's scope; any other kind shows an Integer in the
 * count text.
 */
package app.fragment;

import android.icu.text.NumberFormat;

import androidx.lifecycle.Observer;

import java.util.Locale;

import app.support.LifecycleScopes;

public final class FragmentStateObserver implements Observer {
    public final int kind;
    public final TrainingGameResultFragment fragment;

    public FragmentStateObserver(TrainingGameResultFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                TrainingGameResultFragment resultFragment = this.fragment;
                Boolean bonus = (Boolean) value;
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(resultFragment), (scope, continuation) -> DailyTrainingCompleteCoroutineKt.completeDailyTrainingForNonSubs(resultFragment, bonus, continuation));
                return;
            }
            default: {
                TrainingGameResultFragment resultFragment = this.fragment;
                Integer count = (Integer) value;
                // A null count leaves the text as it was; otherwise US grouping applies, so 12345
                // shows as 12,345.
                if (count != null) {
                    count.intValue();
                    resultFragment.getBinding().countTextView.setText(NumberFormat.getInstance(Locale.US).format(count));
                }
                return;
            }
        }
    }
}
