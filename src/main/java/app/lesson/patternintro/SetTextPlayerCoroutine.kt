/*
 * Builds the text player child fragment from the unscramble fragment's own arguments and places it
 * in the text player container. When isFirstVisit reports false for the unscramble type, it also
 * shows the notice popup.
 */
package app.lesson.patternintro

import androidx.core.os.bundleOf
import com.jalnelia.mangolingo.R
import app.quarorio.QuaroRioFragment
import app.quarorio.QuaroRioType
import androidx.lifecycle.lifecycleScope

class SetTextPlayerCoroutine(
    val fragment: PatternIntroUnscrambleFragment
) {
    suspend fun run() {
        // A missing sentence or audio URL becomes an empty string, while a missing image URL is
        // passed on as null.
        val sentence = fragment.arguments?.getString("key_example_sentence") ?: ""
        val imageUrl = fragment.arguments?.getString("key_image_url")
        val audioUrl = fragment.arguments?.getString("key_audio_file_url") ?: ""
        // The same flag sets lazy play on the player and decides whether the notice popup is
        // shown.
        val needNotice = !fragment.quaroRioViewModel.isFirstVisit(QuaroRioType.TYPE_UNSCRAMBLE)

        val playerArgs = bundleOf("key_image_url" to imageUrl,
            "key_audio_text" to sentence,
            "key_audio_url" to audioUrl,
            "key_theme_color" to fragment.getThemeColor(),
            "key_lazy_play" to needNotice)

        // The player is stored on the fragment before the transaction, so the popup's callback can
        // reach it through childFragment.
        fragment.childFragment = ControllableTextPlayerFragment().apply {
            arguments = playerArgs
        }

        fragment.childFragmentManager.beginTransaction().apply {
            replace(R.id.text_player, fragment.childFragment!!)
            commit()
        }

        if (needNotice) {
            fragment.lifecycleScope.launchWhenStarted {
                // Closing the notice runs this callback, which stops playback on the stored player
                // if one is set.
                QuaroRioFragment.show(fragment.activity, QuaroRioType.TYPE_UNSCRAMBLE) {
                    fragment.childFragment?.stopPlayback()
                }
            }
        }
    }
}
