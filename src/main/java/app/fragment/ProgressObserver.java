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
    public void onChanged(Object p1) {
        // Kind 0 expects kotlin.Result values; any other kind expects Integer amounts.
        switch (this.kind) {
            case 0: {
                TrainingGameResultFragment resultFragment = this.fragment;
                Result result = (Result) p1;
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(resultFragment), new TrainingPracticeLaunchTask(resultFragment, result, null));
                return;
            }
            default: {
                TrainingGameResultFragment resultFragment = this.fragment;
                Integer amount = (Integer) p1;
                // A null amount leaves the previous text unchanged.
                if (amount != null) {
                    amount.intValue();
                    // Uses US grouping whatever the device locale, e.g. 1500 shows as "1,500".
                    resultFragment.getBinding().amountTextView.setText(NumberFormat.getInstance(Locale.US).format(amount));
                }
                return;
            }
        }
    }
}
