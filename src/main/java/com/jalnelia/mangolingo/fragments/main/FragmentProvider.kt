package com.jalnelia.mangolingo.fragments.main

import androidx.fragment.app.Fragment

/**
 * Ids 0–2 return target itself as the Fragment, and other ids throw NullPointerException. A
 * non-Fragment target throws ClassCastException.
 */
class FragmentProvider(private val id: Int, private val target: Any) :
    Function0<Fragment> {
    private val type = id

    override fun invoke(): Fragment {
        return when (type) {
            0 -> {
                val t: Fragment = (target as Fragment)
                return t
            }
            1 -> {
                val t: Fragment = (target as Fragment)
                return t
            }
            2 -> {
                val t: Fragment = (target as Fragment)
                return t
            }
            else -> throw NullPointerException()
        }
    }
}
