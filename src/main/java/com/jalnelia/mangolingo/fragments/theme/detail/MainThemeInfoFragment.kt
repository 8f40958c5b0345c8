/*
 * Shows the detail page of one main theme. The theme id from the fragment arguments keys the
 * activity-scoped theme and menu view models, the fragment-scoped detail and certification view
 * models, and a child detail fragment. The sub-theme list adapter gets two debounced actions: one
 * routes a pattern tap by the pattern's completion state, and one opens the filter sheet. The
 * filter sheet's result comes back through the result listener registered in onCreate. LiveData
 * observers bound to the view lifecycle pass updates to helper observers that tell cases apart by
 * an integer code, and the public methods below let those helpers and coroutines call back into
 * the fragment.
 */
package com.jalnelia.mangolingo.fragments.theme.detail

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.ui.theme.filterResultCoroutine

import app.ui.theme.scrollToTopCoroutine
import com.google.android.material.snackbar.Snackbar
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.viewtype.theme.sub.SimplePatternViewType
import com.jalnelia.mangolingo.databinding.FragmentMainThemeInfoBinding
import com.jalnelia.mangolingo.viewmodels.theme.MainThemeViewModel
import com.jalnelia.mangolingo.viewmodels.theme.PatternInfoViewModel
import com.jalnelia.mangolingo.viewmodels.theme.ThemeMenuViewModel

import analytics2.Analytics
import binding.AutoClearedValueFactory
import certification.CertificationViewModel
import certification.CertificationViewModelFactory
import certification.CertificationViewModelProviderFactory
import androidx.core.widget.NestedScrollView
import app.filter.SubThemeFilterListFragment
import navigation.NavigationHelper
import navigation.NavigationViewModel
import navigation.ParticleEmitterConfig
import app.splash.ThemeEventObserver
import app.alvotro.FragmentChangeObserver
import app.support.LifecycleScopes
import app.ui.theme.BackClickListener
import app.ui.theme.CertificationObserver
import app.ui.theme.goToTopButtonCoroutine
import app.ui.theme.HiltMainThemeInfoFragment
import app.ui.theme.MainThemeInfoObserver
import app.ui.theme.PatternIntroCoroutine
import app.ui.theme.DismissLoadingDialogCoroutine
import app.ui.theme.SelectThemeCoroutine
import app.splash.FragmentObserver
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import app.ui.theme.SnackBarRetryCoroutine
import app.ui.theme.SubThemeAdapter
import app.ui.theme.ThemeInfoObserver
import app.viewmodel.themedetail.MainThemeDetailViewModel
import app.viewmodel.themedetail.MainThemeDetailViewModelFactory
import app.viewmodel.themedetail.MainThemeDetailViewModelProvider
import app.util.debounce
import app.verification.CertificationPreviewDialog
import app.verification.RealNameSettingDialog

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Data is reloaded on every resume, and the theme id is posted to the menu view model on every
 * stop.
 */
class MainThemeInfoFragment : HiltMainThemeInfoFragment() {
    /**
     * Assigned in onCreateView; the setter is private, so only this fragment can replace the
     * binding.
     */
    var binding: FragmentMainThemeInfoBinding by AutoClearedValueFactory.create(this)
        private set

    // ViewModel(공용)은 activityViewModels()로 받아온다.
    // activityViewModels 는 Fragment 공용 함수입니다.
    private val navigationViewModel: NavigationViewModel by activityViewModels()
    /**
     * Both are scoped to the activity, so the theme list and the posted theme id are shared with
     * other fragments of the same activity.
     */
    private val themeMenuViewModel: ThemeMenuViewModel by activityViewModels()
    private val mainThemeViewModel: MainThemeViewModel by activityViewModels()

    // ViewModel(전용)은 viewModels() 로 받아온다.
    @Inject
    lateinit var certificationVmFactory: CertificationViewModelFactory
    /**
     * The factory receives the main theme id from the arguments. It falls back to 0 when there are
     * no arguments, and Bundle.getInt also gives 0 when the key is missing.
     */
    val certificationViewModel: CertificationViewModel by viewModels(
        factoryProducer = {
            CertificationViewModelProviderFactory(certificationVmFactory, arguments?.getInt("args_key_main_theme_id") ?: 0)
        })

