/*
 * Shows two dialog lines with their audio players, optional translations and a next button.
 * onCreateView reads the arguments, sends the parent a background colour, tints the highlighted
 * dialog and attaches one TextPlayerFragment per dialog, each reporting back through its own
 * PopupCallback. The callbacks and the tap coroutines share the two player references and
 * firstDialogPending: starting one player stops the other, and each control button's checked state
 * follows its player. The first time dialog 1 is dismissed, dialog 2 plays on its own, unless
 * dialog 2 was tapped first. The next button asks the shared view model to advance.
 */
package app.lesson.patternintro

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import binding.AutoClearedValueFactory
import app.binding.PatternIntroStartBinding
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.lesson.PatternDialogs
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.PatternTooltipBarFragment
import app.lesson.speaking.PatternIntroViewModel
import app.popup.getActivityViewModel
import app.popup2.PopupCallback
import app.util.LanguageCode
import app.util.applyAlpha
import app.util.colorStateList
import app.util.debounce
import app.util.setMarkupText
import androidx.core.widget.TextViewCompat

class PatternIntroStartFragment : HiltInjectionFragment() {

    /**
     * Taken from the activity in onCreate and null before that, so every use goes through a safe
     * call.
     */
    private var lessonViewModel: PatternIntroViewModel? = null
    private var binding by AutoClearedValueFactory.create<PatternIntroStartBinding>(this)

    /**
     * The callbacks and tap handlers use these to stop one player while the other plays. They are
     * set while the child transactions are built and cleared in onDestroy.
     */
    private var dialog1Player: TextPlayerFragment? = null
    private var dialog2Player: TextPlayerFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lessonViewModel = getActivityViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PatternIntroStartBinding.inflate(inflater)
        // Clips the card's content to the outline of its background.
        binding.cardBackground.clipToOutline = true
        arguments?.let { args ->
            val themeColor = this.themeColor
            // 부모 프래그먼트에 배경색 변경 요청
            val bgColor = resources.getColor(R.color.dark_10, null)
            // Goes through the parent's fragment manager under this key. Nothing is sent when this
            // fragment has no parent fragment.
            parentFragment?.setFragmentResult(
                "key_background_color_change",
                bundleOf("key_background_color" to bgColor)
            )

            // 다이얼로그 분리
            val dialogs = args.getParcelable<PatternDialogs>("key_dialogs")
            // getOrNull keeps a list shorter than two from throwing; a missing dialog becomes null
            // text for its player.
            val dialog1 = dialogs?.dialogs?.getOrNull(0)
            val dialog2 = dialogs?.dialogs?.getOrNull(1)
            // A missing highlight counts as 0, so the first dialog is the highlighted one.
            val highlight = dialogs?.highlight ?: 0
            val grayColor = colorStateList(resources.getColor(R.color.dark_10, null))
            val themeLightColor = colorStateList(applyAlpha(this.themeColor, 30))

            // Values other than 0 and 1 leave both bubbles with their layout tint.
            if (highlight == 0) {
                binding.dialog1.backgroundTintList = themeLightColor
                binding.dialog2.backgroundTintList = grayColor
            } else if (highlight == 1) {
                binding.dialog1.backgroundTintList = grayColor
                binding.dialog2.backgroundTintList = themeLightColor
            }

            val audioUrl1 = dialogs?.dialogAudioFileUrls?.getOrNull(0)
            val audioUrl2 = dialogs?.dialogAudioFileUrls?.getOrNull(1)

            // commit() is asynchronous, so the player is attached later, but dialog1Player already
            // points at it when this block returns.
            childFragmentManager.beginTransaction().apply {
                val fragment = TextPlayerFragment()
                // The player's colour is the theme colour only when its dialog is highlighted;
                // otherwise it is a fixed gray.
                val color = if (highlight == 0) {
                    themeColor
                } else {
                    Color.parseColor("#A3A3A3")
                }
                fragment.arguments = bundleOf(
                    "key_audio_text" to dialog1,
                    "key_audio_url" to audioUrl1,
                    "key_theme_color" to color,
                )
                // Callbacks from this player drive dialog1ControlButton and the automatic hand-off
                // to dialog 2.
                fragment.setListener(dialog1Listener)
                dialog1Player = fragment
                replace(R.id.dialog_1_text_player, fragment)
                commit()
            }

            childFragmentManager.beginTransaction().apply {
                val fragment = TextPlayerFragment()
                // Same rule keyed on highlight == 1. For example, with no highlight given (0),
                // dialog 2 gets gray and dialog 1 gets the theme colour.
                val color = if (highlight == 1) {
                    themeColor
                } else {
                    Color.parseColor("#A3A3A3")
                }
                fragment.arguments = bundleOf(
                    "key_audio_text" to dialog2,
                    "key_audio_url" to audioUrl2,
                    "key_theme_color" to color
                )
                fragment.setListener(dialog2Listener)
                dialog2Player = fragment
                replace(R.id.dialog_2_text_player, fragment)
                commit()
            }

            // Suspends until the fragment reaches STARTED, then runs volumeHintAction once.
            lifecycleScope.launchWhenStarted {
                volumeHintAction()
            }

            // 패턴 설명 tooltip
            (args.getParcelable<PatternInfo>("pattern_info"))?.let { patternInfo ->
                val bundle = bundleOf(
                    "pattern_info" to patternInfo,
                    "key_theme_color" to themeColor,
                )
                childFragmentManager.beginTransaction().apply {
                    // The class-based replace lets the fragment manager create
                    // PatternTooltipBarFragment with the bundle as its arguments. It is added only
                    // when pattern_info is present.
                    replace(R.id.pattern_tooltip_bar, PatternTooltipBarFragment::class.java, bundle, null)
                    commit()
                }
            }

            // 번역 텍스트 처리
            binding.bindDialogs(
                langCode = args.getString("key_lang_code"),
                dialogs = args.getParcelable<PatternDialogs>("key_dialogs"),
                translatedDialogs = args.getStringArrayList("key_translated_dialogs"),
                themeColor = this.themeColor
            )

            // next 버튼
            binding.next.backgroundTintList = colorStateList(themeColor)
            binding.next.setOnClickListener(skipClickHandler)
        }

