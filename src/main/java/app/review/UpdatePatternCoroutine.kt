/*
 * Applies a bookmark toggle to the list adapter. Checked marks the pattern, unchecked removes it,
 * and it does nothing if the adapter is not a PatternAdapter.
 */
package app.review

import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo

suspend fun ReviewPatternsFragment.updatePatternCoroutine(
    isChecked: Boolean,
    patternInfo: PatternInfo
) {
    val adapter = binding.list.adapter as? ReviewPatternsFragment.PatternAdapter
    if (isChecked) adapter?.setBookmarkState(patternInfo)
    else adapter?.removeBookmark(patternInfo)
}
