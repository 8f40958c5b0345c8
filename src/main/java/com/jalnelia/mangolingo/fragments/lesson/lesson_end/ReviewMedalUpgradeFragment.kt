/*
 * Shows the medal-upgrade screen at the end of a lesson or check-up. The three messages are static
 * string resources, while the medal image and its description come from the view model's medal
 * data. The observer for that data waits for the started state before touching views. The
 * "lessonType" argument picks the check-up or lesson view model, and onResume logs a visit under
 * the same type.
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
import core.app.ui.databinding.FragmentReviewMedalUpgradeBinding
import core.app.ui.lessonend.viewmodel.BaseLessonEndViewModel
import core.app.ui.lessonend.viewmodel.CheckUpEndViewModel
import core.app.ui.lessonend.viewmodel.LessonEndViewModel
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.eventParam
import com.jalnelia.mangolingo.db.logEvent
import com.jalnelia.mangolingo.viewmodels.lesson.CheckUpTestType

class ReviewMedalUpgradeFragment:Fragment() {
    private lateinit var vm: BaseLessonEndViewModel
    private lateinit var binding: FragmentReviewMedalUpgradeBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentReviewMedalUpgradeBinding.inflate(inflater)

        binding.mainMessage.text = getString(R.string.review_medal_upgrade_main_message)
        binding.middleMessage.text = getString(R.string.review_medal_upgrade_middle_message)
        binding.subMessage.text = getString(R.string.review_medal_upgrade_sub_message)


        // This runs after the static texts are set, so those texts are in place before any medal
        // data arrives.
        arguments?.let {
            vm = if (it.get("lessonType") == CheckUpTestType::class.qualifiedName) {
                ViewModelProvider(requireActivity()).get(CheckUpEndViewModel::class.java)
            } else {
                ViewModelProvider(requireActivity()).get(LessonEndViewModel::class.java)
            }

        }

        // Observed against viewLifecycleOwner, so the subscription ends when the view is
        // destroyed.
        vm.medalData().observe(viewLifecycleOwner, observer)

        return binding.root
    }

    /**
     * The whole Pair is handed to both mapMedalImage and mapMedalName; launchWhenStarted holds the
     * update until the fragment is at least started.
     */
    private val observer = Observer<Pair<Int,Int>> { medal ->
        medal?.let {
            lifecycleScope.launchWhenStarted {
                binding.medalImage.setImageDrawable(resources.getDrawable(mapMedalImage(it)))
                binding.medalUpgradeDescription.text = getString(R.string.medal_upgrade_description,getString(mapMedalName(it)))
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
