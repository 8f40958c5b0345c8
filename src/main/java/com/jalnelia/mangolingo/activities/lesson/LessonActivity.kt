package com.jalnelia.mangolingo.activities.lesson

import android.media.MediaPlayer
import android.speech.tts.UtteranceProgressListener
import androidx.activity.viewModels
import android.speech.tts.TextToSpeech
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import com.adxcorp.ads.InterstitialAd
import com.jalnelia.mangolingo.viewmodels.ad.AdViewModel
import com.jalnelia.mangolingo.viewmodels.ad.ProblemAdViewModel
import com.jalnelia.mangolingo.viewmodels.config.ConfigViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState
import com.jalnelia.mangolingo.viewmodels.profile.ActiveTimeViewModel
import com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel
import app.lesson.coroutines.LessonBaseActivity
import app.lesson.speaking.PatternViewModelFactory
import app.lesson3.LessonViewModelProvider
import app.problem2.ProblemViewModelCreator
import javax.inject.Inject
import practice.viewmodel.PracticeInfoViewModelCreator
import practice.viewmodel.PracticeViewModelFactory
import viewmodel.AppViewModel
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.viewmodels.theme.PatternInfoViewModel
import databinding.ActivityLessonBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.popup.PlayerPopupWindow as PlayerOverlay
import app.problem2.ProblemViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonViewModel as ResultLiveDataViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel

class LessonActivity : LessonBaseActivity() {
    // Set by the injection graph (ApplicationComponentImpl.injectLessonActivity).
    @Inject
    lateinit var playerHelper: PracticeViewModelFactory
    @Inject
    lateinit var problemHelper: LessonViewModelProvider
    @Inject
    lateinit var problemAdViewModel: ProblemViewModelCreator
    @Inject
    lateinit var eventHelper: PatternViewModelFactory
    @Inject
    lateinit var activityGlobalErrorHandler: AppViewModel
    @Inject
    lateinit var userAppHistoryVM: PracticeInfoViewModelCreator
    lateinit var binding: ActivityLessonBinding
    lateinit var problemVm: ProblemViewModel
    lateinit var lessonVm: ResultLiveDataViewModel
    @JvmField var mediaPlayer: MediaPlayer? = null
    @JvmField var playerOverlay: PlayerOverlay? = null
    val lessonPlayerViewModel: LessonPlayerViewModel by viewModels()
    val patternInfoViewModel: PatternInfoViewModel by viewModels()
    // Session state that the lesson's coroutines (app/lesson/coroutines) keep on the activity.
    @JvmField var textToSpeech: TextToSpeech? = null
    /** The earliest start of the active-time record in this session. */
    var minElapsedMillis = Long.MAX_VALUE
    var firstDialog: AlertDialog? = null
    var secondDialog: AlertDialog? = null
    @JvmField var problemPopup: PopupWindow? = null
    @JvmField var scorePopup: PopupWindow? = null
    /** Failed outro-ad loads so far; a load is retried up to 3 times. */
    var lastResultCode = 0
    var interstitialAd: InterstitialAd? = null
    var isPlayingLiveData: LiveData<Boolean>? = null
    var lessonStatus: LessonState? = null
    var activeDialogFragment: DialogFragment? = null
    var speakingSkipAction: () -> Unit = {}
    val activeTimeViewModel: ActiveTimeViewModel by viewModels()
    val problemAdVm: ProblemAdViewModel by viewModels()
    val configViewModel: ConfigViewModel by viewModels()
    val toolTipViewModel: ToolTipViewModel by viewModels()
    val adViewModel: Lazy<AdViewModel> = viewModels()
    val lessonPlayerVm get() = lessonPlayerViewModel
    /** Set on each problem audio player: error -38 rebuilds it (MediaErrorListener). */
    val onProblemLoadCallback: MediaPlayer.OnErrorListener get() = MediaErrorListener()

    /** Stops the problem audio (its player is released; the next problem makes a new one) and the TTS. */
    fun stopAudioPlayback() {
        mediaPlayer?.release()
        mediaPlayer = null
        textToSpeech?.stop()
    }
    // TTS 발화 진행 상황을 문제 화면, 플레이어, 오버레이에 전달
    private val onUtteranceProgressListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {
            // Callbacks are moved onto the main thread through lifecycleScope, so any that arrive
            // after the activity is destroyed are dropped.
            lifecycleScope.launch(Dispatchers.Main) {
                // problemVm is lateinit and may not be set when speech events arrive; this check
                // avoids an UninitializedPropertyAccessException.
                if (::problemVm.isInitialized) {
                    problemVm.retryObserver.onStart(utteranceId)
                }
                lessonPlayerViewModel.speechListener.onStart(utteranceId)
                // 발화 시작되면 오버레이 리플레이 비활성
                playerOverlay?.setReplayEnabled(false)
                playerOverlay?.postRefresh()
            }
        }
        override fun onDone(utteranceId: String?) {
            lifecycleScope.launch(Dispatchers.Main) {
                if (::problemVm.isInitialized) {
                    problemVm.retryObserver.onDone(utteranceId)
                }
                lessonPlayerViewModel.speechListener.onDone(utteranceId)
                // 발화 끝나면 리플레이 재활성
                playerOverlay?.setReplayEnabled(true)
            }
        }
        @Suppress("OVERRIDE_DEPRECATION")
        override fun onError(utteranceId: String?) {
            // The deprecated overload forwards with the generic ERROR code, so both error paths
            // update the same listeners.
            onError(utteranceId, android.speech.tts.TextToSpeech.ERROR)
        }
        override fun onError(utteranceId: String?, errorCode: Int) {
            lifecycleScope.launch(Dispatchers.Main) {
                if (::problemVm.isInitialized) {
                    problemVm.retryObserver.onError(utteranceId, errorCode)
                }
                lessonPlayerViewModel.speechListener.onError(utteranceId, errorCode)
                // An error re-enables replay just as onDone does, so the overlay is not left
                // disabled.
                playerOverlay?.setReplayEnabled(true)
            }
        }
    }

    /** The TTS progress listener that LessonTtsInitListener sets on the TextToSpeech once it is ready. */
    @JvmField val utteranceListener: UtteranceProgressListener = onUtteranceProgressListener

    /**
     * == 클래스 선언 ==
     */
    // -38 오류가 나면 미디어플레이어를 새로 만들어 리스너를 다시 붙인다
    private inner class MediaErrorListener : MediaPlayer.OnErrorListener {
        override fun onError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
            when (what) {
                -38 -> {
                    mediaPlayer?.release()
                    // With no stored media URI, nothing is rebuilt, but the error still counts as
                    // handled.
                    val uri = lessonPlayerViewModel.mediaUri?.toUri() ?: return true
                    this@LessonActivity.mediaPlayer = MediaPlayer.create(this@LessonActivity, uri)
                    this@LessonActivity.mediaPlayer?.setOnPreparedListener(problemVm)
                    this@LessonActivity.mediaPlayer?.setOnCompletionListener(problemVm)
                    // The same listener is reattached, so a repeat of this error rebuilds the
                    // player again.
                    this@LessonActivity.mediaPlayer?.setOnErrorListener(this)
                }
            }
            // Returning true marks every error as handled, so MediaPlayer does not go on to call
            // the completion listener.
            return true
        }
    }

}
