/*
 * Runs ConditionalPushWorker once through a WorkManager set up for this test's application. The
 * app database holds two push conditions: TYPE_A recorded three hours ago and TYPE_E recorded now.
 * The test waits for the work to finish. It then checks that exactly one notification was posted,
 * that only TYPE_E is still stored, and that follow-up work tagged "tag_general" is enqueued.
 */
package com.jalnelia.mangolingo.worker

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.jalnelia.mangolingo.data.table.SelleNoTable
import com.jalnelia.mangolingo.db.CardyDB
import com.jalnelia.mangolingo.db.SelleNoType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.WorkManagers
import java.util.concurrent.TimeUnit

/** The first passing condition is sent as a notification and removed; the next push is reserved. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConditionalPushWorkerTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aPassingConditionIsSentOnceAndTheNextPushReserved() = runBlocking {
        // A WorkManager that an earlier test's application started would post to that application: start afresh.
        WorkManagers.initialize(context)
        val dao = CardyDB.getDatabase(context).conditionalPushDao()
        // TYPE_A passes two hours after it was recorded; a fresh TYPE_E (two calendar days) does not.
        dao.insertSelleNo(SelleNoTable(type = SelleNoType.TYPE_E, timeStampMs = System.currentTimeMillis()))
        // Three hours back is an hour past TYPE_A's two-hour threshold, so this condition passes
        // when the worker runs.
        dao.insertSelleNo(SelleNoTable(type = SelleNoType.TYPE_A, timeStampMs = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(3)))

        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequestBuilder<ConditionalPushWorker>()
            .setInputData(workDataOf("type" to "general", "reserved_time_in_millis" to System.currentTimeMillis()))
            .build()
        // result.get() blocks until the enqueue is recorded, so the next lookup by id finds the
        // request.
        workManager.enqueue(request).result.get()
        var state = workManager.getWorkInfoById(request.id).get()!!.state
        // Up to 200 polls 25 ms apart, about 5 s, draining the main looper each time. isFinished
        // is true for succeeded, failed and cancelled, so a failed run also ends the wait and then
        // fails the assertion.
        for (i in 0 until 200) {
            if (state.isFinished) break
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
            state = workManager.getWorkInfoById(request.id).get()!!.state
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single requires exactly one notification: the one passing condition is sent and TYPE_E
        // is not.
        val notification = shadowOf(manager).allNotifications.single()
        assertTrue(shadowOf(notification).contentTitle.startsWith("Get premium now"))
        // The sent TYPE_A condition has been deleted; TYPE_E, which has not passed yet, stays
        // stored.
        assertEquals(listOf(SelleNoType.TYPE_E), dao.getAllPushConditions().map { it.type })
        assertTrue(workManager.getWorkInfosByTag("tag_general").get().any { it.state == WorkInfo.State.ENQUEUED })
    }
}
