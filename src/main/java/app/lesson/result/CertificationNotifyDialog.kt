/*
 * Hosts CertificationNotifyFragment inside a full-screen dialog and lets the system back press
 * dismiss it. The back callback is registered in onAttach and removed in both onDismiss and
 * onDetach, so it stops intercepting back presses as soon as the dialog closes. The child fragment
 * is added in onStart with the dialog's own arguments. onDismissCallback fires on dismissal and is
 * then cleared.
 */
package app.lesson.result

import app.quarorio.BaseDialogFragment
import com.jalnelia.mangolingo.fragments.lesson.result.CertificationNotifyFragment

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
import app.binding.FragmentCertificationNotifyDialogBinding
import app.util.setDialogStatusBarColor
import com.jalnelia.mangolingo.R
import binding.AutoClearedValueFactory
import java.util.Objects

class CertificationNotifyDialog : BaseDialogFragment() {

    /**
     * Cleared after it runs, so a callback that is set once fires on at most one dismissal.
     */
    var onDismissCallback: (() -> Unit)? = null
    private var binding: FragmentCertificationNotifyDialogBinding by AutoClearedValueFactory.autoCleared(this)
    /**
     * Enabled from construction; dismissAllowingStateLoss lets the dismissal go through even after
     * the host has saved its state.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dismissAllowingStateLoss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is registered only when the host context is an OnBackPressedDispatcherOwner; other hosts get no back
        // handling here.
        if (context is OnBackPressedDispatcherOwner) {
            context.onBackPressedDispatcher.addCallback(backPressedCallback)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.CardyTheme_Dialog_FullScreen).apply {
            setDialogStatusBarColor(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_certification_notify_dialog, container, false)
        // Throws with the message rootView if inflation gave null, before the cast below is
        // reached.
        Objects.requireNonNull(view, "rootView")
        binding = FragmentCertificationNotifyDialogBinding(view as FragmentContainerView)
        return binding.root
    }

    override fun onDetach() {
        // Covers the case where the fragment detaches without going through onDismiss.
        backPressedCallback.remove()
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A dismissed dialog no longer takes back presses, so the last notice's back press (showCertification) closes the screen.
        backPressedCallback.remove()
        onDismissCallback?.invoke()
        onDismissCallback = null
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after every stop, and recreation restores the child, so the child is
        // added only while the container is empty; otherwise the existing child would be replaced
        // by a new instance.
        if (childFragmentManager.findFragmentById(R.id.container) != null) return
        val transaction = childFragmentManager.beginTransaction()
        // The child is created from its class and receives the dialog's arguments unchanged.
        transaction.replace(R.id.container, CertificationNotifyFragment::class.java, arguments, null)
        transaction.commit()
    }
}
