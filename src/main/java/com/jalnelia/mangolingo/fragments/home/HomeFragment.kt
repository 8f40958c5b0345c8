/*
 * Shows the home card packs in a vertical ViewPager2 and keeps the pager in step with view-model
 * state, card-pack alarms and navigation events. Loading states from HomeCardViewModel go through
 * observeCardState, and onStateObserved then lays out the pager's inner RecyclerView. Alarms and
 * navigation arguments become an ObveRioInfo that HomeCardScrollCoroutine scrolls to. A
 * page-change callback and a touch listener are added in onResume and removed in onPause, and they
 * report the selected or pressed pack back to HomeCardViewModel. cardPacks is the shared list that
 * moveTo and that callback index into with a wrap-around modulo.
 */
package com.jalnelia.mangolingo.fragments.home

import navigation.NavigationViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.ui.CardPackPagerAdapter
import app.ui.HomePageSwitcher
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentHomeBinding
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.viewmodels.config.ConfigViewModel
import com.jalnelia.mangolingo.viewmodels.log.quarorio.QuaroRioViewModel
import com.jalnelia.mangolingo.viewmodels.main.AlarmViewModel
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import com.jalnelia.mangolingo.viewmodels.main.welbevel.WelbeVelViewModel
import com.jalnelia.mangolingo.viewmodels.subscribe.UserSubscribeViewModel
import app.obleza.BottomSpacingDecoration
import app.home.HiltHomeFragmentBase
import app.home.HomeCardScrollCoroutine
import app.home.HomeResumeBannerCoroutine
import app.home.HomeScrollToTopCoroutine
import app.home.HomeSubscriptionCoroutine
import app.home.card.CardCompletionState
import app.home.observeCardState
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.Alarm
import kotlinx.coroutines.launch
import app.quarorio.QuaroRioFragment
import app.quarorio.QuaroRioType
import app.ui.effects.playSound
import binding.autoCleared
import tortenor.TorteNorWindow

class HomeFragment : HiltHomeFragmentBase(), HomePageSwitcher {

    var binding by autoCleared<FragmentHomeBinding>()
    /**
     * Dismissed in onPause, so a popup held here does not stay on screen once the fragment leaves
     * the foreground.
     */
    var popupWindow: TorteNorWindow? = null
    val homeCardViewModel: HomeCardViewModel by activityViewModels()
    val alarmViewModel: AlarmViewModel by activityViewModels()
    /** The tab navigation the alarm observer (LiveDataObserver2) opens a card pack with. */
    val navigator: NavigationViewModel by activityViewModels()
    private val configViewModel: ConfigViewModel by activityViewModels()
    val userSubscribeViewModel: UserSubscribeViewModel by activityViewModels()
    /**
     * Scoped to this fragment rather than the activity, unlike the view models above, so its state
     * lasts only as long as the fragment.
     */
    private val welbeVelViewModel: WelbeVelViewModel by viewModels(ownerProducer = { this })
    /**
     * Kept as the Lazy itself, not a delegated property, so the page callback reads it through
     * .value.
     */
    val quaroRioViewModel = viewModels<QuaroRioViewModel>(ownerProducer = { this })
    /**
     * Null until a pack list is set; moveTo and pageChangeCallBack skip their work while it is
     * null or empty, and index into it modulo its size.
     */
    var cardPacks: ArrayList<ObveRioInfo>? = null
    /**
     * Set in onCreateView and read by setupCardHolder, so the card holder cannot be laid out
     * before the view has been inflated.
     */
    lateinit var marginDecoration: BottomSpacingDecoration

    // Each loading state sets the pager's adapter: placeholders, the new-round animation or the
    // card packs (observeCardState).
    private val homeCardObserver = Observer<CardCompletionState?> { state ->
        lifecycleScope.launch { observeCardState(this@HomeFragment, state) }
    }

    // A card-pack alarm scrolls to its pack.
    private val alarmObserver = Observer<Alarm?> { alarm ->
        val data = alarm?.data?.takeIf { it.isNotEmpty() } ?: return@Observer
        // Reads the card_pack string from the alarm's JSON data. A missing key, or a value that
        // fromType does not map, ends the observer without scrolling.
        val type = ObveRioType.fromType(gson.fromJson(data, JsonObject::class.java)["card_pack"]?.asString) ?: return@Observer
        // The pack is built from its type alone before HomeCardScrollCoroutine looks for it in the
        // pager.
        lifecycleScope.launch { HomeCardScrollCoroutine(ObveRioInfo(type), this@HomeFragment)() }
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // Requests the card packs when the fragment is created, before any view exists, so loading
        // can start before loadingState is observed.
        homeCardViewModel.refreshCardPack(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater)
        binding.apply {
            // getDimension gives a float pixel size, and toInt drops the fraction, so 24.6 px
            // becomes 24 px of bottom spacing.
            val resId = resources.getDimension(R.dimen.home_card_margin_bottom).toInt()
            marginDecoration = BottomSpacingDecoration(resId)
            lifecycleScope.launch {
            }
            // These observers use viewLifecycleOwner, so they stop when the view is destroyed even
            // if the fragment itself is kept.
            homeCardViewModel.loadingState.observe(viewLifecycleOwner, homeCardObserver)
            alarmViewModel.cardPackAlarm.observe(viewLifecycleOwner, alarmObserver)
            // A study-board row asks for the home with its part's pack: the pager moves to that card.
            navigator.liveData.observe(viewLifecycleOwner) { event ->
                val pack = ObveRioInfo.fromBundle(event?.args) ?: return@observe
                navigator.reset()
                lifecycleScope.launch { HomeCardScrollCoroutine(pack, this@HomeFragment)() }
            }
            homeCardViewModel.errorEvent.observe(viewLifecycleOwner) {
            }
            // The FAB and the click_title fragment result both scroll the pager back to the first
            // card.
            fab.setOnClickListener {
                HomeScrollToTopCoroutine(this@HomeFragment)()
            }
        }
        return binding.root
    }

