/*
 * Passes the bookmark id and type from the fragment's arguments to the shared view model as a
 * pair, then clears it and dismisses the dialog; if either argument is missing, nothing happens.
 */
package app.bookmark

import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType

class BookmarkSelectAction(private val fragment: BookmarkTopicItemFragment) { fun run() {
  val value = fragment.arguments?.get("bookmark_id") as Int?
  val bookmarkType = fragment.arguments?.get("bookmark_type") as BookmarkType?
  if (value == null || bookmarkType == null) return
  fragment.bookmarkViewModel.bookmarkTypeResult.value = value to bookmarkType
  fragment.bookmarkViewModel.bookmarkTypeResult.value = null
  fragment.dismiss()
} }
