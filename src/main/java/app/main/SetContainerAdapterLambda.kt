/*
 * Prepares the main ViewPager2. It disables swiping, attaches the activity's page-change callback
 * once, installs a ContainerAdapter if the pager lacks one, selects tab 0 and sets the offscreen
 * page limit. invoke runs this once on a copy from create.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import com.jalnelia.mangolingo.activities.main.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class SetContainerAdapterLambda(val activity: MainActivity, completion: Continuation<Any?>?) : SuspendLambda(2, completion),
    Function2<CoroutineScope?, Continuation<Unit>, Any?> {
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val viewPager2 = this.activity.binding.viewPager
        val activity = this.activity
        viewPager2.isUserInputEnabled = false
        // Unregistering first keeps a rerun from registering the same callback twice. Removing a
        // callback that is not registered has no effect.
        viewPager2.unregisterOnPageChangeCallback(activity.pageChangeCallback)
        viewPager2.registerOnPageChangeCallback(activity.pageChangeCallback)
        // An adapter that is already a ContainerAdapter is kept, so a rerun does not replace it.
        if (viewPager2.adapter !is MainActivity.ContainerAdapter) {
            viewPager2.adapter = activity.ContainerAdapter(activity)
        }
        (viewPager2.adapter as MainActivity.ContainerAdapter).selectTab(0)
        // For positions 0 to 3, the ones NavigateMainLambda selects, a limit of 3 keeps every page
        // attached whichever one is shown.
        viewPager2.offscreenPageLimit = 3
        return Unit
    }

    public override fun invoke(scope: CoroutineScope?, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as SetContainerAdapterLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SetContainerAdapterLambda(activity, completion as Continuation<Any?>)
    }


}
