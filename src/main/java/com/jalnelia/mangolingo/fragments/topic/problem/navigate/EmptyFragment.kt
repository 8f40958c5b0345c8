/*
 * Shows a fixed empty layout; holds no state and reads no arguments or view models.
 */
package com.jalnelia.mangolingo.fragments.topic.problem.navigate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalnelia.mangolingo.R
import topicnav.OutroBaseFragment

class EmptyFragment : OutroBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing container with attachToRoot false resolves layout params, but leaves attaching
        // to the fragment manager.
        return inflater.inflate(R.layout.fragment_empty, container, false)
    }
}
