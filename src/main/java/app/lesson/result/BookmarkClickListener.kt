/*
 * Handles a tap on a word row's bookmark button: it reads the row's current adapter position,
 * finds that word, and hands it to bookmarkToggleCoroutine once the fragment is started.
 */
package app.lesson.result

import androidx.lifecycle.lifecycleScope

class BookmarkClickListener(
    private val adapter: ReviewWordFragment.WordAdapter,
    private val viewHolder: ReviewWordFragment.WordAdapter.WordViewHolder
) : (android.view.View) -> Unit {
    /**
     * 点击收藏按钮时，切换所在位置单词的收藏状态
     */
    override fun invoke(view: android.view.View) {

        // The position is read at click time, not bind time. Rows may have moved or been removed
        // since binding, and an unbound row reports a negative value.
        val position = viewHolder.bindingAdapterPosition
        if (position >= adapter.wordList.size || position < 0) {
            // 当 position 不可用则直接返回
            return
        }
        val wordInfo = adapter.wordList[position]
        // The word is captured before launching, so later list changes cannot alter which word
        // gets toggled.
        adapter.fragment.lifecycleScope.launchWhenStarted {
            bookmarkToggleCoroutine(adapter.fragment, wordInfo)
        }
    }
}
