/*
 * Shows one word's entry in a dialog-style fragment: headword, phonetic text, a bookmark icon, a
 * translation line and a list of definitions, and reads the headword aloud with TextToSpeech. The
 * starting word comes from the fragment arguments into wordList and is drawn by showWord in
 * onCreateView. Tapping a synonym link asks WordDetailViewModel for that word, and wordObserver
 * draws the result with the same showWord. The synonym links and the observer share the isSpeaking
 * flag, so only one lookup runs at a time. The speech engine is created in onCreate, set up in
 * onInit and released in onDestroy; every use goes through a nullable reference, so calls after
 * release do nothing.
 */
package app.hilt.support

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.*
import app.binding.MeanListBinding
import app.binding.TextQuadBinding
import app.constants.LANG_NAME
import app.constants.PART_OF_SPEECH
import app.constants.PART_OF_SPEECH_NAME
import app.delegate.viewBindingDelegate
import com.google.android.play.core.splitinstall.SplitInstallManager as InstallManager
import app.util.dpToFloat
import app.util.detectCountryCode
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.Word
import com.jalnelia.mangolingo.db.getWordAidTranslation
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel
import com.jalnelia.mangolingo.viewmodels.word.WordDetailViewModel
import com.google.gson.JsonObject
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

class WordDetailFragment : BaseSupportFragment(), TextToSpeech.OnInitListener {
    /**
     * Set only when the host activity implements RefreshListener; null otherwise, so every call on
     * it is skipped.
     */
    private var callback: RefreshListener? = null
    var binding by viewBindingDelegate<MeanListBinding>()
    private var synonym: String? = null

    @Inject
    lateinit var installManager: InstallManager

