/*
 * Enumerates the lesson record pages, from overview steps through a final DONE.
 */
package com.jalnelia.mangolingo.viewmodels.main.welbevel

import androidx.annotation.Keep

@Keep
enum class LessonRecordPage {
    OVERVIEW_LESSON,
    OVERVIEW_CHECKUP_TEST,
    PATTERN,
    WORD,
    VIDEO,
    DONE,
}
