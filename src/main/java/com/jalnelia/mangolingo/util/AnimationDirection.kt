/*
 * Forward or backward direction; @Keep stops code shrinking from removing or renaming it.
 */
package com.jalnelia.mangolingo.util

import androidx.annotation.Keep

@Keep
enum class AnimationDirection {
    Forward,
    Backward,
}
