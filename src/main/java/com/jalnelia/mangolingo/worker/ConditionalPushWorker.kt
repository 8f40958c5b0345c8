/*
 * Runs as a WorkManager coroutine job that first checks it started within an hour of its reserved
 * time and then schedules the next run. doWork reads the push type and reserved time from the
 * input data. For the general type, makeGeneralPush loads the stored rows and orders them with
 * TypeComparator. It then shows a notification for the first row whose time condition passes and
 * deletes that row. reserveNextPush can cancel queued work by tag before passing control to the
 * general or special scheduler.
 */
package com.jalnelia.mangolingo.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.await
import app.push.schedule.ConditionalPushTimeoutException
import app.push.schedule.GeneralPushScheduler
import app.push.schedule.SpecialPushScheduler
import app.selleno.ConditionalPushRepository
import app.ui.effects.AlarmNotifier
import app.util.daysBetween
import app.util.minutesBetween
import app.util.serverDateFormat
import app.util.truncateToDay
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmType
import com.jalnelia.mangolingo.db.CardyDB
import com.jalnelia.mangolingo.db.SelleNo
import com.jalnelia.mangolingo.db.SelleNoType
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.prefs.alarm.AlarmPref
import com.jalnelia.mangolingo.prefs.product.ProductPref
import com.jalnelia.mangolingo.repositories.push.condition.TypeLessonData
import com.jalnelia.mangolingo.repositories.push.condition.TypeTopicData
import java.util.Calendar
import java.util.Date
import java.util.Comparator
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import app.util.onSuccess

class ConditionalPushWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    /**
     * Built once per worker instance over the conditional push DAO of the app database.
     */
    private val repository: ConditionalPushRepository = run {
        val database = CardyDB.getDatabase(appContext)
        ConditionalPushRepository(database.conditionalPushDao())
    }

    private val pref: AlarmPref = AlarmPref(appContext)

    override suspend fun doWork(): Result {
        // A missing "type" counts as general; any other value takes the special path in
        // reserveNextPush.
        val pushType = inputData.getString("type") ?: "general"

        val result = kotlin.runCatching {
            val reservedTime = Calendar.getInstance().apply {
                // A missing or non-Long value leaves the calendar at epoch millisecond 0, which is
                // far more than 60 minutes from now, so the run ends in the timeout branch.
                timeInMillis = inputData.keyValueMap["reserved_time_in_millis"] as? Long ?: 0L
            }

            val currentTime = Calendar.getInstance()

            // abs makes the check symmetric: a run started 61 minutes early and one started 61
            // minutes late both throw.
            if (abs(currentTime.minutesBetween(reservedTime)) > 60) {
                // 예약 시간과 60분 넘게 차이 나는 경우
                throw ConditionalPushTimeoutException()
            }
            // Only general runs post a notification; special runs just reschedule.
            if (pushType == "general") makeGeneralPush()
            reserveNextPush(pushType)
        }
        result.onFailure {
            // A timeout, or a failure on the fifth or later attempt, stops retrying: queued work
            // under the type's tag is cancelled, a fresh schedule is made, and the worker still
            // reports success. Other failures below that count ask WorkManager to retry.
            if (it is ConditionalPushTimeoutException || runAttemptCount >= 5) {
                reserveNextPush(pushType, true)
            } else {
                return Result.retry()
            }
        }
        return Result.success()
    }

    private suspend fun makeGeneralPush() {
        val listResult = repository.getList()
        // Returns early unless onSuccess reports true, and again on a null or empty list, so
        // nothing is shown or deleted.
        if (!listResult.onSuccess(null)) return
        val pushList = listResult.getOrNull()?.toMutableList()
        if (pushList.isNullOrEmpty()) return

        // Rows with a lower type level come first, so they are tried first.
        if (pushList.size > 1) pushList.sortWith(TypeComparator())

        // 조건을 통과한 첫 번째 푸시만 보낸다
        for (selleNo in pushList) {
            val pass = when (selleNo.type) {
                SelleNoType.TYPE_A -> {
                    // toHours truncates, so a row stored 1 h 59 min ago yields 1 and is skipped
                    // until a later run.
                    TimeUnit.MILLISECONDS.toHours(Calendar.getInstance().timeInMillis - selleNo.timeStampMs) >= 2
                }
                SelleNoType.TYPE_E -> {
                    // Both dates are cut to the start of the day, so a row saved late on Monday
                    // passes from Wednesday on, whatever the hour.
                    val conditionDate = Calendar.getInstance().apply { timeInMillis = selleNo.timeStampMs }.apply { truncateToDay() }
                    val todayDate = Calendar.getInstance().apply { truncateToDay() }
                    todayDate.daysBetween(conditionDate) >= 2
                }
                else -> true
            }

            if (!pass) continue

            val resource = applicationContext.resources
            // The same JSON is read into both shapes; each branch below uses only the one that
            // matches its type.
            val lessonData = selleNo.data?.let { gson.fromJson(it, TypeLessonData::class.java) }
            val topicData = selleNo.data?.let { gson.fromJson(it, TypeTopicData::class.java) }
            val title = when (selleNo.type) {
                SelleNoType.TYPE_A -> {
                    val priceString = ProductPref(applicationContext).discountYearly
                    val stringArray = resource.getStringArray(R.array.title_conditional_push_type_a)
                    String.format(stringArray.random(), priceString)
                }

                SelleNoType.TYPE_E -> {
                    val stringArray = resource.getStringArray(R.array.title_conditional_push_type_e)
                    String.format(stringArray.random(), topicData?.subTopicName)
                }

                SelleNoType.TYPE_B -> {
                    val stringArray = resource.getStringArray(R.array.title_conditional_push_type_b)
                    String.format(stringArray.random(), lessonData?.pattern)
                }

                else -> ""
            }

            // Only TYPE_B gets a payload, naming the lesson card pack and lesson index; other
            // types carry null data.
            val message = if (selleNo.type == SelleNoType.TYPE_B)
                JsonObject().apply {
                    addProperty("card_pack", ObveRioType.LESSON.type)
                    addProperty("lesson_index", lessonData?.index)
                }.toString()
            else null

            val alarm = Alarm(
                type = AlarmType.TYPE_CONDITIONAL_PUSH,
                insertedAt = serverDateFormat.format(Date()),
                title = title,
                data = message,
                selleNoType = selleNo.type
            )

            AlarmNotifier.show(alarm, applicationContext)

            // The row is deleted only after it is shown, and break ends the loop, so a run shows
            // at most one push and skipped rows stay stored.
            repository.delete(selleNo.id)

            break
        }

    }


    private suspend fun reserveNextPush(pushType: String, isCanceled: Boolean = false) {

        if (isCanceled) {
            // The tag choice follows the same general-or-not split as the scheduler choice below.
            val tag = if (pushType == "general") "tag_general" else "tag_special"

            // await suspends until the cancellation completes, so the scheduling call below runs
            // after it.
            WorkManager.getInstance(applicationContext)
                .cancelAllWorkByTag(tag).await()
        }

        when (pushType) {
            "general" -> {
                GeneralPushScheduler().schedule(applicationContext, false)
            }
            else -> {
                SpecialPushScheduler().schedule(applicationContext, false)
            }
        }

    }

    /**
     * Orders rows ascending by type level, counting a null type as level 0. Because sortWith is
     * stable, rows of equal level keep the order the repository returned.
     */
    class TypeComparator : Comparator<SelleNo> {
        override fun compare(a: SelleNo, b: SelleNo): Int {
            return compareValues(a.type?.level ?: 0, b.type?.level ?: 0)
        }

    }

}
