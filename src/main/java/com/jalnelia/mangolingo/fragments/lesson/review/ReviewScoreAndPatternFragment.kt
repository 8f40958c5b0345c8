/*
 * Builds a lesson review screen. It loads the profile picture with Glide, using the second image
 * URL as a thumbnail that falls back to ic_user, and binds the nickname from NicknameViewModel. It
 * renders practiced sentences either grouped under pattern titles or as one de-duplicated flat
 * list, and wires right/wrong/skipped counters that open ProblemListFragment. Tapping a sentence
 * resets every row's speaker icon, plays a tinted Lottie animation on that row and speaks the text
 * through TextToSpeech. Utterance completion or error, onPause and onDestroyView all restore the
 * icons or stop the engine.
 */
package com.jalnelia.mangolingo.fragments.lesson.review

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.PatternInfo
import com.jalnelia.mangolingo.data.ProblemInfo
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.databinding.FragmentReviewScoreAndPatternBinding
import com.jalnelia.mangolingo.databinding.ItemPatternSampleBinding
import com.jalnelia.mangolingo.db.isExcluded
import com.jalnelia.mangolingo.fragments.lesson.ProblemListFragment
import com.jalnelia.mangolingo.repositories.CompleteCheckupTestData
import com.jalnelia.mangolingo.repositories.CompleteLessonData
import com.jalnelia.mangolingo.repositories.UserRepository
import com.jalnelia.mangolingo.utils.dpToPx
import com.jalnelia.mangolingo.utils.setLottieColor
import com.jalnelia.mangolingo.utils.setStyledText
import com.jalnelia.mangolingo.utils.toColorStateList
import com.jalnelia.mangolingo.utils.toJsonString
import com.jalnelia.mangolingo.viewmodels.NicknameViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.BaseLessonEndViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.util.truncateToDay

/**
 * Implementing OnInitListener lets the fragment pass itself to the TextToSpeech constructor, which
 * reports readiness through onInit.
 */
class ReviewScoreAndPatternFragment : Fragment(), TextToSpeech.OnInitListener {
    private val viewModel: NicknameViewModel by viewModels()
    private lateinit var binding: FragmentReviewScoreAndPatternBinding

    /**
     * Null before onCreateView, after a failed init and after onDestroyView; every use goes
     * through a safe call, so those states turn speech calls into no-ops.
     */
    private var tts: TextToSpeech? = null
    /**
     * Parsed and tinted once per view creation, then re-serialized on each tap so every row plays
     * the same recoloured animation; it is set before any row exists, so clicks never see it
     * uninitialized.
     */
    private lateinit var lottieJson: JsonObject

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentReviewScoreAndPatternBinding.inflate(inflater, container, false)
        binding.profileImage.clipToOutline = true

