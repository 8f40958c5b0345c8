/*
 * A function object that returns the given activity's default ViewModel factory each time it is
 * called.
 */
package com.jalnelia.mangolingo.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SplashViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
