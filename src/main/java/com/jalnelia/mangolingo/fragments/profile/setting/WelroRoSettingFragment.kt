/*
 * Builds a language settings screen: it inflates the layout, sends the toolbar back button and two
 * language rows to one listener that switches on an index, and underlines a link text that opens a
 * web view. Picking a row launches ApplyLanguageCoroutine with a language code, while an observer
 * on the view model's language LiveData launches SetLanguageCoroutine for each value it emits.
 * Every coroutine goes through launchWhenStarted on the fragment's lifecycleScope, so it runs only
 * once the fragment is at least started. The listeners read the fragment's binding, so they depend
 * on onCreateView having assigned it first.
 */
package com.jalnelia.mangolingo.fragments.profile.setting

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.transition.Slide
import client.android.app.databinding.FragmentSubLanguageSettingBinding
import client.android.app.ui.screens.WebViewRequestType
import client.android.app.ui.screens.language.ApplyLanguageCoroutine
import client.android.app.ui.screens.language.SetLanguageCoroutine
import client.android.app.viewmodel.CacheViewModel
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.WebViewFragment

class WelroRoSettingFragment: Fragment(){
    private lateinit var binding: FragmentSubLanguageSettingBinding
    /**
     * Scoped to this fragment through viewModels(), so the instance lasts as long as the fragment
     * does.
     */
    private val viewModel: CacheViewModel by viewModels()

    /**
     * One class serves three views: 0 is back, 1 picks "hi" and 2 picks "en"; any other index does
     * nothing.
     */
    private class ClickListenerByIndex(private val index: Int, private val fragment: WelroRoSettingFragment): View.OnClickListener {
        override fun onClick(v: View) {
            when(index) {
                // 0.백버튼
                0->{fragment.activity?.onBackPressed()}
                // 1.랭귀지 헝글리쉬 라디오
                1->{
                    // Skipped when the radio is already checked, so tapping the current language
                    // starts no new coroutine.
                    if(!fragment.binding.langHinRadio.isChecked) {
                        fragment.lifecycleScope.launchWhenStarted(ApplyLanguageCoroutine(fragment, "hi", null))
                    }
                }
                // 2.랭귀지 잉글리쉬 라디오
                2->{
                    if(!fragment.binding.langNoneRadio.isChecked) {
                        fragment.lifecycleScope.launchWhenStarted(ApplyLanguageCoroutine(fragment, "en", null))
                    }
                }
            }
        }
    }

    private class WebViewClickListener(private val fragment: WelroRoSettingFragment): View.OnClickListener{
        override fun onClick(v: View) {
            fragment.lifecycleScope.launchWhenStarted {
                fragment.parentFragmentManager.commit {
                    // Replaces whatever is in R.id.container with a WebViewFragment and passes
                    // LANGUAGE_REQUEST under the "type" key.
                    replace(R.id.container, WebViewFragment::class.java, bundleOf("type" to WebViewRequestType.LANGUAGE_REQUEST))
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        binding = FragmentSubLanguageSettingBinding.inflate(inflater)
        // Null arguments or a missing flag give false, which is not true, so the slide-in still
        // plays.
        if(arguments?.getBoolean("no_animation", false) != true){
            enterTransition = Slide(Gravity.END).apply { addTarget(binding.root) }
        }
        exitTransition = Slide(Gravity.END).apply { addTarget(binding.root) }
        binding.toolbar.setNavigationOnClickListener(ClickListenerByIndex(0, this))
        binding.langHinLayout.setOnClickListener(ClickListenerByIndex(1, this))
        binding.langNoneLayout.setOnClickListener(ClickListenerByIndex(2, this))
        viewModel.language.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(language: String) {
                lifecycleScope.launchWhenStarted(SetLanguageCoroutine(this, language, null))
            }
        })
        //language link text
        binding.linkText.apply {
            val content: CharSequence = text
            val spannableContent = SpannableStringBuilder(content)
            // The span covers 0 to content.length, which underlines the whole text of the link.
            spannableContent.setSpan(
                UnderlineSpan(), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = spannableContent
            setOnClickListener(WebViewClickListener(this@WelroRoSettingFragment))
        }

        return binding.root
    }
}
