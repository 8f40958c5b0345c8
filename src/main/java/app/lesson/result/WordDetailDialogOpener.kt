/*
 * Opens the word detail dialog for one word. It closes any detail dialog the fragment already
 * tracks, then creates a new one with the word, a stack flag and the sub-language code as
 * arguments. It keeps the new dialog on the fragment and shows it through the parent fragment
 * manager.
 */
package app.lesson.result

import androidx.core.os.bundleOf
import app.hilt.support.WordDetailFragment
import com.jalnelia.mangolingo.db.Word

class WordDetailDialogOpener(
    private val fragment: ReviewWordFragment,
    private val word: Word,
) : () -> Boolean {

    override fun invoke(): Boolean {
        // dismissAllowingStateLoss does not throw if the state has already been saved, so an old
        // dialog can always be closed here.
        fragment.wordDetailFragment?.dismissAllowingStateLoss()
        val tempListener = WordDetailFragment()
        val lang = fragment.wordDetailViewModel.settingRepository.getSubLangCode()
        tempListener.arguments = bundleOf(
            "word" to word,
            "stack" to true,
            "lang" to lang
        )
        fragment.wordDetailFragment = tempListener
        fragment.wordDetailFragment?.show(fragment.parentFragmentManager, WordDetailFragment::class.simpleName)
        // show only queues the transaction. This runs it at once and returns true only if pending
        // transactions were executed.
        return fragment.parentFragmentManager.executePendingTransactions()
    }
}
