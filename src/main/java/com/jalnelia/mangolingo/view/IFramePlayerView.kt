package com.jalnelia.mangolingo.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.ui.effects.PlaybackListener
import app.ui.effects.PlayerCallback
import app.ui.effects.PlayerState
import video.PlayerViewModel

/**
 * The video player view: a WebView that loads the web video player page (assets/iframe_player.html)
 * and hears back from it through the JavaScript interface `AndroidPlayer`. Commands go to the
 * page as `javascript:` calls; the page's callbacks arrive on a binder thread and are handed to
 * the main thread.
 */
@SuppressLint("SetJavaScriptEnabled")
class IFramePlayerView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    companion object {
        const val DEFAULT_FLAGS = 0
        const val PAGE_URL = "file:///android_asset/iframe_player.html"
    }

    /** Set once the page reports its player ready; commands sent before are lost. */
    @JvmField
    var isReady = false
    @JvmField
    var playbackListener: PlaybackListener? = null
    @JvmField
    var playerCallback: PlayerCallback? = null
    private val handler = Handler(Looper.getMainLooper())
    private val bridge = Bridge()

    init {
        settings.javaScriptEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        addJavascriptInterface(bridge, "AndroidPlayer")
    }

    fun bindController(callback: PlayerCallback) {
        playerCallback = callback
    }

    /** Binds the callback and loads the page, which starts the callback's start video once ready. */
    fun bind(callback: PlayerCallback) {
        bindController(callback)
        loadPlayer()
    }

    fun setVideoReadyCallback(listener: PlaybackListener) {
        playbackListener = listener
    }

    fun loadPlayer() {
        isReady = false
        loadUrl(PAGE_URL)
    }

    /**
     * Redraws the player once its video shows (the ready event). Reloading the page here would load
     * the video again and report ready again, without end.
     */
    fun refresh() {
        invalidate()
    }

    fun loadVideo(videoId: String, start: Long = 0, end: Long = 0) {
        loadUrl("javascript:loadVideo('$videoId', $start, $end)")
    }

    fun play() {
        loadUrl("javascript:play()")
    }

    fun pause() {
        loadUrl("javascript:pause()")
    }

    fun seekTo(millis: Int) {
        loadUrl("javascript:seekTo($millis)")
    }

    fun update(speed: Double) {
        loadUrl("javascript:setPlaybackRate($speed)")
    }

    /** What the page calls; each call is run on the main thread. */
    inner class Bridge {
        @JavascriptInterface
        fun onReady() = handler.post {
            isReady = true
            val params = playerCallback?.getStartVideoParams() ?: return@post
            loadUrl("javascript:setQuality('${params.quality.name.lowercase()}')")
            update(params.playbackRate)
            loadVideo(params.origId, params.start, params.end)
        }

        @JavascriptInterface
        fun onVideoLoaded(videoId: String, durationMillis: String) = handler.post {
            durationMillis.toDoubleOrNull()?.let { playerCallback?.onVideoLoaded(videoId, it.toLong()) }
        }

        @JavascriptInterface
        fun onCurrentTime(millis: String) = handler.post {
            millis.toDoubleOrNull()?.let { playerCallback?.onProgress(it) }
        }

        @JavascriptInterface
        fun onSeek(millis: String) = handler.post {
            millis.toDoubleOrNull()?.let { playerCallback?.onSeek(it.toLong()) }
        }

        @JavascriptInterface
        fun onStateChange(code: String) = handler.post {
            val state = when (code.toIntOrNull()) {
                -1 -> PlayerState.UNSTARTED
                0 -> PlayerState.ENDED
                1 -> PlayerState.PLAYING
                2 -> PlayerState.PAUSED
                3 -> PlayerState.BUFFERING
                5 -> PlayerState.CUED
                else -> return@post
            }
            // Buffering shows the loading view; playing or paused shows the video.
            when (state) {
                PlayerState.PLAYING, PlayerState.PAUSED -> playbackListener?.onEnd()
                PlayerState.BUFFERING -> playbackListener?.onStart()
                else -> {}
            }
            playerCallback?.onStateChanged(state)
            if (state == PlayerState.ENDED) playerCallback?.onFinished()
        }

        /** The page's new playback rate; the player's model keeps it as its current speed. */
        @JavascriptInterface
        fun onPlaybackRateChange(rate: String) = handler.post {
            rate.toDoubleOrNull()?.let { (playerCallback as? PlayerViewModel)?.onPlaybackRateChanged(it) }
        }

        @JavascriptInterface
        fun onError(code: String) = handler.post {
            code.toIntOrNull()?.let { playerCallback?.onError(it) }
        }
    }
}
