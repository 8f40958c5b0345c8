/*
 * Listens on the fragment's child fragment manager for "touch" results and, for each result,
 * schedules MainFragment.applyScale with two scale values ordered by the result's action. run
 * needs the fragment's view to exist, because the listener is bound to viewLifecycleOwner.
 */
package com.jalnelia.mangolingo.fragments.main

import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope

class TouchEventCoroutine(private val fragment: MainFragment) {
    fun run() {
        fragment.childFragmentManager.setFragmentResultListener(
            "touch",
            fragment.viewLifecycleOwner,
            FragmentResultListener { key, result ->
                if (key != "touch") return@FragmentResultListener
                // A result with no "action" entry reads as 0.
                val action = result.getInt("action")

                // A nonzero action passes 1.03 then 1.0; a zero action passes them in reverse
                // order.
                if (action != 0) {
                    fragment.lifecycleScope.launchWhenStarted {
                        MainFragment.applyScale(
                            fragment,
                            1.03f,
                            1.0f
                        )
                    }
                } else {
                    fragment.lifecycleScope.launchWhenStarted {
                        MainFragment.applyScale(
                            fragment,
                            1.0f,
                            1.03f
                        )
                    }
                }
            })
    }
}
