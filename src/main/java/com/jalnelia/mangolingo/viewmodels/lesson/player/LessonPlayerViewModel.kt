/*
 * Holds the playback state for one lesson clip and its spoken sentence. setExample or setProblem
 * loads a caption window, a sentence and an audio url through setCaption, which clears isPrepared.
 * The player view's callbacks then reach onReady or onError, which mark the model prepared and
 * push the sentence into captionSpeech. Position ticks go through onCurrentTime, which compares
 * them with captionEnd to either request a restart or mark the clip ENDED and ask for a replay.
 * PlaybackListener reads isPrepared, loopEnabled and sentence from here.
 */
package com.jalnelia.mangolingo.viewmodels.lesson.player

import android.graphics.Rect
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.popup.PlayerController
import app.ui.effects.PlayerState
import com.google.gson.JsonArray
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.view.StartVideoParams
import kotlinx.coroutines.launch
import unnamed.isK2Type
import videoloader.loadVideo

class LessonPlayerViewModel(val handle: SavedStateHandle) : ViewModel(), PlayerController {
    var sentence: String? = null
    var audioUrl: String? = null
    /** The problem audio LessonActivity's MediaPlayer plays (rebuilt from it after error -38). */
    val mediaUri get() = audioUrl
    private var playMode = 0  // 0: idle, 1: example video, 2: problem without audio, 3: problem with audio
    val exampleInfo: MutableLiveData<PatternExampleInfo> = MutableLiveData()
    val problemInfo: MutableLiveData<ProblemInfo> = MutableLiveData()
    val captionSpeech = MutableLiveData<String>()
    val speechListener = PlaybackListener(this)
    val loopEnabled = MutableLiveData<Boolean>(false)    // true면 한 문장 반복재생
    /**
     * Last position seen by onCurrentTime; it is reset to 0 whenever a restart is requested, so
     * the next tick counts as moving forward.
     */
    var lastTime: Long = 0L
    var pendingState: PlayerState? = null
    private var savedState: PlayerState? = null
    var captionStart = 0L
    /**
     * A missing end becomes 0, so any positive position counts as past the caption: for example,
     * time 500 > 0 ends or loops on the first tick.
     */
    private var captionEnd = 0L
    var isPrepared = false
    var videoId: String? = null

    val currentTime = MutableLiveData<Long>()

    /**
     * Both early returns leave playerState unchanged. ENDED right after PLAYING only clears
     * playing, and PAUSED after ENDED clears playing and sets finished only if playing was still
     * true.
     */
    override fun onStateChanged(state: PlayerState) {
        val oldState = playerState.value
        if (state == PlayerState.ENDED && oldState == PlayerState.PLAYING) {
            if (playing.value == true) {
                playing.value = false
            }
            return
        }
        if (state == PlayerState.PAUSED && oldState == PlayerState.ENDED) {
            if (playing.value == true) {
                playing.value = false
                finished.value = true
            }
            return
        }
        if (playing.value == false) {
            playing.value = true
        }
        playerState.value = state
    }

    override fun stopPlayback() {
        // Setting LiveData to its own value still notifies observers, so a prepared player
        // re-sends the sentence; before preparation this asks for a restart from 0 instead.
        if (isPrepared) captionSpeech.value = captionSpeech.value
        else {
            lastTime = 0
            restartRequest.value = true
        }
    }

    fun onCurrentTime(videoId: String, time: Long) {
        if (this.videoId != videoId) return
        // A backward jump, such as a seek back or a restart, is only recorded, so no end check
        // runs on that tick: with lastTime 5000, time 1200 just sets lastTime to 1200.
        if (lastTime > time) {
            lastTime = time
            return
        }
        lastTime = time
        viewModelScope.launch {
            // 캡션 끝을 지나면 반복 재생 또는 종료
            if (time > captionEnd) {
                // For example, with captionEnd 8000 a tick at 8100 restarts when looping, and
                // otherwise sets ENDED and asks for a replay.
                if (loopEnabled.value == true) {
                    lastTime = 0
                    restartRequest.value = true
                } else {
                    playerState.value = PlayerState.ENDED
                    replayRequest.value = true
                }
            }
            positionMs.value = time
        }
    }

    fun onReady() {
        isPrepared = true
        loading.value = true
        sentence?.let { captionSpeech.value = it }
    }

    override fun onError(code: Int) {
        errorCode.value = code
        isPrepared = true
        sentence?.let { captionSpeech.value = it }
    }

