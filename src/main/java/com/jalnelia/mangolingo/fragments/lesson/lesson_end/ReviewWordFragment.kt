/*
 * Shows the words from a finished lesson or check-up as cards with pronunciation, meaning and
 * bookmark state, and reads them aloud. onCreate picks where the words come from and which back
 * action to use: a parcelable record argument, or else an activity-scoped lesson-end view model.
 * onCreateView builds the adapter only once both word lists exist and the bookmark query for those
 * words emits. Bookmark changes made on another screen come back through the "bookmark_changed"
 * fragment result and are applied to the adapter's bookmarkList with a Boolean payload, so only
 * that card's button is rebound. The speech engine lives from onStart to onStop, and speakSentence
 * does nothing while it is absent.
 */
package com.jalnelia.mangolingo.fragments.lesson.lesson_end

import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.mangolingo.interfaces.speech.SentenceSpeaker
import com.jalnelia.mangolingo.viewmodels.BookmarkViewModel
import com.jalnelia.mangolingo.viewmodels.lessonend.BaseLessonEndViewModel
import com.jalnelia.mangolingo.viewmodels.lessonend.CheckUpEndViewModel
import com.jalnelia.mangolingo.viewmodels.lessonend.LessonEndViewModel
import com.jalnelia.mangolingo.viewmodels.record.lesson.LessonRecordViewModel
import com.jalnelia.mangolingo.viewmodels.shared.SharedViewModel
import com.jalnelia.mangolingo.utils.TextViewUtils
import com.jalnelia.mangolingo.databinding.BriefCardWordBinding
import com.jalnelia.mangolingo.databinding.FragmentReviewWordBinding
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.BookmarkWord
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.checkerId
import com.jalnelia.mangolingo.db.Bookmark
import com.jalnelia.mangolingo.db.logChecker
import com.jalnelia.mangolingo.db.SimpleWord
import com.jalnelia.mangolingo.db.Word
import com.jalnelia.mangolingo.db.defaultMean
import com.jalnelia.mangolingo.prefs.SettingPref
import com.jalnelia.mangolingo.repositories.CompleteCheckupTestData
import com.jalnelia.mangolingo.repositories.CompleteLessonData
import com.jalnelia.mangolingo.viewmodels.lesson.CheckUpTestType
import kotlinx.coroutines.launch
import java.util.Locale

class ReviewWordFragment: Fragment() , SentenceSpeaker, TextToSpeech.OnInitListener {
    /**
     * Set only inside onCreate's arguments block. Record data (lesson or check-up) pops the back
     * stack, and the lesson-end case finishes the whole activity.
     */
    private lateinit var navOnClickListener : () -> Unit

    /**
     * Scoped to the grandparent fragment, so it is the same instance that fragment and its other
     * descendants get.
     */
    private val parentViewModel: LessonRecordViewModel by viewModels(ownerProducer = { requireParentFragment().requireParentFragment() })
    /**
     * Assigned only in the lesson-end branch of onCreate. With record arguments it stays
     * uninitialized.
     */
    private lateinit var lessonEndVm: BaseLessonEndViewModel
    private val bookmarkViewModel: BookmarkViewModel by activityViewModels()
    val sharedViewModel: SharedViewModel by activityViewModels()

    private lateinit var binding: FragmentReviewWordBinding

    /**
     * Both lists stay null until onCreate fills them. onCreateView builds no adapter unless both
     * are non-null.
     */
    private var wordList : List<Word>? = null
    private var simpleWordList : List<SimpleWord>? = null

    /**
     * Points to this fragment itself from onAttach until onDetach.
     */
    private var attachedListener: SentenceSpeaker? = null
    private var tts: TextToSpeech? = null
    lateinit var langCode: String

