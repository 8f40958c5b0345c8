package com.jalnelia.mangolingo.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Clears the value held by [autoClearedValue] once the observed lifecycle is destroyed.
 */
class AutoClearedValueCleaner(val autoClearedValue: AutoClearedValue<Any>) : DefaultLifecycleObserver {
    /**
     * After this, getValue throws until the value is assigned again.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        autoClearedValue.cachedValue = null
    }
}