    /**
     * A null start or end becomes 0. isPrepared goes false, so PlaybackListener ignores speech
     * callbacks until onReady or onError runs.
     */
    fun setCaption(videoId: String?, captionStart: Long?, captionEnd: Long?, sentence: String?, audioUrl: String?) {
        isPrepared = false
        loading.value = false
        this.videoId = videoId
        this.captionStart = captionStart ?: 0
        this.captionEnd = captionEnd ?: 0
        this.sentence = sentence
        this.audioUrl = audioUrl
    }

    val speed = MutableLiveData<Double>()
    val loading = MutableLiveData(false)
    val playerState = MutableLiveData<PlayerState>()
    val seeking = MutableLiveData<Boolean>()
    val replayRequest: MutableLiveData<Boolean> = MutableLiveData()
    val restartRequest = MutableLiveData<Boolean>()

    fun setSpeed(value: Double) {
        speed.value = value
    }

    fun setPosition(ms: Long) {
        currentTime.value = ms
    }

    fun getStartParams(): StartVideoParams? {
        return null
    }

    fun setPlayerState(state: PlayerState) {
        pendingState = state
    }

    val viewRect = MutableLiveData<Rect>()
    /**
     * postValue applies later on the main thread, so a showRect made right after this call is
     * overwritten by the null.
     */
    fun clearRect() { viewRect.postValue(null) }
    fun showRect(rect: Rect) { viewRect.value = rect }
    val fullscreenRequest = MutableLiveData<Boolean>()
    fun requestFullscreen() { fullscreenRequest.value = true }

    val pauseRequest = MutableLiveData<Boolean>()

    val playing = MutableLiveData(true)
    /** Whether the clip plays (the same flag, as LessonActivity's audio stop clears it). */
    val isMediaPlaying get() = playing
    val finished = MutableLiveData(false)
    val controlsVisible = MutableLiveData<Boolean>()
    val errorCode = MutableLiveData<Int>()
    val positionMs = MutableLiveData<Long>()
    val volume = MutableLiveData<Double>()

    fun setExample(info: PatternExampleInfo?) {
        if (info == null) {
            // A null info re-sends the current example to its observers and keeps the caption
            // already loaded.
            exampleInfo.value = exampleInfo.value
            return
        }
        val videoId: String? = info.video?.origId
        setCaption(videoId, info.captionStart, info.captionEnd, info.sentence, null)
        playMode = 1
        pendingState = null
        exampleInfo.value = info
    }

    fun setProblem(info: ProblemInfo?) {
        // For a K2 problem the sentence is its text_sentence_list joined by spaces, with quotes
        // and hyphens removed: the elements well-known and idea give wellknown idea. A missing
        // list gives an empty sentence.
        val sentence =
            if (info.isK2Type()) { // problemData를 한 문장으로 toString()
                if (info == null || !info.isK2Type() || info.problemData == null) ""
                else (info.problemData!!["text_sentence_list"] as JsonArray?)?.joinToString(" ") {
                    it.asString.replace("\"", "").replace("-", "") } ?: ""
            } else info?.answerSentence()

        val videoId = info?.patternExampleInfo?.video?.origId
        val captionStart = info?.patternExampleInfo?.captionStart
        val captionEnd = info?.patternExampleInfo?.captionEnd
        setCaption(videoId, captionStart, captionEnd, sentence, info?.audioUrl)
        playMode = if (info?.audioUrl != null) 3 else 2
        pendingState = null
        problemInfo.value = info
    }

    fun prepareVideo() = viewModelScope.launch { loadVideo(this@LessonPlayerViewModel, false) }

    // The player view's callbacks (PlayerCallback), handed to the members above.
    override fun onProgress(time: Double) { videoId?.let { onCurrentTime(it, time.toLong()) } }
    override fun onVideoLoaded(videoId: String, duration: Long) = onReady()
    override fun onSeek(seekTo: Long) = setPosition(seekTo)
    override fun onFinished() {}
    override fun onStateReset(previousState: PlayerState) = setPlayerState(previousState)
    /**
     * getStartParams returns null, so this always builds the params from the loaded caption, with
     * an empty id when none is set.
     */
    override fun getStartVideoParams(): StartVideoParams =
        getStartParams() ?: StartVideoParams(videoId ?: "", start = captionStart, end = captionEnd)
}
