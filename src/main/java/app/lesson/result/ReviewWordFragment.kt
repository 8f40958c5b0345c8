/*
 * Shows a list of review words, each with its pronunciation, its meaning, a speak button and a
 * bookmark toggle; the words come from the fragment arguments. Bookmark state reaches the adapter
 * from two sources. One is a stream of bookmarks for the listed words, observed in onCreateView.
 * The other is a fragment result under "bookmark_changed". Both change the adapter's bookmark list
 * and refresh a row with a Boolean payload. Text-to-speech is created in onStart, released in
 * onStop and stopped on pause, and showError sends text to it, which is how the speak button reads
 * words aloud.
 */
package app.lesson.result

import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkWord
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.SimpleWord
import com.jalnelia.mangolingo.db.Word
import com.jalnelia.mangolingo.db.getMeaning
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel
import com.jalnelia.mangolingo.viewmodels.word.WordDetailViewModel
import kotlinx.coroutines.launch
import app.hilt.support.BaseSupportFragment
import app.hilt.support.ErrorListener
import app.hilt.support.WordDetailFragment
import app.util.LanguageCode as LangCode
import app.util.getByLanguage
import app.util.launchOnClick
import app.util.toColorStateList
import binding.autoCleared
import app.observers.LiveDataObserver2
import app.binding.FragmentReviewWordBinding
import app.binding.ItemWordBinding

/**
 * Implements ErrorListener so that showError speaks the given text, and serves as its own
 * TextToSpeech init listener.
 */
