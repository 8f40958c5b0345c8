/*
 * Property delegate that holds a fragment's value only while that fragment's view exists. Once the
 * fragment is created, it watches the view lifecycle owner and attaches an AutoClearedValueCleaner
 * to each new view lifecycle, which nulls the cached value when that view is destroyed. Reading
 * before a set, or after the view is destroyed, throws IllegalStateException.
 */
package com.jalnelia.mangolingo.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AutoClearedValue<T : Any>(private val fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    /**
     * Internal so that AutoClearedValueCleaner can null it from outside this class.
     */
    internal var cachedValue: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // each new view lifecycle clears the value when it is destroyed
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    @Suppress("UNCHECKED_CAST")
                    viewLifecycleOwner?.lifecycle?.addObserver(
                        AutoClearedValueCleaner(this@AutoClearedValue as AutoClearedValue<Any>)
                    )
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return cachedValue ?: error("should never call auto-cleared-value get when it might not be available")
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        cachedValue = value
    }
}
