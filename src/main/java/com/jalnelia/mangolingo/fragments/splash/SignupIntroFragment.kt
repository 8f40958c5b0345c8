/*
 * Shows the signup intro screen, styling its message and content text and, when the start button
 * is tapped, logging a click and advancing the activity-scoped LevelTestViewModel with next(). A
 * visit event is logged on every resume.
 */
package com.jalnelia.mangolingo.fragments.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.app.core.databinding.FragmentSignupIntroBinding
import com.app.core.util.setFont
import com.app.core.viewmodel.LevelTestViewModel
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.formatLabel
import com.jalnelia.mangolingo.db.logEvent

class SignupIntroFragment : Fragment() {
    lateinit var binding: FragmentSignupIntroBinding
    /**
     * Scoped to the activity, so next() advances the same view model instance that other fragments
     * of the activity see.
     */
    private val viewModel: LevelTestViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSignupIntroBinding.inflate(inflater, container, false)
        binding.startButton.setOnClickListener(StartClickListener(this))

        binding.message.setFont(32)
        binding.content.setText(R.string.signin_intro_content)
        binding.content.setFont(18)
        return binding.root
    }

    private class StartClickListener(val fragment: SignupIntroFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            // launchWhenResumed runs the block only while the fragment is resumed.
            fragment.lifecycleScope.launchWhenResumed {
                logEvent("click", "setup_start")

                fragment.viewModel.next()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the background, so visits can outnumber
        // view creations.
        logEvent("visit", formatLabel("onboard", 0))
    }
}
