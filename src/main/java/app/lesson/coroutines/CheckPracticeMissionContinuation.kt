/*
 * Resumes the suspended LessonActivity.checkPracticeMission. When invokeSuspend is called, it
 * stores the outcome in result and re-enters that method with this same object as its
 * continuation.
 */
package app.lesson.coroutines

import com.jalnelia.mangolingo.activities.lesson.LessonActivity

internal class CheckPracticeMissionContinuation(
    @kotlin.jvm.JvmField val activity: LessonActivity,
    completion: kotlin.coroutines.Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var lessonActivityRef: LessonActivity? = null
    var result: Any? = null
    var continuationFlags: Int = 0

    override fun invokeSuspend(invokeSuspendResult: Result<Any?>): Any? {
        this.result = invokeSuspendResult
        // Setting the sign bit makes continuationFlags negative on every resume.
        this.continuationFlags = this.continuationFlags or Int.MIN_VALUE
        return LessonActivity.checkPracticeMission(activity, null, this)
    }
}
