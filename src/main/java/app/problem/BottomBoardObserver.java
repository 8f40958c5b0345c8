/*
 * Routes LiveData emissions to a ProblemBottomBoardFragment, with eventType choosing whether the
 * payload is a kotlin.Result or a PlayerState. In both cases the work goes to the fragment's
 * lifecycle scope through launchWhenStarted instead of running inline.
 */
package app.problem;

import androidx.lifecycle.Observer;

import app.problem2.ProblemState;
import app.support.AppHelpers;
import app.support.LifecycleScopes;
import app.ui.effects.PlayerState;

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo;
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBottomBoardFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class BottomBoardObserver implements Observer {
  /**
   * Picks the branch in onChanged. 0 handles an kotlin.Result result, and any other value handles a
   * PlayerState.
   */
  public final int eventType;
  public final ProblemBottomBoardFragment fragment;

  @Override public void onChanged(Object results) {
    switch (eventType) {
      case 0: {
        ProblemBottomBoardFragment fragment = this.fragment;
        kotlin.Result result = (kotlin.Result) results;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null Result, or one whose value yields no ProblemInfo, is dropped without launching
        // anything.
        if (result != null) {
          Object value = app.util.ResultUtilKt.getOrNull(result);
          ProblemInfo problemInfo = AppHelpers.getProblemInfo(value);
          if (problemInfo != null) {
            // State and info are taken from this emission before launching, so the deferred block
            // works on these values even if newer emissions arrive.
            ProblemState problemState = AppHelpers.getProblemState(value);
            LifecycleScopes.lifecycleScope(fragment).launchWhenStarted((scope, continuation) -> { OnProblemStateDefaultContinuationKt.onProblemStateDefault(fragment, problemState, problemInfo); return Unit.INSTANCE; });
          }
        }
        return;
      }
      default: {
        ProblemBottomBoardFragment fragment = this.fragment;
        // The cast assumes every emission in this branch is a PlayerState; any other type fails
        // with ClassCastException.
        PlayerState player = (PlayerState) results;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        LifecycleScopes.lifecycleScope(fragment).launchWhenStarted((scope, continuation) -> { PlayerStateObserverContinuationKt.playerStateObserver(fragment, player); return Unit.INSTANCE; });
        return;
      }
    }
  }
  public BottomBoardObserver(ProblemBottomBoardFragment fragment,
      int eventType) {
    this.eventType = eventType;
    this.fragment = fragment;
  }
}
