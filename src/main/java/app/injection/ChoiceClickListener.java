/*
 * Handles clicks on answer choices for two kinds of fragment, picked by the constructor: kind 0
 * for a multiple-choice fragment and kind 1 for a speed-match fragment. Each constructor stores
 * the fragment, a position and a payload once. onClick then switches on kind and casts those
 * fields back to the types that branch expects.
 */
package app.injection;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.problem2.ProblemJobCallsKt;
import app.problem2.ProblemViewModel;
import app.ui.effects.PlaySoundCoroutine;
import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.fragments.problem.layout.MultipleChoiceFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SpeedMatchFragment;

public final class ChoiceClickListener implements View.OnClickListener {
    /**
     * Set to 0 by the multiple-choice constructor and to 1 by the speed-match constructor. Any
     * value other than 0 goes to the speed-match branch.
     */
    public final int kind;

    public final Fragment fragment;

    public final int position;

    /**
     * Holds a possibly null String word for kind 0 and a TextView for kind 1.
     */
    public final Object payload;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
            
                MultipleChoiceFragment multipleChoiceFragment = (MultipleChoiceFragment) fragment;
                int pos = position;
                String word = (String) payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(multipleChoiceFragment, "");
                // Ignores the click when the fragment has no view model yet, or when this choice
                // is already selected. Tapping the same choice twice therefore sends no second
                // answer and plays no second sound.
                if (multipleChoiceFragment.problemViewModel != null && multipleChoiceFragment.selectedIndex != pos) {
                    multipleChoiceFragment.selectedIndex = pos;
                    // Question type "B" sends both the position and the word to a coroutine job in
                    // the view model's scope. Every other type answers at once with the word
                    // alone.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(multipleChoiceFragment.questionType, "B")) {
                        ProblemViewModel problemViewModel = multipleChoiceFragment.problemViewModel;
                        if (problemViewModel != null) {
                            BuildersKt.launch(ViewModelKt.getViewModelScope(problemViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> ProblemJobCallsKt.AnswerChoiceMeanJob(problemViewModel, pos, (String) payload, launchContinuation));
                        }
                    } else {
                        ProblemViewModel problemViewModel2 = multipleChoiceFragment.problemViewModel;
                        if (problemViewModel2 != null) {
                            // A null word is sent as an empty string, because answerChoiceWord is
                            // never called with null.
                            if (word == null) {
                                word = "";
                            }
                            problemViewModel2.answerChoiceWord(word);
                        }
                    }
                    // The click sound plays only while the fragment is attached to an activity,
                    // and runs in that activity's lifecycle scope.
                    FragmentActivity activity = multipleChoiceFragment.getActivity();
                    if (activity != null) {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaySoundCoroutine(activity, R.raw.click_03, null));
                    }
                }
            
                return;
        
            default:
            
                SpeedMatchFragment speedMatchFragment = (SpeedMatchFragment) fragment;
                TextView textView = (TextView) payload;
                int i = position;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(speedMatchFragment, "");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "");
                // launchWhenStarted holds the item-click handling until the fragment is at least
                // STARTED.
                LifecycleOwnerKt.getLifecycleScope(speedMatchFragment).launchWhenStarted((launchScope, launchContinuation) -> { SpeedMatchItemClick.INSTANCE.invoke(textView, speedMatchFragment, i); return kotlin.Unit.INSTANCE; });
            
                return;
        }
        
    }

    public ChoiceClickListener(MultipleChoiceFragment multipleChoiceFragment, int pos, String word) {
        kind = 0;
        fragment = multipleChoiceFragment;
        position = pos;
        payload = word;
    }

    /**
     * The argument order differs from the other constructor: the TextView comes before the
     * position.
     */
    public ChoiceClickListener(SpeedMatchFragment speedMatchFragment, TextView textView, int i) {
        kind = 1;
        fragment = speedMatchFragment;
        payload = textView;
        position = i;
    }
}
