/*
 * Shows the level description dialog and fills its texts from the activity-scoped
 * UserLevelViewModel. onCreateView inflates and checks the view. LevelTextDialogSizer sizes the
 * window once the fragment is started, and each user-level emission goes to LevelTextBinder once
 * the fragment is resumed. The dismiss callback runs on destroy.
 */
package app.level

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding.LevelDescriptionBinding
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.viewmodels.profile.UserLevelViewModel
import kotlinx.coroutines.launch

class LevelTextDescriptionFragment(private val onDismissCallback: () -> Unit = {}) : BasePartDialogFragment() {
    var binding: LevelDescriptionBinding by AutoClearedValueFactory.create(this)

    // Scoped to the activity, so other fragments of the same activity share this instance and its
    // user-level data.
    private val viewModel: UserLevelViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so the layout_ attributes on the XML root are not applied.
        val rootView: View = inflater.inflate(R.layout.fragment_level_description, null, false)
        // These are presence checks only, and title is checked here but not stored in the binding.
        findRequired(rootView, R.id.bar1)
        findRequired(rootView, R.id.bar2)
        findRequired(rootView, R.id.bar3)
        findRequired(rootView, R.id.description_1)
        findRequired(rootView, R.id.description_2)
        findRequired(rootView, R.id.description_3)
        findRequired(rootView, R.id.message)
        findRequired(rootView, R.id.title)
        binding = LevelDescriptionBinding(
            rootView as ConstraintLayout,
            findRequired(rootView, R.id.bar1),
            findRequired(rootView, R.id.bar2),
            findRequired(rootView, R.id.bar3),
            findRequired(rootView, R.id.description_1) as TextView,
            findRequired(rootView, R.id.description_2) as TextView,
            findRequired(rootView, R.id.description_3) as TextView,
            findRequired(rootView, R.id.message) as TextView,
        )
        return binding.root
    }

    private fun findRequired(view: View, id: Int): View {
        return view.findViewById(id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply { lifecycleScope.launch { window?.attributes?.windowAnimations = R.style.NavigationSlideVerticalTransition } }

    override fun onStart() {
        super.onStart()
        // Sizing goes to a LevelTextDialogSizer built anew on each start.
        lifecycleScope.launchWhenStarted { LevelTextDialogSizer(this@LevelTextDescriptionFragment)() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission launches a coroutine on the fragment's lifecycleScope that waits for
        // RESUMED, so several quick emissions each bind in turn once resumed.
        viewModel.getUserLevel().observe(viewLifecycleOwner) { lifecycleScope.launchWhenResumed { LevelTextBinder(it, this@LevelTextDescriptionFragment)() } }
    }

    override fun onDestroy() {
        onDismissCallback()
        super.onDestroy()
    }

    companion object
}