    companion object{
        const val DEFAULT_INDEX = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedListener = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter compares this code with "en" to choose the English meaning. Any other code
        // shows the hi meaning.
        langCode = SettingPref.getSubLangCode(requireContext())

        arguments?.let { args ->
            val completeLessonData : CompleteLessonData? = args.getParcelable("complete_lesson_data")
            val completeCheckupTestData : CompleteCheckupTestData? = args.getParcelable("complete_checkup_test_data")
            // Lesson record data is checked first, so if both parcelables were present the
            // check-up data would be ignored.
            if (completeLessonData is CompleteLessonData) {
                navOnClickListener = ::backWhenLessonRecord
                // Copied into new lists, so later changes to the parcelable's lists do not reach
                // the adapter.
                completeLessonData.wordList?.let { wordList = ArrayList(it) }
                completeLessonData.simpleWordList?.let { simpleWordList = ArrayList(it) }
            } else if (completeCheckupTestData is CompleteCheckupTestData) {
                navOnClickListener = ::backWhenLessonRecord
                completeCheckupTestData.wordList?.let { wordList = ArrayList(it) }
                completeCheckupTestData.simpleWordList?.let { simpleWordList = ArrayList(it) }
            } else {
                navOnClickListener = ::backWhenLessonEnd
                // The activity-scoped provider returns the instance the lesson screens already
                // filled. The argument is matched against the qualified class name of
                // CheckUpTestType.
                lessonEndVm = if(args["lessonType"] == CheckUpTestType::class.qualifiedName){
                    ViewModelProvider(requireActivity())[CheckUpEndViewModel::class.java]
                } else{
                    ViewModelProvider(requireActivity())[LessonEndViewModel::class.java]
                }
                // An empty list is treated like null here, so an empty result leaves wordList null
                // and no list is shown.
                if(!lessonEndVm.words.isNullOrEmpty()) wordList = ArrayList(lessonEndVm.words!!)
                if(!lessonEndVm.simpleWords.isNullOrEmpty()) simpleWordList = ArrayList(lessonEndVm.simpleWords!!)
            }
        }

        // Acts only when the bundle carries both a word and a "bookmarked" flag. launchWhenStarted
        // holds the update until the view is started, so it runs against a created binding.
        setFragmentResultListener("bookmark_changed"){_, bundle ->
            bundle.getString("word")?.let {spell ->
                if(bundle.containsKey("bookmarked")){
                    val bookmark = bundle.getParcelable<Bookmark>("bookmark")
                    val bool = bundle.getBoolean("bookmarked", false)
                    lifecycleScope.launchWhenStarted{
                        updateBookmark(bool, bookmark, spell)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReviewWordBinding.inflate(inflater)

        if(wordList != null && simpleWordList != null) {
            /** get saved word list **/
            lifecycleScope.launch {
                // Every non-null emission builds a new adapter from fresh copies. This replaces
                // any bookmark edits the previous adapter had applied locally.
                bookmarkViewModel.getLessonWordBookmark(wordList!!.map { it.word }).observe(viewLifecycleOwner){
                    if(it != null){
                        binding.wordList.apply {
                            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                            adapter = ReviewWordAdapter(ArrayList(wordList!!), ArrayList(simpleWordList!!), it.toMutableList())
                        }
                    }
                }
            }
        }

        // A true flag forces a full rebind of every card. False or null does nothing.
        sharedViewModel.flag.observe(viewLifecycleOwner) { flag->
            lifecycleScope.launchWhenCreated {
                handleSharedFlag(flag)
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            navOnClickListener()
        }

        return binding.root
    }

    private fun backWhenLessonRecord() {
        lifecycleScope.launchWhenCreated {
            parentFragmentManager.popBackStack()
        }
    }

    private fun backWhenLessonEnd() {
        lifecycleScope.launchWhenCreated {
            requireActivity().finish()
        }
    }

    // keeps the shown bookmark state in line with a change made on another screen
    private fun updateBookmark(bookmarked: Boolean, bookmark: Bookmark?, spell: String) {
        // Returns quietly if the bookmark query has not produced an adapter yet, so changes that
        // arrive before then are dropped.
        val adapter = binding.wordList.adapter as? ReviewWordAdapter ?: return
        if (bookmarked) {
            bookmark?.let { adapter.bookmarkList.add(it) }
        } else {
            // Bookmarks store their word as JSON in data. The word is decoded and compared
            // ignoring case, so spell "Apple" removes a bookmark whose word is "apple".
            adapter.bookmarkList.removeAll {
                spell.equals(gson.fromJson(it.data, BookmarkWord::class.java)?.word, true)
            }
        }
        // Only the first matching card gets the payload. The Boolean goes to the payload overload
        // of onBindViewHolder, which updates just the button.
        val index = adapter.wordList.indexOfFirst { it.word.equals(spell, true) }
        if (index >= 0) {
            adapter.notifyItemChanged(index, bookmarked)
        }
    }

    private fun handleSharedFlag(flag: Boolean?) {
        if (flag == true) {
            binding.wordList.adapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen visit under a different checker id for check-up results than for lesson
        // results.
        if(arguments?.get("lessonType") == CheckUpTestType::class.qualifiedName){
            logChecker("visit", checkerId("result_checkup", 4))
        } else{
            logChecker("visit", checkerId("result_lesson", 3))
        }
    }

    override fun onDetach() {
        super.onDetach()
        attachedListener = null
    }

    override fun onStart() {
        super.onStart()
        // re-initialize tts module
        tts?.let{
            it.stop()
            it.shutdown()
        }
        tts = TextToSpeech(requireContext(), this)
    }

    override fun onStop() {
        // release tts module
        tts?.stop()
        tts?.shutdown()
        tts = null
        super.onStop()
    }

    override fun onInit(status: Int) {
        // On TextToSpeech engine is ready
        if (status != TextToSpeech.ERROR){
            tts?.apply {
                setSpeechRate(0.8f)
                setLanguage(Locale.US)
            }
        } else {
            tts?.stop()
            tts?.shutdown()
            tts = null
        }
    }

    override fun speakSentence(sentence: String) {
        // QUEUE_FLUSH cuts off any sentence still playing, so repeated taps restart the speech
        // instead of queuing it.
        tts?.speak(sentence, TextToSpeech.QUEUE_FLUSH, null, "")
    }

    /**
     * Items come from the wordList passed in, not from submitList. getItemCount is overridden to
     * match that list, so the diff callback does not take part in these updates.
     */
    inner class ReviewWordAdapter(val wordList: ArrayList<Word>, private val simpleWordList : ArrayList<SimpleWord>, val bookmarkList: MutableList<Bookmark>): ListAdapter<Word, ReviewWordAdapter.WordViewHolder>(WordDiffCallback) {
        inner class WordViewHolder(val binding: BriefCardWordBinding): RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = wordList.size

        override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
            // Guards against a position outside wordList, in which case the holder is left as it
            // was.
            if (position in 0 until wordList.size) {
                val word = wordList[position]
                val u = holder.binding

                // Each bind decodes every bookmark's JSON and compares words ignoring case, so the
                // cost grows with the number of bookmarks.
                val bookmarked = bookmarkList.any {
                    word.word.equals(gson.fromJson(it.data, BookmarkWord::class.java)?.word, true)
                }
                // Looks up the translation ignoring case. If no simple word matches, the word's
                // defaultMean is shown instead.
                val simpleWord = simpleWordList.find { it.word.equals(word.word, true) }

                u.bookmarkButton.isSelected = bookmarked
                u.word.text = word.word
                // A null pronunciation still shows empty brackets, "[]".
                u.pronounce.text = "[" + (word.pronounce ?: "") + "]"
                u.mean.text = if (simpleWord != null) {
                    if (langCode == "en") simpleWord.en else simpleWord.hi
                } else {
                    word.defaultMean
                }
            }
        }

        override fun onBindViewHolder(holder: WordViewHolder, position: Int, payloads: MutableList<Any>
        ) {
            // No payload means a full bind. Boolean payloads only toggle the bookmark button, and
            // payloads of any other type are ignored.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                payloads.forEach {
                    if(it is Boolean){
                        holder.binding.bookmarkButton.isSelected = it
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = BriefCardWordBinding.inflate(inflater, parent, false)

            // Colors are read once per created holder, not on each bind.
            val mainToneColor = resources.getColor(R.color.color_tone_b05, null)
            val accentToneColor = resources.getColor(R.color.color_tone_a05, null)

            with(binding) {
                card.backgroundTintList = TextViewUtils.colorStateListOf(accentToneColor)
                title.setTextColor(accentToneColor)
                title.backgroundTintList = TextViewUtils.colorStateListOf(mainToneColor)

                // Only direct TextView children of the card get the main tone. The title keeps the
                // accent text color set above it.
                card.children.forEach { childView ->
                    if (childView is TextView && childView != title) {
                        childView.setTextColor(mainToneColor)
                    }
                }

                bookmarkButton.imageTintList = TextViewUtils.colorStateListOf(mainToneColor)
                title.setText(R.string.bookmark_word)
                speak.imageTintList = TextViewUtils.colorStateListOf(mainToneColor)
            }

            // The card, the speak button and the bookmark button each get a click listener built
            // with its own code: 0, 1 and 2.
            return WordViewHolder(binding).also { holder ->
                with(binding) {
                    holder.itemView.setOnClickListener(
                        WordCardClickListener(
                            0,
                            holder,
                            this@ReviewWordAdapter,
                            binding
                        )
                    )
                    speak.setOnClickListener(
                        WordCardClickListener(
                            1,
                            holder,
                            this@ReviewWordAdapter,
                            binding
                        )
                    )
                    bookmarkButton.setOnClickListener(
                        WordCardClickListener(
                            2,
                            holder,
                            this@ReviewWordAdapter,
                            binding
                        )
                    )
                }
            }
        }

        /**
         * Adds a Bookmark for each given word not already in bookmarkList, then marks that word's
         * card with a true payload.
         */
        fun addBookmarks(wordBookmarkList :List<BookmarkWord>?){
            wordBookmarkList?.forEach { word ->
                val isBookmarked = bookmarkList.any {
                    // This match is case-sensitive, unlike the ignore-case match in updateBookmark
                    // and onBindViewHolder. A word whose word is null never counts as already
                    // bookmarked.
                    word.word != null && gson.fromJson(it.data, BookmarkWord::class.java)?.word == word.word }
                if (!isBookmarked) {
                    bookmarkList.add(
                        Bookmark(
                            word.bookmarkId,
                            word.insertedAt!!,
                            "word",
                            data = gson.toJson(word)
                        )
                    )
                    val index = wordList.indexOfFirst {
                        it.word == word.word
                    }
                    if(index >= 0){
                        notifyItemChanged(index, true)
                    }
                }
            }
        }
    }
}
