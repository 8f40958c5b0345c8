/*
 * Names three carousels, each tied to the event string its constant carries.
 */
package com.jalnelia.mangolingo.viewmodels.carousel

import androidx.annotation.Keep

@Keep
enum class CAROUSELTYPE(val eventString: String) {
    MAIN("carousel_goals"),
    LESSON("carousel_lessons"),
    TRAINING("carousel_training")
}
