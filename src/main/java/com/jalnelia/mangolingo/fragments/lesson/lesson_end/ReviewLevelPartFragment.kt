/*
 * Shows the level part of the lesson-end summary from the activity-shared view model. onCreateView
 * picks the check-up or lesson view model from the "lessonType" argument and observes its level
 * data on the view lifecycle. The observer defers each update until the fragment is started, then
 * shows either a no-change message or the points detail. onResume logs a visit under the same
 * type.
 */
package com.jalnelia.mangolingo.fragments.lesson.lesson_end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import core.app.ui.databinding.FragmentReviewLevelPartBinding
import core.app.ui.lessonend.viewmodel.BaseLessonEndViewModel
import core.app.ui.lessonend.viewmodel.CheckUpEndViewModel
import core.app.ui.lessonend.viewmodel.LessonEndViewModel
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.eventParam
import com.jalnelia.mangolingo.db.logEvent
import com.jalnelia.mangolingo.viewmodels.lesson.CheckUpTestType

class ReviewLevelPartFragment: Fragment() {

    private lateinit var vm: BaseLessonEndViewModel
    private lateinit var binding: FragmentReviewLevelPartBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentReviewLevelPartBinding.inflate(inflater)

        arguments?.let {
            vm = if(it.get("lessonType") == CheckUpTestType::class.qualifiedName) {
                ViewModelProvider(requireActivity()).get(CheckUpEndViewModel::class.java)
            }else {
                ViewModelProvider(requireActivity()).get(LessonEndViewModel::class.java)
            }

        }

        // levelData() may return null, in which case no observer is attached and the layout keeps
        // its inflated state.
        vm.levelData()?.let {
            it.observe(viewLifecycleOwner, observer)
        }

        return binding.root
    }

    private val observer = object : Observer<Pair<String,Int>> {
        override fun onChanged(value: Pair<String, Int>?) {
            value?.let { levelData ->
                lifecycleScope.launchWhenStarted {
                    // The coroutine can resume some time after the value arrived, so the fragment
                    // is checked to still be attached before getString is called.
                    if(this@ReviewLevelPartFragment.isAdded) {
                        // A second value of zero shows only the no-change message; any other
                        // value, e.g. Pair(name, 15), shows the middle part with 15 formatted into
                        // points_need and name passed through mapMaxLevel.
                        if(levelData.second ==0) {
                            binding.middlePartLayout.visibility = View.GONE
                            binding.noChangesLevelMessage.visibility = View.VISIBLE
                        }else {
                            binding.middlePartLayout.visibility = View.VISIBLE
                            binding.maxLevelAlarm.text =getString(R.string.max_level_alarm,mapMaxLevel(levelData.first))
                            binding.pointsNeed.text = getString(R.string.points_need,levelData.second)
                        }
                    }

                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        if(arguments?.get("lessonType") == CheckUpTestType::class.qualifiedName) {
            logEvent("visit", eventParam("result_checkup", 2))
        }else{
            logEvent("visit", eventParam("result_lesson", 2))
        }
    }

}
