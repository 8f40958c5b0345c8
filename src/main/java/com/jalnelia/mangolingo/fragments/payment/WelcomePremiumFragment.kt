/*
 * Shows the post-purchase welcome screen and restarts the app when the user leaves it. Its title
 * colors a highlighted phrase inside the welcome message. A sound plays each time the fragment
 * starts. A back-press callback is registered when the fragment is attached and removed when it is
 * detached, so pressing back also restarts the app instead of returning to the purchase screens.
 */
package com.jalnelia.mangolingo.fragments.payment

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.lifecycle.lifecycleScope
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentWelcomePremiumBinding
import app.hilt.fragments.HiltWelcomePremiumFragment
import app.hilt.fragments.restartAppCoroutine
import app.ui.effects.playSound
import kotlinx.coroutines.launch

class WelcomePremiumFragment : HiltWelcomePremiumFragment() {

    private var binding: FragmentWelcomePremiumBinding by autoCleared()

    /**
     * The callback is enabled from construction, so while it is registered it takes every back
     * press.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The restart waits until the fragment is at least started.
            lifecycleScope.launchWhenStarted {
                restartAppCoroutine()
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is registered only when the host can dispatch back presses.
        if (context is OnBackPressedDispatcherOwner) {
            context.onBackPressedDispatcher.addCallback(backPressCallback)
        }
    }
    override fun onStart() {
        super.onStart()
        // The sound runs in the activity's scope, not the fragment's, and plays again on every
        // start.
        activity?.run { lifecycleScope.launch { playSound(this@run, R.raw.pad_hi_select) } }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWelcomePremiumBinding.inflate(inflater).apply {
            // 프리미엄 멤버십 메시지 세팅
            val titleText = resources.getStringArray(R.array.welcome_to_premium_main_message)[0]
            val highlightText = resources.getStringArray(R.array.welcome_to_premium_main_message)[1]
            val subMessageStartIndex = titleText.indexOf(highlightText)
            val subMessageSpanBuilder = SpannableStringBuilder(titleText)
            subMessageSpanBuilder.setSpan(
                ForegroundColorSpan(
                    resources.getColor(
                        R.color.incorrect,
                        null
                    )
                ), subMessageStartIndex, subMessageStartIndex + highlightText.length, SPAN_EXCLUSIVE_EXCLUSIVE
            )
            title.text = subMessageSpanBuilder

            // Done restarts right away, without the started-state wait used for back.
            done.setOnClickListener { restartAppCoroutine() }
        }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Removing the callback here stops it from handling back presses after the fragment has
        // left the activity.
        backPressCallback.remove()
    }


}
