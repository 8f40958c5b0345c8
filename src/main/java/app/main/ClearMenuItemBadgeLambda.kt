/*
 * Coroutine body that acts on the profile or theme bottom navigation item. For the chosen item, it
 * starts the matching menu-check coroutine in that view model's scope and removes the item's
 * badge. Any other item id does nothing. invoke builds a fresh instance through create and runs
 * invokeSuspend directly with a Unit result, so each call runs the body once without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import androidx.lifecycle.viewModelScope
import app.di.theme.ThemeMenuCheckCoroutine
import app.profile.coroutine.MyPageMenuCheckCoroutine
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.main.MainActivity
import com.jalnelia.mangolingo.viewmodels.profile.LibraryMenuViewModel
import com.jalnelia.mangolingo.viewmodels.theme.ThemeMenuViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ClearMenuItemBadgeLambda(val itemId: Int, val activity: MainActivity, completion: Continuation<Any?>?) : SuspendLambda(2, completion),
    Function2<CoroutineScope?, Continuation<Unit>, Any?> {
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.itemId) {
            R.id.nav_profile_item -> {
                val viewModel = this.activity.libraryMenuViewModel.value as LibraryMenuViewModel
                // The check is launched, not awaited, so removeBadge below does not wait for it to
                // finish.
                viewModel.viewModelScope.launch { MyPageMenuCheckCoroutine(viewModel).run() }
                (this.activity.binding.bottomNavigation as BottomNavigationView).removeBadge(this.itemId)
            }

            R.id.nav_theme_item -> {
                val viewModel = this.activity.themeMenuViewModel.value as ThemeMenuViewModel
                viewModel.viewModelScope.launch { ThemeMenuCheckCoroutine(viewModel).run() }
                (this.activity.binding.bottomNavigation as BottomNavigationView).removeBadge(this.itemId)
            }
        }
        return Unit
    }

    /**
     * create copies itemId and activity into a new instance and ignores scope. That copy is the
     * one that runs.
     */
    public override fun invoke(scope: CoroutineScope?, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as ClearMenuItemBadgeLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ClearMenuItemBadgeLambda(itemId, activity, completion as Continuation<Any?>)
    }


}
