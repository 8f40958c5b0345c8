/*
 * A function object that returns the given activity's ViewModelStore on every call.
 */
package com.jalnelia.mangolingo.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SplashViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
