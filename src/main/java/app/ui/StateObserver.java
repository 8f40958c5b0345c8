/*
 * LiveData observer for CardWelbeVelFragment that starts a coroutine in the fragment's lifecycle
 * scope when a meaningful value arrives. Kind 0 reacts to a non-null LearningResult. Any other
 * kind reacts to a CardCompletionState that is non-null and not LOADING.
 */
package app.ui;

import com.jalnelia.mangolingo.data.entity.LearningResult;

import androidx.lifecycle.Observer;
import app.home.card.CardCompletionState;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StateObserver implements Observer {
    public final int kind;
    public final CardWelbeVelFragment owner;

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                CardWelbeVelFragment viewModelHolder = this.owner;
                LearningResult it = (LearningResult) object;
                // Null results are ignored.
                if (it != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewModelHolder), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LessonResultPageLambda(viewModelHolder, it));
                }
                return;
            }
            default: {
                CardWelbeVelFragment viewModelHolder = this.owner;
                CardCompletionState state = (CardCompletionState) object;
                // LOADING is skipped so the coroutine runs only after loading has ended; each
                // qualifying emission launches a new coroutine.
                if (state != null && state != CardCompletionState.LOADING) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewModelHolder), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RoutineTextCoroutine(viewModelHolder).run(continuation));
                }
            }
        }
    }

    public StateObserver(CardWelbeVelFragment viewModelHolder, int kind) {
        this.kind = kind;
        this.owner = viewModelHolder;
    }
}
