/*
 * Runs a lesson screen where the learner reads an example sentence aloud. The speech is recognized
 * with the platform SpeechRecognizer, scored against the expected sentence, and answered with a
 * score popup, sound and confetti. A mic tap reaches startRecognition, which asks for the
 * microphone permission through the launcher registered in onCreate when it is missing. Results
 * arrive in sttRecognitionListener, whose onResults calls showResultPopup. The popup reports back
 * through the PopupCallback and PopupButtonCallback methods, which restore the mic button, restart
 * recognition or advance through the activity-scoped introController.
 * problemViewModel.loadingState is checked so that an attempt in the CANCEL state neither moves
 * the loader nor shows a result.
 */
package app.lesson.patternintro

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.lesson.speaking.PatternIntroViewModel
import app.lesson4.scoreSpeech
import speech.SpeechRecognitionListener
import app.model.SpeechState
import app.popup.PopupButtonCallback
import app.popup.getActivityViewModel
import app.popup2.PatternIntroScorePopup
import app.popup2.PopupCallback
import app.ui.common.showToast
import app.ui.effects.playSound
import app.util.MarkerStyle
import app.util.applyAlpha
import app.util.colorStateList
import app.util.recolorLayers
import app.util.setMarkupText
import app.util.toJsonStream
import binding.autoCleared
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.databinding.FragmentPatternIntroSpeakingBinding
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.PatternTooltipBarFragment
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.lesson.intro.PatternIntroProblemViewModel
import com.jalnelia.mangolingo.viewmodels.log.quarorio.QuaroRioViewModel
import kotlinx.coroutines.launch
import java.io.InputStreamReader
import app.util.showToastResource
import com.jalnelia.mangolingo.viewmodels.lesson.intro.onSpeakDone
import com.jalnelia.mangolingo.viewmodels.lesson.intro.onSpeakError
import com.jalnelia.mangolingo.viewmodels.lesson.intro.onSpeakStart

class PatternIntroSpeakingFragment : HiltPatternIntroSpeakingFragmentBase(), PopupCallback, PopupButtonCallback {

    private val problemViewModel: PatternIntroProblemViewModel by viewModels()
    val noticeViewModel: QuaroRioViewModel by viewModels()
    /**
     * Taken from the activity scope in onCreate so several screens can share it; skip and next use
     * safe calls, so they do nothing while it is null.
     */
    var introController: PatternIntroViewModel? = null

    var binding by autoCleared<FragmentPatternIntroSpeakingBinding>()

    /**
     * Registered in onCreate because AndroidX requires result launchers to be registered before
     * the fragment reaches STARTED; on grant the callback goes straight back into
     * startRecognition.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Parsed once per fragment instance and recolored to white; every new view gets a fresh stream
     * of this same object through toJsonStream.
     */
    private lateinit var lottieJson: com.google.gson.JsonObject

    private var speechRecognizer: SpeechRecognizer? = null
    var dialog: Dialog? = null
    /**
     * Set only after startListening returns without throwing; the stop button calls stopListening
     * only while it is true.
     */
    var isRecording = false
    private var resultPopup: PatternIntroScorePopup? = null

    var tooltipFragment: ControllableTextPlayerFragment? = null