        // The first URL is the main image and the second feeds the thumbnail request. When the
        // list is null or shorter, the matching load receives null.
        val profileImages = UserRepository.getProfileImages()
        val bgUrl = profileImages?.firstOrNull()
        val options = RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).centerCrop()
        val transitionOptions = DrawableTransitionOptions()
        transitionOptions.crossFade(200)
        Glide.with(this).load(bgUrl)
            .thumbnail(Glide.with(this)
                .load(profileImages?.getOrNull(1))
                .error(R.drawable.ic_user))
            .transition(transitionOptions).apply(options)
            .into(binding.profileImage)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed; a null user
        // shows empty text.
        viewModel.user.observe(viewLifecycleOwner) { user ->
            binding.name.text = user?.nickname
        }

        // use closes the reader even if Gson throws while parsing.
        lottieJson = InputStreamReader(
            resources.openRawResource(R.raw.lottie_loading)
        ).use { reader ->
            gson.fromJson(reader, JsonObject::class.java)
        }
        val tintColor = resources.getColor(R.color.color_tone_b12, null)
        lottieJson.setLottieColor(tintColor)

        // Construction returns at once and onInit arrives later, so tts is already non-null when
        // the first tap can happen.
        tts = TextToSpeech(requireContext(), this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getParcelable returns null for a missing key, so either data object may be absent from
        // the bundle.
        setFragmentResultListener("review_data") { _, args ->
            val completeLessonData = args.getParcelable<CompleteLessonData>("complete_lesson_data")
            val completeCheckupTestData = args.getParcelable<CompleteCheckupTestData>("complete_checkup_test_data")
            lifecycleScope.launchWhenResumed {
            }
        }
    }

    private fun launchLessonEndJob(
        binding: FragmentReviewScoreAndPatternBinding,
        lessonEndViewModel: BaseLessonEndViewModel
    ): Job = lifecycleScope.launch {
    }

    private fun updateElapsedTime(
        binding: FragmentReviewScoreAndPatternBinding,
        activeTime: Long
    ) {
        // Integer division drops leftover milliseconds, e.g. 3_725_999 ms becomes 3725 s.
        val elapsedSeconds = (activeTime / 1000).toInt()

        // Counting from the start of the day lets the elapsed seconds be formatted as a time.
        val calendar = Calendar.getInstance()
        calendar.truncateToDay()
        calendar.add(Calendar.SECOND, elapsedSeconds)
        // Only hour-of-day is checked: 3725 s gives 01:02:05, printed "+1:02:05", while 125 s
        // gives 00:02:05, printed "+2:05". A total of a day or more wraps back to small hours.
        binding.elapsedTimeValue.text = if (calendar.get(Calendar.HOUR_OF_DAY) > 0) {
            // Locale.US keeps the digits ASCII whatever the device locale.
            SimpleDateFormat("+H:mm:ss", Locale.US).format(calendar.time)
        } else {
            SimpleDateFormat("+m:ss", Locale.US).format(calendar.time)
        }
    }

    private fun applyPassFailStyle(
        isPass: Boolean
    ) {
        val buttonColor: Int
        // Both branches assign the same two buttons, differing only in background drawable and
        // tint colour.
        if (isPass) {
            binding.scoreContainer.setBackgroundResource(R.drawable.background_review_score_and_pattern_pass)
            buttonColor = resources.getColor(R.color.colorPrimary, null)
            binding.summary.backgroundTintList = buttonColor.toColorStateList()
            binding.practicePatternsSentence.backgroundTintList = buttonColor.toColorStateList()
        } else {
            binding.scoreContainer.setBackgroundResource(R.drawable.background_review_score_and_pattern_fail)
            buttonColor = resources.getColor(R.color.problem_wrong_answer_popup, null)
            binding.summary.backgroundTintList = buttonColor.toColorStateList()
            binding.practicePatternsSentence.backgroundTintList = buttonColor.toColorStateList()
        }
    }

    private fun showPatternsAndSentences(
        patternList: List<PatternInfo>?,
        ppProblemList: List<ProblemInfo>
    ) {
        // With no patterns, the flat list is shown instead; null is passed as the second list, so
        // only ppProblemList supplies sentences.
        if (patternList.isNullOrEmpty()) {
            showPracticedSentences(ppProblemList, null)
            return
        }

        // Only one of the two containers is visible at a time; showPracticedSentences does the
        // opposite toggle.
        binding.practicedSentenceList.isVisible = false
        binding.patternsAndSentenceList.isVisible = true

        // The last sentence of each pattern group gets the larger gap to separate it from the next
        // title.
        val defaultMargin = resources.dpToPx(15)
        val largerMargin = resources.dpToPx(30)

        // Groups follow patternList order. A problem appears under every pattern whose id equals
        // its patternId, and problems matching no pattern are not shown.
        for(patternInfo in patternList){
            val list = arrayListOf<ProblemInfo>()
            for(problem in ppProblemList){
                if(problem.patternId == patternInfo.id){
                    list.add(problem)
                }
            }
            // Patterns with no matching problems get no title at all.
            if(list.isEmpty()) continue

            // Inflating with attachToRoot false and then calling addView keeps the layout params
            // from the parent without adding the view twice.
            val title = layoutInflater.inflate(
                R.layout.item_pattern_title, binding.patternsAndSentenceList, false
            ) as TextView
            title.setStyledText(patternInfo.displayString)
            binding.patternsAndSentenceList.addView(title)

            patternInfo.markdown
            val sentences = list
            val totalSentences = sentences.size

            for ((index, data) in sentences.withIndex()) {
                // For three sentences the bottom margins are 15, 15 and 30 dp.
                val margin =
                    if (index == totalSentences - 1) largerMargin else defaultMargin
                // The answer sentence is preferred; if both are null the row is skipped. A skipped
                // last problem means no row in that group gets the larger margin.
                val sentence = data.answerSentence() ?: data.problemSentence()
                if (sentence != null) {
                    addSentenceView(sentence, margin, binding.patternsAndSentenceList)
                }
            }
        }
    }

    private fun setupCountButtons(
        ppProblemList: List<ProblemInfo>,
        ssProblemList: List<ProblemInfo?>?,
        from: String
    ) {
        // correct is a nullable Boolean: true, false and null map to right, wrong and skipped.
        val correctProblem = arrayListOf<ProblemInfo>()
        val wrongProblem = arrayListOf<ProblemInfo>()
        val skippedProblem = arrayListOf<ProblemInfo>()

        // Null entries in ssProblemList are ignored, and its problems are counted without the
        // isExcluded check applied to ppProblemList below.
        ssProblemList?.forEach{ ssProblem ->
            ssProblem?.let {
                when(it.correct){
                    true -> correctProblem.add(it)
                    false -> wrongProblem.add(it)
                    null -> skippedProblem.add(it)
                }
            }
        }

        ppProblemList.forEach { ppProblem ->
            if(ppProblem.isExcluded) return@forEach
            when(ppProblem.correct){
                null -> skippedProblem.add(ppProblem)
                true -> correctProblem.add(ppProblem)
                false -> wrongProblem.add(ppProblem)
            }
        }

        // Each click listener captures its bucket list, so the opened list matches the number
        // shown.
        binding.countRight.text = correctProblem.size.toString()
        binding.countRight.setOnClickListener {
            // An empty bucket ignores taps, so no list screen opens empty.
            if(correctProblem.isNotEmpty()){
                parentFragmentManager.commit {
                    add<ProblemListFragment>(
                        0,
                        args = bundleOf("problem_list" to correctProblem, "title" to getString(R.string.right_answers), "from" to from)
                    )
                }
            }
        }

        binding.countWrong.text = wrongProblem.size.toString()
        binding.countWrong.setOnClickListener {
            if(wrongProblem.isNotEmpty()){
                parentFragmentManager.commit {
                    add<ProblemListFragment>(
                        0,
                        args = bundleOf("problem_list" to wrongProblem, "title" to getString(R.string.wrong_answers), "from" to from)
                    )
                }
            }
        }

        binding.countSkip.text = skippedProblem.size.toString()
        binding.countSkip.setOnClickListener {
            if(skippedProblem.isNotEmpty()){
                parentFragmentManager.commit {
                    add<ProblemListFragment>(
                        0,
                        args = bundleOf("problem_list" to skippedProblem, "title" to getString(R.string.skipped), "from" to from)
                    )
                }
            }
        }
    }
    /**
     * ppProblemList sentences come first, then problemList, each preferring the answer sentence
     * over the problem sentence.
     */
    private fun showPracticedSentences(
        problemList: List<ProblemInfo>, ppProblemList: List<ProblemInfo?>?
    ) {
        binding.practicedSentenceList.isVisible = true
        binding.patternsAndSentenceList.isVisible = false

        val list = arrayListOf<String>()
        ppProblemList?.forEach{ ppProblem ->
            ppProblem?.let {
               val sentence = it.answerSentence() ?: it.problemSentence()
                if(sentence != null) list.add(sentence)
            }
        }
        problemList.forEach { problem ->
            val sentence = problem.answerSentence() ?: problem.problemSentence()
            if(sentence != null) list.add(sentence)
        }
        // toSet keeps first-occurrence order, so ["A", "B", "A"] becomes ["A", "B"].
        val filteredSet = list.toSet().toList()

        val margin = resources.dpToPx(30)
        filteredSet.forEach { sentence ->
            addSentenceView(sentence, margin, binding.practicedSentenceList)
        }
    }

    /**
     * Resets rows in both containers, whichever is visible. It runs before each new utterance, so
     * only the tapped row animates, and again on done, error and pause.
     */
    private fun resetSpeakerIcons() {
        for (child in binding.practicedSentenceList.children) {
            child.findViewById<ImageView>(R.id.speaker)?.isVisible = true
            child.findViewById<LottieAnimationView>(R.id.speaker_lottie)?.apply {
                // Invisible rather than gone keeps the row's layout from shifting when the icons
                // swap.
                isInvisible = true
                c()
                clearAnimation()
            }
        }
        for (child in binding.patternsAndSentenceList.children) {
            child.findViewById<ImageView>(R.id.speaker)?.isVisible = true
            child.findViewById<LottieAnimationView>(R.id.speaker_lottie)?.apply {
                isInvisible = true
                c()
                clearAnimation()
            }
        }
    }

    private fun addSentenceView(
        sentence: String,
        marginBottom: Int,
        root: LinearLayout,
    ) {
        val sampleBinding = ItemPatternSampleBinding.inflate(layoutInflater, root, false)
        sampleBinding.sample.text = sentence
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.bottomMargin = marginBottom
        sampleBinding.root.layoutParams = layoutParams
        // Shared by the sentence text and the speaker icon. launchWhenResumed holds the work until
        // the fragment is resumed.
        val startAfterSpeechListener = View.OnClickListener {
            lifecycleScope.launchWhenResumed {
                resetSpeakerIcons()

                sampleBinding.speaker.isInvisible = true
                sampleBinding.speakerLottie.apply {
                    isVisible = true
                    setScaleType(ImageView.ScaleType.FIT_CENTER)
                    // Clearing old composition listeners first stops repeated taps from stacking
                    // callbacks on the same view.
                    removeAllLottieOnCompositionLoadedListener()
                    setAnimationFromJson(lottieJson.toJsonString(), null)

                    addLottieOnCompositionLoadedListener {
                        g()
                    }
                }

                tts?.let {
                    // QUEUE_FLUSH drops whatever is still being spoken, whose row was already
                    // reset above. The empty utterance id is what the progress listener receives.
                    it.speak(sampleBinding.sample.text, TextToSpeech.QUEUE_FLUSH, null, "")
                }
            }
        }
        sampleBinding.sample.setOnClickListener(startAfterSpeechListener)
        sampleBinding.speaker.setOnClickListener(startAfterSpeechListener)
        root.addView(sampleBinding.root)
    }

    /**
     * stop and shutdown release the engine, and clearing the field makes later taps and callbacks
     * skip speech.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tts?.stop()
        tts?.shutdown()
        tts = null
    }

    override fun onPause() {
        super.onPause()
        // The icons are reset directly rather than waiting for an onDone callback after the stop.
        tts?.stop()
        resetSpeakerIcons()
    }

    override fun onInit(status: Int) {
        if (status != TextToSpeech.ERROR) {
            tts?.let {
                // 0.8 is slower than the normal rate of 1.0.
                it.setSpeechRate(0.8f)
                it.setLanguage(Locale.US)
                it.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                    override fun onStart(utteranceId: String) {

                    }

                    override fun onDone(utteranceId: String) {
                        // Progress callbacks are not guaranteed to arrive on the main thread;
                        // launching in lifecycleScope moves the view work onto it, once the
                        // fragment is resumed.
                        lifecycleScope.launchWhenResumed {
                            resetSpeakerIcons()
                        }
                    }

                    override fun onError(utteranceId: String) {
                        lifecycleScope.launchWhenResumed {
                            resetSpeakerIcons()
                        }
                    }
                })
            }
        } else {
            // On init failure the engine is shut down and dropped, so later taps still animate but
            // call speak on nothing.
            tts?.let {
                it.stop()
                it.shutdown()
            }
            tts = null
        }
    }
}
