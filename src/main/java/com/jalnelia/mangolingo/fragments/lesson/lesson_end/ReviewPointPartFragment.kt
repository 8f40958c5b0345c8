/*
 * Shows the points part of the lesson-end summary from the shared view model's point data. The
 * "lessonType" argument selects the check-up or lesson view model. The observer waits for the
 * started state, then either hides the point block or fills in its image and text. onResume logs a
 * visit under the same type.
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
import core.app.ui.databinding.FragmentReviewPointPartBinding
import core.app.ui.lessonend.viewmodel.BaseLessonEndViewModel
import core.app.ui.lessonend.viewmodel.CheckUpEndViewModel
import core.app.ui.lessonend.viewmodel.LessonEndViewModel
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.eventParam
import com.jalnelia.mangolingo.db.logEvent
import com.jalnelia.mangolingo.viewmodels.lesson.CheckUpTestType

class ReviewPointPartFragment:Fragment() {

    /**
     * Assigned in onCreateView before pointData() is read.
     */
    private lateinit var vm: BaseLessonEndViewModel
    private lateinit var binding: FragmentReviewPointPartBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentReviewPointPartBinding.inflate(inflater)

        arguments?.let {
            vm = if(it.get("lessonType") == CheckUpTestType::class.qualifiedName) {
                ViewModelProvider(requireActivity()).get(CheckUpEndViewModel::class.java)
            }else {
                ViewModelProvider(requireActivity()).get(LessonEndViewModel::class.java)
            }

        }

        // pointData() may be null; then nothing is observed and the point block stays as inflated.
        vm.pointData()?.observe(viewLifecycleOwner, observer)

        return binding.root
    }

    private val observer = Observer<Triple<String,Int,Int>> {pointData ->
        pointData?.let { pairData ->
            lifecycleScope.launchWhenStarted {

                // A third value of zero hides the whole block; otherwise, e.g. Triple(name, 40,
                // 3), the image comes from mapLevelImage(name) and point_information is formatted
                // with 40.
                if(pairData.third == 0) {
                    binding.pointInfoLayout.visibility = View.GONE
                }else {
                    binding.levelImage.setImageDrawable(resources.getDrawable(mapLevelImage(pairData.first)))
                    binding.pointInfo.text =getString(R.string.point_information,pairData.second)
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