    // 선택 팝업
    private var filterSheet: SubThemeFilterListFragment? = null
    /**
     * These, the dialogs and the snackbar below are nulled in onDestroy, so the fragment drops its
     * references to them.
     */
    var themeInfoSheet: RealNameSettingDialog? = null
    var adapter: CertificationPreviewDialog? = null

    // AlertDialog
    @JvmField var confirmDialog: AlertDialog? = null
    var errorDialog: AlertDialog? = null

    // Dialog
    var dialog: Dialog? = null

    // 스낵바
    var snackbar: Snackbar? = null


    /**
     * Each result is handled in a new lifecycleScope coroutine that receives the result key, its
     * bundle and this fragment. It only receives results because onCreate registers it under
     * "result_key_filter_list".
     */
    private val resultListener = FragmentResultListener { key, bundle -> lifecycleScope.launch { filterResultCoroutine(key, bundle, this@MainThemeInfoFragment) } }

    // 메인 테마 상세 데이터
    @Inject
    lateinit var mainThemeDetailVmFactory: MainThemeDetailViewModelFactory
    /**
     * Keyed by the same theme id and 0 fallback as the certification view model, so both view
     * models refer to the same theme.
     */
    val mainThemeDetailViewModel: MainThemeDetailViewModel by viewModels(
        factoryProducer = {
            MainThemeDetailViewModelProvider(mainThemeDetailVmFactory, arguments?.getInt("args_key_main_theme_id") ?: 0)
        })

    /**
     * Uses the fragment's default factory, so no theme id is passed in.
     */
    private val patternInfoViewModel: PatternInfoViewModel by viewModels(
        factoryProducer = { defaultViewModelProviderFactory }
    )


    var concatAdapter: SubThemeAdapter? = null
    /**
     * Debounced handler for pattern taps from the sub-theme adapter. Every branch logs a
     * "pattern_theme" click event with a "state" value, except the last branch when context is
     * null, which logs nothing.
     */
    private val patternClickAction = LifecycleScopes.lifecycleScope(this).debounce<SimplePatternViewType> {
        val args = bundleOf()
        // A pattern counts as completed only if it has a non-blank updatedAt, a medal and is not
        // the current pattern. For example, updatedAt "" with isCurrentPattern false skips this
        // branch and the next one, so it falls through to the warning toast.
        if (it.updatedAt.isNullOrBlank().not() && it.medal != null && it.isCurrentPattern.not()) {
            // 레슨이 있는 패턴이면 패턴 정보를 조회
            if (it.lessonId != 0) {
                // Observer code 8 handles the fetched info; openPatternInfoCoroutine is what opens
                // the detail screen.
                patternInfoViewModel.getPatternInfo(it.id).observe(viewLifecycleOwner, ThemeEventObserver(this, it, 8))
            }
            // Logged even when lessonId is 0 and nothing is fetched.
            args.putString("state", "COMPLETED")
            Analytics.logSuffixedEvent("click", "pattern_theme", args)
        } else if (it.isCurrentPattern) {
            val bundle = bundleOf(
                "card_pack_move_immediately" to true
            )
            // Navigation comes first, and the event posted next targets the same home container
            // destination. The event carries card_pack_move_immediately = true.
            NavigationHelper.navigate(navigationViewModel, R.id.homeContainerFragment)
            navigationViewModel.postEvent(ParticleEmitterConfig(R.id.homeContainerFragment, bundle))
            args.putString("state", "NOT_COMPLETED")
            Analytics.logSuffixedEvent("click", "pattern_theme", args)
        } else {
            // 접근할 수 없는 미완료 패턴
            val warningMsg = this.getString(R.string.warning_cannot_access_to_incomplete_pattern)
            // The toast and the analytics event both depend on the fragment still having a
            // context.
            context?.let { context ->
                Toast.makeText(context, warningMsg, Toast.LENGTH_SHORT).show()
                args.putString("state", "NOT_COMPLETED")
                Analytics.logSuffixedEvent("click", "pattern_theme", args)
            }
        }
    }

