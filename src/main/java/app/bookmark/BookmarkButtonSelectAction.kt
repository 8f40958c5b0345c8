/*
 * Marks the fragment's bookmark button selected or unselected by the given flag; a view without
 * that button is left unchanged.
 */
package app.bookmark

import android.widget.ImageButton
import com.jalnelia.mangolingo.R

class BookmarkButtonSelectAction(
  private val fragment: BookmarkTopicItemFragment,
  private val bookmark: Boolean
) { fun run() {
  fragment.binding.root.findViewById<ImageButton>(R.id.bookmark_button)?.let {
    it.isSelected = bookmark
  }
} }
