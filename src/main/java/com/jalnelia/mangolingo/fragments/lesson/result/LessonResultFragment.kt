/*
 * Hosts the lesson result screen. It flags its arguments to play a sound effect and places one
 * review child in its container, chosen by the lesson type of the parcelled learning result. It
 * logs a screen view on each resume.
 */
package com.jalnelia.mangolingo.fragments.lesson.result

import analytics2.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.lesson.result.LessonResultBaseFragment
import app.lesson.result.ReviewPartOverviewFragment
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.databinding.FragmentLessonResultBinding
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

class LessonResultFragment: LessonResultBaseFragment() {
    private var binding: FragmentLessonResultBinding by AutoClearedValueFactory.create(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        with(inflater.inflate(R.layout.fragment_lesson_result, null, false)) {
            binding = FragmentLessonResultBinding.bind(this)

            // The flag is written into this fragment's own arguments, so it stays set for every
            // later view creation.
            arguments?.let { args ->
                args.putBoolean("play_sound_effect", true)

                val learningResult = args.getParcelable<LearningResult>("learning_result")
                // Try-again revisits and plain lessons get the full overview. Other types fall to
                // the part overview, and so does a missing result, whose type reads as null.
                val targetFragment = when (learningResult?.lessonType) {
                    is LessonType.Revisit.TryAgain, is LessonType.Lesson -> ReviewOverviewFragment::class.java
                    else -> ReviewPartOverviewFragment::class.java
                }

                // The child receives a copy of this fragment's arguments, so it gets learning_result
                // and the play_sound_effect flag set above, and what it removes stays here for a
                // rebuilt view. With no arguments, no child is added.
                childFragmentManager.beginTransaction()
                    .replace(R.id.container, targetFragment, Bundle(args), null)
                    .commit()
            }
            return binding.root
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this screen logs the view again.
        Analytics.instance.logScreenView("result", null)
    }
}
