/*
 * Turns a bottom navigation item id into a pager position and asks the activity's ContainerAdapter
 * to select that tab. It runs once per invoke, on a new instance that create builds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.main.MainActivity
import androidx.viewpager2.widget.ViewPager2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class NavigateMainLambda(val itemId: Int, val activity: MainActivity, completion: Continuation<Any?>?) : SuspendLambda(2, completion),
    Function2<CoroutineScope?, Continuation<Unit>, Any?> {
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Home maps to 0, theme to 1, booster to 2 and profile to 3. For example, nav_booster_item
        // selects tab 2. Any other id returns without touching the pager.
        val position = when (itemId) {
            R.id.nav_home_item -> 0
            R.id.nav_theme_item -> 1
            R.id.nav_booster_item -> 2
            R.id.nav_profile_item -> 3
            else -> return Unit
        }

        ((activity.binding.viewPager as ViewPager2).adapter as MainActivity.ContainerAdapter).selectTab(position)
        return Unit
    }

    public override fun invoke(scope: CoroutineScope?, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as NavigateMainLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return NavigateMainLambda(itemId, activity, completion as Continuation<Any?>)
    }


}
