/*
 * Shows the two dialog lines of a pattern, with optional translations, and highlights one of them.
 * It hosts one TextPlayerFragment child per line so each can be heard. Taps go through the click
 * handlers to the toggle classes, which read dialog1Player and dialog2Player and call back into
 * the check, uncheck and animatePulse helpers. Player callbacks land in the two listener objects,
 * where a retry on one player stops the other. Dialog 1 plays by itself after start, its first
 * dismiss starts dialog 2, and the next button forwards to the view model shared with the parent.
 */
package app.review.patterndetail

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.ViewModelProvider
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.lesson.PatternDialogs
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.PatternTooltipBarFragment
import com.jalnelia.mangolingo.viewmodels.main.homecard.ReviewPatternDetailViewModel
import app.binding.PatternIntroStartBinding
import binding.autoCleared
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.setFragmentResult
import app.popup2.PopupCallback
import kotlinx.coroutines.delay
import app.lesson.patternintro.TextPlayerFragment
import androidx.core.widget.TextViewCompat
import app.util.LanguageCode
import app.util.applyAlpha
import app.util.colorStateList
import app.util.debounce
import util.setMarkupText

class ReviewPatternDetailStartFragment: BaseHiltFragmentD() {

    /**
     * Scoped to the parent fragment in onCreate. Only next() is called on it here.
     */
    internal var viewModel: ReviewPatternDetailViewModel? = null
    /**
     * Set in onCreateView to the player in its container, whether reused or newly added, and
     * cleared in onDestroy. The toggle classes and listeners read these fields.
     */
    internal var dialog1Player: TextPlayerFragment? = null
    internal var dialog2Player: TextPlayerFragment? = null
    private var binding: PatternIntroStartBinding by autoCleared()

    /**
     * Callbacks from the first player. A retry marks dialog 1 as active and stops dialog 2, so the
     * two lines do not play over each other.
     */
    internal var dialog1Listener = object : PopupCallback {
        override fun onRetry() {
            checkDialog1()
            dialog2Player?.stopPlayback()
        }

        // Only the first dismiss plays dialog 2. The flag is then cleared, so later dismisses just
        // uncheck the button.
        override fun onDismiss() {
            uncheckDialog1()
            if (autoResumeDialog1) {
                dialog2Player?.play()
            }
            autoResumeDialog1 = false
        }

        override fun onContinue2() {
            uncheckDialog1()
        }

        override fun onError(errorCode: Int) {
            uncheckDialog1()
        }
    }

    /**
     * Works like dialog1Listener for the second player but never starts another line. Continue,
     * dismiss and error only uncheck the button.
     */
    internal var dialog2Listener = object : PopupCallback {
        override fun onRetry() {
            checkDialog2()
            dialog1Player?.stopPlayback()
        }

        override fun onContinue2() {
            uncheckDialog2()
        }

        override fun onDismiss() {
            uncheckDialog2()
        }

        override fun onError(errorCode: Int) {
            uncheckDialog2()
        }
    }