    /**
     * The List argument passed by the adapter is ignored. The sheet is always rebuilt from the
     * view model's current pattern list.
     */
    private val filterSheetAction = debounce<List<*>>(LifecycleScopes.lifecycleScope(this)) { _ ->
        filterSheet?.let {
            // Any sheet that is already open is dismissed first, so no more than one filter sheet
            // is ever shown.
            it.dismiss()
            filterSheet = null
        }
        // Takes the starValue of each entry in patternIdList. If the LiveData has no value yet,
        // the sheet gets an empty list.
        val selectedList = mainThemeDetailViewModel.patternIdList.value?.map { it.starValue } ?: listOf()
        val argument = Bundle().apply {
            putIntegerArrayList("args_key_filter_list", ArrayList(selectedList))
        }
        filterSheet = SubThemeFilterListFragment().apply {
            arguments = argument
        }
        // Shown on the child fragment manager, tagged with the sheet's class name.
        filterSheet?.show(childFragmentManager, SubThemeFilterListFragment::class.java.simpleName)
    }

    // 테마 색상 (인자가 없으면 기본 색상)
    fun getThemeColor(): Int =
        arguments?.takeIf { it.containsKey("args_key_main_theme_color") }?.getInt("args_key_main_theme_color") ?: binding.root.context.getColor(R.color.theme_color_01)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tying the listener to this fragment's lifecycle keeps it registered across view
        // recreation, until the fragment is destroyed.
        parentFragmentManager.setFragmentResultListener("result_key_filter_list", this, resultListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, since the fragment container attaches the returned
        // root itself.
        binding = FragmentMainThemeInfoBinding.bind(inflater.inflate(R.layout.fragment_main_theme_info, container, false))
        binding.apply {
            // toolbar back click
            this.toolbar.setNavigationOnClickListener(LifecycleScopes.lifecycleScope(this@MainThemeInfoFragment).debounce(BackClickListener(this@MainThemeInfoFragment)))
            // 초기 데이터 셋업
            this@MainThemeInfoFragment.arguments?.let {
                // When the arguments exist but lack the key, the id is 0, as in the view model
                // factories.
                val themeId = it.getInt("args_key_main_theme_id")
                // Both observers stop with the view lifecycle, so a recreated view registers fresh
                // ones.
                mainThemeViewModel.themes.observe(viewLifecycleOwner, FragmentChangeObserver(this@MainThemeInfoFragment, themeId))
                mainThemeDetailViewModel.mainThemeState.observe(viewLifecycleOwner, ThemeInfoObserver(this@MainThemeInfoFragment, 0))
            }

            // 상세 화면 프래그먼트 추가
            val transaction = this@MainThemeInfoFragment.childFragmentManager.beginTransaction()
            // The child detail fragment receives this fragment's own arguments, so it sees the
            // same theme id and color.
            transaction.replace(R.id.main_theme_detail, MainThemeDetailFragment::class.java, this@MainThemeInfoFragment.arguments, null)
            transaction.commit()

            // 서브 테마 목록 어댑터
            concatAdapter = SubThemeAdapter(patternClickAction, filterSheetAction)
            // The adapter is stored in concatAdapter as well, so observers and coroutines can
            // submit lists to it.
            this.rvSubThemeList.adapter = concatAdapter

            // The combined detail stream is handed to the observer under code 0.
            mainThemeDetailViewModel.combinedSource.observe(viewLifecycleOwner, MainThemeInfoObserver(this@MainThemeInfoFragment, 0))

            // Scroll State
            this.layoutMainThemeInfo.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY -> if (scrollY == 0) floatingButton.hide() else if (scrollY > oldScrollY) floatingButton.show() })

            // Go To Top Button
            this.goToTop.setOnClickListener { lifecycleScope.launch { scrollToTopCoroutine(this@MainThemeInfoFragment) } }

