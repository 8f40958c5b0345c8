package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import app.binding.LessonProgressBinding
import com.jalnelia.mangolingo.R

/**
 * View binding of activity_lesson: the lesson's top board (toolbar_lesson: progress, pattern-intro
 * steps, skip, practice board), the score change label and the problem navigation host.
 */
class ActivityLessonBinding private constructor(
    private val rootView: View,
    val topBoard: LessonProgressBinding,
    val scoreChange: TextView,
    /** The intro button of the top board (show_intro_progress). */
    val showIntro: View,
) : ViewBinding {
    /** The same top board, under the name the practice and skip code reads it by. */
    val progressLayout get() = topBoard

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityLessonBinding =
            bind(inflater.inflate(R.layout.activity_lesson, null, false))

        fun bind(view: View) = ActivityLessonBinding(
            view,
            LessonProgressBinding(DataBindingUtil.getDefaultComponent(), view.findViewById(R.id.top_board)),
            view.findViewById(R.id.score_change),
            view.findViewById(R.id.show_intro_progress),
        )
    }
}
