/*
 * Maps a visit summary to a completed WelbeVelData dated today. It picks VisitAppContinuous,
 * VisitAppAfterLongTime or plain VisitApp from the visit count, the day gap and continuity.
 */
package com.jalnelia.mangolingo.prefs

import androidx.annotation.Keep

import core.app.common.utils.TextViewUtils

import com.jalnelia.mangolingo.db.WelbeVelData
import com.jalnelia.mangolingo.db.WelbeVelType

@Keep
data class VisitAppData(
    val visitCount: Int,
    val daysAfter: Int,
    val continuous: Boolean,
    val firstVisit: Boolean,
) {
    fun toWelbeVelData(): WelbeVelData {
        // Cases are checked in order. For example, visitCount 1, daysAfter 3 and not continuous
        // gives VisitAppAfterLongTime with days 3. With daysAfter 2 it falls through to VisitApp,
        // which sets no days.
        return when {
            visitCount > 1 && continuous -> WelbeVelData(type = WelbeVelType.VisitAppContinuous, isDone = true, days = visitCount, createdAt = TextViewUtils.today())
            visitCount == 1 && daysAfter > 2 && !continuous -> WelbeVelData(type = WelbeVelType.VisitAppAfterLongTime, isDone = true, days = daysAfter, createdAt = TextViewUtils.today())
            else -> WelbeVelData(type = WelbeVelType.VisitApp, isDone = true, createdAt = TextViewUtils.today())
        }
    }
}
