/*
 * Creates one top-level Gson instance that hands three types to their companion objects for custom
 * conversion.
 */
package com.jalnelia.mangolingo.data

import com.google.gson.GsonBuilder
import com.jalnelia.mangolingo.data.entity.reminder.ReminderPlan
import com.jalnelia.mangolingo.data.entity.user_home_card.LessonIdStatusList
import com.jalnelia.mangolingo.data.entity.user_home_card.WrongProblemInfoList

val gson =
    GsonBuilder()
        .registerTypeAdapter(LessonIdStatusList::class.java, LessonIdStatusList.Companion)
        .registerTypeAdapter(WrongProblemInfoList::class.java, WrongProblemInfoList.Companion)
        .registerTypeAdapter(ReminderPlan::class.java, ReminderPlan.Companion)
        .create()
