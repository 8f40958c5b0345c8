/*
 * Builds the main profile screen: it inflates the binding, loads the profile photo into a round
 * icon and wires each menu row to a click handler and each visit label to an observer. The photo
 * loads while the enter transition is postponed, and every listener and observer is constructed
 * with this fragment.
 */
package com.jalnelia.mangolingo.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import binding.AutoClearedValueFactory
import app.ui.click.ClickRouter
import app.ui.click.ViewClickDispatcher
import com.bumptech.glide.Glide
import com.jalnelia.mangolingo.viewmodels.account.AccountViewModel
import com.jalnelia.mangolingo.viewmodels.config.ConfigViewModel
import com.jalnelia.mangolingo.viewmodels.profile.LibraryMenuViewModel
import databinding.FragmentProfileMainBinding
import app.listener.ClickDispatcher2 as ClickDispatcher
import app.injection.LiveDataObserver
import app.injection.ObserverRouter
import app.injection.ProfileObserver
import com.bumptech.glide.request.RequestOptions
import app.profile.fragments.AppBarOffsetListener
import app.profile.fragments.FragmentObserver
import app.profile.fragments.PostponeTransitionListener
import app.profile.fragments.ProfileMainClickListener
import app.profile.fragments.ProfileMainFragmentBase
import app.profile.fragments.SettingButtonClickListener
import app.profile.fragments.SendFeedbackEmailCoroutine
import kotlinx.coroutines.launch
import app.util.debounce
import app.util.getProviderPhotoUrls
import navigation.ProfileNavViewModel as ProfileMainViewModel

class ProfileMainFragment : ProfileMainFragmentBase() {

    /**
     * Assigned first in onCreateView, before any listener is attached; bindingOf exposes it as a
     * static call for Java code.
     */
    var binding by AutoClearedValueFactory.create<FragmentProfileMainBinding>(this)

    private val profileViewModel by activityViewModels<ProfileMainViewModel>()
    private val accountViewModel by activityViewModels<AccountViewModel>()
    internal val configViewModel by activityViewModels<ConfigViewModel>()
    private val libraryMenuViewModel by activityViewModels<LibraryMenuViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentProfileMainBinding.inflate(inflater, container, false)

        binding.setting.setOnClickListener(debounce(lifecycleScope, SettingButtonClickListener(this)))
        // 프로필 이미지 setting
        binding.profileIcon.clipToOutline = true
        val images = getProviderPhotoUrls()
        // If getProviderPhotoUrls returns null, photoUrl is null as well.
        val photoUrl = images?.first()
        val glideOptions = RequestOptions()
            .centerCrop()
            .circleCrop()
        val ownerClazz = this@ProfileMainFragment
        // The enter transition stays held until startPostponedEnterTransition is called; the
        // load's listener is handed this fragment.
        postponeEnterTransition()
        Glide.with(requireContext())
            .load(photoUrl)
            .error(
                Glide.with(requireContext())
                    .load(images?.getOrNull(1))
            )
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().apply { crossFade() })
            .apply(glideOptions)
            .listener(PostponeTransitionListener(ownerClazz))
            .into(binding.profileIcon)

        // 조작 설정
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this@ProfileMainFragment))

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // not duplicated when it is recreated.
        accountViewModel.getUserInfo().observe(viewLifecycleOwner, ObserverRouter(this@ProfileMainFragment, 6))

        binding.recentPattern.setOnClickListener(ViewClickDispatcher(this@ProfileMainFragment, 24))
        binding.reviewNote.setOnClickListener(ClickRouter(this@ProfileMainFragment, 18))
        binding.bookmarks.setOnClickListener(ProfileMainClickListener(this, 1))

        libraryMenuViewModel.dailyVisitLabelLive.observe(viewLifecycleOwner, LiveDataObserver(this@ProfileMainFragment, 9))
        libraryMenuViewModel.weeklyVisitLabelLive.observe(viewLifecycleOwner, ProfileObserver(this@ProfileMainFragment, 4))
        libraryMenuViewModel.monthlyVisitLabelLive.observe(viewLifecycleOwner, FragmentObserver(this@ProfileMainFragment, 0))

        binding.faq.setOnClickListener(ProfileMainClickListener(this@ProfileMainFragment, 0))
        // Each tap launches a new coroutine in lifecycleScope, which is cancelled when the
        // fragment is destroyed.
        binding.feedback.setOnClickListener { lifecycleScope.launch { SendFeedbackEmailCoroutine(this@ProfileMainFragment).invokeSuspend() } }
        binding.voc.setOnClickListener(ClickDispatcher(this, 16))

        return binding.root
    }

    /**
     * A plain public field with no accessors; it starts false and nothing in this class assigns
     * it.
     */
    @JvmField
    var isAppBarCollapsed = false

    companion object {
        @JvmStatic
        fun bindingOf(fragment: ProfileMainFragment): FragmentProfileMainBinding = fragment.binding
    }
}
