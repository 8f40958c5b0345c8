/*
 * Supplies the activity's default ViewModel factory on each call, typed as a no-argument function
 * returning ViewModelProvider.Factory.
 */
package com.jalnelia.mangolingo.activities.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SplashUserSubscribeViewModelFactorySupplier(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
