/*
 * Shows the start-of-round screen with an ordinal round title and a progress message reset to 0,
 * and runs a progress timer. After a delay it cross-fades from the previous theme title to the
 * selected one while animating a color between the two theme colors. The timer is started in
 * onCreateView, then cancelled and nulled in onStop, so onStart starts a fresh one only when
 * returning. onStop also moves the selected title into the previous slot, so the next start fades
 * from what was last shown. Theme updates from the shared home card view model are applied in a
 * coroutine.
 */
package com.jalnelia.mangolingo.fragments.home

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import binding.AutoClearedValueFactory
import app.binding.FragmentStartNewRoundBinding
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import app.home.ColorAnimatorUpdateListener
import app.home.HiltStartNewRoundFragmentBase
import app.home.ProgressCountDownTimer
import kotlinx.coroutines.delay
import app.home.SetThemeInfoLambda
import kotlinx.coroutines.launch
import app.util.formatOrdinal

class StartNewRoundFragment : HiltStartNewRoundFragmentBase() {

    private var roundTimer: ProgressCountDownTimer? = null

    var binding: FragmentStartNewRoundBinding by AutoClearedValueFactory.create(this)
    private val homeCardViewModel: HomeCardViewModel by activityViewModels()

    var previewThemeColor: Int? = null
    var themeColor: Int? = null
    /**
     * Lazy because resources are only reachable once the fragment is attached.
     */
    val defaultColor: Int by lazy { resources.getColor(R.color.black_20, null) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStartNewRoundBinding.inflate(inflater)
        // A clickable root consumes touches so they do not reach views beneath this screen.
        binding.root.isClickable = true
        binding.root.isFocusable = true

        // 라운드 번호 읽기
        val newRoundNumber = arguments?.getInt("new_round_number", 1) ?: 1

        // 타이틀 설정
        binding.title.text = getString(R.string.start_new_routine_title, newRoundNumber.formatOrdinal())

        // The progress text always starts from 0. onPause resets it to 0 again.
        binding.progressMessage.text = getString(R.string.start_new_routine_progress, 0)
        // Started here on the first creation, so the null check in onStart skips starting a second
        // timer.
        roundTimer = ProgressCountDownTimer(this).apply {
            start()
        }

        // HomeCardViewModel에서 새 라운드 이벤트 관찰
        homeCardViewModel.currentMainTheme.observe(viewLifecycleOwner) { theme ->
            lifecycleScope.launch { SetThemeInfoLambda(this@StartNewRoundFragment, theme)(this) }
        }


        return binding.root
    }


    override fun onPause() {
        binding.progressMessage.text = getString(R.string.start_new_routine_progress, 0)

        super.onPause()
    }

    override fun onStart() {
        super.onStart()

        if (roundTimer == null) {
            roundTimer = ProgressCountDownTimer(this).apply {
                start()
            }
        }

        // 0.8초 후 테마 색상 애니메이션 시작
        lifecycleScope.launchWhenStarted {
            // launchWhenStarted suspends this block while the fragment is below started, so the
            // 800 ms wait and the animation only run while it is visible.
            delay(800)

            // With no selected title yet, the previous text is reused. Both titles are then
            // non-blank and the fade runs between identical texts.
            if (binding.selectedThemeTitle.text.isNullOrBlank()) {
                binding.selectedThemeTitle.text = binding.previousThemeTitle.text
            }

            // 페이드 아웃된 이전 테마가 있다면 색상 그라디언트로 이전 테마 색상 -> 선택된 테마 색상으로 변경
            if (!binding.previousThemeTitle.text.isNullOrBlank() && !binding.selectedThemeTitle.text.isNullOrBlank()) {
                // Fades both titles over 500 ms while the color goes from previewThemeColor to
                // themeColor. For example, if themeColor is null it animates from
                // previewThemeColor to itself. If both are null, it animates defaultColor to
                // defaultColor.
                val animatorSet = AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(binding.previousThemeTitle, "alpha", 1f, 0f),
                        ObjectAnimator.ofFloat(binding.selectedThemeTitle, "alpha", 0f, 1f),
                        ValueAnimator.ofObject(ArgbEvaluator(), previewThemeColor ?: defaultColor, themeColor ?: previewThemeColor ?: defaultColor).apply {
                            addUpdateListener(ColorAnimatorUpdateListener(this@StartNewRoundFragment, 0))
                        }
                    )
                    duration = 500
                }
                animatorSet.start()
            }
        }
    }

    override fun onStop() {
        // onStart starts a new timer after this one is cancelled.
        roundTimer?.cancel()
        roundTimer = null

        // The next onStart fades from this text. The cleared selected title is refilled at the
        // check above unless a new theme sets it first.
        binding.previousThemeTitle.text = binding.selectedThemeTitle.text
        binding.selectedThemeTitle.text = ""

        super.onStop()
    }

    companion object {
        /**
         * Any exception from parsing, such as for a malformed or missing code, makes this return
         * null instead of throwing.
         */
        fun parseThemeColor(fragment: StartNewRoundFragment, theme: MainTheme?) = runCatching {
            Color.parseColor(theme?.colorCode)
        }.getOrNull()
    }

}
