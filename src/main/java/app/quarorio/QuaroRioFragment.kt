/*
 * Shows a full-screen, non-cancelable dialog whose body is one of several notice layouts, picked
 * by a QuaroRioType key stored in the fragment arguments. show() builds the fragment, writes the
 * key and wraps the caller's callback so the dialog dismisses before the callback runs.
 * onCreateView reads the key back, inflates the matching layout and adds it to the root binding,
 * and onViewCreated plays a chime. Each layout's close button marks its type visited through the
 * view model's tracker, then runs onDismiss, or dismisses directly when there is none.
 */
package app.quarorio

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import binding.autoCleared
import com.jalnelia.mangolingo.databinding.FragmentPatternNoticeBinding
import app.ui.effects.PlaySoundCoroutine
import app.util.setDialogStatusBarColor
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.LayoutQuaroRioCardBinding
import com.jalnelia.mangolingo.databinding.LayoutQuaroRioClipBinding
import com.jalnelia.mangolingo.databinding.LayoutQuaroRioSampleSentencesBinding
import com.jalnelia.mangolingo.databinding.LayoutQuaroRioSpeakingBinding
import com.jalnelia.mangolingo.databinding.LayoutQuaroRioSpellingBinding
import com.jalnelia.mangolingo.databinding.LayoutQuaroRioWelbeVelBinding
import com.jalnelia.mangolingo.databinding.LayoutQuaroRioUnscrambleBinding
import com.jalnelia.mangolingo.databinding.LayoutQuaroRioWarmUpBinding
import com.jalnelia.mangolingo.viewmodels.log.quarorio.QuaroRioViewModel
import kotlinx.coroutines.launch

class QuaroRioFragment : BaseDialogFragment() {

    /**
     * A Lazy holder; the close listener reads it through .value.
     */
    @JvmField val viewModel = viewModels<QuaroRioViewModel>()

    /**
     * Set in onCreateView from the arguments; stays null when the key is missing or matches no
     * QuaroRioType entry.
     */
    private var noticeType: QuaroRioType? = null
    /**
     * Not saved with the fragment. A system-recreated instance has no callback, and its close
     * button only dismisses the dialog.
     */
    @JvmField var onDismiss: (() -> Unit)? = null

    /**
     * Assigned at the start of onCreateView, before any read.
     */
    private var binding by autoCleared<FragmentPatternNoticeBinding>()

    companion object {
        // The type travels in the arguments bundle, which the framework restores on recreation,
        // unlike onDismiss.
        private const val KEY_PATTERN_NOTICE_TYPE = "key_pattern_notice_type"

        // Does nothing when activity is null.
        fun show(activity: FragmentActivity?, noticeType: QuaroRioType, onDismiss: (() -> Unit)? = null) {
            activity?.run {
                QuaroRioFragment().apply {
                    arguments = bundleOf(
                        KEY_PATTERN_NOTICE_TYPE to noticeType.key,
                    )

                    // Back presses and outside taps don't close it, so the layout's close button
                    // is the way out.
                    this.setCancelable(false)
                    // Dismisses first, then calls the caller's callback; because onDismiss is set
                    // here, the fallback in setCloseClickListener is skipped for dialogs opened
                    // through show().
                    this.onDismiss = { this.dismissAllowingStateLoss(); onDismiss?.invoke() }
                }.show(this.supportFragmentManager, QuaroRioFragment::class.java.simpleName)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.CardyTheme_Dialog_FullScreen).apply {
            setDialogStatusBarColor(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPatternNoticeBinding.inflate(layoutInflater)

        // Linear search over the entries; an unknown key yields null and the dialog shows only the
        // empty root.
        noticeType = arguments?.getString(KEY_PATTERN_NOTICE_TYPE)?.let { key ->
            QuaroRioType.values().firstOrNull { it.key == key }
        }

        // The when is used as a value, so it must cover every QuaroRioType entry; a new entry will
        // not compile until it gets a branch here.
        noticeType?.let { type ->
            val layoutResId = when (type) {
                QuaroRioType.TYPE_CARD -> {
                    LayoutQuaroRioCardBinding.inflate(layoutInflater).apply {
                        setCloseClickListener(closeBtn, type)
                    }.root
                }

                QuaroRioType.TYPE_UNSCRAMBLE -> {
                    LayoutQuaroRioUnscrambleBinding.inflate(layoutInflater).apply {
                        setCloseClickListener(closeBtn, type)
                    }.root
                }

                QuaroRioType.TYPE_SPEAKING -> {
                    LayoutQuaroRioSpeakingBinding.inflate(layoutInflater).apply {
                        setCloseClickListener(closeBtn, type)
                    }.root
                }

                QuaroRioType.TYPE_CLIP -> {
                    LayoutQuaroRioClipBinding.inflate(layoutInflater).apply {
                        setCloseClickListener(closeBtn, type)
                    }.root
                }

                QuaroRioType.TYPE_SPELLING -> {
                    LayoutQuaroRioSpellingBinding.inflate(layoutInflater).apply {
                        setCloseClickListener(closeBtn, type)
                    }.root
                }


                QuaroRioType.TYPE_SAMPLE_SENTENCES -> {
                    LayoutQuaroRioSampleSentencesBinding.inflate(layoutInflater).apply {
                        setCloseClickListener(closeBtn, type)
                    }.root
                }

                QuaroRioType.TYPE_WARMUP -> {
                    LayoutQuaroRioWarmUpBinding.inflate(layoutInflater).apply {
                        setCloseClickListener(closeBtn, type)
                    }.root
                }

                QuaroRioType.TYPE_STUDY_BOARD -> {
                    LayoutQuaroRioWelbeVelBinding.inflate(layoutInflater).apply {
                        setCloseClickListener(closeBtn, type)
                    }.root
                }
            }

            // layoutResId holds the inflated root view of the chosen layout, not a resource id.
            binding.root.addView(layoutResId)

        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // Runs in the activity's scope, so it is tied to the activity's lifecycle, not to this
            // dialog's.
            it.lifecycleScope.launch {
                PlaySoundCoroutine(it, R.raw.chime_dim)
            }
        }
    }

    /**
     * Records the visit before closing, so the tracker is updated even if the callback goes on to
     * navigate away.
     */
    fun setCloseClickListener(view: View, type: QuaroRioType) {
        view.setOnClickListener {
            viewModel.value.tracker.setVisited(type)
            // A non-null callback's invoke returns Unit, so the elvis falls back to
            // dismissAllowingStateLoss only when onDismiss is null, for example on a
            // system-recreated instance.
            onDismiss?.invoke() ?: dismissAllowingStateLoss()
        }
    }

}