    // Dialog 2 starts on its own only after dialog 1 finishes for the first time
    internal var autoResumeDialog1 = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireParentFragment throws if this fragment has no parent fragment, so it must be
        // hosted as a child of the fragment that owns this view model.
        viewModel = ViewModelProvider(requireParentFragment()).get(ReviewPatternDetailViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PatternIntroStartBinding.inflate(inflater)
        // Sends the dark_10 colour through the parent fragment under key_background_color_change
        // so a listener there can change the background.
        parentFragment?.setFragmentResult("key_background_color_change", bundleOf(Pair("key_background_color", resources.getColor(R.color.dark_10, null))))
        val viewBinding = binding

        // All setup below needs a language code. Without one, the bare layout is returned with no
        // text, players or click handlers.
        arguments?.getString("key_lang_code")?.let {
            val themeColor = arguments?.getInt("key_theme_color", resources.getColor(R.color.pattern_intro_theme_0_main, null)) ?: resources.getColor(R.color.pattern_intro_theme_0_main, null)
            val dialogs = arguments?.getParcelable<PatternDialogs>("key_dialogs")

            val translatedDialogs = arguments?.getStringArrayList("key_translated_dialogs")
            // Any language other than EN counts as translated and shows the translation group.
            val isTranslated = LanguageCode.fromCode(it) != LanguageCode.EN

            viewBinding.translateGroup.visibility = if (isTranslated) View.VISIBLE else View.GONE

            // getOrNull yields null instead of throwing when fewer than two dialog lines arrive.
            viewBinding.dialog1.setMarkupText(dialogs?.dialogs?.getOrNull(0))
            viewBinding.dialog2.setMarkupText(dialogs?.dialogs?.getOrNull(1))

            viewBinding.dialog1.setOnClickListener(debounce(lifecycleScope, Dialog1ClickHandler(this, viewBinding)))
            viewBinding.dialog2.setOnClickListener(debounce(lifecycleScope, Dialog2ClickHandler(this, viewBinding)))

            TextViewCompat.setCompoundDrawableTintList(viewBinding.dialog1ControlButton, colorStateList(themeColor))
            TextViewCompat.setCompoundDrawableTintList(viewBinding.dialog2ControlButton, colorStateList(themeColor))

            if (isTranslated) {
                // If the language is translated but no translations came, the group is hidden
                // again. The setMarkupText calls below still run, with null values.
                if(translatedDialogs.isNullOrEmpty()) viewBinding.translateGroup.visibility = View.GONE
                viewBinding.dialog1Translated.setMarkupText(translatedDialogs?.getOrNull(0))
                viewBinding.dialog2Translated.setMarkupText(translatedDialogs?.getOrNull(1))
            }

            val nativeDialog1 = dialogs?.dialogs?.getOrNull(0)
            val nativeDialog2 = dialogs?.dialogs?.getOrNull(1)
            // A missing dialogs bundle or highlight falls back to 0, which highlights dialog 1.
            val highlight = dialogs?.highlight ?: 0

            val color1 = resources.getColor(R.color.dark_10, null)
            val color2 = themeColor

            val colorStateList1 = colorStateList(color1)

            val colorStateList2 = colorStateList(color2.applyAlpha(30))

            // With highlight 0, dialog 1 gets the faded theme tint and dialog 2 gets dark_10. With
            // 1 they swap. Any other value leaves both backgrounds untinted by this code.
            when (highlight) {
                0 -> {
                    viewBinding.dialog1.setBackgroundTintList(colorStateList2)
                    viewBinding.dialog2.setBackgroundTintList(colorStateList1)
                }
                1 -> {
                    viewBinding.dialog1.setBackgroundTintList(colorStateList1)
                    viewBinding.dialog2.setBackgroundTintList(colorStateList2)
                }
            }

            val url1 = dialogs?.dialogAudioFileUrls?.getOrNull(0)
            val url2 = dialogs?.dialogAudioFileUrls?.getOrNull(1)

            // The child manager may already hold a player in this container, for example after
            // recreation. Reusing it keeps a second player from being added.
            val existingDialog1Player = childFragmentManager.findFragmentById(R.id.dialog_1_text_player) as? TextPlayerFragment
            val dialog1PlayerFragment = existingDialog1Player ?: TextPlayerFragment().apply {
                arguments = bundleOf(
                    "key_audio_text" to nativeDialog1,
                    "key_audio_url" to url1,
                    "key_theme_color" to themeColor
                )
                listener = dialog1Listener
            }
            // The listener is reassigned even on reuse, so callbacks reach this fragment
            // instance's listener object.
            dialog1PlayerFragment.listener = dialog1Listener
            // The field is set before the transaction commits, so it can be used at once even
            // though the child attaches later.
            dialog1Player = dialog1PlayerFragment
            if (existingDialog1Player == null) {
                childFragmentManager.beginTransaction()
                    .add(R.id.dialog_1_text_player, dialog1PlayerFragment)
                    .commit()
            }

            val existingDialog2Player = childFragmentManager.findFragmentById(R.id.dialog_2_text_player) as? TextPlayerFragment
            val dialog2PlayerFragment = existingDialog2Player ?: TextPlayerFragment().apply {
                arguments = bundleOf(
                    "key_audio_text" to nativeDialog2,
                    "key_audio_url" to url2,
                    "key_theme_color" to themeColor
                )
                listener = dialog2Listener
            }
            dialog2PlayerFragment.listener = dialog2Listener
            dialog2Player = dialog2PlayerFragment
            if (existingDialog2Player == null) {
                childFragmentManager.beginTransaction()
                    .add(R.id.dialog_2_text_player, dialog2PlayerFragment)
                    .commit()
            }

            // Plays dialog 1 200 ms after the fragment starts. launchWhenStarted suspends the wait
            // while the fragment is below started. The first dismiss of dialog 1 then starts
            // dialog 2 through dialog1Listener.
            lifecycleScope.launchWhenStarted {
                delay(200L)
                dialog1Player?.play()
            }

            viewBinding.cardBackground.clipToOutline = true

            // Pattern tooltip setup
            arguments?.getParcelable<PatternInfo>("pattern_info")?.let { patternInfo ->
                val data = bundleOf(
                    "pattern_info" to patternInfo,
                    "key_theme_color" to themeColor
                )
                // Added only when the container is empty, so view recreation does not stack a
                // second tooltip bar.
                if (childFragmentManager.findFragmentById(R.id.pattern_tooltip_bar) == null) {
                    childFragmentManager.beginTransaction()
                        .add(R.id.pattern_tooltip_bar, PatternTooltipBarFragment::class.java, data, null)
                        .commit()
                }
            }

            viewBinding.next.backgroundTintList = colorStateList(themeColor)
            // The next button calls viewModel.next() through the debounced handler.
            viewBinding.next.setOnClickListener(debouncedPlayClick)
        }

        return viewBinding.root
    }

