/*
 * Marks that a subscription purchase was recorded, so its user property can be replayed later.
 */
package com.jalnelia.mangolingo.prefs

import android.content.SharedPreferences

object PurchaseSubscriptionSetter : Function1<SharedPreferences.Editor, Unit> {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putBoolean("purchase_subscription_app", true)
    }
}