            // Alongside the scroll listener above, which hides the floating button at scrollY 0
            // and shows it only on downward scrolls (for example 120 after 80), this launches the
            // go-to-top coroutine once per view creation.
            LifecycleScopes.lifecycleScope(this@MainThemeInfoFragment).launch { goToTopButtonCoroutine(this@MainThemeInfoFragment) }

        }
        return binding.root
    }

    /**
     * Clears every held dialog, sheet, adapter and snackbar before super.onDestroy. The snackbar's
     * anchor is detached first, so it no longer refers to a view.
     */
    override fun onDestroy() {
        concatAdapter = null
        filterSheet = null
        themeInfoSheet = null
        adapter = null
        confirmDialog = null
        errorDialog = null
        dialog = null
        snackbar?.setAnchorView(null as View?)
        snackbar = null
        super.onDestroy()
    }

    override fun onPause() {
        // Any snackbar is dismissed whenever the fragment pauses.
        snackbar?.dismiss()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, the first one included, so the page reloads after returning from
        // another screen.
        mainThemeDetailViewModel.refreshData()
    }

    override fun onStop() {
        arguments?.let {
            // Posted on every stop while arguments exist, so the activity-scoped menu view model
            // holds the id of the theme last left.
            themeMenuViewModel.postThemeIdFlow(it.getInt("args_key_main_theme_id"))
        }
        super.onStop()
    }


    /**
     * viewLifecycleOwner throws when there is no view, so this may only be called between
     * onCreateView and onDestroyView. Code 1 handles the real name.
     */
    fun observeUserRealName() = certificationViewModel.getUserRealName().observe(viewLifecycleOwner, ThemeInfoObserver(this, 1))

    /**
     * Code 2 handles whether the main theme's certificate can be issued, and the same
     * view-lifecycle rule applies.
     */
    fun observeCertification() = certificationViewModel.isMainThemeIssuable().observe(viewLifecycleOwner, ThemeInfoObserver(this, 2))

    /** The "get the certificate" button of a theme whose stars are all earned: the issue starts as the preview does, with the real name. */
    fun reload() = observeUserRealName()

    /**
     * Runs the dismiss helper with this fragment's lifecycleScope.
     */
    suspend fun dismissLoadingDialogCoroutine() = DismissLoadingDialogCoroutine(this).invoke(lifecycleScope)

    /**
     * Delegates to the theme-selection helper, which is given this fragment.
     */
    suspend fun selectThemeCoroutine() = SelectThemeCoroutine(this)()

    /** The result of starting [theme] (StartThemeClickListener), as the dispatcher's code: 0 done, -1 failed. */
    fun observeStartTheme(theme: MainTheme, result: Result<Unit>) =
        ThemeEventObserver(this, theme, 9).onChanged(if (result.isSuccess) 0 else -1)

    /** The result of cancelling [theme] (CancelThemeClickListener). */
    fun observeCancelTheme(theme: MainTheme, result: Result<Unit>) = FragmentObserver(this, theme, 5).onChanged(result)

    /** The user's current theme changed after [nextMainTheme] was started: the page reloads. */
    fun onCurrentMainThemeChanged(updatedTheme: Any?, themeColor: Int, nextMainTheme: MainTheme) = mainThemeDetailViewModel.refreshData()

    /** The sub-theme list was handed to the adapter (SubThemeListUpdate). */
    fun onSubThemeListSubmitted(list: List<Any>) = Unit

    /** The preview button under a theme whose certificate is not issuable yet: the certificate bears the real name, asked for first. */
    fun retryShowInfo() = observeUserRealName()

    /** The retry button of the failed-preview snackbar. */
    fun retryPreviewCertification() = lifecycleScope.launch(block = SnackBarRetryCoroutine(this))

    /** Opens the tapped pattern's detail (ThemeEventObserver, once its info is fetched). */
    suspend fun openPatternInfoCoroutine(args: Bundle) = PatternIntroCoroutine(this, args)()

    fun observeNetworkState(isIssueEvent: Boolean) {
        // The flag is passed to the observer along with this fragment, and the observer decides on
        // each result how to treat it.
        certificationViewModel.fetchCertification().observe(viewLifecycleOwner, CertificationObserver(isIssueEvent, this))
    }
}
