/*
 * Opens SubscribeActivity from the main activity, passing the page's string value and a promo code
 * as extras. It does so only when isValid is false. Like the other bodies here, invoke runs it
 * once on a fresh copy built by create.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import android.content.Context
import android.content.Intent
import com.jalnelia.mangolingo.activities.SubscribeActivity
import com.jalnelia.mangolingo.activities.main.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class ProcessPageSubscribeLambda(val isValid: Boolean, val activity: MainActivity, @JvmField val page: PageType, val promoCode: String?, completion: Continuation<Any?>?) : SuspendLambda(2, completion),
    Function2<CoroutineScope?, Continuation<Unit>, Any?> {
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A true isValid ends the coroutine with no navigation at all.
        if (this.isValid) return Unit
        val activity: Context = this.activity
        val intent = Intent(this.activity, SubscribeActivity::class.java)
        // page carries PageType.value, e.g. purchase_trial for PURCHASE_TRIAL. promo_code is put
        // even when promoCode is null.
        intent.putExtra("page", page.value)
        intent.putExtra("promo_code", this.promoCode)
        activity.startActivity(intent)

        return Unit
    }

    public override fun invoke(p1: CoroutineScope?, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ProcessPageSubscribeLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ProcessPageSubscribeLambda(isValid, activity, page, promoCode, completion as Continuation<Any?>)
    }


}
