package com.jalnelia.mangolingo.fragments.lesson.result

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.certification.CertificationNotify
import com.jalnelia.mangolingo.data.entity.certification.CertificationNotifyState
import app.binding.FragmentCertificationNotifyBinding
import analytics2.Analytics
import levelend.ProgressAnimationListener
import app.lesson.result.ProgressAnimationListener as ProgressLayoutListener
import app.lesson.result.CertificationNotifyProgressListener
import app.lesson.result.dismissFromParent
import app.notify.NotifyStateLabels
import app.observers.LiveDataObserver
import app.observers.ObserverDispatcher2
import app.verification.CertificationPreviewDialog
import app.verification.RealNameSettingDialog
import binding.autoCleared
import certification.CertificationViewModel
import certification.CertificationViewModelFactory
import certification.CertificationViewModelProviderFactory
import app.util.applyAlpha
import app.util.colorStateList
import app.util.debounce

class CertificationNotifyFragment : HiltCertificationNotifyFragment() {
    @JvmField
    var alertDialog: AlertDialog? = null
    var dialog: Dialog? = null
    var navigator: RealNameSettingDialog? = null
    var logger: CertificationPreviewDialog? = null

    lateinit var certificationVmFactory: CertificationViewModelFactory
    var binding: FragmentCertificationNotifyBinding by autoCleared()
    val viewModel by viewModels<CertificationViewModel> {
        // The factory runs lazily on first access to viewModel, so certificationVmFactory must be
        // set before then. A missing argument falls back to theme id 0.
        CertificationViewModelProviderFactory(
            certificationVmFactory,
            arguments?.getParcelable<CertificationNotify>(KEY_CERTIFICATION_NOTIFY)?.mainThemeId
                ?: 0
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCertificationNotifyBinding.bind(
            inflater.inflate(
                R.layout.fragment_certification_notify,
                container,
                false
            )
        )
        initView()
        return binding.root
    }

    private fun initView() {
        binding.apply {
            // Without the argument nothing below runs, so the texts, buttons and layout listener
            // stay as inflated.
            val notify = arguments?.getParcelable<CertificationNotify>(KEY_CERTIFICATION_NOTIFY)
                ?: return

            lottieCertification.apply {
                setAnimation(R.raw.lottie_certification_notify)
                // Loops until the view is released; it never stops on its own.
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }

            tvDescription.text = when (notify.state) {
                CertificationNotifyState.FIRST_NOTIFY -> {
                    this@CertificationNotifyFragment.boldSpanText(
                        R.string.certification_notify_first,
                        R.string.certification_notify_first_bold
                    )
                }

                CertificationNotifyState.SECOND_NOTIFY -> {
                    this@CertificationNotifyFragment.boldSpanText(
                        R.string.certification_notify_second,
                        R.string.certification_notify_second_bold
                    )
                }

                CertificationNotifyState.THIRD_NOTIFY -> {
                    this@CertificationNotifyFragment.boldSpanText(
                        R.string.certification_notify_third,
                        R.string.certification_notify_third_bold
                    )
                }

                CertificationNotifyState.FOURTH_NOTIFY -> {
                    this@CertificationNotifyFragment.boldSpanText(
                        R.string.certification_notify_fourth,
                        R.string.certification_notify_fourth_bold
                    )
                }

                CertificationNotifyState.FIFTH_NOTIFY -> {
                    this@CertificationNotifyFragment.boldSpanText(
                        R.string.certification_notify_fifth,
                        R.string.certification_notify_fifth_bold
                    )
                }

                CertificationNotifyState.LAST_NOTIFY -> {
                    this@CertificationNotifyFragment.resources.getString(R.string.certification_notify_last)
                }
            }

            tvThemeTitle.text = notify.mainThemeTitle

            val state = notify.state
            binding.apply {
                // Closing and the continue button share one action, so both dismiss the same way.
                ivClose.setOnClickListener(continueClickAction)
                when (state) {
                    CertificationNotifyState.FIRST_NOTIFY -> {
                        btnSub.apply {
                            text = this@CertificationNotifyFragment.resources.getString(R.string.certificate_preview)
                            setOnClickListener(previewClickAction)
                        }
                        btnContinue.apply {
                            text = this@CertificationNotifyFragment.resources.getString(R.string.continue_text)
                            setOnClickListener(continueClickAction)
                        }
                    }

                    CertificationNotifyState.SECOND_NOTIFY -> {
                        btnSub.apply {
                            text = this@CertificationNotifyFragment.resources.getString(R.string.certificate_preview)
                            setOnClickListener(previewClickAction)
                        }
                        btnContinue.apply {
                            text = this@CertificationNotifyFragment.resources.getString(R.string.continue_text)
                            setOnClickListener(continueClickAction)
                        }
                    }

                    CertificationNotifyState.THIRD_NOTIFY -> {
                        btnSub.apply {
                            text = this@CertificationNotifyFragment.resources.getString(R.string.certificate_preview)
                            setOnClickListener(previewClickAction)
                        }
                        btnContinue.apply {
                            text = this@CertificationNotifyFragment.resources.getString(R.string.continue_text)
                            setOnClickListener(continueClickAction)
                        }
                    }

                    CertificationNotifyState.FOURTH_NOTIFY -> {
                        btnSub.apply {
                            text = this@CertificationNotifyFragment.resources.getString(R.string.certificate_preview)
                            setOnClickListener(previewClickAction)
                        }
                        btnContinue.apply {
                            text = this@CertificationNotifyFragment.resources.getString(R.string.continue_text)
                            setOnClickListener(continueClickAction)
                        }
                    }

                    CertificationNotifyState.FIFTH_NOTIFY -> {
                        btnSub.apply {
                            text = this@CertificationNotifyFragment.resources.getString(R.string.certificate_preview)
                            setOnClickListener(previewClickAction)
                        }
                        btnContinue.apply {
                            text = this@CertificationNotifyFragment.resources.getString(R.string.continue_text)
                            setOnClickListener(continueClickAction)
                        }
                    }

                    CertificationNotifyState.LAST_NOTIFY -> {
                        // In the last state only the label changes. The click still goes through
                        // the preview action, as in the other states.
                        btnSub.apply {
                            text = this@CertificationNotifyFragment.resources.getString(R.string.get_it_issued)
                            setOnClickListener(previewClickAction)
                        }
                        btnContinue.apply {
                            text = this@CertificationNotifyFragment.resources.getString(R.string.continue_text)
                            setOnClickListener(continueClickAction)
                        }
                    }
                }
            }

            // Only the FrameLayout children get the dimmed tint
            starProgressContainer.children.forEach {
                val color = this@CertificationNotifyFragment.resources.getColor(R.color.dark_20, null)
                    .applyAlpha(70)
                (it as? FrameLayout)?.backgroundTintList = color.colorStateList()
            }

            // Widths are still 0 until the first layout pass. The animators read progress.width,
            // so they are built from this listener, not directly here.
            root.viewTreeObserver.addOnGlobalLayoutListener(
                ProgressLayoutListener(this@CertificationNotifyFragment, binding)
            )
        }
    }

    override fun onDestroy() {
        // The dialog references are dropped before super.onDestroy so they don't outlive the
        // fragment.
        navigator = null
        alertDialog = null
        dialog = null
        super.onDestroy()
    }

    fun observeState() {
        // viewLifecycleOwner throws unless a view exists, so call this only between onCreateView
        // and onDestroyView.
        viewModel.fetchCertification().observe(viewLifecycleOwner, ObserverDispatcher2(this, 13))
    }

    fun createFadeInAnimator(view: View): ObjectAnimator =
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            // The view is made visible only when the fade starts, after this 100ms delay, so it
            // stays hidden until then.
            startDelay = 100
            duration = 400
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    lifecycleScope.launchWhenStarted {
                        view.visibility = View.VISIBLE
                    }
                }
            })
        }

    // Target width is a quarter of the view when reversing, three quarters when instant, else all of it
    fun createProgressAnimator(
        progress: View,
        container: View,
        isReverse: Boolean = false,
        isInstant: Boolean = false
    ): ValueAnimator = ValueAnimator.ofInt(
        0, if (isReverse) {
            (progress.width * 0.25).toInt()
        } else {
            // isReverse wins over isInstant when both are set. For a 200px wide view the end value
            // is 50 when reversing, 150 when instant, else 200.
            if (isInstant) {
                (progress.width * 0.75).toInt()
            } else {
                progress.width
            }
        }
    ).apply {
        startDelay = 100
        duration = 400
        interpolator = AccelerateDecelerateInterpolator()
        // Every frame feeds the current int value, from 0 up to the target width, to this
        // listener.
        addUpdateListener(ProgressAnimationListener(progress, 1))
        addListener(
            CertificationNotifyProgressListener(
                this@CertificationNotifyFragment,
                progress,
                isReverse,
                isInstant,
                container
            )
        )
    }

    companion object {
        private const val KEY_CERTIFICATION_NOTIFY = "key_certification_notify"

        /** The animator of [createProgressAnimator], called on [fragment] (the listeners call it so). */
        fun createProgressAnimator(
            fragment: CertificationNotifyFragment,
            progress: View,
            container: View,
            isReverse: Boolean = false,
            done: Boolean = false
        ): ValueAnimator = fragment.createProgressAnimator(progress, container, isReverse, done)
    }

    private val continueClickAction = debounce<View>(lifecycleScope) {
        lifecycleScope.launchWhenStarted { dismissFromParent() }
    }

    private val previewClickAction = debounce<View>(lifecycleScope) {
        // The analytics event is logged only when the argument is present. The real-name lookup
        // below runs either way.
        arguments?.getParcelable<CertificationNotify>(KEY_CERTIFICATION_NOTIFY)?.let { notify ->
            val state = NotifyStateLabels.stateLabel(notify)
            Analytics.logSuffixedEvent(
                "click",
                "certificate_preview_in_notify",
                bundleOf(
                    "theme_title" to notify.mainThemeTitle,
                    "state" to state
                )
            )
        }

        // The observer is tied to the view lifecycle, so it stops receiving once the view is
        // destroyed.
        viewModel.getUserRealName().observe(viewLifecycleOwner, LiveDataObserver(this@CertificationNotifyFragment, 10))
    }

    /**
     * Each animator starts after the previous one ends, so start delays and durations add up. Two
     * progress animators take about 1000ms in total.
     */
    fun playAnimatorsSequentially(vararg animators: ValueAnimator) {
        AnimatorSet().apply {
            playSequentially(*animators)
            start()
        }
    }

    private fun boldSpanText(
        @StringRes stringId: Int, @StringRes boldStringId: Int
    ): CharSequence {
        val rawText = getString(stringId)
        val boldText = getString(boldStringId)
        val spannableString = SpannableString(rawText)
        // Only the first occurrence of the bold string is bolded, and it must occur in the full
        // string, since indexOf gives -1 otherwise. With "Earn your certificate" and
        // "certificate", the span runs from 10 to 21.
        val startIndex = rawText.indexOf(boldText)
        val endIndex = startIndex + boldText.length
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

}