        return binding.root
    }

    /**
     * Created when the fragment is constructed, before any view exists, and reused by the next
     * button on every onCreateView.
     */
    private val skipClickHandler = debounce<View>(lifecycleScope) {
        // Has no effect if onCreate has not yet set lessonViewModel.
        lessonViewModel?.goNext()
    }

    private fun switchToDialog1() {
        // Stops dialog 2 only if it is playing or speaking, so the two players do not sound
        // together when dialog 1 starts.
        if (dialog2Player?.isPlayingOrSpeaking() == true) dialog2Player?.stopPlayback()
        dialog1Player?.play()
    }

    private fun switchToDialog2() {
        if (dialog1Player?.isPlayingOrSpeaking() == true) dialog1Player?.stopPlayback()
        dialog2Player?.play()
    }

    private fun uncheckDialog1() {
        // Each check and uncheck helper writes isChecked only when it differs, so callbacks can
        // call them repeatedly without effect.
        if (binding.dialog1ControlButton.isChecked) binding.dialog1ControlButton.isChecked = false
    }

    private fun checkDialog1() {
        if (!binding.dialog1ControlButton.isChecked) binding.dialog1ControlButton.isChecked = true
    }

    private fun uncheckDialog2() {
        if (binding.dialog2ControlButton.isChecked) binding.dialog2ControlButton.isChecked = false
    }

    private fun checkDialog2() {
        if (!binding.dialog2ControlButton.isChecked) binding.dialog2ControlButton.isChecked = true
    }

    override fun onDestroy() {
        // Only the references are dropped; the player fragments belong to childFragmentManager.
        this.dialog1Player = null
        this.dialog2Player = null
        super.onDestroy()
    }

    override fun onPause() {
        // Stops both players on pause, so audio does not continue while the fragment is not
        // resumed.
        dialog1Player?.stopPlayback()
        dialog2Player?.stopPlayback()
        super.onPause()
    }

    /** dialog1 첫 재생이 끝나면 dialog2를 이어서 재생 */
    private var firstDialogPending = true

    /**
     * Keeps dialog1ControlButton in step with the dialog 1 player.
     */
    private val dialog1Listener = object : PopupCallback {
        override fun onRetry() {
            // A retry marks dialog 1 as active and silences dialog 2.
            checkDialog1()
            dialog2Player?.stopPlayback()
        }

        override fun onContinue2() {
            uncheckDialog1()
        }

        override fun onDismiss() {
            // Only a dismissal while firstDialogPending is still true starts dialog 2, and the
            // flag is cleared right after. For example: dialog 1 ends, then dialog 2 plays; dialog
            // 1 ends again, and only its button is unchecked.
            if (firstDialogPending) {
                switchToDialog2()
            }
            firstDialogPending = false
            uncheckDialog1()
        }

        // Errors only reset the button and leave firstDialogPending set, so a later dismissal of
        // dialog 1 still hands off to dialog 2.
        override fun onError(errorCode: Int) {
            uncheckDialog1()
        }
    }

    /**
     * Mirrors dialog1Listener but has no hand-off: dismissing dialog 2 never starts another
     * player.
     */
    private val dialog2Listener = object : PopupCallback {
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

    // 펄스 애니메이션
    private fun pulseView(view: View) {
        // Alpha runs 0 → 1 → 0 while scale grows from 0.8 to 1.2, so when the set ends the view is
        // left at alpha 0 and scale 1.2.
        val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 0f)
        val scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1.2f)
        val scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1.2f)
        AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(fadeIn, scaleUpX, scaleUpY)
            // The set's duration overrides each child's duration, so all three animations run 800
            // ms together.
            duration = 800L
            start()
        }
    }

    private fun PatternIntroStartBinding.bindDialogs(
        langCode: String?,
        dialogs: PatternDialogs?,
        translatedDialogs: ArrayList<String>?,
        themeColor: Int
    ) {
        // Nothing is bound when langCode or dialogs is null, including the click listeners and the
        // button tints.
        langCode?.let {
            val languageCode = LanguageCode.fromCode(it)
            // Any language other than EN shows the translated rows.
            val shouldShowTranslation = languageCode != LanguageCode.EN
            dialogs?.let {
                this.translateGroup.isVisible = shouldShowTranslation
                this.dialog1.setMarkupText(
                    text = dialogs.dialogs?.getOrNull(0)
                )
                this.dialog2.setMarkupText(
                    text = dialogs.dialogs?.getOrNull(1)
                )
                // Acts as a toggle. If the player is playing or speaking, it is stopped and its
                // button unchecked; otherwise the button is checked and dialog 1 starts after
                // dialog 2 is stopped. The pulse runs in both cases.
                val dialog1Coroutine: suspend CoroutineScope.() -> Unit = {
                    if (dialog1Player?.isPlayingOrSpeaking() == true) {
                        uncheckDialog1()
                        dialog1Player?.stopPlayback()
                    }
                    else {
                        checkDialog1()
                        switchToDialog1()
                    }
                    pulseView(this@bindDialogs.dialog1ControlButton)
                }
                // The debounced click only launches the coroutine, and launchWhenStarted holds the
                // toggle until the fragment is STARTED. Dialog 2's block is built per click by
                // dialog2ControlCoroutine.
                this.dialog1.setOnClickListener(debounce(lifecycleScope) { lifecycleScope.launchWhenStarted(dialog1Coroutine) })
                this.dialog2.setOnClickListener(debounce(lifecycleScope) { lifecycleScope.launchWhenStarted(dialog2ControlCoroutine(this)) })

                TextViewCompat.setCompoundDrawableTintList(this.dialog1ControlButton, colorStateList(themeColor))
                TextViewCompat.setCompoundDrawableTintList(this.dialog2ControlButton, colorStateList(themeColor))

                if (shouldShowTranslation) {

                    // An empty or missing list hides the translation group, but both translated
                    // views are still set, with null text.
                    if (translatedDialogs == null || translatedDialogs.isEmpty()) {
                        this.translateGroup.isVisible = false
                    }

                    this.dialog1Translated.setMarkupText(
                        text = translatedDialogs?.getOrNull(0)
                    )
                    this.dialog2Translated.setMarkupText(
                        text = translatedDialogs?.getOrNull(1)
                    )
                }
            }
        }

    }

    /**
     * Clears firstDialogPending before anything else, so once dialog 2 is tapped, a later
     * dismissal of dialog 1 no longer starts dialog 2 on its own.
     */
    private fun dialog2ControlCoroutine(binding: PatternIntroStartBinding): suspend CoroutineScope.() -> Unit = {
        firstDialogPending = false

        if (dialog2Player?.isPlayingOrSpeaking() == true) {
            uncheckDialog2()
            dialog2Player?.stopPlayback()
        } else {
            checkDialog2()
            switchToDialog2()
        }
        pulseView(binding.dialog2ControlButton)
    }

    /**
     * Read from the arguments on every access. For example, with no key_theme_color or no
     * arguments at all, the result is pattern_intro_theme_0_main.
     */
    private val themeColor get() = resources.getColor(R.color.pattern_intro_theme_0_main, null).let { fallbackColor ->
        arguments?.getInt("key_theme_color", fallbackColor) ?: fallbackColor
    }

    companion object;
}
