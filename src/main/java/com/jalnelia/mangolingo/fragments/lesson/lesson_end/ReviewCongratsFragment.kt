/*
 * Shows the end-of-lesson congratulation screen, filling three text views from string resources
 * and from the view model shared across the activity. The "lessonType" argument picks that view
 * model, and onResume logs a visit event under the same type every time the screen resumes.
 */
package com.jalnelia.mangolingo.fragments.lesson.lesson_end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import core.app.ui.databinding.FragmentReviewCongratsBinding
import core.app.ui.lessonend.viewmodel.BaseLessonEndViewModel
import core.app.ui.lessonend.viewmodel.CheckUpEndViewModel
import core.app.ui.lessonend.viewmodel.LessonEndViewModel
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.eventParam
import com.jalnelia.mangolingo.db.logEvent
import com.jalnelia.mangolingo.viewmodels.lesson.CheckUpTestType
import kotlin.random.Random

class ReviewCongratsFragment: Fragment() {

    private lateinit var vm: BaseLessonEndViewModel
    private lateinit var binding: FragmentReviewCongratsBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentReviewCongratsBinding.inflate(inflater)
        arguments?.let {
            // A value equal to CheckUpTestType's qualified name picks the check-up view model and
            // anything else picks the lesson one; scoping to the activity shares the instance with
            // sibling fragments.
            vm = if(it.get("lessonType") == CheckUpTestType::class.qualifiedName) {
                ViewModelProvider(requireActivity()).get(CheckUpEndViewModel::class.java)
            }else {
                ViewModelProvider(requireActivity()).get(LessonEndViewModel::class.java)
            }
        }

        binding.mainMessage.text = getString(R.string.review_congrats_main_message)
        // vm must be set by this point, since the next lesson name comes from it.
        binding.middleMessage.text = getString(R.string.lesson_continues, vm.nextLessonName())


        val messageList = resources.getStringArray(R.array.successive_lessons_message_list)
        // nextInt(size) draws an index in 0 until size, e.g. 0 to 2 for three messages; the array
        // must not be empty, as nextInt(0) throws.
        binding.subMessage.text = messageList[Random.nextInt(messageList.size)]
        return binding.root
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
