/*
 * Shows a list of sample sentences for a pattern intro step, speaks a tapped sentence with
 * TextToSpeech and highlights the row that was tapped. onCreate fetches the activity-scoped
 * LessonViewModel and PatternIntroViewModel and creates the speech engine. onCreateView builds a
 * SentenceAdapter whose rows come from viewModel.buildSampleItems(). viewModel.progressData is the
 * shared selection: a tap writes the row's item into it, and the fragment and row observers redraw
 * so that a row is colored when its item equals that value. Speech completion, speech errors and
 * onPause all call startLoading on the view model.
 */
package app.lesson.patternintro

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentPatternIntroSampleSentencesBinding
import app.binding.PatternSampleItemBinding
import app.lesson.speaking.PatternIntroViewModel
import app.lesson.speaking.SpeakingEvaluator
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState
import app.lesson3.LessonViewModel
import app.quarorio.QuaroRioFragment
import app.quarorio.QuaroRioType
import app.popup.getActivityViewModel
import app.util.LanguageCode
import app.util.colorStateList
import app.util.debounce
import app.util.setMarkupText
import com.jalnelia.mangolingo.R
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.PatternTooltipBarFragment
import com.jalnelia.mangolingo.viewmodels.log.quarorio.QuaroRioViewModel
import java.util.Locale

class SampleSentencesFragment : HiltSampleSentencesFragmentBase(), TextToSpeech.OnInitListener {

    private var binding: FragmentPatternIntroSampleSentencesBinding by AutoClearedValueFactory.autoCleared(this)

    private val quaroRioViewModel: QuaroRioViewModel by viewModels()

    private var activityViewModel: LessonViewModel? = null
    private var viewModel: PatternIntroViewModel? = null

    /**
     * Created in onCreate and set back to null when init fails or in onDestroy; every use is a
     * null-safe call, so with no engine a tap only changes the selection.
     */
    @JvmField var tts: TextToSpeech? = null

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If there is no activity or the provider lookup throws, onCreate returns here, leaving
        // viewModel and tts null as well.
        activityViewModel =
            activity?.let {
                runCatching { ViewModelProvider(it)[LessonViewModel::class.java] }.getOrNull()
            } ?: return

        viewModel = getActivityViewModel()

        // The fragment is the init listener, so the engine is configured later, in onInit, once it
        // reports its status.
        tts = TextToSpeech(requireContext().applicationContext, this)
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPatternIntroSampleSentencesBinding.inflate(inflater, container)

        // 백그라운드 색상 변경 요청
        val backgroundColor = resources.getColor(R.color.dark_10, null)
        // The parent fragment receives the dark_10 color under this result key before any argument
        // is checked.
        parentFragment?.setFragmentResult(
            "key_background_color_change",
            bundleOf("key_background_color" to backgroundColor)
        )

        // With no arguments or no language code, the bare layout is returned with no adapter, Next
        // button setup or tooltip bar.
        val bundle = arguments ?: return binding.root

        val themeColor = bundle.getInt("key_theme_color")
        val languageCode = arguments?.getString("key_lang_code") ?: return binding.root
        // Translations are shown for every language other than English: a code that maps to EN
        // hides the translated line in each row.
        val showTranslation = LanguageCode.fromCode(languageCode) != LanguageCode.EN

        binding.samplesContainer.adapter = SentenceAdapter(themeColor, showTranslation)

        // The lesson state is read once at view creation, so the Next button does not react to
        // later state changes.
        val state = activityViewModel?.state?.value
        binding.nextButton.visibility = if (state == LessonState.INTRO_IN_PLAYING)
            View.GONE else View.VISIBLE

        binding.cardBackground.clipToOutline = true

        arguments?.getParcelable<PatternInfo>("pattern_info")?.let { patternInfo ->
            val args = bundleOf(
                "pattern_info" to patternInfo,
                "key_theme_color" to themeColor
            )
            childFragmentManager.beginTransaction()
                .add(
                    R.id.pattern_tooltip_bar,
                    PatternTooltipBarFragment::class.java,
                    args
                )
                .commit()
        }

