package app.ui;

import com.jalnelia.mangolingo.data.entity.LearningResult;

import androidx.lifecycle.Observer;
import app.home.card.CardCompletionState;
import app.support.LifecycleScopes;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * kind chooses the payload type. Kind 0 expects LearningResult, and every other kind expects
 * CardCompletionState.
 */
public final class StateObserver implements Observer {
    public final int kind;
    public final ViewModelHolder owner;

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                ViewModelHolder viewModelHolder = this.owner;
                LearningResult it = (LearningResult) object;
                KProperty<Object>[] kPropertyArray = ViewModelHolder.delegatedProperties;
                Intrinsics.checkNotNullParameter(viewModelHolder, "this$0");
                // A null result launches nothing.
                if (it != null) {
                    kotlinx.coroutines.BuildersKt.launch$default(LifecycleScopes.lifecycleScope(viewModelHolder), null, null, new LessonResultPageLambda(viewModelHolder, it, null), 3, null);
                }
                return;
            }
            default: {
                ViewModelHolder viewModelHolder = this.owner;
                CardCompletionState state = (CardCompletionState) object;
                // Null and LOADING are both skipped. Any other state starts the coroutine in the
                // owner's lifecycle scope.
                if (state != null && state != CardCompletionState.LOADING) {
                    kotlinx.coroutines.BuildersKt.launch$default(LifecycleScopes.lifecycleScope(viewModelHolder), null, null, new RoutineTextCoroutine(viewModelHolder, null), 3, null);
                }
            }
        }
    }

    public StateObserver(ViewModelHolder viewModelHolder, int kind) {
        this.kind = kind;
        this.owner = viewModelHolder;
    }
}
