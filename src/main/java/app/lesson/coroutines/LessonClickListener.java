package app.lesson.coroutines;

import android.view.View;

import com.jalnelia.mangolingo.activities.lesson.LessonActivity;

import java.util.List;

import app.binding.LessonBinding;
import app.binding.ProgressIntroBinding;
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState;
import app.lesson.model.LessonViewModel;
import app.lesson.speaking.PatternIntroViewModel;
import tooltip.ToolTipType;
/**
 * Type 0 either advances the pattern intro or skips the current problem. Any other type launches
 * LevelTestQuitCoroutine.
 */
public final class LessonClickListener implements View.OnClickListener {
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
                int companion = LessonActivity.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                LessonViewModel lessonViewModel = this$0.lessonVm;
                if (lessonViewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("lessonVm");
                    throw null;
                }
                LessonState value = (LessonState) lessonViewModel.getStateLiveData().d();

                // A null state maps to -1. Only the state mapped to 1 goes to the pattern intro,
                // and every other state, including null, takes the skip path.
                if ((value == null ? -1 : LessonActivity.WhenMappings.$SwitchMap$LessonState[value.ordinal()]) == 1) {
                    PatternIntroViewModel patternIntroVm = this$0.patternIntroVm;
                    if (patternIntroVm == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("patternIntroVm");
                        throw null;
                    }
                    patternIntroVm.goNext();
                } else {
                    LessonBinding binding = this$0.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ProgressIntroBinding progressIntroBinding = (ProgressIntroBinding)binding.progressIntroLayout;
                    // The button is disabled before the skip coroutine launches, so further taps
                    // cannot start a second skip.
                    progressIntroBinding.skipButton.setEnabled(false);

                    androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this$0).launchWhenStarted(new SkipProblemCoroutine(this$0,null));

                    ToolTipType[] arr = new ToolTipType[] { ToolTipType.TURTLE, ToolTipType.G3, ToolTipType.HINT };
                    // Of these three tooltips, only those currently shown are hidden.
                    for (ToolTipType type : (List<ToolTipType>)kotlin.collections.CollectionsKt.listOf(arr) ) { // close the tooltips that are shown
                        Boolean value2 = (Boolean)this$0.getToolTipViewModel().isToolTipShown((ToolTipType)type);
                        if (kotlin.jvm.internal.Intrinsics.areEqual(value2, Boolean.TRUE) ) {
                            this$0.getToolTipViewModel().hideToolTip((ToolTipType)type);
                        }
                    }
                }
                break;
            default:
                LessonActivity this$0_ = activity;
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this$0_).launchWhenStarted(new LevelTestQuitCoroutine(this$0_,null));
        }
    }
}