        binding.nextButton.apply {
            visibility = if (state == LessonState.INTRO_IN_PLAYING) View.GONE else View.VISIBLE
            backgroundTintList = themeColor.colorStateList()
            setOnClickListener(
                debounce(lifecycleScope) {
                    // Next resumes the lesson; with a null activityViewModel nothing happens. Debounce keeps
                    // rapid taps from firing several step changes.
                    activityViewModel?.resumeLesson()
                }
            )
        }

        // Waits until the fragment is resumed, then calls QuaroRioFragment.show for this screen
        // type only when isFirstVisit returns false.
        lifecycleScope.launchWhenResumed {
            if (!quaroRioViewModel.isFirstVisit(QuaroRioType.TYPE_SAMPLE_SENTENCES)) {
                QuaroRioFragment.show(activity, QuaroRioType.TYPE_SAMPLE_SENTENCES, null)
            }
        }

        return binding.root
    }

    @Override
    override fun onDestroy() {
        // The progress listener is removed before stop and shutdown, so no later utterance
        // callback reaches this fragment while it is torn down.
        tts?.apply {
            setOnUtteranceProgressListener(null)
            stop()
            shutdown()
        }
        tts = null
        super.onDestroy()
    }

    //region TTS
    @Override
    override fun onInit(status: Int) {
        // On ERROR the engine is released and nulled, so later speak calls are skipped by the
        // null-safe calls.
        if (status == TextToSpeech.ERROR) {
            tts?.apply {
                stop()
                shutdown()
            }
            tts = null
        } else {
            tts?.apply {
                // 0.8 is slower than the normal rate of 1.0, and the locale is US English whatever
                // language code the arguments carry.
                setSpeechRate(0.8f)
                setLanguage(Locale.US)
                setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                    @Override
                    override fun onStart(utteranceId: String?) {
                    }

                    @Override
                    override fun onDone(utteranceId: String?) {
                        // Utterance callbacks do not arrive on the main thread; launchWhenResumed
                        // moves the call into lifecycleScope and holds it until the fragment is
                        // resumed.
                        lifecycleScope.launchWhenResumed {
                            viewModel?.startLoading()
                        }
                    }

                    @Override
                    override fun onError(utteranceId: String?) {
                        lifecycleScope.launchWhenResumed {
                            viewModel?.startLoading()
                        }
                    }
                })
            }
        }
    }

    @Override
    override fun onPause() {
        // Paired with onResume: the observer is removed here and added back on resume, so
        // selection changes do not rebind the list while paused, and any speech in progress is cut
        // off.
        viewModel?.progressData?.removeObserver(observer)
        viewModel?.startLoading()
        tts?.stop()
        super.onPause()
    }

    @Override
    override fun onResume() {
        super.onResume()
        viewModel?.progressData?.observe(viewLifecycleOwner, observer)
    }
    //endregion

    @SuppressLint("NotifyDataSetChanged")
    private val observer = Observer<SpeakingEvaluator.EvaluationResult?> {
        // Any change to progressData rebinds every row, so each row runs updateColors against the
        // new selection.
        binding.samplesContainer.adapter?.notifyDataSetChanged()
    }

    /**
     * Sample Item
     */
    inner class SentenceAdapter(
        private val themeColor: Int,
        private val showTranslation: Boolean
    ) : RecyclerView.Adapter<SentenceAdapter.SentenceViewHolder>() {
        @Override
        override fun getItemCount(): Int {
            // buildSampleItems is called on each count and on each bind, so its list must keep the
            // same size and order between calls; with no view model the list is empty.
            return viewModel?.buildSampleItems()?.size ?: 0
        }

        @Override
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SentenceViewHolder {
            val binding = PatternSampleItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            return SentenceViewHolder(binding)
        }

        @SuppressLint("SetTextI18n")
        @Override
        override fun onBindViewHolder(holder: SentenceViewHolder, position: Int) {
            val sampleSentence = viewModel?.buildSampleItems()?.get(position) ?: return

            holder.boundItem = sampleSentence
            // The displayed number is the position plus one, zero-padded to three digits: position
            // 0 shows "001" and position 11 shows "012".
            holder.binding.sentenceNumber.text = "%03d".format(holder.bindingAdapterPosition + 1)
            holder.binding.sentence.setMarkupText(sampleSentence.text?.toString())
            holder.binding.sentenceTranslated.isGone = !showTranslation
            if (showTranslation) {
                holder.binding.sentenceTranslated.text = sampleSentence.hint
            }
            holder.binding.root.setOnClickListener(holder.clickListener)
            holder.updateColors()
        }

        @Override
        override fun onViewAttachedToWindow(holder: SentenceViewHolder) {
            // Each attached row observes progressData itself, on top of the fragment-wide
            // observer; detaching removes it, so off-screen holders stop redrawing.
            viewModel?.progressData?.observe(
                viewLifecycleOwner,
                holder.attachObserver
            )
        }

        @Override
        override fun onViewDetachedFromWindow(holder: SentenceViewHolder) {
            viewModel?.progressData?.removeObserver(
                holder.attachObserver
            )
        }

        /**
         * Sample Item Holder
         */
        inner class SentenceViewHolder(
            val binding: PatternSampleItemBinding
        ) : RecyclerView.ViewHolder(binding.root) {
            /**
             * The item shown in this row; updateColors compares it with == to progressData's value
             * to decide whether the row is highlighted.
             */
            var boundItem: SpeakingEvaluator.EvaluationResult? = null

            /**
             * QUEUE_FLUSH drops any sentence still being spoken before this one starts. Every row
             * uses the same utterance id, the holder's class name. Setting progressData afterwards
             * selects this row and triggers the observers that recolor the list.
             */
            val clickListener = View.OnClickListener {
                if (viewModel == null) return@OnClickListener
                val sampleText = boundItem?.text ?: return@OnClickListener

                tts?.speak(
                    sampleText,
                    TextToSpeech.QUEUE_FLUSH,
                    null,
                    SentenceViewHolder::class.java.simpleName
                )
                viewModel?.progressData?.value = boundItem
            }
            val attachObserver = Observer<SpeakingEvaluator.EvaluationResult?> {
                updateColors()
            }

            fun updateColors() {
                viewModel ?: return
                // mutate gives this row its own drawable state, so setting the color does not
                // change other views that load the same resource.
                resources.getDrawable(R.drawable.background_item_sample_sentences, null).mutate().apply {
                    val view = this as? LayerDrawable
                    val viewBackground =
                        view?.findDrawableByLayerId(R.id.background) as? GradientDrawable
                    viewBackground?.apply {
                        // The selected row's background layer takes the theme color; every other
                        // row uses dark_00.
                        setColor(
                            if (viewModel?.progressData?.value == boundItem) {
                                themeColor.colorStateList()
                            } else {
                                resources.getColor(R.color.dark_00, null).colorStateList()
                            }
                        )
                    }
                }?.also {
                    // Text colors follow the same test: the selected row uses dark_00 for all
                    // three texts, and other rows use dark_100 for the number and sentence and
                    // dark_80 for the translation.
                    binding.root.background = it

                    (if (viewModel?.progressData?.value == boundItem) {
                        binding.sentenceNumber.setTextColor(resources.getColor(R.color.dark_00, null))
                        binding.sentence.setTextColor(resources.getColor(R.color.dark_00, null))
                        binding.sentenceTranslated.setTextColor(resources.getColor(R.color.dark_00, null))
                    } else {
                        binding.sentence.setTextColor(resources.getColor(R.color.dark_100, null))
                        binding.sentenceNumber.setTextColor(resources.getColor(R.color.dark_100, null))
                        binding.sentenceTranslated.setTextColor(resources.getColor(R.color.dark_80, null))
                    })
                }
            }
        }
    }
}
