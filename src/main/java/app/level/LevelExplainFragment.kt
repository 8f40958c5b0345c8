/*
 * Shows a dialog built from fragment_level_explain, sized to the activity width and opened with a
 * vertical slide animation. onCreateView inflates the layout and checks that its required children
 * exist. The window is styled and sized once the fragment is started, and the caller's callback
 * runs when the fragment is destroyed. Launcher.show opens it from an activity.
 */
package app.level

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.LevelExplainBinding
import app.util.dpToPx
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.R.id
import kotlinx.coroutines.launch

class LevelExplainFragment(private val onDismissCallback: () -> Unit = {}) : BaseLevelStatusDialogFragment() {
    private var binding: LevelExplainBinding by AutoClearedValueFactory.create(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_level_explain, container, false)
        // These lookups discard their results and only fail fast, naming the missing resource, if
        // the layout lacks any of these ids.
        findRequired(rootView, R.id.bar1)
        findRequired(rootView, R.id.bar2)
        findRequired(rootView, R.id.container1)
        findRequired(rootView, R.id.container2)
        findRequired(rootView, R.id.message1)
        findRequired(rootView, R.id.message2)
        findRequired(rootView, R.id.message3)
        findRequired(rootView, R.id.title)
        // The binding keeps only bar1 and bar2 beside the ConstraintLayout root, and the cast
        // throws if the layout root is any other type.
        binding = LevelExplainBinding(rootView as ConstraintLayout, findRequired(rootView, R.id.bar1), findRequired(rootView, R.id.bar2))
        return binding.root
    }

    private fun findRequired(view: View, id: Int): View {
        return view.findViewById(id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply { lifecycleScope.launch { window?.attributes?.windowAnimations = R.style.NavigationSlideVerticalTransition } }

    override fun onStart() {
        super.onStart()
        // Runs once the lifecycle reaches STARTED, and the transparent background leaves only the
        // layout's own drawing visible.
        lifecycleScope.launchWhenStarted {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Fit the dialog to the activity width minus a 32dp margin; fall back to full width
            val decorViewWidth: Int = activity?.window?.decorView?.width ?: run {
                dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
                return@launchWhenStarted
            }
            // Example: a decor width of 1080 with dpToPx returning 96 gives a dialog 984 wide.
            dialog?.window?.setLayout(decorViewWidth - dpToPx(resources, 32), WRAP_CONTENT)
        }
    }

    override fun onDestroy() {
        // Invoked before super on every destroy of this instance, so the caller hears the dialog
        // is gone however it was closed.
        onDismissCallback()
        super.onDestroy()
    }

    companion object Launcher {
        fun show(activity: FragmentActivity, onDismissCallback: () -> Unit) {
            LevelExplainFragment(onDismissCallback).show(activity.supportFragmentManager, null)
        }
    }
}
