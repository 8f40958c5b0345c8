/*
 * Opens the word detail screen for a caption word. An unavailable word only gets a toast.
 * Otherwise any open detail fragment is dismissed and replaced by a new one, which is added
 * through the parent fragment manager, and a visit event is logged.
 */
package app.player

import app.hilt.support.WordDetailFragment
import app.util.showToast
import androidx.core.os.bundleOf
import analytics2.Analytics
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.Word
import com.jalnelia.mangolingo.fragments.player.PlayerCaptionFragment

class WordDetailOpenRoutine(
    private val wordPair: Pair<Word, Boolean>,
    private val fragment: PlayerCaptionFragment,
) {

    suspend operator fun invoke() {
        val word = wordPair.first
        if (!wordPair.second) {
            fragment.getString(R.string.toast_not_available).apply {
                showToast(fragment.requireContext(), this)
            }
            return
        }
        fragment.callback?.dismissAllowingStateLoss()
        fragment.callback = WordDetailFragment()
        fragment.callback!!.arguments = bundleOf(
            "word" to word,
            "stack" to true,
            "lang" to fragment.learningViewModel.settingRepository.getSubLangCode()
        )
        fragment.parentFragmentManager.beginTransaction().apply {
            // Container id 0 means no view container, so the fragment is added only under the tag
            // word_detail.
            add(0, fragment.callback!!, "word_detail")
            commit()
        }

        Analytics.logEventWithSuffix("visit", "word_player")
    }
}
