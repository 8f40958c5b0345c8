/*
 * Navigates the main activity to a pending page, first resetting the alarm view model's target
 * page to null. When page is null, nothing happens and the target is left as it is.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import com.jalnelia.mangolingo.activities.main.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class SetAlarmNavigatorLambda(val page: PageType?, val activity: MainActivity, completion: Continuation<Any?>?) : SuspendLambda(2, completion),
    Function2<CoroutineScope?, Continuation<Unit>, Any?> {
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The null check comes before the reset, so only a real page clears the stored target.
        val page = this.page ?: return Unit
        activity.alarmViewModel.setTargetPage(null)
        activity.navigateToPage(page, null)
        return Unit
    }

    public override fun invoke(scope: CoroutineScope?, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as SetAlarmNavigatorLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SetAlarmNavigatorLambda(page, activity, completion as Continuation<Any?>)
    }


}
