/*
 * Returns the activity's own ViewModelStore on each call, typed as a no-argument function
 * returning that store.
 */
package com.jalnelia.mangolingo.activities.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SplashViewModelStoreSupplier(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
