/*
 * Runs a microphone button that lets the learner speak a sentence and get a graded toast back. A
 * tap checks the RECORD_AUDIO permission. It then either asks for it through a launcher, or plays
 * a tinted loading animation on the button and starts a new SpeechRecognizer. Recognition
 * callbacks arrive on sttRecorder, which restores the button and scores the matches against
 * answerSentence. That sentence is the last value published through the activity-scoped
 * AudioViewModel's saved state. onCreate must run before any tap because it loads the animation
 * JSON and registers the permission launcher, and onDestroy releases the recognizer.
 */
package com.jalnelia.mangolingo.fragments.lesson.lesson_start

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.databinding.FragmentMicBinding
import com.jalnelia.mangolingo.db.logEvent
import com.jalnelia.mangolingo.lesson.speech.AudioViewModel
import com.jalnelia.mangolingo.lesson.speech.SpeechRecognitionListener
import com.jalnelia.mangolingo.lesson.speech.SpeechScoreCalculator
import app.util.colorStateList
import com.jalnelia.mangolingo.util.setLottieColor
import com.jalnelia.mangolingo.util.showInformPermissionDialog
import com.jalnelia.mangolingo.util.showToast
import com.jalnelia.mangolingo.util.showToastRes
import com.jalnelia.mangolingo.util.toJsonString
import java.io.InputStreamReader

class MicFragment : Fragment() {

    /**
     * Scoped to the activity, so its player state and saved-state handle are shared with other
     * fragments of that activity.
     */
    private val viewModel: AudioViewModel by activityViewModels()
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var binding: FragmentMicBinding
    private lateinit var loadingLottieJson: JsonObject
    /**
     * Kept so the next start and onDestroy can destroy the previous instance; null until the first
     * start.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    private var loadingDialog: Dialog? = null

    /**
     * Stays empty until the view model publishes a sentence, so a tap before that scores the
     * speech against an empty answer.
     */
    private var answerSentence: String = ""