class ReviewWordFragment : BaseSupportFragment(),
    ErrorListener,
    TextToSpeech.OnInitListener {

    val bookmarkViewModel: BookmarkViewModel by activityViewModels()
    val wordDetailViewModel: WordDetailViewModel by activityViewModels()
    var binding: FragmentReviewWordBinding by autoCleared()

    private var textToSpeech: TextToSpeech? = null
    /**
     * Picked in onCreate from the bookmark view model's language and used to choose meanings from
     * the SimpleWord entries.
     */
    private lateinit var langCode: LangCode
    /**
     * Set from the arguments in onCreate; both lists stay uninitialized if an argument is missing,
     * and onCreateView checks this before building the adapter.
     */
    private lateinit var wordList: ArrayList<Word>
    private lateinit var simpleWordList: ArrayList<SimpleWord>

    // Set while attached; used to stop speech on pause.
    private var listener: ReviewWordFragment? = null
    var wordDetailFragment: WordDetailFragment? = null

    /**
     * Stops only speech that is in progress; does nothing while the engine is null or idle.
     */
    fun stopSpeech() {
        if (textToSpeech?.isSpeaking == true) {
            textToSpeech?.stop()
        }
    }

    /**
     * QUEUE_FLUSH drops queued speech so the new text plays at once; nothing happens while the
     * engine is null, such as before onStart or after a failed init.
     */
    override fun showError(sentence: String) {
        @Suppress("DEPRECATION")
        textToSpeech?.speak(sentence, TextToSpeech.QUEUE_FLUSH, null, "")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        listener = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        langCode = LangCode.getByLanguage(bookmarkViewModel.getLanguage())

        // Registered before the argument checks below, so it is in place even when the word lists
        // are missing.
        setFragmentResultListener("bookmark_changed") { _, bundle ->
            val word = bundle.getString("word")
            // Ignores results that lack a word or an explicit bookmarked flag, since the default
            // false would otherwise remove the bookmark.
            if (word == null || !bundle.containsKey("bookmarked")) {
                return@setFragmentResultListener
            }
            val bookmark = bundle.getParcelable<Bookmark>("bookmark")
            val bookmarked = bundle.getBoolean("bookmarked", false)
            // Waits until resumed so the binding is usable; if no WordAdapter is set yet, the
            // change is dropped.
            lifecycleScope.launchWhenResumed {
                val adapter = binding.wordList.adapter as? WordAdapter ?: return@launchWhenResumed
                if (bookmarked) {
                    if (bookmark != null) {
                        adapter.bookmarks.add(bookmark)
                    }
                } else {
                    // Matches on the word stored in each bookmark's JSON, so every bookmark for
                    // that word is removed.
                    adapter.bookmarks.removeAll {
                        gson.fromJson(it.data, BookmarkWord::class.java)?.word == word
                    }
                }
                val index = adapter.words.indexOfFirst { it.word == word }
                if (index >= 0) {
                    // The Boolean payload makes the payload overload of onBindViewHolder flip only
                    // the button's selected state.
                    adapter.notifyItemChanged(index, bookmarked)
                }
            }
        }

        // Returning here leaves the lists unset, and onCreateView then builds no adapter.
        val wordList = arguments?.getParcelableArrayList<Word>("word_list") ?: return
        this.wordList = wordList
        val simpleWordList =
            arguments?.getParcelableArrayList<SimpleWord>("simple_word_list") ?: return
        this.simpleWordList = simpleWordList
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReviewWordBinding.inflate(inflater)
        if (::wordList.isInitialized && ::simpleWordList.isInitialized) {
            lifecycleScope.launch {
                // Each emission reuses the current adapter or creates one on the first call, so
                // bookmarks gather in a single list.
                bookmarkViewModel.bookmarkRepository.observeBookmarksByKeys(wordList.map { it.word }).observe(viewLifecycleOwner) {
                    val adapter = binding.wordList.adapter as? WordAdapter
                        ?: WordAdapter(wordList, simpleWordList, mutableListOf()).also { adapter ->
                            binding.wordList.adapter = adapter
                        }
                    adapter.submitList(wordList)

                    // Adds only bookmarks that are not yet held; addBookmarks never drops entries,
                    // so removals arrive only through the fragment result.
                    adapter.addBookmarks(it)
                }
            }
        }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    /**
     * On error the engine is released and nulled, so later speak and stop calls do nothing.
     * Otherwise speech is slowed to 0.8 of the normal rate and set to US English.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.ERROR) {
            textToSpeech?.stop()
            textToSpeech?.shutdown()
            textToSpeech = null
        } else {
            textToSpeech?.setSpeechRate(0.8f)
            textToSpeech?.language = java.util.Locale.US
        }
    }

    override fun onPause() {
        listener?.stopSpeech()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()

        // Releases any engine left over before creating a new one, so each start holds one engine.
        textToSpeech?.stop()
        textToSpeech?.shutdown()

        // Rate and language are applied later in onInit, once the engine reports its status.
        textToSpeech = TextToSpeech(requireContext().applicationContext, this)
    }

    override fun onStop() {
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        textToSpeech = null

        super.onStop()
    }

    /**
     * Keeps its own words list beside the ListAdapter's list, and item count, binding and click
     * lookups all read words. Bookmarks is the mutable list checked for each row's selected state.
     */
    inner class WordAdapter(
        val words: ArrayList<Word>,
        val simpleWords: ArrayList<SimpleWord>,
        val bookmarks: MutableList<Bookmark>,
    ) :
        ListAdapter<Word, WordAdapter.WordViewHolder>(WordDiffCallback) {
        val wordList: ArrayList<Word> get() = words
        val fragment: ReviewWordFragment get() = this@ReviewWordFragment

        /**
         * Turns each BookmarkWord into a word-type Bookmark and marks its row selected, skipping
         * words already held. For example, with "apple" held and a list of "apple" and "pear",
         * only "pear" is added and its row gets a true payload.
         */
        fun addBookmarks(list: List<BookmarkWord>?) {
            list ?: return
            list.forEach {
                // An entry with a null word never matches here, so it is always added.
                if (bookmarks.any { bookmark ->
                        it.word != null &&
                            gson.fromJson(bookmark.data, BookmarkWord::class.java)?.word == it.word
                    }) {
                    return@forEach
                }
                bookmarks.add(
                    Bookmark(
                        type = BookmarkType.Word.type,
                        data = gson.toJson(it),
                        bookmarkId = it.bookmarkId,
                        insertedAt = it.insertedAt!!
                    )
                )

                val index = words.indexOfFirst { word ->
                    word.word == it.word
                }
                if (index >= 0) {
                    notifyItemChanged(index, true)
                }
            }

        }

        inner class WordViewHolder(val binding: ItemWordBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
            val binding = ItemWordBinding.inflate(LayoutInflater.from(parent.context), parent)
            val textColor = resources.getColor(R.color.color_tone_b05, null)
            val bgColor = resources.getColor(R.color.color_tone_a05, null)
            /**
             * Colours are set once per holder, not on each bind. The title is inverted, and the
             * other text views in the content layout take the text colour.
             */
            binding.bookmarkButton.apply {
                binding.contentLayout.backgroundTintList = bgColor.toColorStateList()
                binding.title.setTextColor(bgColor)
                binding.title.backgroundTintList = textColor.toColorStateList()
                binding.contentLayout.children.forEach {
                    if (it is TextView && it != binding.title) {
                        it.setTextColor(textColor)
                    }
                }
                // Inside apply, this tints the bookmark button itself.
                imageTintList = textColor.toColorStateList()
            }
            binding.title.setText(R.string.bookmark_word)
            binding.speakButton.imageTintList = textColor.toColorStateList()

            val holder = WordViewHolder(binding)
            /**
             * The position is read at click time, and getOrNull ignores clicks while the holder
             * has no valid position.
             */
            holder.itemView.setOnClickListener(launchOnClick(lifecycleScope) {
                // The looked-up word opens its detail dialog (WordDetailDialogOpener), one at a time.
                words.getOrNull(holder.bindingAdapterPosition)?.word?.let { word ->
                    wordDetailViewModel.requestWordToLiveData(word)
                        .observe(viewLifecycleOwner, LiveDataObserver2(this@ReviewWordFragment, 16))
                }
            })
            binding.speakButton.setOnClickListener(launchOnClick(lifecycleScope) {
                // Speaks through showError, so nothing plays unless the engine initialized.
                words.getOrNull(holder.bindingAdapterPosition)?.word?.let { showError(it) }
            })
            binding.bookmarkButton.setOnClickListener(BookmarkClickListener(this, holder))
            return holder
        }

        override fun onBindViewHolder(
            holder: WordViewHolder,
            position: Int,
            payloads: MutableList<Any?>
        ) {
            // Full binds go through super, which calls the two-argument overload below. Payload
            // updates only set the bookmark button's state and ignore non-Boolean payloads.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
            } else {
                payloads.forEach {
                    if (it is Boolean) {
                        holder.binding.bookmarkButton.isSelected = it
                    }
                }
            }
        }

        override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
            // Guards positions outside words, since binding reads words rather than the submitted
            // list.
            if (position < 0 || position >= words.size) {
                return
            }
            val word = words[position]
            holder.binding.apply {
                // Selected when any held bookmark's stored JSON names this word.
                bookmarkButton.isSelected = bookmarks
                    .any { gson.fromJson(it.data, BookmarkWord::class.java).word == word.word }
                wordText.text = word.word
                pronounceText.text = String.format("[%s]", word.pronounce ?: "")
                // Prefers the meaning from the matching SimpleWord in the chosen language, and
                // falls back to the Word's own meaning when nothing matches or the lookup yields
                // null.
                meaningText.text =
                    simpleWords.firstOrNull { simpleWord -> simpleWord.word == word.word }
                        ?.getMeaning(
                            langCode
                        ) ?: word.getMeaning()
            }
        }

        override fun getItemCount(): Int = words.size
    }

    /**
     * Both checks compare only the word text, so a change in pronunciation or meaning for the same
     * word does not count as a content change.
     */
    object WordDiffCallback : DiffUtil.ItemCallback<Word>() {
        override fun areItemsTheSame(oldItem: Word, newItem: Word): Boolean {
            return oldItem.word == newItem.word
        }

        override fun areContentsTheSame(oldItem: Word, newItem: Word): Boolean {
            return oldItem.word == newItem.word
        }
    }
}
