/*
 * Recolors the player controller. The second color of tintColors tints the play, pause and replay
 * drawables and the loading animation's layers. The first color becomes the tint of the controller
 * background.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import kotlinx.coroutines.CoroutineScope
import app.util.colorStateList
import app.util.recolorLayers
import app.util.tintDrawable

class PlayerControllerTintTask(
  private val tintColors: Pair<Int, Int>,
  private val playerControllerFragment: PlayerControllerFragment
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val backgroundColor = tintColors.first
    val playerControllerFragment = playerControllerFragment
    val color = tintColors.second
    with ( playerControllerFragment) {
      binding.play.drawable.tintDrawable(color)
      binding.pause.drawable.tintDrawable(color)
      binding.replay.drawable.tintDrawable(color)
      lottieLoadingData.recolorLayers( color)
      // The background tint is a ColorStateList built from that single color.
      binding.controllerBackground.backgroundTintList =
        backgroundColor.colorStateList()
    }
  }
}
