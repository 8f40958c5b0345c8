/*
 * Receives values for a TrainingGameResultFragment and reads each one by the kind given at
 * construction. A Result starts a TrainingPracticeLaunchTask in the fragment's scope; an Integer
 * amount is shown in the amount text.
 */
package app.fragment;

import android.icu.text.NumberFormat;

import androidx.lifecycle.Observer;

import java.util.Locale;

import kotlin.Result;

import app.support.LifecycleScopes;

public final class ProgressObserver implements Observer {
    public final int kind;
    public final TrainingGameResultFragment fragment;

    public ProgressObserver(TrainingGameResultFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // Kind 0 expects kotlin.Result values; any other kind expects Integer amounts.
        switch (this.kind) {
            case 0: {
                TrainingGameResultFragment resultFragment = this.fragment;
                Result result = (Result) value;
                // Every emitted Result starts a new task, so repeated values mean repeated
                // launches.
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(resultFragment), new TrainingPracticeLaunchTask(resultFragment, result, null));
                return;
            }
            default: {
                TrainingGameResultFragment resultFragment = this.fragment;
                Integer amount = (Integer) value;
                // Null leaves the text unchanged; 1000000 would show as 1,000,000 under US
                // grouping.
                if (amount != null) {
                    amount.intValue();
                    resultFragment.getBinding().amountTextView.setText(NumberFormat.getInstance(Locale.US).format(amount));
                }
                return;
            }
        }
    }
}