    /**
     * Both configs are built once at construction. The left emitter sits at x 0.0, y 0.7 and fires
     * at 315 degrees, and the right one sits at x 1.0, y 0.3 and fires at 225 degrees, so the
     * bursts cross the screen from opposite edges.
     */
    private val leftConfettiConfig = createConfetti(degrees = 315, position = nl.dionsegijn.konfetti.core.Position.Relative(0.0, 0.7))
    private val rightConfettiConfig = createConfetti(degrees = 225, position = nl.dionsegijn.konfetti.core.Position.Relative(1.0, 0.3))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        introController = getActivityViewModel()
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                startRecognition()
            } else {
                context?.showToastResource(R.string.mic_permission_denied)
            }
        }
        // use closes the reader, and with it the raw resource stream, once parsing finishes.
        lottieJson = InputStreamReader(resources.openRawResource(R.raw.lottie_loading)).use {
            gson.fromJson(it, com.google.gson.JsonObject::class.java)
        }
        lottieJson.recolorLayers(resources.getColor(R.color.white, null))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_pattern_intro_speaking, null)
        binding = FragmentPatternIntroSpeakingBinding.bind(root)

        lifecycleScope.launch { setTextPlayer() }
        // Every MarkerStyle except BOLD is applied to the markdown, with underlines drawn 2 wide.
        binding.exampleSentence.setMarkupText(
            markdown = arguments?.getString("key_example_sentence_markdown").orEmpty(),
            markerStyles = MarkerStyle.entries.toMutableList().apply { removeIf { it == MarkerStyle.BOLD } },
            underlineWidth = 2
        )
        // When the setting value returned by problemViewModel is empty, the translation line stays
        // blank even if the arguments carry a translation.
        binding.translatedExampleSentence.text =
            if (problemViewModel.getSettingValue() == "") ""
            else arguments?.getString("key_translated_example_sentence").orEmpty()

        val themeColor = getThemeColor()
        // Both the container tint and the mic button tint come from the same theme color, so a
        // key_theme_color argument recolors them together.
        binding.speakingContainer.setBackgroundColor(applyAlpha(themeColor, 4))
        binding.backgroundMicButton.backgroundTintList = colorStateList(themeColor)
        val lottieLoading = binding.lottieListening
        lottieLoading.visibility = View.VISIBLE
        lottieLoading.scaleType = ImageView.ScaleType.CENTER_CROP
        lottieLoading.cancelAnimation()
        lottieLoading.setAnimation(lottieJson.toJsonStream(), null)
        lottieLoading.addLottieOnCompositionLoadedListener(LottieRestartListener(lottieLoading, 1))

        setMicButtonEnable()
        binding.skipSpeakProblem.setOnClickListener(this::speakingSkipHandler)

        showMicButton()

        binding.cardBackground.clipToOutline = true
        // The tooltip bar child fragment is added only when the arguments carry pattern_info, and
        // it is handed the same theme color as this screen.
        arguments?.getParcelable<PatternInfo>("pattern_info")?.let { patternInfo ->
            val args = bundleOf("pattern_info" to patternInfo, "key_theme_color" to getThemeColor())
            childFragmentManager.beginTransaction()
                .replace(R.id.pattern_tooltip_bar, PatternTooltipBarFragment::class.java, args, null)
                .commit()
        }
        return binding.root
    }

    override fun onDestroy() {
        // Releases the recognizer's service connection; the null assignment lets startRecognition
        // create a fresh one on the next attempt.
        speechRecognizer?.destroy()
        speechRecognizer = null
        tooltipFragment?.onDestroy()
        tooltipFragment = null
        super.onDestroy()
    }

    private val sttRecognitionListener = object : SpeechRecognitionListener() {
        override fun onError(error: Int) {
            // A cancelled attempt leaves the loader state untouched; any other error moves it to
            // the error state.
            if (problemViewModel.loadingState.value != SpeechState.CANCEL) problemViewModel.loader.onSpeakError()
            // ERROR_NO_MATCH is not sent to Crashlytics. runCatching keeps a reporting failure
            // from escaping the callback.
            if (error != SpeechRecognizer.ERROR_NO_MATCH) {
                runCatching {
                    FirebaseCrashlytics.getInstance().apply {
                        setCustomKey("class", PatternIntroSpeakingFragment::class.java.name)
                        recordException(Exception("$error"))
                    }
                }
            }
            // A permission error shows the dialog, deferred until the fragment is at least
            // STARTED.
            if (error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
                lifecycleScope.launchWhenStarted { showDialog() }
            }
            setMicButtonEnable()
        }

        override fun onResults(results: Bundle) {
            // Deferred until STARTED so the popup and binding are touched only while the view is
            // visible.
            lifecycleScope.launchWhenStarted {
                if (problemViewModel.loadingState.value != SpeechState.CANCEL) {
                    problemViewModel.loader.onSpeakDone()
                    results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.let { stt ->
                        val correctAnswer = arguments?.getString("key_example_sentence") ?: return@let
                        // Only the second element of the pair is used. A score of 72 gives a
                        // success popup with its grade, while 59 gives a failure popup with a null
                        // grade.
                        val gradeResult = scoreSpeech(stt, correctAnswer).second
                        // a score from 60 to 100 counts as a correct answer
                        if (gradeResult.score.toInt() in 60..100) {
                            showResultPopup(isCorrect = true, grade = gradeResult.grade)
                        } else {
                            showResultPopup(isCorrect = false, grade = null)
                        }
                        setMicButtonEnable()
                        showMicButton()
                    }
                } else {
                    // A cancelled attempt produces no popup and only returns the screen to its
                    // idle mic state.
                    setMicButtonEnable()
                    showMicButton()
                }
            }
        }
    }

    /**
     * Popup error callback: the screen just goes back to the idle mic state.
     */
    override fun onError(error: Int) {
        setMicButtonEnable()
        showMicButton()
    }

    override fun onRetry() {
        // Reloads the problems and then runs the disable coroutine for the mic button, deferred
        // until STARTED.
        problemViewModel.loadProblems()
        lifecycleScope.launchWhenStarted { SetMicButtonDisableCoroutine(this@PatternIntroSpeakingFragment).run() }
    }

    override fun onContinue() {
    }

    override fun onContinue2() {
        setMicButtonEnable()
        showMicButton()
    }

    override fun onRetry2() {
    }

    override fun onDismiss() {
        setMicButtonEnable()
        showMicButton()
    }

    /**
     * isChecked is ignored. The open popup is closed, tooltip audio is stopped so it is not picked
     * up, and a new recognition attempt starts at once.
     */
    override fun onBookmarkChanged(isChecked: Boolean) {
        resultPopup?.dismiss()
        resultPopup = null
        tooltipFragment?.textPlayer?.stopPlayback()
        startRecognition()
    }

    private fun setMicButtonEnable() {
        // Deferred until STARTED because it can be called from recognizer callbacks that may
        // arrive while the view is not shown.
        lifecycleScope.launchWhenStarted {
            binding.apply {
                micButton.alpha = 1.0f
                // Both buttons share onMicButtonClick, which tells them apart by view id.
                micButton.setOnClickListener(this@PatternIntroSpeakingFragment::onMicButtonClick)
                stopMicButton.setOnClickListener(this@PatternIntroSpeakingFragment::onMicButtonClick)
                showMicButton()
            }
        }
    }

    private fun onMicButtonClick(view: View) {
        when (view.id) {
            R.id.mic_button -> {
                startRecognition()
            }

            R.id.stop_mic_button -> {
                if (isRecording) {
                    speechRecognizer?.stopListening()
                }
            }
        }
    }

    fun showMicButton() {
        binding.micButton.visibility = View.VISIBLE
        binding.stopMicButton.visibility = View.GONE
    }

    fun startRecognition() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // Set before a new recognizer is created; sttRecognitionListener is reused across
            // attempts, so any per-attempt flag on it is reset here.
            sttRecognitionListener.active = false
            // Closes any dialog left open by an earlier failed attempt.
            dialog?.dismiss()

            // Devices with no recognition service get the dialog instead of a recognizer.
            if (SpeechRecognizer.isRecognitionAvailable(requireContext())) {
                // The previous recognizer is destroyed first so only one instance is bound at a
                // time.
                speechRecognizer?.destroy()
                speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context).apply {
                    // A failure to start is logged and shown as a toast, but the listener is still
                    // attached and the buttons still switch to the stop state.
                    runCatching {
                        val recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        // The recognition language is fixed to en-US whatever the device locale
                        // is.
                        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US")
                        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, requireContext().packageName)
                        startListening(recognizerIntent)
                        isRecording = true
                        problemViewModel.loader.onSpeakStart()
                    }.onFailure { e ->
                        FirebaseCrashlytics.getInstance().apply {
                            setCustomKey("class", PatternIntroSpeakingFragment::class.java.name)
                            recordException(Exception("speech recognition service error", e))
                        }
                        showToast(R.string.toast_speech_recognition_error_message)
                    }
                    setRecognitionListener(sttRecognitionListener)
                }

                binding.micButton.visibility = View.GONE
                binding.stopMicButton.visibility = View.VISIBLE
            } else {
                lifecycleScope.launchWhenStarted { showDialog() }
            }
        } else {
            requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    private fun speakingSkipHandler(view: View) {
        // Skipping advances the lesson without any scoring or popup.
        introController?.goNext()
    }

    private fun createConfetti(degrees: Int, position: nl.dionsegijn.konfetti.core.Position) = nl.dionsegijn.konfetti.core.Party(
        angle = degrees,
        shapes = listOf(nl.dionsegijn.konfetti.core.models.Shape.Circle),
        colors = listOf(16572810, 16740973, 16003181, 11832815),
        position = position,
        delay = 300,
        emitter = nl.dionsegijn.konfetti.core.emitter.Emitter(100, java.util.concurrent.TimeUnit.MILLISECONDS).max(100)
    )

    /**
     * Uses the pattern_intro_theme_0_main color unless the arguments supply key_theme_color.
     */
    fun getThemeColor() = resources.getColor(R.color.pattern_intro_theme_0_main, null).let {
        arguments?.getInt("key_theme_color", it) ?: it
    }

    private fun showResultPopup(isCorrect: Boolean, grade: String?) {
        // A non-null grade marks a correct answer, the only case that fires confetti. With type
        // fixed to LessonType.Normal.GetFamiliar, the marimba sounds are the ones played.
        if (grade != null) {
            binding.confettiLeft.start(leftConfettiConfig)
            binding.confettiRight.start(rightConfettiConfig)
            // If the fragment is detached, the method returns here, so no popup is shown either.
            val hostActivity = activity ?: return
            val type: LessonType = LessonType.Normal.GetFamiliar
            if (type is LessonType.Topic) hostActivity.playSound(R.raw.chime_clickbell_question)
            else hostActivity.playSound(R.raw.music_marimba_done)
        } else {
            val hostActivity = activity ?: return
            val type: LessonType = LessonType.Normal.GetFamiliar
            if (type is LessonType.Topic) hostActivity.playSound(R.raw.chime_short_off)
            else hostActivity.playSound(R.raw.music_marimba_error_chord_2x)
        }
        // The fragment is passed as the popup's callback, so the popup's buttons land in
        // onContinue2, onDismiss, next and the other overrides.
        resultPopup = PatternIntroScorePopup(
            layoutInflater, isCorrect, this, grade, showRetry = true, R.drawable.ic_mic_16dp
        ).apply {
            isOutsideTouchable = false
            animationStyle = R.style.problemScorePopupAnimation
            // Shown anchored at the bottom of the root view, then resized to fill the whole
            // parent.
            showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
            update(binding.root, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Stops any tooltip audio still playing behind the popup.
        lifecycleScope.launchWhenStarted { tooltipFragment?.stopPlayback() }
    }

    override fun next() {
        // Closes the popup before the shared controller moves to the next screen.
        resultPopup?.dismiss()
        introController?.goNext()
    }
}
