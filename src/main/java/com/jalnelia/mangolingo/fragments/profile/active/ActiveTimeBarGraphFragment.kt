/*
 * Shows one day's bar pair comparing active time this week and last week, filled in from a
 * fragment result. It listens for results under its own tag from onCreate on, and a result must
 * carry both weeks or it is ignored. Binding runs in a coroutine through a bind job that gets the
 * fragment, both weeks and the day index. A tooltip popup, if one is set, is dismissed on stop.
 */
package com.jalnelia.mangolingo.fragments.profile.active

import app.activetime.ActiveTimeBarBindJob
import app.activetime.HiltFragmentBase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.ActiveTimeInfo
import com.jalnelia.mangolingo.databinding.FragmentActiveTimeBarGraphBinding
import kotlinx.coroutines.launch

class ActiveTimeBarGraphFragment : HiltFragmentBase() {
    var binding: FragmentActiveTimeBarGraphBinding by autoCleared()
    var toolTipPopUp: PopupWindow? = null

    /**
     * Zero or less gives 0, and any other value is held between 300 and 1800: for example 120
     * gives 300, 900 stays 900 and 2000 gives 1800.
     */
    fun clampDuration(value: Int) =
        if (value <= 0) 0 else value.coerceIn(300, 1800)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a tag there is no result key, so no listener is registered and the bars are
        // never bound.
        val tag = tag ?: return
        setFragmentResultListener(tag) { _, result ->
            val lastWeek = result.getSerializable("last_week") as? ActiveTimeInfo ?: return@setFragmentResultListener
            val thisWeek = result.getSerializable("this_week") as? ActiveTimeInfo ?: return@setFragmentResultListener
            // Each entry is this day of its week; the index is the day's position (0 to 6).
            val index = result.getInt("index")
            lifecycleScope.launch {
                // The day's label and both bars; a tap on the day shows this week's time.
                ActiveTimeBarBindJob(this@ActiveTimeBarGraphFragment, thisWeek, index, lastWeek).invokeSuspend()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's layout params come from the container that later
        // adds it.
        binding = FragmentActiveTimeBarGraphBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onStop() {
        // Dismissed before super.onStop, so a shown tooltip does not stay on screen after the
        // fragment stops.
        toolTipPopUp?.dismiss()
        super.onStop()
    }
}
