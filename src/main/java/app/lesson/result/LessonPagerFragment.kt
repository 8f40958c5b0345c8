/*
 * Hosts the lesson review screen in its own full-screen dialog, with a toolbar holding a close
 * icon and a header. A child ReviewOverviewFragment fills the review_overview container. A
 * back-press callback that dismisses the dialog is registered with the host's dispatcher in
 * onAttach and removed in onDetach. The toolbar's close icon goes through the activity's back
 * handling, where that callback can take it. The header and the child both draw on this fragment's
 * arguments, the header from the "learning_result" parcelable.
 */
package app.lesson.result

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.binding.ReviewOverviewBinding
import app.binding.ReviewOverviewBindingImpl
import app.ui.common.hideWindowAnimationOnResult
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.fragments.lesson.result.ReviewOverviewFragment
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import kotlinx.coroutines.launch

class LessonPagerFragment : HiltSupportFragmentBase() {
    private var binding by autoCleared<ReviewOverviewBinding>()

    /**
     * Enabled from construction. dismissAllowingStateLoss lets a back press close the dialog even
     * after the instance state has been saved.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dismissAllowingStateLoss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that owns a back dispatcher gets the callback; under any other context this
        // fragment does not intercept back presses.
        if (context is OnBackPressedDispatcherOwner) {
            context.onBackPressedDispatcher.addCallback(backPressCallback)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog's theme, window animation and status-bar colour are fixed here, before any
        // view exists.
        return Dialog(requireContext(), R.style.CardyTheme_Dialog_FullScreen).apply {
            window?.setWindowAnimations(R.style.SlideHorizontalTransition)
            window?.setStatusBarColor(resources.getColor(R.color.dark_40, null))
            this@LessonPagerFragment.hideWindowAnimationOnResult(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReviewOverviewBindingImpl(null, inflater.inflate(R.layout.fragment_review_overview_dialog, container, false)).apply {
            (toolbar.toolbarView as Toolbar).setNavigationIcon(R.drawable.ic_x_cancel)
            (toolbar.toolbarView as Toolbar).setNavigationOnClickListener {
                // Launched in the fragment's lifecycle scope, so it is dropped once the fragment
                // is destroyed. The activity's back handling then reaches backPressCallback when
                // that is the active callback.
                lifecycleScope.launch {
                    activity?.onBackPressed()
                }
            }
            toolbar.headerText.setTextColor(resources.getColor(R.color.dark_100, null))
            // The header is null when there are no arguments or no learning result. A RevisitAll
            // lesson shows the first pattern's id, or null for an empty pattern list. Any other
            // lesson type shows the routine-for-today text.
            toolbar.headerText.text = arguments?.getParcelable<LearningResult>("learning_result")?.let {
                if (it.lessonType is LessonType.Revisit.RevisitAll) {
                    it.patternList.firstOrNull()?.let { pattern ->
                        getString(R.string.pattern_id, pattern.id)
                    }
                } else {
                    getString(R.string.routine_for_today)
                }
            }
        }
        // The child receives a copy of this fragment's arguments and reads the same keys; what it
        // removes stays here for a rebuilt view.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.review_overview,
                ReviewOverviewFragment::class.java,
                arguments?.let { Bundle(it) },
                null
            )
            .commit()
        return binding.root
    }

    override fun onDetach() {
        // Unregisters the callback added in onAttach so that it no longer dismisses this fragment
        // once detached.
        backPressCallback.remove()
        super.onDetach()
    }
}
