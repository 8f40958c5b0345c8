/*
 * Keeps the bottom navigation selection in step with the container fragment now shown. It maps the
 * container's tabId to its menu item and selects that item if it is not already selected. Unknown
 * tab ids leave the selection alone. invoke runs the body once on a fresh copy from create.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import app.navigation.TabContainer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.main.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class SetBottomNavigationViewLambda(val tabContainer: TabContainer, val activity: MainActivity, completion: Continuation<Any?>?) : SuspendLambda(2, completion),
    Function2<CoroutineScope?, Continuation<Unit>, Any?> {
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val id = tabContainer.tabId
        // Map the container fragment to its bottom navigation item
        val destination: Int = when (id) {
            R.id.homeContainerFragment -> R.id.nav_home_item
            // The topic container pairs with the booster item, not an item named after topic.
            R.id.topicContainerFragment -> R.id.nav_booster_item
            R.id.themeContainerFragment -> R.id.nav_theme_item
            R.id.profileContainerFragment -> R.id.nav_profile_item
            else -> return Unit
        }

        val bottomNavigation = activity.binding.bottomNavigation as BottomNavigationView
        // Assigning selectedItemId fires the view's selection handling. The guard skips the
        // assignment when the item is already selected; for example, with nav_theme_item selected
        // and tabId themeContainerFragment, nothing is assigned.
        if (bottomNavigation.selectedItemId != destination) bottomNavigation.selectedItemId = destination
        return Unit
    }

    public override fun invoke(scope: CoroutineScope?, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as SetBottomNavigationViewLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SetBottomNavigationViewLambda(tabContainer, activity, completion as Continuation<Any?>)
    }


}
