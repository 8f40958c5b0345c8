/*
 * When invoked, returns target cast to Fragment for ids 0, 1 or 2; any other id throws
 * NullPointerException, and a target that is not a Fragment fails the cast.
 */
package com.jalnelia.mangolingo.fragments.main

import androidx.fragment.app.Fragment

class FragmentProvider(private val id: Int, private val target: Any) :
    Function0<Fragment> {
    private val type = id

    override fun invoke(): Fragment {
        return when (type) {
            0 -> {
                return target as Fragment
            }
            1 -> {
                return target as Fragment
            }
            2 -> {
                return target as Fragment
            }
            else -> throw NullPointerException()
        }
    }
}
