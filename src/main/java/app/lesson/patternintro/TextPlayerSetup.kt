/*
 * Builds a text-player child fragment from this fragment's arguments, puts it in the text_player
 * container, and then observes the tutorial's current index for the lifetime of this fragment's
 * view.
 */
package app.lesson.patternintro

import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.util.parseMarkup
import app.observers.ObserverDispatcher2
import com.jalnelia.mangolingo.R

internal fun PatternIntroTextPlayerFragment.observeUiEvent() {
    val args = arguments
    // A missing sentence argument becomes an empty string, so the player always gets some text.
    val dialogueText = args?.getString("key_example_sentence_markdown")
        ?.parseMarkup(ArrayList()) ?: ""
    val imageUrl = args?.getString("key_image_url")
    val audioFileUrl = args?.getString("key_audio_file_url") ?: ""
    val themeColor = getThemeColor()

    val textPlayerArgs = bundleOf(
        "key_image_url"          to imageUrl,
        "key_audio_text"         to dialogueText,
        "key_audio_url"          to audioFileUrl,
        "key_theme_color"        to themeColor,
    )
    // Kept in tooltipFragment so other code, such as the auto-hide step, can stop its playback;
    // the !! below relies on this assignment.
    tooltipFragment = ControllableTextPlayerFragment().apply { arguments = textPlayerArgs }
    childFragmentManager.commit {
        replace(R.id.text_player, tooltipFragment!!)
    }

    // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
    tutorialController?.currentIndex?.observe(viewLifecycleOwner, ObserverDispatcher2(this, 11))
}
