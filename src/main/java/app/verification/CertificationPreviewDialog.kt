/*
 * Shows a certificate preview as a full-screen dialog whose only content is a child
 * CertificationPreviewFragment, placed in R.id.container when the dialog starts. A back-press
 * callback is tied to the host activity while the dialog is attached. Like the child's toolbar
 * back icon, it dismisses the dialog with state loss allowed.
 */
package app.verification

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.DialogFragment
import binding.autoCleared
import app.util.setDialogStatusBarColor
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentCertificationPreviewDialogBinding

class CertificationPreviewDialog : DialogFragment() {
    private var binding by autoCleared<FragmentCertificationPreviewDialogBinding>()
    private val backPressedCallback = DismissBackCallback()

    /**
     * Created enabled, so while registered it takes back presses ahead of callbacks added before
     * it and dismisses even after state was saved.
     */
    private inner class DismissBackCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dismissAllowingStateLoss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered only when the host is an OnBackPressedDispatcherOwner. It is removed in onDetach so it never outlives
        // this dialog.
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
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCertificationPreviewDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        // The callback is removed before super so the host stops routing back presses to a
        // detached dialog.
        backPressedCallback.remove()
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        // A child already in the container, such as one restored after recreation, is kept, so a
        // later onStart does not reset it.
        if (childFragmentManager.findFragmentById(R.id.container) != null) return
        // Runs on the first start and passes this dialog's arguments unchanged to
        // CertificationPreviewFragment.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.container, CertificationPreviewFragment::class.java, arguments, null)
        transaction.commit()
    }
}
