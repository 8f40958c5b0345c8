/*
 * Drives the player-control strip above a problem, reacting to activity-scoped view models shared
 * with sibling layout fragments. Hint positions toggle whether the hint button is enabled. Problem
 * results set hint visibility. Once per binding, they also fill the problem-type title, set
 * bookmark visibility and the click listener, and attach bookmarkObserver to the repository's
 * bookmark flag for that problem id.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.BookmarkType
import com.jalnelia.mangolingo.data.isLessonInvalid
import app.binding.PlayerControlBinding
import com.jalnelia.mangolingo.repositories.ProblemResult
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel
import com.jalnelia.mangolingo.viewmodels.audio.AudioViewModel
import com.jalnelia.mangolingo.viewmodels.problem.ProblemState
import app.problem2.ProblemViewModel
import kotlin.Pair

class ProblemBaseFragment : Fragment() {
    private lateinit var binding: PlayerControlBinding
    private val problemVm: ProblemViewModel by activityViewModels()
    private val bookmarkVm: BookmarkViewModel by activityViewModels()
    private val audioVm: AudioViewModel by activityViewModels()

    // last bookmark state received for the current problem
    private var isHintVisibleCache: Boolean? = null
    private var isAudioReady = false

    /**
     * Matching is by exact string, so a null type or a bare letter such as "F" is not allowed.
     */
    private fun isHintAllowedType(type: String?) = type in listOf(
        "B1", "D1", "D2", "D3", "F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "G3", "H1",
        "I1", "I2", "J2", "M1"
    )

    /**
     * A negative first value disables the hint button and zero or more enables it: (-1, 3)
     * disables, (0, 3) enables. The change is applied only once the fragment is resumed, and null
     * pairs change nothing.
     */
    private val hintPositionObserver = Observer<Pair<Int, Int>?> { hintPairData ->
        if (hintPairData != null) lifecycleScope.launchWhenResumed {
            binding.hint.isEnabled = hintPairData.first >= 0
        }
    }

    private val problemResultObserver = Observer<ProblemResult?> { result ->
        if (result == null) return@Observer

        val problemInfo = result.result ?: return@Observer

        // Hint visibility is recomputed only for READY results. It needs both the view model's
        // hint switch and an allowed type, and other states keep the last setting.
        if (result.problemState == ProblemState.READY) {
            val isHintVisible = problemVm.isHintEnabled && isHintAllowedType(problemInfo.type)
            binding.hint.visibility = if (isHintVisible) View.VISIBLE else View.GONE
            binding.hint.isEnabled = isHintVisible
        }

        // The title below is always a non-null string, so this block runs for the first result
        // only. Later results skip it, even when they are for another problem.
        if (binding.problemTypeTitle == null) {
            // problem type title
            binding.problemTypeTitle = with(problemInfo.type.orEmpty()) {
                // "E1" is matched whole before the first-letter rule. Other types map by their
                // uppercased first character, so "f2" and "F2" share a title. Unlisted letters or
                // a null type give an empty title.
                when {
                    equals("E1") -> getString(R.string.problem_type_e1_title)
                    else -> with(firstOrNull()?.uppercaseChar()) {
                        when (this) {
                            'A' -> getString(R.string.problem_type_a_title)
                            'B' -> getString(R.string.problem_type_b_title)
                            'C' -> getString(R.string.problem_type_c_title)
                            'D' -> getString(R.string.problem_type_d_title)
                            'E' -> getString(R.string.problem_type_e_title)
                            'F' -> getString(R.string.problem_type_f_title)
                            'G' -> getString(R.string.problem_type_g_title)
                            'H' -> getString(R.string.problem_type_h_title)
                            'I' -> getString(R.string.problem_type_i_title)
                            'J' -> getString(R.string.problem_type_j_title)
                            'K' -> getString(R.string.problem_type_k_title)
                            'M' -> getString(R.string.problem_type_m_title)
                            'P' -> getString(R.string.problem_type_p_title)
                            else -> ""
                        }
                    }
                }
            }

            binding.bookmarkButton.visibility = if (!problemVm.isBookmarkHidden && !problemInfo.isLessonInvalid()) View.VISIBLE
            else View.GONE

            // bookmark state and button listener
            bookmarkVm.bookmarkRepository.isBookmarked(problemInfo.id, BookmarkType.Problem)
                .observe(viewLifecycleOwner, bookmarkObserver)

            // A click only flips the local selected state, and the next bookmark value overwrites
            // it.
            binding.bookmarkButton.setOnClickListener {
                binding.bookmarkButton.isSelected = !binding.bookmarkButton.isSelected
            }
        }
    }

    /**
     * This is referenced inside problemResultObserver although it is declared later. That works
     * because the lambda reads it only when invoked, after construction. Non-null values are
     * cached and applied to the button once the fragment is started.
     */
    private val bookmarkObserver = Observer<Boolean?> { bookmarkStatus ->
        if (bookmarkStatus != null) {
            isHintVisibleCache = bookmarkStatus
            lifecycleScope.launchWhenStarted { binding.bookmarkButton.isSelected = bookmarkStatus }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlayerControlBinding.inflate(inflater)

        // hint position
        problemVm.hintPosition.observe(viewLifecycleOwner, hintPositionObserver)

        // init problem
        problemVm.problemResult.observe(viewLifecycleOwner, problemResultObserver)

        // A tap disables the hint until a later non-negative hint position, or a READY result for
        // an allowed type, enables it again.
        binding.hint.setOnClickListener { binding.hint.isEnabled = false }
        return binding.root
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
