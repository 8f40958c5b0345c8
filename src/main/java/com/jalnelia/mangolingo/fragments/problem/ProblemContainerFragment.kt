/*
 * Hosts the problem navigation container and sends an analytics screen event each time the screen
 * resumes. It observes the problem view model's result for the lifetime of its view, and every
 * non-null result launches navigateToProblem. The screen name is chosen from the runtime type of
 * the lesson topic.
 */
package com.jalnelia.mangolingo.fragments.problem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.sendScreenEvent
import com.jalnelia.mangolingo.repositories.ProblemResult
import com.jalnelia.mangolingo.viewmodels.lesson.CheckUpTestType
import com.jalnelia.mangolingo.viewmodels.lesson.GrammarPracticeType
import com.jalnelia.mangolingo.viewmodels.lesson.LessonNormalType
import com.jalnelia.mangolingo.viewmodels.lesson.LessonRevisitType
import com.jalnelia.mangolingo.viewmodels.lesson.LevelTestType
import com.jalnelia.mangolingo.viewmodels.lesson.ListeningPracticeType
import app.problem2.ProblemViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.SpeakingPracticeType
import com.jalnelia.mangolingo.viewmodels.lesson.VocabularyPracticeType
import com.jalnelia.mangolingo.viewmodels.lesson.WrongAnswerType
import kotlinx.coroutines.launch

class ProblemContainerFragment : Fragment() {
    private lateinit var navHostFragment: View
    private val lessonViewModel: ProblemViewModel by activityViewModels()
    /**
     * A null result is skipped; each non-null result starts navigateToProblem in lifecycleScope.
     */
    private val resultObserver = Observer<ProblemResult?> { result ->
        result?.let {
            lifecycleScope.launch {
                navigateToProblem(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_problem_container, container, false)
        navHostFragment = root.findViewById(R.id.nav_host_fragment)

        // lifecycleScope runs on the main dispatcher, which observe requires, and the registration
        // is bound to viewLifecycleOwner so it ends with the view.
        lifecycleScope.launch {
            lessonViewModel.result.observe(viewLifecycleOwner, resultObserver)
        }

        return root
    }

    /**
     * Runs on every resume, so returning to this screen sends the event again rather than once per
     * fragment.
     */
    override fun onResume() {
        super.onResume()

        lifecycleScope.launch {
            // A statement when with no else branch, so a topic type that matches none of these
            // branches sends no event; LessonNormalType and LessonRevisitType both report
            // "lesson".
            when (lessonViewModel.lessonTopic) {
                is LevelTestType -> {
                    sendScreenEvent("placement")
                }
                is LessonNormalType, is LessonRevisitType -> {
                    sendScreenEvent("lesson")
                }
                is CheckUpTestType -> {
                    sendScreenEvent("checkup")
                }
                is WrongAnswerType -> {
                    sendScreenEvent("review")
                }
                is VocabularyPracticeType -> {
                    sendScreenEvent("training_voca")
                }
                is GrammarPracticeType -> {
                    sendScreenEvent("training_grammar")
                }
                is SpeakingPracticeType -> {
                    sendScreenEvent("training_speak")
                }
                is ListeningPracticeType -> {
                    sendScreenEvent("training_listening")
                }
            }
        }
    }
}
