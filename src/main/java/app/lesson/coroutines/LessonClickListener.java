/*
 * Handles clicks on the lesson screen, and the type fixed at construction picks the behaviour.
 * Type 0 either advances the pattern intro or starts skipping the current problem. Any other type
 * launches the level-test quit coroutine. Only the type-0 branch reads the activity's
 * late-initialised view models and binding, so those must be assigned before that click arrives.
 */
package app.lesson.coroutines;

import android.view.View;

import com.jalnelia.mangolingo.activities.lesson.LessonActivity;

import java.util.List;

import app.binding.ProgressIntroBinding;
import databinding.ActivityLessonBinding;
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState;
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonViewModel;
import app.lesson.speaking.PatternIntroViewModel;
import tooltip.ToolTipType;
public final class LessonClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 for the next-or-skip behaviour, any other value for quitting.
     */
    public final int type;
    public final LessonActivity activity;
    public LessonClickListener(LessonActivity activity_, int type_) {
        type = type_;
        activity = activity_;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                LessonActivity this$0 = activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                LessonViewModel lessonViewModel = this$0.lessonVm;
                // The view model stays null until the activity assigns it, so a click before then
                // throws here; the following throw null is never reached.
                if (lessonViewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("lessonVm");
                    throw null;
                }
                LessonState value = (LessonState) lessonViewModel.getState().getValue();

                // The click moves the pattern intro forward only while the state is PLAYING and a
                // tracker exists. Any other state, or a null tracker, takes the skip path.
                if (value == LessonState.PLAYING && this$0.getLessonTracker() != null) {
                    PatternIntroViewModel patternIntroVm = this$0.patternIntroVm;
                    if (patternIntroVm == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("patternIntroVm");
                        throw null;
                    }
                    patternIntroVm.goNext();
                } else {
                    ActivityLessonBinding binding = this$0.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ProgressIntroBinding progressIntroBinding = binding.getTopBoard();
                    // Disabling the skip button before the launch stops further taps on it from
                    // queueing more skip coroutines.
                    progressIntroBinding.skipButton.setEnabled(false);

                    // launchWhenStarted keeps the skip coroutine from running until the activity
                    // is at least STARTED.
                    androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this$0).launchWhenStarted((scope, continuation) -> new SkipProblemCoroutine(this$0).run(continuation));

                    ToolTipType[] arr = new ToolTipType[] { ToolTipType.TURTLE, ToolTipType.G3, ToolTipType.HINT };
                    for (ToolTipType type : (List<ToolTipType>)kotlin.collections.CollectionsKt.listOf(arr) ) { // close the tooltips that are shown
                        // isShown can return null. Only an explicit TRUE leads to dismiss, so null
                        // or FALSE leaves that tooltip alone.
                        Boolean value2 = this$0.getToolTipViewModel().isShown((ToolTipType)type);
                        if (kotlin.jvm.internal.Intrinsics.areEqual(value2, Boolean.TRUE) ) {
                            this$0.getToolTipViewModel().dismiss((ToolTipType)type);
                        }
                    }
                }
                break;
            default:
                LessonActivity this$0_ = activity;
                // The quit coroutine is given both the lifecycle scope and the activity, and it
                // starts only once the activity is STARTED.
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this$0_).launchWhenStarted((scope, continuation) -> new LevelTestQuitCoroutine(scope, this$0_).run(continuation));
        }
    }
}
