/*
 * Exposes the simple class name of IFramePlayerView, which is nullable in Kotlin.
 */
package app.ui.effects

import com.jalnelia.mangolingo.view.IFramePlayerView

object PlayerViewNames {
    val viewClassName: String? = IFramePlayerView::class.simpleName
}
