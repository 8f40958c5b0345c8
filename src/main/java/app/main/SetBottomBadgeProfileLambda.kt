/*
 * Shows or hides the badge on the profile bottom navigation item. It colours the badge with the
 * incorrect colour and shifts it left by the base_margin_0_5 dimension. Each invoke runs this once
 * on a copy made by create.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.main.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * hasUpdate is nullable here, unlike the Boolean in the theme badge body.
 */
internal class SetBottomBadgeProfileLambda(val activity: MainActivity, val hasUpdate: Boolean?, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<CoroutineScope?, Continuation<Unit>, Any?> {
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // getOrCreateBadge returns the existing badge when there is one, so repeated runs restyle
        // the same drawable.
        val badge: BadgeDrawable = (activity.binding.bottomNavigation as BottomNavigationView).getOrCreateBadge(R.id.nav_profile_item)
        badge.setBackgroundColor(activity.getColor(R.color.incorrect))
        // Only an exact true shows the badge; both null and false hide it.
        badge.setVisible(this.hasUpdate == true)
        // The offset is negated to move the badge left, and it is set fresh on each run rather
        // than added.
        badge.setHorizontalOffset(-activity.resources.getDimensionPixelSize(R.dimen.base_margin_0_5))

        return Unit
    }

    public override fun invoke(scope: CoroutineScope?, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as SetBottomBadgeProfileLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SetBottomBadgeProfileLambda(activity, hasUpdate, completion as Continuation<Any?>)
    }


}