    /**
     * Builds a fresh recognizer for US English on every call and destroys the previous one first.
     * If the service is missing or startListening throws, the button is restored without rebinding
     * its click handler, and the user is told.
     */
    private fun startSpeechRecognition() {
        val view = binding.mic
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        view.apply {
            // Clearing old listeners keeps repeated taps from stacking extra playAnimation
            // callbacks on each composition load.
            removeAllLottieOnCompositionLoadedListener()
            setAnimationFromJson(loadingLottieJson.toJsonString(), null)
            addLottieOnCompositionLoadedListener { playAnimation() }
        }

        sttRecorder.isActive = false
        loadingDialog?.dismiss()

        if (SpeechRecognizer.isRecognitionAvailable(requireContext())) {
            speechRecognizer?.destroy()
            val mSpeechRecognizer =
                SpeechRecognizer.createSpeechRecognizer(context)
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE,
                    "en-US"
                )
                putExtra(
                    RecognizerIntent.EXTRA_CALLING_PACKAGE,
                    requireContext().packageName
                )
            }
            try {
                mSpeechRecognizer.startListening(intent)
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().apply {
                    setCustomKey("class", MicFragment::class.java.name)
                    recordException(Exception("speech recognition service error", e))
                }
                showToastRes(R.string.toast_speech_recognition_error_message)
                updateMicButton()
            }
            mSpeechRecognizer.setRecognitionListener(sttRecorder)
            speechRecognizer = mSpeechRecognizer
        } else {
            // No speech recognition service on this device
            updateMicButton()
            // The dialog waits until the fragment is resumed, so it is not shown while the
            // fragment is stopped.
            lifecycleScope.launchWhenResumed {
                showRecognitionUnavailableDialog()
            }
        }
    }

    /**
     * Resets the button to an enabled, primary-tinted mic icon, which replaces the loading
     * animation's image. The click handler is attached only when setOnClick is true.
     */
    private fun updateMicButton(setOnClick: Boolean = false) {
        with(binding.mic) {
            isEnabled = true
            imageTintList =
                colorStateList(this@MicFragment.resources.getColor(R.color.colorPrimary, null))
            setImageDrawable(this@MicFragment.resources.getDrawable(R.drawable.ic_mic, null))
        }
        if (!setOnClick) return
        binding.mic.setOnClickListener {
            logEvent("click", "speaking_pattern")
            // Disabled on tap to block double starts. Only a later updateMicButton call re-enables
            // it: a result, an error, a failed start or onPause.
            binding.mic.isEnabled = false
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startSpeechRecognition()
            } else {
                // The answer arrives in the launcher callback registered in onCreate, which starts
                // recognition when permission is granted.
                requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }
        }
    }

    /**
     * Handed to each new recognizer; every callback runs inside launchWhenResumed so UI work waits
     * for the resumed state.
     */
    private val sttRecorder = object : SpeechRecognitionListener() {
        override fun onSpeakError(error: Int) {
            lifecycleScope.launchWhenResumed {
                updateMicButton()
                // ERROR_NO_MATCH only shows a toast. Every other code is reported inside
                // runCatching, so a reporting failure cannot break the handler.
                when (error) {
                    SpeechRecognizer.ERROR_NO_MATCH -> {
                        showToast(getString(R.string.toast_speaking_result_d))
                    }
                    else -> {
                        runCatching {
                            FirebaseCrashlytics.getInstance().apply {
                                setCustomKey("class", MicFragment::class.java.name)
                                recordException(Exception("stt onError: $error"))
                            }
                        }
                    }
                }
                // Insufficient permissions is both reported above and answered with the
                // unavailable dialog.
                if (error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
                    lifecycleScope.launchWhenResumed {
                        showRecognitionUnavailableDialog()
                    }
                }
            }
        }

        override fun onSpeakResults(results: Bundle) {
            lifecycleScope.launchWhenResumed {
                updateMicButton()
                // Without a recognition list there is nothing to score; the button is already
                // restored.
                val matches = results.getStringArrayList(
                    SpeechRecognizer.RESULTS_RECOGNITION
                ) ?: return@launchWhenResumed
                // The score is truncated before bucketing, for example 89.9 becomes 89 and lands
                // in the middle band.
                val mostConfidentResult =
                    SpeechScoreCalculator.calculateScore(answerSentence, matches)
                        .score.toInt()
                // 90–100 gives result a, 40–89 gives result b, and anything else, including values
                // above 100 or below 40, gives result c.
                val message = when (mostConfidentResult) {
                    in 90..100 -> {
                        R.string.toast_speaking_result_a
                    }
                    in 40..89 -> {
                        R.string.toast_speaking_result_b
                    }
                    else -> {
                        R.string.toast_speaking_result_c
                    }
                }
                showToast(getString(message))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // use closes the reader and the raw resource stream after parsing.
        loadingLottieJson = InputStreamReader(resources.openRawResource(R.raw.lottie_loading)).use {
            gson.fromJson(it, JsonObject::class.java)
        }
        // Recolored once here, so every later start reuses the already-tinted JSON.
        loadingLottieJson.setLottieColor(resources.getColor(R.color.colorPrimary, null))
        // Registered during onCreate, as the Activity Result API requires registration before the
        // fragment is started.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                showToast(getString(R.string.toast_record_audio_permission_accepted))
                startSpeechRecognition()
            } else {
                showInformPermissionDialog()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMicBinding.inflate(inflater, container, false)
        // true is passed only here, so the click handler is bound once per created view.
        updateMicButton(true)

        // Null states are ignored.
        viewModel.playerState.observe(viewLifecycleOwner) { state ->
            state?.let {
                lifecycleScope.launchWhenResumed {
                    showExampleSentence(state)
                }
            }
        }

        // Reads the sentence saved under this key; a null value keeps the previous answer.
        viewModel.handle.getLiveData<String>("example_player_sentence")
            .observe(viewLifecycleOwner) { sentence ->
                sentence?.let {
                    answerSentence = it
                }
            }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Leaves the button enabled with the mic icon instead of the disabled loading state when
        // the fragment pauses mid-recognition.
        updateMicButton()
    }

    override fun onDestroy() {
        // Nulling after destroy keeps a later call from destroying the same instance twice.
        speechRecognizer?.destroy()
        speechRecognizer = null
        super.onDestroy()
    }
}
