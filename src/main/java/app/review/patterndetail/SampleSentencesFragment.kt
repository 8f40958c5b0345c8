/*
 * Lists a pattern's sample sentences, highlights the one held as the current value of the shared
 * view model's sampleSentences, and reads that sentence aloud with text-to-speech. The view model
 * comes from the parent fragment, so selection state is shared with it. sampleSentences drives the
 * speech only between onResume and onPause, and drives each row's highlight while that row is
 * attached. The speech engine is built in onCreate, set up in onInit once it reports success, and
 * shut down in onDestroy. Rewarded-ad callbacks count load failures and set a flag that onAdClosed
 * consumes.
 */
package app.review.patterndetail

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Parcelable
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import analytics2.Analytics
import app.ads2.AdCallback
import app.binding.FragmentPatternIntroSampleSentencesBinding
import app.binding.PatternSampleItemBinding
import app.di.ConnectionLostToast
import app.di.ToastJobHolder
import app.lesson.speaking.SpeakingEvaluator.EvaluationResult
import app.observers.ObserverRouter
import app.util.setMarkupText
import app.util.toColorStateList
import binding.autoCleared
import com.adxcorp.ads.InterstitialAd
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.viewmodels.ad.RewardedAdViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.main.homecard.ReviewPatternDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class SampleSentencesFragment : HiltSampleSentencesFragmentBase(), TextToSpeech.OnInitListener {
    var binding: FragmentPatternIntroSampleSentencesBinding by autoCleared()
    /**
     * Set in onCreate and null before that, which is why every use goes through a safe call.
     */
    @JvmField var viewModel: ReviewPatternDetailViewModel? = null

    /**
     * Null before onCreate, after a failed engine init and after onDestroy, so calls made through
     * it then do nothing.
     */
    @JvmField var tts: TextToSpeech? = null
    val textToSpeech: TextToSpeech? get() = tts
    /**
     * Read from the "pattern_info" argument; stays null when the fragment was created without one.
     */
    var patternInfo: PatternInfo? = null
    /**
     * Only dismissed and cleared here, in onAdClosed.
     */
    var dialog: AlertDialog? = null
    val rewardedAdViewModel: RewardedAdViewModel by viewModels()

    /**
     * Must run after onCreate, because the launcher is lateinit and is only assigned there. The id
     * extra falls back to -1 when there is no view model.
     */
    fun startRevisitLesson() {
        // Logs the event only when the pattern was already answered; an unanswered pattern
        // launches the lesson without logging.
        if (viewModel?.isAnswered == true) {
            Analytics.logEventWithSuffix("start_revisit_mypage")
        }
        lessonActivityResultLauncher.launch(
            Intent(context, LessonActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("lesson_type", LessonType.Revisit.RevisitAll)
                .putExtra("revisit_lesson_id", viewModel?.selectedPatternId ?: -1)
                .putExtra("theme_pattern", viewModel?.themePatternInfo as Parcelable)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        patternInfo = arguments?.getParcelable("pattern_info")
        // requireParentFragment throws if this fragment is not nested, and scoping to the parent
        // gives both fragments the same view model instance.
        viewModel =
            ViewModelProvider(requireParentFragment()).get(
                ReviewPatternDetailViewModel::class.java
            )

        // Passing this as the listener makes the engine report its readiness through onInit. It is
        // created with the application context rather than the fragment's.
        tts = TextToSpeech(requireContext().applicationContext, this)

        // The launcher must be registered in onCreate, because an activity-result launcher has to
        // be registered before the fragment is started.
        lessonActivityResultLauncher =
            registerForActivityResult(
                PatternSkipContract()
            ) {
            }
    }

    lateinit var lessonActivityResultLauncher: ActivityResultLauncher<Intent>
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPatternIntroSampleSentencesBinding.inflate(inflater, container, false)
        val color = resources.getColor(R.color.dark_10, null)
        // Sends the color to the parent under "key_background_color_change" so the parent can
        // repaint its background.
        parentFragment?.setFragmentResult(
            "key_background_color_change",
            bundleOf(
                "key_background_color"
                        to color
            )
        )
        // The list is set up by BindSampleSentencesCoroutine, which runs in the fragment's
        // lifecycle scope.
        lifecycleScope.launch {
            BindSampleSentencesCoroutine(this@SampleSentencesFragment).invoke(this)
        }

        return binding.root
    }

    override fun onDestroy() {
        // The progress listener is cleared before stopping, so teardown posts no further
        // launchPrefetch calls.
        tts?.apply {
            setOnUtteranceProgressListener(null)
            stop()
            shutdown()
        }
        tts = null
        super.onDestroy()
    }

    override fun onInit(status: Int) {
        // On failure the engine is released and dropped, so the fragment runs with tts null and
        // every speak call is skipped.
        if (status == TextToSpeech.ERROR) {
            tts?.apply {
                stop()
                shutdown()
            }
            tts = null
        } else {
            tts?.apply {
                // 0.8 is slower than the normal rate of 1.0.
                setSpeechRate(0.8f)
                language = Locale.US
                setOnUtteranceProgressListener(
                    object : UtteranceProgressListener() {
                        override fun onStart(utteranceId: String?) {
                        }

                        override fun onDone(utteranceId: String?) {
                            // Each end of an utterance, whether done or failed, calls
                            // launchPrefetch, but only once the fragment is resumed.
                            lifecycleScope.launchWhenResumed {
                                viewModel?.launchPrefetch()
                            }
                        }

                        override fun onError(utteranceId: String?) {
                            lifecycleScope.launchWhenResumed {
                                viewModel?.launchPrefetch()
                            }
                        }

                        // This overload also carries an error code, and it triggers the same
                        // prefetch as the one-argument onError.
                        override fun onError(utteranceId: String?, errorCode: Int) {
                            super.onError(utteranceId, errorCode)
                            lifecycleScope.launchWhenResumed {
                                viewModel?.launchPrefetch()
                            }
                        }
                    })
            }
        }
    }

    override fun onPause() {
        // Removing the observer stops new selections from being spoken while paused; stop() also
        // cuts off any sentence already playing.
        viewModel?.sampleSentences?.removeObserver(resumeObserver)
        viewModel?.launchPrefetch()
        tts?.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The observer is re-added on each resume, which is allowed because onPause removes it.
        // LiveData hands a new observer its latest value, so resuming speaks the current selection
        // again.
        viewModel?.sampleSentences?.observe(viewLifecycleOwner, resumeObserver)
    }

    /**
     * sourceId is the color used to fill the selected row, and showTranslations decides whether
     * each row's hint line is visible.
     */
    inner class SentenceAdapter(
        val sentences: List<EvaluationResult?>,
        val sourceId: Int,
        val showTranslations: Boolean,
    ) : RecyclerView.Adapter<SentenceAdapter.SentenceViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): SentenceViewHolder =
            SentenceViewHolder(
                PatternSampleItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        override fun onBindViewHolder(
            holder: SentenceViewHolder,
            position: Int,
        ) {
            // Null entries still count toward getItemCount, but their rows are left unbound.
            sentences[position]?.let { item ->
                holder.apply {
                    this.item = item
                    // Shows a 1-based, zero-padded number: position 0 gives "001" and position 41
                    // gives "042".
                    binding.sentenceNumber.text = "%03d".format(bindingAdapterPosition + 1)
                    binding.sentence.setMarkupText(item.text?.toString())
                    binding.root.apply {
                        setOnClickListener(holder.clickListener)
                    }
                    binding.sentenceTranslated.visibility =
                        if (showTranslations) View.VISIBLE else View.GONE
                    // The hint text is only set when it is shown, so hidden rows keep whatever
                    // text they had before.
                    if (showTranslations) binding.sentenceTranslated.text = item.hint
                    applyBackground()
                }
            }
        }

        override fun getItemCount(): Int = sentences.size
        /**
         * Each row observes the selection only while it is on screen, and detaching removes that
         * same observer so offscreen rows stop reacting.
         */
        override fun onViewAttachedToWindow(holder: SentenceViewHolder) {
            viewModel?.sampleSentences?.observe(viewLifecycleOwner, holder.observer)
        }

        override fun onViewDetachedFromWindow(holder: SentenceViewHolder) {
            viewModel?.sampleSentences?.removeObserver(holder.observer)
        }

        inner class SentenceViewHolder(val binding: PatternSampleItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Set when the row is bound; applyBackground compares it by equality with the selected
             * value.
             */
            var item: EvaluationResult? = null
            val clickListener =
                View.OnClickListener { speakerClickAction(this) }
            /**
             * Ignores the value it receives and recomputes the highlight from the view model's
             * current value.
             */
            val observer: Observer<EvaluationResult?> = Observer { applyBackground() }

            /**
             * mutate() gives this row its own drawable state, so recoloring it does not change
             * other rows built from the same resource. A row whose item equals the selection gets
             * the sourceId fill and dark_00 text, and every other row gets a dark_00 fill with
             * dark_100 and dark_80 text.
             */
            fun applyBackground() {
                val drawable =
                    ResourcesCompat.getDrawable(resources, R.drawable.background_item_sample_sentences, null)?.mutate()
                ((drawable as? LayerDrawable)?.findDrawableByLayerId(R.id.background) as? GradientDrawable)
                    ?.setColor(
                        if (viewModel?.sampleSentences?.value == item) sourceId.toColorStateList()
                        else color(R.color.dark_00).toColorStateList()
                    )

                // If the drawable cannot be loaded, both the background and the text colors are
                // left as they were.
                if (drawable != null) {
                    binding.root.background = drawable
                    if (viewModel?.sampleSentences?.value == item) {
                        binding.sentenceNumber.setTextColor(color(R.color.dark_00))
                        binding.sentence.setTextColor(color(R.color.dark_00))
                        binding.sentenceTranslated.setTextColor(color(R.color.dark_00))
                    } else {
                        binding.sentence.setTextColor(color(R.color.dark_100))
                        binding.sentenceNumber.setTextColor(color(R.color.dark_100))
                        binding.sentenceTranslated.setTextColor(color(R.color.dark_80))
                    }
                }
            }

            private fun color(id: Int) = this@SampleSentencesFragment.resources.getColor(id, null)
        }
    }

    val adListener: AdCallback = object : AdCallback {
        override fun onRewardedLoaded(ad: RewardedAd) {
            activity?.let {
                ad.show(
                    it,
                    OnUserEarnedRewardListener {
                        // The reward only sets a flag; acting on it waits for onAdClosed.
                        shouldShowReward = true
                    }
                )
            }
        }

        override fun onInterstitialLoaded(ad: InterstitialAd) {
        }

        override fun onAdError(errorCode: Int) {
            // Error code 103 shows a connection-lost toast once the fragment is resumed; any other
            // code goes through the retry count below.
            when (errorCode) {
                103 -> {
                    lifecycleScope.launchWhenResumed {
                        context?.let { c ->
                            if (ToastJobHolder.job == null || ToastJobHolder.job?.isActive != true) {
                                ToastJobHolder.job =
                                    CoroutineScope(Dispatchers.Main).launch { ConnectionLostToast(c, -1).show() }
                            }
                        }
                    }
                }

                else -> {
                    // With error starting at 0, the first three failures each show a toast and
                    // increase the count. The fourth failure sets shouldShowReward instead.
                    if (error < 3) {
                        // This return leaves onAdError completely, so onAdClosed and the analytics
                        // event below are skipped when there is no context.
                        val c = context ?: return
                        Toast.makeText(c, c.getString(R.string.message_fail_to_load_ad), Toast.LENGTH_SHORT).show()
                        error++
                    } else {
                        shouldShowReward = true
                    }
                }
            }

            // Error handling finishes through onAdClosed, which dismisses the dialog and acts on
            // any flag set above.
            onAdClosed()
            Analytics.logEventWithSuffix("fail_load_ad", suffix = "reward_recent_pattern")
        }

        // Counts failures for the life of this listener, and nothing shown here resets it.
        var error = 0
        override fun onAdClosed() {
            dialog?.dismiss()
            dialog = null
            if (shouldShowReward) {
                // The flag is cleared before launching, so closing again later does not repeat the
                // reward step.
                shouldShowReward = false
                lifecycleScope.launchWhenResumed {
                    OnRewardedLessonCoroutine(this@SampleSentencesFragment)
                }
            }
        }

        var shouldShowReward = false
    }

    // Reads the currently selected sample sentence aloud.
    private val resumeObserver: Observer<EvaluationResult?> = Observer { sentence: EvaluationResult? ->
        sentence?.text?.let { tts?.speak(it, TextToSpeech.QUEUE_FLUSH, null, it.toString()) }
    }
}
