/*
 * Builds and shows the dialog that asks whether to quit the placement test. run inflates the
 * layout, binds its four child views and stores the new dialog in activity.firstDialog. It sizes
 * the dialog window to the root width minus 16 dp. Next it picks the title and message from the
 * share of problems passed: below 50 percent it uses fixed texts, otherwise the message highlights
 * the percentage and the remaining count. Leave finishes the activity, and cancel calls the
 * listener.
 */
package app.lesson.coroutines

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.util.dpToPx
import app.util.findPhraseRange
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity

internal class QuitPlacementDialog(
    private val activity: LessonActivity,
    private val listener: () -> Unit?
) {
    suspend fun run() {
        val view: View = activity.layoutInflater.inflate(R.layout.dialog_quit_placement, null, false)
        // Raised when the inflated layout lacks a required child view
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup fails at once with the resource name of the missing id, so no null view is
        // carried forward.
        val cancel = ViewBindings.findChildViewById<Button>(view, R.id.cancel) ?: missingView(R.id.cancel)
        val leave = ViewBindings.findChildViewById<Button>(view, R.id.leave) ?: missingView(R.id.leave)
        val message = ViewBindings.findChildViewById<TextView>(view, R.id.message) ?: missingView(R.id.message)
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title) ?: missingView(R.id.title)
        // The layout root must be a ConstraintLayout; any other root throws a ClassCastException
        // here.
        val constraintLayout = view as ConstraintLayout
        activity.firstDialog = AlertDialog.Builder(activity)
            .run {
                setView(constraintLayout)
                create()
            }
        activity.firstDialog?.window?.run {
            // Throws if the activity has no binding, because the window width is derived from the
            // root view's width.
            val binding = activity.binding ?: throw UninitializedPropertyAccessException("binding")
            val resources = activity.resources
            val padding = 16
            // The width is the root width less dpToPx(16). E.g. 1080 - 48 = 1032 when that call
            // returns 48.
            val value = binding.root.width - resources.dpToPx(padding)
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content while
            // the width stays fixed.
            setLayout(value, -2)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        (activity.problemVm ?: throw UninitializedPropertyAccessException("problemVm")).run {
            val problemCount = problems.size
            // problemIndex is counted as the number of problems already passed.
            val solvedCount = problemIndex
            // E.g. 7 of 20 gives 35 and takes the first branch. 12 of 20 gives 60, with 8
            // remaining. With zero problems, 0f / 0 is NaN, and NaN.toInt() is 0, so the first
            // branch runs.
            val successRate = ((solvedCount.toFloat() / problemCount) * 100).toInt()
            val remainingCount = problemCount - solvedCount
            if (successRate < 50) {
                title.text = activity.getString(R.string.quit_placement_title_1)
                message.text = activity.getString(R.string.quit_placement_message_1)
            } else {
                val successRateString = "$successRate"
                val remainingCountString = "$remainingCount"
                val placeholderString = activity.getString(R.string.placeholder)
                // The rate goes in with a trailing % sign. The count goes in as the placeholder
                // string, which is swapped out after formatting so it can be found and colored.
                val text = activity.getString(R.string.quit_placement_message_2, "$successRateString%", placeholderString)
                title.text = activity.getString(R.string.quit_placement_title_2)
                val spannableString = SpannableStringBuilder(text)
                // Searches the formatted text from index 0 for the rate digits. The range is
                // inclusive, so last + 1 is the exclusive span end.
                val successRateRange = text.findPhraseRange(successRateString, 0)
                // The rate is colored only when both ends of the found range are non-negative.
                if (successRateRange.start >= 0 && successRateRange.last >= 0)
                    spannableString.setSpan(ForegroundColorSpan(0xFFFA00BA.toInt()), successRateRange.start, successRateRange.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val count_placeholder = text.findPhraseRange(placeholderString, 0)
                if (count_placeholder.start >= 0) {
                    // Replaces the placeholder with the count, then colors the count's own length
                    // from the same start, because the count and the placeholder can differ in
                    // length.
                    spannableString.replace(count_placeholder.start, count_placeholder.last + 1, remainingCountString)
                    spannableString.setSpan(ForegroundColorSpan(0xFFFA00BA.toInt()), count_placeholder.start, count_placeholder.start + remainingCountString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                message.text = spannableString
            }
            // Leave finishes the activity, while cancel only calls the listener.
            leave.setOnClickListener { activity.finish() }
            cancel.setOnClickListener { listener() }
            // The dialog is shown only after both click listeners are set.
            activity.firstDialog?.show()
        }
    }
}
