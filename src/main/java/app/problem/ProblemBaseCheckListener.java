/*
 * Maps a toggle's checked state onto the volume held by the fragment's LessonPlayerViewModel.
 */
package app.problem;

import android.widget.CompoundButton;

import com.jalnelia.mangolingo.fragments.problem.common.ProblemBaseFragment;
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ProblemBaseCheckListener implements CompoundButton.OnCheckedChangeListener {
  /**
   * Fragment whose LessonPlayerViewModel receives the volume change.
   */
  public final ProblemBaseFragment fragment;

  @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    ProblemBaseFragment fragment = this.fragment;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullParameter(button, "<anonymous parameter 0>");
    // Checked sets the volume value to 0.7 and unchecked restores 1.0. Only isChecked is read; the
    // button itself is not.
    if (isChecked) {
      ((LessonPlayerViewModel) fragment.getLessonPlayerViewModel()).getVolume()
          .setValue(0.7D);
    } else {
      ((LessonPlayerViewModel) fragment.getLessonPlayerViewModel()).getVolume().setValue(1.0D);
    }
  }
  public ProblemBaseCheckListener(
      ProblemBaseFragment fragment) {
    this.fragment = fragment;
  }
}
