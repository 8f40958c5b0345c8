/*
 * Shows a cache-clearing screen with a back toolbar and a delete button. A click builds a LiveData
 * whose block is DeleteCacheAction on the fragment-scoped CacheViewModel, and observing it with
 * the view lifecycle starts that block. When it emits a Boolean, CacheDeleteObserver launches
 * ClearCacheSuspendAction in the fragment's lifecycleScope once the fragment is started.
 */
package com.jalnelia.mangolingo.fragments.profile.setting

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.transition.Slide
import app.core.main.databinding.FragmentDeleteCacheBinding
import app.core.main.ui.profile.setting.ClearCacheSuspendAction
import app.core.main.viewmodel.CacheViewModel
import app.core.main.viewmodel.DeleteCacheAction
import app.core.main.viewmodel.shared.SettingViewModel

class DeleteCacheFragment : Fragment() {

    private lateinit var binding: FragmentDeleteCacheBinding

    private val cacheViewModel: CacheViewModel by viewModels()
    private val settingViewModel: SettingViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeleteCacheBinding.inflate(inflater)

        // The enter slide is skipped only when "no_animation" is true, and the return slide is
        // always set.
        if (arguments?.getBoolean("no_animation", false) != true) {
            sharedElementEnterTransition = Slide(Gravity.END).addTarget(binding.root)
        }
        sharedElementReturnTransition = Slide(Gravity.END).addTarget(binding.root)

        with(binding) {
            tbDeleteCache.setNavigationOnClickListener {
                // If the fragment is detached, activity is null and the click does nothing.
                activity?.onBackPressed()
            }

            btDeleteCache.setOnClickListener(DeleteClickListener(this@DeleteCacheFragment))
        }

        return binding.root
    }

    /**
     * This nested class is not inner, so it holds the fragment explicitly and reaches its private
     * cacheViewModel through that reference.
     */
    private class DeleteClickListener(val fragment: DeleteCacheFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Each click creates a new LiveData and observer, so every press runs the delete block
            // again.
            liveData<Boolean>(block = DeleteCacheAction(fragment.cacheViewModel, null))
                .observe(fragment.viewLifecycleOwner, CacheDeleteObserver<Boolean>(this))
        }
    }

    private class CacheDeleteObserver<T>(private val listener: DeleteClickListener) : Observer<T> {
        override fun onChanged(t: T?) {
            // Any Boolean emission, true or false, triggers the follow-up step, while other value
            // types are ignored.
            if (t is Boolean) {
                listener.fragment.lifecycleScope.launchWhenStarted(ClearCacheSuspendAction(this, null))
            }
        }
    }
}
