/*
 * Shows a full-screen dialog that hosts a PlayerFragmentClick child and passes it the dialog's own
 * arguments. When the child posts a lesson_finish result, the dialog stores the selected_pattern
 * it carries and dismisses itself. onDismiss then hands that value to dismissListener, or null if
 * the dialog was closed with Back first. A back-press callback registered in onAttach and removed
 * in onDetach turns Back into a dismissal.
 */
package app.review.patterndetail

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.FragmentContainerView
import app.ui.common.restoreWindowAnimation
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.alvotro.AlvoTroFragment

class ReviewPatternDetailDialog : BaseHiltFragment() {
    private var container: FragmentContainerView by AutoClearedValueFactory.autoCleared(this)
    private var selectedPattern: AlvoTroFragment.IntPair? = null
    /**
     * Enabled from creation; dismissAllowingStateLoss lets Back close the dialog even after the
     * host has saved its state.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) { override fun handleOnBackPressed() { dismissAllowingStateLoss() } }
    /**
     * A plain field set by the caller and not kept in saved state; it is invoked with the stored
     * selection on each dismissal.
     */
    var dismissListener: ((AlvoTroFragment.IntPair?) -> Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is registered only when the host is an OnBackPressedDispatcherOwner.
        if (context is OnBackPressedDispatcherOwner) {
            context.onBackPressedDispatcher.addCallback(backPressedCallback)
        }
    }

    override fun onDetach() {
        backPressedCallback.remove()
        super.onDetach()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Applies the full-screen dialog theme, a horizontal slide animation and a dark status bar
        // colour.
        return Dialog(requireContext(), R.style.CardyTheme_Dialog_FullScreen).apply {
            window?.setWindowAnimations(R.style.SlideHorizontalTransition)
            val customStatusBarColor = resources.getColor(R.color.dark_40, null)
            window?.statusBarColor = customStatusBarColor
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.invoke(selectedPattern)
        super.onDismiss(dialog)
    }

    override fun onStop() {
        restoreWindowAnimation()
        super.onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.container = (inflater.inflate(R.layout.fragment_review_pattern_detail_dialog, container, false) as FragmentContainerView)
        // replace keeps at most one child in R.id.container.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                PlayerFragmentClick::class.java,
                arguments,
                null
            )
            .commit()
        // Tied to the view lifecycle, so results arrive only while this view exists. A result
        // without selected_pattern leaves selectedPattern null.
        childFragmentManager.setFragmentResultListener("lesson_finish", viewLifecycleOwner) { _, bundle ->
            selectedPattern = bundle.getParcelable("selected_pattern")
            dismissAllowingStateLoss()
        }
        return this.container
    }
}