    override fun onPause() {
        popupWindow?.dismiss()
        val viewPager = binding.cardHolder
        // Unregisters the same object that onResume registers, so each resume adds exactly one
        // callback.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallBack)
        // ViewPager2 draws its pages with an internal RecyclerView, found here as a direct child;
        // when none is found, the listener step is skipped.
        val rv = viewPager.children.find { it is RecyclerView } as RecyclerView?
        if (rv != null) {
            // ViewPager에 설정된 onItemTouchListener를 제거합니다.
            rv.removeOnItemTouchListener(touchListener)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val userSubscribeViewModel = userSubscribeViewModel
        // Subscription state decides which resume banner HomeResumeBannerCoroutine shows.
        userSubscribeViewModel.subscribeVoc().observe(viewLifecycleOwner) {
            HomeResumeBannerCoroutine(it, this)()
        }
        val welbeVelViewModel = welbeVelViewModel
        liveData { emit(welbeVelViewModel.checkDailyGoalsCompletedVisitAt(100)) }.observe(viewLifecycleOwner) {
        }
        // The daily-goal check becomes 1 when completed and 0 otherwise. runCatching turns a
        // thrown exception into a failed Result, so HomeSubscriptionCoroutine receives the failure
        // instead of the coroutine crashing.
        liveData { emit(runCatching { if (welbeVelViewModel.checkDailyGoalsCompletedVisitAt(100)) 1 else 0 }) }.observe(viewLifecycleOwner) {
            HomeSubscriptionCoroutine(it, this)()
        }
        val viewPager = binding.cardHolder
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // 페이지 변경 리스너 추가
        viewPager.registerOnPageChangeCallback(pageChangeCallBack)
        // ViewPager2 내부에 있는 RecyclerView 객체 가져오기
        val rv = viewPager.children.find { it is RecyclerView } as RecyclerView?
        if (rv != null) {
            // ViewPager에 터치 이벤트 리스너 추가
            rv.removeOnItemTouchListener(touchListener)
            // Removing before adding keeps only one copy of the listener when it is already
            // attached.
            rv.addOnItemTouchListener(touchListener)
        }
        lifecycleScope.launch {
            // Checks the card packs again on every return to the foreground, not only at creation.
            homeCardViewModel.checkCardPack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Child fragments post the click_title result, and it scrolls to the top; the key and
        // bundle are not used.
        childFragmentManager.setFragmentResultListener("click_title", viewLifecycleOwner) { key, bundle ->
            HomeScrollToTopCoroutine(this)()
        }
    }

    override fun moveTo(index: Int, animate: Boolean) {
        lifecycleScope.launchWhenStarted {
            this@HomeFragment.cardPacks?.let {
                // An empty list would make the modulo below divide by zero, so the move is
                // dropped.
                if (it.size <= 0) {
                    return@launchWhenStarted
                }
                // Wraps the index around the list: with 4 packs, index 6 selects position 2.
                val position = index % it.size
                binding.cardHolder.setCurrentItem(
                    position,
                    animate
                )
            }
        }
    }

    /** Called after each loading state is handled: lays out the card holder. */
    fun onStateObserved() {
        // Runs after each loading state, so the pager layout is redone whenever its adapter may
        // have changed.
        setupCardHolder(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Gives the pager side and bottom padding, a margin between pages and the bottom spacing
         * decoration on its inner RecyclerView.
         */
        @JvmStatic
        fun setupCardHolder(
            homeFragment: HomeFragment
        ) {
            // ViewPager에 margin 추가
            val padding =
                homeFragment.resources.getDimensionPixelSize(R.dimen.home_card_padding_horizontal)
            val paddingBottom =
                homeFragment.resources.getDimensionPixelSize(R.dimen.home_card_padding_bottom)
            // MarginPageTransformer 추가
            homeFragment.binding.cardHolder.setPageTransformer(
                MarginPageTransformer(
                    homeFragment.resources.getDimensionPixelSize(
                        R.dimen.base_margin_1_5
                    )
                )
            )
            val viewPager = homeFragment.binding.cardHolder
            val rv = viewPager.children.find { it is RecyclerView } as RecyclerView?
            if (rv != null) {
                // All existing decorations are removed first, so repeated calls do not stack
                // bottom spacing.
                while (rv.itemDecorationCount > 0) {
                    rv.removeItemDecoration(rv.getItemDecorationAt(0))
                }
                // With clipToPadding off, neighbouring cards are drawn inside the side padding
                // instead of being cut off at it.
                rv.clipToPadding = false
                rv.setPadding(padding, 0, padding, paddingBottom)
                rv.addItemDecoration(homeFragment.marginDecoration)
            }
        }
    }

    /** Registered by setupCardPackAdapter: first-slide logging, card sounds and the FAB. */
    val pageChangeCallback = PositionCheckCallback()

    /**
     * Logs the first real slide, plays a sound for the swipe direction and shows or hides the FAB
     * on each page selection.
     */
    inner class PositionCheckCallback : ViewPager2.OnPageChangeCallback() {
        var lastPosition = 0
        private var changeCount = 0
        override fun onPageSelected(position: Int) {
            // The first selection (changeCount 0) is the initial page and is not logged. The
            // second (changeCount 1) calls checkFirstSlideCardHome. After that, changeCount stays
            // at 2 and nothing is logged.
            if (changeCount < 2) {
                // 첫 선택은 제외하고 처음 슬라이드를 기록
                if (changeCount != 0) {
                    configViewModel.configRepository.checkFirstSlideCardHome()
                }
                changeCount++
            }
            // Moving to a lower position plays card_drop and moving higher plays card_swish.
            // Because lastPosition starts at 0, selecting page 0 first plays no sound.
            if (lastPosition > position) {
                activity?.let { activity ->
                    activity.lifecycleScope.launch {
                        playSound(activity, R.raw.card_drop)
                    }
                }
            } else if (lastPosition < position) {
                activity?.let { activity ->
                    activity.lifecycleScope.launch {
                        playSound(activity, R.raw.card_swish)
                    }
                }
            }
            // Saved for the next selection, so the next sound compares against this page.
            lastPosition = position
            // Waits until the fragment is started before touching the binding's FAB.
            lifecycleScope.launchWhenStarted {
                when (position) {
                    0 -> {
                        // 첫 번째 페이지에서는 fab 버튼을 숨긴다
                        binding.fab.hide()
                    }

                    else -> {
                        // 나머지 페이지에서는 fab 버튼을 보여준다
                        binding.fab.show()
                    }
                }
            }
        }
    }

    /**
     * Publishes the selected card pack and decides whether the holder is shown and whether the
     * study-board guide opens.
     */
    private val pageChangeCallBack = object : ViewPager2.OnPageChangeCallback() {
        var firstSelection = true

        override fun onPageSelected(position: Int) {
            lifecycleScope.launchWhenStarted {
                val cardPackList = cardPacks ?: return@launchWhenStarted
                // Works only while the pager shows real card packs, not the placeholder or
                // animation adapters, and while the list has entries.
                if (binding.cardHolder.adapter is CardPackPagerAdapter && cardPackList.isNotEmpty()) {
                    val currentCardPack = cardPackList[position % cardPackList.size]
                    homeCardViewModel.selectedCardPack.postValue(currentCardPack)
                    // firstSelection turns false only on this path. If the first selection finds
                    // cloned packs, later selections can still hide the holder when the clone list
                    // is empty.
                    if (firstSelection && homeCardViewModel.getCloneHomeCardPacks().isEmpty()) {
                        binding.cardHolder.visibility = View.GONE
                        firstSelection = false
                        return@launchWhenStarted
                    } else {
                        binding.cardHolder.visibility = View.VISIBLE
                    }
                    // When any pack is a CHECKUP_TEST, the study-board guide below is never
                    // opened.
                    val hasCheckUpTest =
                        cardPackList.any { it.type == ObveRioType.CHECKUP_TEST }
                    if (!hasCheckUpTest) {
                        // Opens the study-board guide for an unfinished study board. A null
                        // progress also counts as not 100.
                        if (currentCardPack.type == ObveRioType.STUDY_BOARD &&
							currentCardPack.progress?.toInt() != 100 &&
                            !quaroRioViewModel.value.isFirstVisit(QuaroRioType.TYPE_STUDY_BOARD)) {
                            QuaroRioFragment.show(activity, QuaroRioType.TYPE_STUDY_BOARD, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Tells HomeCardViewModel which pack is under the finger while the pager is pressed.
     */
    private val touchListener = object : RecyclerView.OnItemTouchListener {

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    val layoutManager = rv.layoutManager as? LinearLayoutManager
                    layoutManager?.let {
                        // If no item is fully visible, findViewByPosition gets NO_POSITION and
                        // returns null, so NO_POSITION is passed on.
                        val firstVisibleItemView = layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition())
                        val currentPosition = firstVisibleItemView?.let {
                            layoutManager.getPosition(firstVisibleItemView)
                        } ?: RecyclerView.NO_POSITION
                        homeCardViewModel.focusCardPackAt(currentPosition)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // Lifting the finger clears the focused pack.
                    homeCardViewModel.focusCardPackAt(null)
                }
            }

            // Returning false never takes over the gesture, so the pager still scrolls normally.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }
    }
}
