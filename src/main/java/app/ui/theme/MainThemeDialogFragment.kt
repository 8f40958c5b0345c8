/*
 * Hosts the theme info screen in a full-screen dialog. It builds a dialog window that slides
 * horizontally, inflates a container view and, on first creation, adds a MainThemeInfoFragment
 * child that receives this fragment's arguments. A back-press callback is registered while the
 * fragment is attached, dismisses the dialog and is removed on detach. A scroll-to-top hook is
 * injected when the dialog is created and removed on stop.
 */
package app.ui.theme

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.add
import androidx.fragment.app.commit
import app.delegate.viewBindingDelegate
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment
import dialogs.fragmentScrollToTopInjection
import dialogs.fragmentScrollToTopRemoved

class MainThemeDialogFragment : HiltThemeFragmentBase() {
    private var container: FragmentContainerView by viewBindingDelegate()

    /**
     * The callback is enabled from the start. dismissAllowingStateLoss lets back close the dialog
     * even after state has been saved.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dismissAllowingStateLoss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host without a back-press dispatcher gets no callback.
        if (context is OnBackPressedDispatcherOwner) {
            context.onBackPressedDispatcher.addCallback(backPressCallback)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.CardyTheme_Dialog_FullScreen).apply {
            window?.setWindowAnimations(R.style.SlideHorizontalTransition)
            window?.statusBarColor = resources.getColor(R.color.dark_40, null)
        }.also { fragmentScrollToTopInjection(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.container =
            inflater.inflate(R.layout.fragment_dialog_main_theme_info, container, false) as FragmentContainerView

        // After recreation the child fragment manager restores the child itself, so adding it
        // again would create a duplicate.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                add<MainThemeInfoFragment>(
                    containerViewId = R.id.container,
                    args = this@MainThemeDialogFragment.arguments
                )
            }
        }

        return this.container
    }

    override fun onDetach() {
        // Removing the callback here stops it from dismissing a fragment that is no longer
        // attached.
        backPressCallback.remove()
        super.onDetach()
    }

    override fun onStop() {
        fragmentScrollToTopRemoved()
        super.onStop()
    }
}
