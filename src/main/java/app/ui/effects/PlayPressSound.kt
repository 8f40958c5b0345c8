package app.ui.effects

import androidx.fragment.app.FragmentActivity

/** The click sound of a pressed choice. */
fun FragmentActivity.playPressSound(soundResId: Int) = playSound(this, soundResId)
