/*
 * Enumerates the retake level test pages, from RETAKE through surveys to DONE.
 */
package com.jalnelia.mangolingo.viewmodels.profile

import androidx.annotation.Keep

@Keep
enum class RetakeLevelTestPage {
    RETAKE,
    SURVEY_V,
    SURVEY_G,
    SURVEY_SL,
    LOADING,
    GUIDE,
    DONE,
}
