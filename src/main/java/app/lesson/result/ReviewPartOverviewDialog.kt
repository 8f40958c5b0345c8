/*
 * Shows ReviewPartOverviewFragment in a full-screen dialog that slides in horizontally and closes
 * on the system back press. The back callback is added in onAttach and removed in onDetach. The
 * child fragment is inserted in onStart only when the container is empty, and it receives this
 * dialog's arguments.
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
import androidx.fragment.app.FragmentContainerView
import app.binding.FragmentReviewPartOverviewDialogBinding
import app.ui.common.hideWindowAnimationOnResult
import com.jalnelia.mangolingo.R
import binding.AutoClearedValueFactory
import java.util.Objects

class ReviewPartOverviewDialog : HiltReviewPartOverviewDialogBase() {

    private var binding: FragmentReviewPartOverviewDialogBinding by AutoClearedValueFactory.autoCleared(this)
    /**
     * Stays enabled while registered, so every back press while the fragment is attached dismisses
     * the dialog, even after state is saved.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dismissAllowingStateLoss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is registered only when the host context is an OnBackPressedDispatcherOwner.
        if (context is OnBackPressedDispatcherOwner) {
            context.onBackPressedDispatcher.addCallback(backPressedCallback)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.CardyTheme_Dialog_FullScreen).also {
            // The window may be null; the slide style is set before hideWindowAnimationOnResult
            // runs on this dialog.
            it.window?.setWindowAnimations(R.style.SlideHorizontalTransition)
        }.apply {
            // this@ReviewPartOverviewDialog names the fragment as the receiver, because inside
            // apply a bare this is the Dialog, which is passed as the argument.
            this@ReviewPartOverviewDialog.hideWindowAnimationOnResult(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_review_part_overview_dialog, container, false)
        // The cast below assumes the layout root is a FragmentContainerView; any other root would
        // throw ClassCastException.
        Objects.requireNonNull(view, "rootView")
        binding = FragmentReviewPartOverviewDialogBinding(view as FragmentContainerView)
        return binding.root
    }

    override fun onDetach() {
        // No onDismiss override removes the callback, so it stays registered until the fragment
        // detaches.
        backPressedCallback.remove()
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        // Skips the add when recreation has already restored the child or when onStart runs again
        // after a stop.
        if (childFragmentManager.findFragmentById(R.id.container) != null) return
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.container, ReviewPartOverviewFragment::class.java, arguments, null)
        transaction.commit()
    }
}
