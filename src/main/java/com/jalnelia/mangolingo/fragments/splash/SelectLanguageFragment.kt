/*
 * Lets the user pick a target language during onboarding. LanguageChoiceBinder binds each choice
 * view to a Language, and the toolbar navigation and continue button each get a listener object
 * that holds this fragment. LevelTestViewModel is scoped to the activity, so the other onboarding
 * screens share the same instance.
 */
package com.jalnelia.mangolingo.fragments.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.jalnelia.mangolingo.databinding.FragmentSelectLanguageBinding
import com.jalnelia.mangolingo.db.logEvent
import com.jalnelia.mangolingo.db.pageParams
import com.jalnelia.mangolingo.utils.Language
import com.jalnelia.mangolingo.utils.applyStyle
import com.jalnelia.mangolingo.viewmodels.LevelTestViewModel

class SelectLanguageFragment : Fragment() {
    private val viewModel: LevelTestViewModel by activityViewModels()

    lateinit var binding: FragmentSelectLanguageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSelectLanguageBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener(LanguageNavigationClickListener(this))

        // 목적 언어 최종 선택
        with(LanguageChoiceBinder(this)) {
            bind(binding.choiceEng, Language.EN)
            bind(binding.choiceHin, Language.HI)
        }

        with(binding.message) {
            applyStyle(28)
        }

        // click listener
        with(binding) {
            continueButton.setOnClickListener(ContinueClickListener(this@SelectLanguageFragment))
        }

        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // Logs on every stop, whether the user moved forward or left the app, with onboard page
        // index 5.
        logEvent("visit", pageParams("onboard", 5))
    }
}
