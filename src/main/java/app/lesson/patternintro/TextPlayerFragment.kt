package app.lesson.patternintro

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import binding.AutoClearedValueFactory
import app.popup2.PopupCallback
import app.util.colorStateList
import app.util.tintDrawable
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentTextPlayerBinding
import java.util.Locale

/**
 * Plays the clip at "key_audio_url" through MediaPlayer, and falls back to speaking
 * "key_audio_text" with TextToSpeech when the URL is blank or no network has internet access. In
 * both modes the seek bar tracks progress in milliseconds.
 */
class TextPlayerFragment : HiltSetupFragment(), TextToSpeech.OnInitListener {
    private var tts: TextToSpeech? = null
    private var countDownTimer: CountDownTimer? = null
    var listener: PopupCallback? = null
    var progressOffset = 0
    internal var binding: FragmentTextPlayerBinding by AutoClearedValueFactory.create(this)

    private val audioUrl by lazy { arguments?.getString("key_audio_url") ?: "" }

    private val preparedListener = AudioPreparedListener(this)
    private val completionListener = AudioCompletionListener(this)
    private val errorListener = AudioErrorListener(this, 0)
    val mediaPlayer = MediaPlayer().apply {
        setOnPreparedListener(preparedListener)
        setOnCompletionListener(completionListener)
        setOnErrorListener(errorListener)
    }

    val handler = Handler(Looper.getMainLooper())
    val progressUpdater = Runnable { updateProgress() }

    private fun isNetworkAvailable(): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        val capabilities = cm.getNetworkCapabilities(network)
        // An empty active network yields null capabilities, which counts as offline here.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    /**
     * The timer is nulled so the next play() builds a new one from the current text length. The
     * player is paused rather than stopped so it can resume from its position.
     */
    fun stopPlayback() {
        countDownTimer?.cancel()
        tts?.stop()
        countDownTimer = null
        if (mediaPlayer.isPlaying) mediaPlayer.pause()
        listener?.onContinue2()
    }

    fun play() {
        if (audioUrl.isBlank() || !isNetworkAvailable()) {
            lifecycleScope.launchWhenStarted {
                val text = arguments?.getString("key_audio_text")
                if (text != null) {
                    lifecycleScope.launchWhenStarted {
                        TtsSeekBarSetup(this@TextPlayerFragment, text)
                    }
                    if (countDownTimer == null) {
                        // Speech length is estimated at 16 characters per second. For example, 80
                        // characters gives 80 * 1000 / 16 = 5000 ms.
                        countDownTimer = ProgressCountDownTimer(
                            (text.length.toFloat() * 1000 / 16).toInt().toLong(),
                            this@TextPlayerFragment
                        )
                    }
                    countDownTimer?.start()
                    // QUEUE_FLUSH drops any utterance still queued on this engine.
                    tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "")
                }
            }
        } else {
            val currentPosition = mediaPlayer.currentPosition
            // A position of 0, or one at or past the bar's max, means nothing is loaded or the
            // clip has ended, so the source is reloaded. Otherwise playback resumes from the bar,
            // which the user may have dragged.
            if (currentPosition <= 0 || currentPosition >= binding.ttsSeekBar.max) {
                mediaPlayer.reset()
                mediaPlayer.setDataSource(audioUrl)
                mediaPlayer.prepareAsync()
            } else {
                mediaPlayer.seekTo(binding.ttsSeekBar.progress)
                mediaPlayer.start()
            }
        }
    }

    fun applyTheme(isPlay: Boolean?) {
        val color = arguments?.getInt("key_theme_color") ?: Color.WHITE
        binding.ttsSeekBar.thumb.tintDrawable(color)
        binding.ttsSeekBar.progressTintList = color.colorStateList()
        binding.ttsSeekBar.progressBackgroundTintList = color.colorStateList()
        // Seeking is wired up only in streaming mode. onCreateView passes null, so speech never
        // starts from here at creation.
        if (audioUrl.isNotEmpty() && isNetworkAvailable()) {
            binding.ttsSeekBar.setOnSeekBarChangeListener(ProgressSeekListener(this))
        } else if (isPlay == true) play()
    }

    fun updateProgress() {
        try {
            // At the end of the clip the poll loop stops and the offset is reset for the next run.
            if (mediaPlayer.duration <= mediaPlayer.currentPosition) {
                progressOffset = 0
                handler.removeCallbacks(progressUpdater)
                return
            }
            val currentPosition = mediaPlayer.currentPosition
            // If the reported position lags behind what the bar already shows, the bar advances by
            // one poll step instead of jumping back. For example, offset 1000 and position 980
            // gives 1020.
            progressOffset = if (progressOffset > currentPosition) {
                progressOffset += PROGRESS_UPDATE_DELAY.toInt()
                progressOffset
            } else {
                currentPosition
            }
            binding.ttsSeekBar.progress = progressOffset
            handler.postDelayed(progressUpdater, PROGRESS_UPDATE_DELAY)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun isPlayingOrSpeaking(): Boolean {
        return mediaPlayer.isPlaying || tts?.isSpeaking == true
    }

    fun setListener(listener: PopupCallback) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout root must itself be a SeekBar. It serves as both root and ttsSeekBar.
        val rootView = inflater.inflate(R.layout.fragment_text_player, null, false)
            ?: throw NullPointerException("rootView")
        val seekBar = rootView as SeekBar
        binding = FragmentTextPlayerBinding(seekBar, seekBar)
        applyTheme(null)
        return binding.root
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        tts?.run {
            // The listener is detached first so shutdown reports nothing to the popup callback.
            setOnUtteranceProgressListener(null)
            stop()
            shutdown()
        }
        tts = null
        // The player is created with the fragment and cannot be used after release. The pending
        // poll is removed with it.
        mediaPlayer.stop()
        mediaPlayer.release()
        handler.removeCallbacks(progressUpdater)
        super.onDestroy()
    }

    override fun onInit(status: Int) {
        // After an init error tts stays null, so every later tts?. call does nothing.
        if (status == TextToSpeech.ERROR) {
            tts?.run {
                stop()
                shutdown()
            }
            tts = null
        } else {
            tts?.run {
                setSpeechRate(1.0f)
                setLanguage(Locale.US)
            }
        }
    }

    override fun onPause() {
        stopPlayback()
        countDownTimer?.cancel()
        super.onPause()
    }

    /**
     * Each start builds a fresh engine, shutting down any earlier one. onInit fires
     * asynchronously.
     */
    override fun onStart() {
        super.onStart()
        tts?.stop()
        tts?.shutdown()
        tts = null
        tts = TextToSpeech(requireContext().applicationContext, this)
        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                listener?.onRetry()
            }

            override fun onDone(utteranceId: String?) {
                listener?.onDismiss()
            }

            // This abstract overload must be overridden. Errors reach the listener through the
            // two-argument version.
            override fun onError(utteranceId: String?) {
            }

            override fun onError(utteranceId: String?, errorCode: Int) {
                super.onError(utteranceId, errorCode)
                listener?.onError(errorCode)
            }
        })
    }

    companion object {
        /**
         * Matches the 20 ms tick of ProgressCountDownTimer.
         */
        private const val PROGRESS_UPDATE_DELAY = 20L
    }
}
