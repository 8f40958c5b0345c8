package com.jalnelia.mangolingo.db

import androidx.annotation.Keep

@Keep
data class ProceedingLessonItem(val type: String, val itemId: Int)