    /**
     * Writes only when the state differs, so repeated calls from the toggles and listeners leave
     * the button as it is.
     */
    internal fun checkDialog1() {
        if (!binding.dialog1ControlButton.isChecked) {
            binding.dialog1ControlButton.isChecked = true
        }
    }

    internal fun uncheckDialog1() {
        if (binding.dialog1ControlButton.isChecked) {
            binding.dialog1ControlButton.isChecked = false
        }
    }

    internal fun checkDialog2() {
        if (!binding.dialog2ControlButton.isChecked) {
            binding.dialog2ControlButton.isChecked = true
        }
    }

    internal fun uncheckDialog2() {
        if (binding.dialog2ControlButton.isChecked) {
            binding.dialog2ControlButton.isChecked = false
        }
    }

    /**
     * Runs fade and scale together over 800 ms. Alpha goes 0 to 1 and back to 0, while both scales
     * grow from 0.8 to 1.2.
     */
    internal fun animatePulse(view: View) {
        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 0f)
        val scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1.2f)
        val scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1.2f)

        AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(alphaAnim, scaleXAnim, scaleYAnim)
            duration = 800
            start()
        }
    }

    /**
     * Built when the fragment is constructed, so it uses the fragment's lifecycleScope, not a view
     * scope. viewModel is read at click time, after onCreate has set it.
     */
    private val debouncedPlayClick = debounce(lifecycleScope) {
        viewModel?.next()
    }

    override fun onDestroy() {
        // Drops the references to the child players, so the toggle classes and listeners find null
        // after this point.
        dialog1Player = null
        dialog2Player = null
        super.onDestroy()
    }

    override fun onPause() {
        // Stops both players when the fragment pauses, so audio does not continue while the screen
        // is not in front.
        dialog1Player?.stopPlayback()
        dialog2Player?.stopPlayback()
        super.onPause()
    }
}