    /**
     * Holds the word passed in the arguments as its first entry; showWord compares against that
     * entry to decide whether the synonym argument may stand in for a missing translation.
     */
    @JvmField val wordList = arrayListOf<Word>()
    /**
     * Null until onCreate has a context, and reset to null when the engine fails to start or is
     * shut down.
     */
    var tts: TextToSpeech? = null
    @JvmField var isSpeaking = false
    /**
     * Filled from the "stack" argument, which reads as false when the argument is absent.
     */
    @JvmField var stack: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is asked to refresh as soon as the fragment attaches; onDetach stops its
        // refreshing indicator and drops the reference, so the fragment keeps no hold on the
        // activity.
        if (context is RefreshListener) {
            callback = context
            callback?.refresh()
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback?.setRefreshing(false)
        callback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The synonym argument is read only when a Word is present, so a synonym without a word is
        // ignored.
        arguments?.let {
            (it.get("word") as? Word)?.let { word ->
                wordList.add(word)
                val whole = it.get("synonym")
                if (whole is String) synonym = whole
            }
            stack = it.getBoolean("stack")

            // Unknown or missing language code: request the language install
            it.getString("lang")?.let { name ->
                if (TextUtils.isEmpty(name) || name.length != 2) {
                    null
                } else {
                    LANG_NAME.find { langCode -> langCode == name }
                }
            } ?: detectCountryCode(installManager, requireContext())
        }
        context?.let {
            // The application context keeps the engine from holding the activity; this fragment
            // receives the onInit callback.
            tts = TextToSpeech(it.applicationContext, this)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // lifecycleScope launches on the main immediate dispatcher, so on the main thread the
        // block runs right away, before the dialog is returned.
        lifecycleScope.launch {
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.attributes?.windowAnimations = R.style.SlideHorizontalTransition
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MeanListBinding.inflate(inflater, container, false)

        binding.bookmarkIcon.setOnClickListener{
            lifecycleScope.launch {
                wordBookmark(this@WordDetailFragment)
            }
        }
        binding.speakButton.setOnClickListener {
            // A tap is ignored while the engine is already speaking or missing. QUEUE_FLUSH drops
            // queued speech, and the headword text also serves as the utterance id.
            if (tts?.isSpeaking == false) {
                val speak = binding.headword?.toString() ?: ""
                tts?.speak(speak, TextToSpeech.QUEUE_FLUSH, null, speak)
            }
        }

        wordList.firstOrNull()?.run {
            showWord(this)
        }

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed,
        // even if the fragment lives on.
        wordViewModel.wordLiveData.observe(viewLifecycleOwner, wordObserver)

        wordViewModel.wordFound.observe(viewLifecycleOwner, Observer {
            // A true value reads the current headword aloud and closes the dialog.
            if (it) {
                tts?.setLanguage(Locale.ENGLISH)
                tts?.speak(binding.headword, TextToSpeech.QUEUE_FLUSH, null, binding.headword?.toString())
                requireDialog().cancel()
            }
        })

        return binding.root
    }

    private val wordViewModel: WordDetailViewModel by viewModels()
    val bookmarkViewModel: BookmarkViewModel by activityViewModels()
    /**
     * The LiveData that the last showWord call observes, kept so the next call can detach it
     * before observing the newly shown word.
     */
    private var bookmarkLiveData: LiveData<*>? = null

    private val wordObserver = Observer<Result<Word>> { data ->
        when {
            // A success whose value is null redraws nothing but still reads the current headword.
            // The early return skips the shared progress hide at the end, which the failure branch
            // reaches.
            data.isSuccess -> {
                data.getOrNull()?.let { showWord(it) }
                tts?.setLanguage(Locale.ENGLISH)

                tts?.speak(binding.headword, TextToSpeech.QUEUE_FLUSH, null, binding.headword?.toString())
                binding.progress.visibility = View.GONE
                isSpeaking = false
                return@Observer
            }
            else -> {
                isSpeaking = false
                // The failure is turned into a message resource id, which is shown as a long
                // toast.
                extractThrowable(data.exceptionOrNull(), installManager) { msgId ->
                    Toast.makeText(
                        requireActivity().baseContext,
                        getString(msgId),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        binding.progress.visibility = View.GONE
    }

    fun showWord(word: Word) {
        val context = binding.root.context
        binding.setHeadword(word.word)
        binding.setPhonetic(word.pronounce)
        binding.meanList.adapter = MeaningAdapter(word)
        binding.meanList.layoutManager = LinearLayoutManager(context)
        // The icon follows the word's bookmark row, so a toggle shows at once: a row shows the
        // filled icon and none the empty one.
        bookmarkLiveData?.removeObservers(viewLifecycleOwner)
        val bookmark = bookmarkViewModel.bookmarkRepository.observeBookmarkByData(word.word)
        bookmarkLiveData = bookmark
        bookmark.observe(viewLifecycleOwner) {
            binding.bookmarkIcon.setBackgroundResource(if (it != null) R.drawable.icon_bookmark_fill else R.drawable.icon_bookmark)
        }

        // A word with null or empty aid data returns here, before setMeaning, so the meaning line
        // keeps whatever the previous word set.
        word.wordAidListJson?.let {
            if (it.size() == 0) return
        } ?: return

        var translation = word.getWordAidTranslation()
        // The identity check limits the synonym fallback to the word from the arguments; words
        // opened through synonym links never use it.
        if (translation.isNullOrEmpty() && word === wordList.firstOrNull() && !synonym.isNullOrEmpty()) {
            translation = synonym
        }

        binding.setMeaning(translation)
        // An empty meaning is drawn in gray and a present one in black, so the color is reset each
        // time a word is shown.
        if (translation.isNullOrEmpty()) {
            binding.meaningText.setTextColor(binding.root.context.resources.getColor(R.color.gray_aa, null))
        } else binding.meaningText.setTextColor(binding.root.context.resources.getColor(android.R.color.black, null))
    }

    /**
     * Lays out the definitions between an empty header view and an empty footer view. Position p
     * maps to items[p - 1].
     */
    private inner class MeaningAdapter(private val word: Word) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items = arrayListOf<JsonObject>()
        private val viewTypeHeader = 1
        private val viewTypeFooter = 2

        init {
            val def = arrayListOf<JsonObject>()
            val rank = hashMapOf<Double, String>()

            word.defJson?.let {
                it.forEach { definition ->
                    def.add(definition.asJsonObject)
                }
            }
            // Keys are rank numbers and values are part-of-speech names; a repeated rank
            // overwrites the earlier name.
            word.ranksJson?.let { ranks ->
                ranks.forEach {
                    val ranking = it.asJsonObject.get("rank").asDouble
                    val pos = it.asJsonObject.get("pos").asString
                    rank[ranking] = pos
                }
            }

            // If any definition lacks partOfSpeech, the rank ordering is skipped and the
            // definitions keep their source order.
            if (def.isNotEmpty()) {
                var fail = false
                def.forEach {
                    if (it.get("partOfSpeech") == null) fail = true
                }
                if (!fail) {
                    val posList = def.groupBy { it.get("partOfSpeech") }

                    if (rank.isNotEmpty()) {
                        // Definitions are grouped in the order of the HashMap's entries. A
                        // definition whose part of speech has no rank entry is appended afterward
                        // in its source order.
                        rank.entries.forEach {
                            val pos = it.value
                            def.forEach { subDef ->
                                subDef.get("partOfSpeech")?.let { key ->
                                    if (key.asString == pos) {
                                        items.add(subDef)
                                    }
                                }
                            }
                        }

                        def.forEach {
                            val key = it.get("partOfSpeech")
                            key?.let { pos ->
                                if (!rank.values.contains(pos.asString)) {
                                    items.add(it)
                                }
                            }
                        }

                    } else {
                        items.addAll(def)
                    }
                } else items.addAll(def)
            }
        }

        override fun getItemViewType(position: Int): Int = when {
            // With no items the count is 0, so no view types are ever requested.
            itemCount == 0 -> 0
            position == 0 -> viewTypeHeader
            position == itemCount - 1 -> viewTypeFooter
            else -> 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            viewTypeHeader -> {
                PlaceholderViewHolder(View(parent.context))
            }
            viewTypeFooter -> {
                PlaceholderViewHolder(View(parent.context))
            }
            else -> {
                val binding = TextQuadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.footerView.movementMethod = LinkMovementMethod.getInstance()
                MeaningViewHolder(binding)
            }
        }

        override fun onBindViewHolder( holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is MeaningViewHolder -> {
                    // The position is shifted by one for the header. For example, 3 items give a
                    // count of 5: position 0 is the header, 4 is the footer, and positions 1 to 3
                    // bind items 0 to 2.
                    val item = items[position -1] // header 몫

                    var partOfSpeech = item.get("partOfSpeech")?.asString ?: ""
                    // indexOf gives -1 for a name not in PART_OF_SPEECH, so getOrElse keeps the
                    // raw name.
                    partOfSpeech = PART_OF_SPEECH_NAME.getOrElse(PART_OF_SPEECH.indexOf(partOfSpeech)) { partOfSpeech }

                    holder.binding.setCaption(partOfSpeech)
                    holder.binding.setSubtitle(item.get("definition")?.asString)

                    val example = item.get("examples")?.let {
                        // Only the first example is shown. It is wrapped in double quotes, with a
                        // period added when missing: run fast becomes "run fast.".
                        val ex = it.asJsonArray.get(0).asString
                        if (ex.last() == '.') """"$ex"""" else """"$ex.""""
                    }
                    holder.binding.setTitle(example)

                    val synonyms = item.get("synonyms")?.let { array ->
                        array.asJsonArray.mapNotNull {
                            val name = it.asString
                            // Multi-word synonyms are dropped. If nothing remains, the list
                            // becomes null and the footer is cleared.
                            if (!name.contains(' ')) it.asString else null
                        }.ifEmpty { null }
                    }

                    holder.binding.setFooter(synonyms?.let { s ->
                        val text = SpannableStringBuilder(TextUtils.join(", ", s))
                        var start = 0
                        s.forEach { syn ->
                            val index = text.indexOf(syn, start)
                            start = index + syn.length
                            text.setSpan(SynonymSpan(syn), index, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        text
                    })
                }
            }
        }

        /**
         * Two extra rows account for the header and footer placeholders.
         */
        override fun getItemCount(): Int = if (items.isEmpty()) 0 else items.size + 2

        inner class MeaningViewHolder(val binding: TextQuadBinding): RecyclerView.ViewHolder(binding.root)
        inner class PlaceholderViewHolder(view: View): RecyclerView.ViewHolder(view)

    }

    private inner class SynonymSpan(val name: String): ClickableSpan() {
        override fun onClick(widget: View) {
            val synonymName = name
            // isSpeaking marks a synonym search in flight, so repeated taps start no second
            // search. Any result clears it.
            if (!isSpeaking) {
                binding.progress.visibility = View.VISIBLE
                isSpeaking = true
                // The request runs only while the fragment is resumed. Its result goes through
                // wordObserver, which clears the flag.
                lifecycleScope.launchWhenResumed { wordViewModel.requestWordToLiveData(synonymName).observe(viewLifecycleOwner, wordObserver) }
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            // Sets both the link and text color to the same resource color, with an underline.
            ds.linkColor = resources.getColor(R.color.word_detail_sub, null)
            ds.color = ds.linkColor
            ds.isUnderlineText = true
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                setBackgroundDrawableResource(android.R.color.transparent)
                activity?.window?.decorView?.let {
                    // The window is as large as the activity's decor view, less the values
                    // dpToFloat gives for 32 and 128, rounded to whole pixels.
                    val screenWidth = it.width - dpToFloat(it.resources, 32)
                    val screenHeight = it.height - dpToFloat(it.resources, 128)
                    setLayout(screenWidth.roundToInt(), screenHeight.roundToInt())
                }
            }
        }
    }

    override fun onDestroy() {
        // stop halts speech in progress before shutdown releases the engine; nulling the field
        // turns later calls into no-ops.
        tts?.run {
            stop()
            shutdown()
        }
        tts = null
        super.onDestroy()
    }

    override fun onInit(status: Int) {
        // -1 is TextToSpeech.ERROR, so an engine that failed to start is released right away.
        if (status == -1) {
            tts?.run {
                stop()
                shutdown()
            }
            tts = null
        } else {
            tts?.run {
                // A 0.8 rate is slower than the normal 1.0. The US locale set here is replaced by
                // Locale.ENGLISH before each headword is read through the view model's callbacks.
                setSpeechRate(0.8f)
                setLanguage(Locale.US)
            }
        }
    }
}
