package com.jalnelia.mangolingo.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The video player view of activity_player: a WebView that hosts the iframe player. Its player
 * members (load, play, pause, seek) are written with the player screen.
 */
class IFramePlayerView(context: Context, attrs: AttributeSet?) : WebView(context, attrs)
