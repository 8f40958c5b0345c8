/*
 * Shows the splash logo screen with a premium badge. onCreateView inflates the layout by hand,
 * checks that its required views exist, wraps the root and badge in a binding, and starts a
 * coroutine that fills the badge. A back-press callback is added on attach and removed on detach,
 * and it asks for a second press before closing the activity.
 */
package com.jalnelia.mangolingo.fragments.splash

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import binding.autoCleared
import com.airbnb.lottie.LottieAnimationView
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.viewmodels.product.ProductViewModel
import app.binding.FragmentLogoBinding
import app.logo.binding.LogoBadgeBindLambda
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

class LogoFragment : Fragment() {

    val viewModel by activityViewModels<ProductViewModel>()
    var binding by autoCleared<FragmentLogoBinding>()
    /**
     * Set by the first back press and never cleared, so every later press finishes the activity.
     */
    private var readyToFinish = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(backCallback)
    }

    override fun onDetach() {
        // Unregisters the callback so back presses stop reaching this fragment once it is
        // detached.
        backCallback.remove()
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_logo, container, false)

        // Every view the layout must contain; a missing one fails like a generated binding
        fun <T : View> required(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        required<ImageView>(R.id.cardy_logo)
        // The layout root is cast directly; a root of another type throws ClassCastException.
        val layout = root as RelativeLayout
        required<LottieAnimationView>(R.id.lottie)
        val badge = required<TextView>(R.id.premium_badge)

        binding = FragmentLogoBinding(layout, badge)

        // LogoBadgeBindLambda is the body of a suspend lambda (Function2 of scope and continuation).
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launchWhenCreated(LogoBadgeBindLambda(this, null) as suspend CoroutineScope.() -> Unit)

        return binding.root
    }

    /**
     * Enabled from the start, so it intercepts every back press while it is registered.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!readyToFinish) {
                readyToFinish = true
                context?.let { Toast.makeText(it, R.string.ready_finish, Toast.LENGTH_SHORT).show() }
            } else {
                activity?.finish()
            }
        }
    }
}
