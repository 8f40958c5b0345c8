/*
 * Routes LiveData emissions to a ProblemBaseFragment. With eventType 0 it takes a kotlin.Pair and
 * launches the colour handler once the fragment is created. Any other value takes an Integer and
 * launches the repeat-count handler once the fragment is started.
 */
package app.problem;

import androidx.lifecycle.Observer;

import app.support.LifecycleScopes;

import com.jalnelia.mangolingo.fragments.problem.common.ProblemBaseFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ProblemBaseObserver implements Observer {
  /**
   * Picks the branch in onChanged. 0 handles an kotlin.Pair result, and any other value handles an
   * Integer.
   */
  public final int eventType;
  public final ProblemBaseFragment fragment;

  @Override public void onChanged(Object results) {
    switch (eventType) {
      case 0: {
        ProblemBaseFragment fragment = this.fragment;
        kotlin.Pair result = (kotlin.Pair) results;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null Pair is ignored, so nothing is launched.
        if (result != null) {
          LifecycleScopes.lifecycleScope(fragment).launchWhenCreated((scope, continuation) -> { ColorObserverContinuationKt.colorObserverContinuation(fragment, result); return Unit.INSTANCE; });
        }
        return;
      }
      default: {
        ProblemBaseFragment fragment = this.fragment;
        // Unboxing requires a non-null Integer. Unlike the colour branch, this handler receives
        // the coroutine continuation, and its return value becomes the block's result.
        int result = (Integer) results;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        LifecycleScopes.lifecycleScope(fragment).launchWhenStarted((scope, continuation) -> RepeatCountContinuationKt.repeatCountContinuation(fragment, result, continuation));
        return;
      }
    }
  }
  public ProblemBaseObserver(ProblemBaseFragment fragment, int eventType) {
    this.eventType = eventType;
    this.fragment = fragment;
  }
}
