/*
 * Hosts RealNameSettingFragment in a full-screen dialog and tells onResultListener whether the
 * real name was set. The child signals success through the key_set_real_name fragment result,
 * which marks isRealNameSet and dismisses. Any other way out, such as a back press, leaves the
 * flag false. onDismiss then passes the flag to the listener once and clears it. Callers must set
 * onResultListener before the dialog is dismissed, or the outcome is lost.
 */
package app.verification

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.DialogFragment
import binding.autoCleared
import app.util.setDialogStatusBarColor
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentRealNameSettingDialogBinding
import com.jalnelia.mangolingo.fragments.profile.setting.realname.RealNameSettingFragment

class RealNameSettingDialog : DialogFragment() {
    /**
     * Cleared after its one call in onDismiss, so a later dismiss event does not report again.
     */
    var onResultListener: ((Boolean) -> Unit)? = null
    var isRealNameSet = false
    private var binding by autoCleared<FragmentRealNameSettingDialogBinding>()
    private val backPressedCallback = DismissBackCallback()

    private inner class DismissBackCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dismissAllowingStateLoss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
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
        binding = FragmentRealNameSettingDialogBinding.inflate(inflater, container, false)
        // On API 30 and above the root pads itself for the status bar and keyboard; older versions
        // get no padding here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            var statusBarHeight = 0
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            // A zero id means the system dimension was not found, which leaves the top padding at
            // 0.
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId)
            }
            // Keep the content below the status bar and above the keyboard
            binding.root.setOnApplyWindowInsetsListener { _, insets ->
                val bottom = insets.getInsets(WindowInsets.Type.ime()).bottom
                binding.root.setPadding(0, statusBarHeight, 0, bottom)
                insets
            }
        }

        // Registered on the child fragment manager against the view lifecycle, so only results set
        // by child fragments reach it. The result bundle is ignored; only its arrival counts.
        childFragmentManager.setFragmentResultListener("key_set_real_name", viewLifecycleOwner) { _, _ ->
            isRealNameSet = true
            dismiss()
        }
        return binding.root
    }

    override fun onDetach() {
        backPressedCallback.remove()
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onResultListener?.invoke(isRealNameSet)
        onResultListener = null
    }

    override fun onStart() {
        super.onStart()
        if (childFragmentManager.findFragmentById(R.id.container) != null) return
        // Runs on the first start and passes this dialog's arguments on to RealNameSettingFragment.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.container, RealNameSettingFragment::class.java, arguments, null)
        transaction.commit()
    }
}
