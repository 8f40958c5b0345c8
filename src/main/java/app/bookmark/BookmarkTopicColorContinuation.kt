/*
 * Recolours a bookmark topic item fragment's views to match the topic parsed from the detail's
 * topic name. The root and the top title's text take the topic's outside colour. The bookmark
 * icon, the top title's background tint and the subtitle text take the inside colour. applyColors
 * reads fragment.binding, so it only works once that binding exists.
 */
package app.bookmark

import android.widget.ImageView
import android.widget.TextView
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkTopicItemDetail
import com.jalnelia.mangolingo.fragments.topic.problem.card.TopicName
import app.util.colorStateList
import app.util.tintDrawable

class BookmarkTopicColorContinuation(
    val detail: BookmarkTopicItemDetail,
    val fragment: BookmarkTopicItemFragment,
) {

    fun applyColors() {
        val topicName = TopicName.fromFullString(detail.topicName)
        val insideColor = fragment.resources.getColor(topicName.bookmarkColorInsideResId, null)
        val outsideColor = fragment.resources.getColor(topicName.bookmarkColorOutsideResId, null)

        // The dialog's card: the topic's outside colour, which the row's texts are drawn for (as on the session's page).
        fragment.binding.root.setBackgroundColor(outsideColor)
        val drawable = fragment.binding.root.findViewById<ImageView>(R.id.bookmark_button).drawable
        drawable.tintDrawable(insideColor)

        val top = fragment.binding.root.findViewById<TextView>(R.id.top_title)
        top.setTextColor(outsideColor)
        top.backgroundTintList = colorStateList(insideColor)

        // The safe call lets the layout omit sub_title, in which case nothing is coloured;
        // top_title and bookmark_button have no such check.
        fragment.binding.root.findViewById<TextView>(R.id.sub_title)?.setTextColor(insideColor)
    }
}
