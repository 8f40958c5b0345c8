/*
 * Shows a quote screen filled by QuoteLoadCoroutine, and the host activity closes only on a second
 * back press. The back callback is registered with the host's dispatcher in onAttach and removed
 * in onDetach.
 */
package com.jalnelia.mangolingo.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.core.common.databinding.FragmentQuoteBinding
import app.core.common.ui.QuoteLoadCoroutine
import com.jalnelia.mangolingo.R

class QuoteFragment: Fragment() {
    lateinit var binding: FragmentQuoteBinding
    /**
     * This flag is never reset, so after the first back press any later back press finishes the
     * activity, however much time has passed.
     */
    private var finishRequested = false
    private val backPressCallback = QuoteBackPressCallback()

    inner class QuoteBackPressCallback() : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!finishRequested) {
                finishRequested = true
                context?.let { ctx ->
                    Toast.makeText(ctx, R.string.ready_finish, Toast.LENGTH_SHORT).show()
                }
                return
            }

            activity?.finish()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? OnBackPressedDispatcherOwner)?.onBackPressedDispatcher?.addCallback(backPressCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_quote, container, false)

        // The load waits until the fragment is at least STARTED.
        lifecycleScope.launchWhenStarted(QuoteLoadCoroutine(this, null))

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        backPressCallback.remove()
    }
}
