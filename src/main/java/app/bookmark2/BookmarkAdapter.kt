/*
 * Feeds a RecyclerView with saved bookmark cards, each a Bookmark whose type string picks the row
 * layout and whose data and dataDetail JSON strings are parsed with Gson every time a row is
 * bound. getItemViewType turns the type into a view-type number, onCreateViewHolder inflates the
 * matching binding, applies fixed colors for some kinds and wires the click listeners, and
 * onBindViewHolder fills text, colors, badges and thumbnails from the parsed JSON. When a row
 * lacks detail data or a word meaning, binding asks loadBookmarkDetailsActions to fetch it rather
 * than filling that part of the row. The bookmarks list backs every row, and removeBookmark and
 * logCardClick find rows in it by id or by position.
 */
package app.bookmark2

import analytics2.Analytics
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.analytics.logException
import app.binding.BaseLayoutBinding
import app.binding.BriefCardIntroductionBinding
import app.binding.BriefCardVideoBinding
import app.binding.BriefCardWordBinding
import app.lesson.coroutines.ClickHandler
import app.lesson.coroutines.MultiClickListener
import app.lesson.patternintro.ClickActionDispatcher
import app.lesson.patternintro.ClickDispatcher
import app.observers.DispatchClickListener
import androidx.core.os.bundleOf
import span.OutlinedBoxSpan
import app.util.LanguageCode
import app.util.colorStateList
import app.util.findPhraseRange
import app.util.isSameWord
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkPattern
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkPatternExample
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkProblem
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkProblemDetail
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkTopicItem
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkTopicItemDetail
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkWordDetail
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.SimpleWord
import com.jalnelia.mangolingo.db.getAvailableDefinition
import com.jalnelia.mangolingo.db.getTextByLang
import com.jalnelia.mangolingo.fragments.topic.problem.card.TopicName

/**
 * The adapter changes the bookmarks list it is given, with no copy, so removals made by
 * removeBookmark show in any other holder of that list. colorTheme is read with !! for keys 1, 2
 * and 3 when views are created, so a missing key throws a NullPointerException there. typeList is
 * not read anywhere in this class.
 */
class BookmarkAdapter(
    @JvmField val onClickBookmarkListener: BookmarkItemListener,
    val noItemsMessageActions: SelectionCallback,
    val loadBookmarkDetailsActions: BookmarkCallback,
    val displayLanguage: LanguageCode,
    val colorTheme: HashMap<Int, Pair<Int, Int>>,
    @JvmField val bookmarks: MutableList<Bookmark>,
    val typeList: List<BookmarkType>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used for both view type 1 (Pattern) and view type 4 (TopicItem). onBindViewHolder tells the
     * two apart by the bookmark's type string, not by the holder class.
     */
    inner class TopicItemViewHolder(val binding: BriefCardIntroductionBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Holds the BaseLayoutBinding built for view type 5 (Problem). Its colors are set again on
     * every bind, because they depend on the problem type.
     */
    inner class ExerciseViewHolder(val binding: BaseLayoutBinding) : RecyclerView.ViewHolder(binding.root)
    inner class ClipViewHolder(val binding: BriefCardVideoBinding) : RecyclerView.ViewHolder(binding.root)
    inner class WordViewHolder(val binding: BriefCardWordBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Resolves two color resource ids against the binding's context with no theme and returns
         * them in order. For example, colorPairFor(b, R.color.color_tone_b07,
         * R.color.color_tone_a07) gives (resolved b07, resolved a07), which callers take apart as
         * (inside, outside).
         */
        @JvmStatic
        fun colorPairFor(binding: BaseLayoutBinding, positive: Int, negative: Int): Pair<Int, Int> {
            val insideColor = binding.root.context.resources.getColor(positive, null)
            val outsideColor = binding.root.context.resources.getColor(negative, null)
            return Pair(insideColor, outsideColor)
        }
    }


    /**
     * Paints a card in two colors. The container background and the title text get the outside
     * color, while the title background, the bookmark icon and the other texts get the inside
     * color. Only direct children of the container are scanned, so a TextView nested inside
     * another layout keeps its own text color.
     */
    fun applyColorTheme(
        insideColor: Int,
        outsideColor: Int,
        bookmarkButton: ImageView,
        container: ViewGroup,
        title: TextView,
    ) {
        val bgColor = colorStateList(insideColor)
        val colorStateList = colorStateList(outsideColor)
        container.backgroundTintList = colorStateList
        title.setTextColor(outsideColor)
        title.backgroundTintList = bgColor
        // every text in the card except the title takes the inside color
        container.children.iterator().forEach {
            if (it is TextView && it != title) {
                it.setTextColor(insideColor)
            }
        }
        // Selecting the button switches any state-list drawable or tint on it to its selected
        // state, so every card created or bound here shows as bookmarked.
        bookmarkButton.imageTintList = bgColor
        bookmarkButton.isSelected = true
    }

    /**
     * Passed to setClickable on the bookmark button in each onCreateViewHolder branch.
     */
    val clickable = false

    /**
     * These two sets are only read in onBindViewHolder, and this class never adds to them, so the
     * meaning lookup for word cards depends on what outside code puts in them. simpleWords gives a
     * meaning in displayLanguage. wordStrings only marks words whose meaning comes from the
     * bookmark's own definition.
     */
    @JvmField val simpleWords = hashSetOf<SimpleWord>()
    @JvmField val wordStrings = hashSetOf<String>()

    /**
     * Compared as a plain string with each bookmark's insertedAt when badges are shown. While it
     * stays blank, the badge views are not touched, so a recycled view keeps whatever visibility
     * it had before.
     */
    var lastViewedAt: String = ""
        set(value) {
            field = value
        }

    /**
     * The mapping is Pattern to 1, Word to 2, PatternExample to 3, TopicItem to 4 and Problem to
     * 5. An unknown type or a position out of range falls back to the RecyclerView default, which
     * onCreateViewHolder does not accept and rejects with an IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < 0 || position >= bookmarks.size) {
            return super.getItemViewType(position)
        }
        val bookmark = bookmarks[position]
        return when(bookmark.type) {
            BookmarkType.Pattern.type -> 1
            BookmarkType.Problem.type -> 5
            BookmarkType.Word.type -> 2
            BookmarkType.PatternExample.type -> 3
            BookmarkType.TopicItem.type -> 4
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Chooses the binding path by holder class. Each path parses the bookmark's JSON again on
     * every bind and calls loadBookmarkDetailsActions when detail data is missing. A position
     * outside the list leaves the holder exactly as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < 0 || position >= bookmarks.size) {
            return
        }
        val bookmark = bookmarks[position]

        when (holder) {
            is TopicItemViewHolder -> {
                val binding = holder.binding
                val container = binding.container as ConstraintLayout
                container.clipToOutline = true
                // This is a lexicographic String comparison. The badge shows only when insertedAt
                // sorts after lastViewedAt.
                if (!lastViewedAt.isNullOrBlank()) {
                    binding.updatedItemBadge.isVisible = lastViewedAt < bookmark.insertedAt
                }
                // A Pattern bookmark also arrives in this holder, because view type 1 uses
                // TopicItemViewHolder. Any other type leaves the card untouched.
                val bookmarkType = BookmarkType.fromType(bookmark.type)
                when (bookmarkType) {
                    BookmarkType.TopicItem -> {
                        val topicItem = gson.fromJson(bookmark.data, BookmarkTopicItem::class.java)
                        // Gson returns null for an empty dataDetail string, which is how the null
                        // check below detects that the topic detail has not been loaded yet.
                        val topicDetail = gson.fromJson(bookmark.dataDetail, BookmarkTopicItemDetail::class.java)
                        val topicName = TopicName.fromFullString(topicItem.topicName)
                        val context = (binding.root as ViewGroup).context
                        val insideColor = context.resources.getColor(topicName.bookmarkColorInsideResId, null)
                        val outsideColor = context.resources.getColor(topicName.bookmarkColorOutsideResId, null)
                        // Topic colors come from the resources that belong to the TopicName. They
                        // are applied on every bind, because view type 4 gets no colors when the
                        // view is created.
                        applyColorTheme(
                            insideColor, outsideColor,
                            binding.bookmarkButton as ImageButton,
                            binding.container as ConstraintLayout,
                            binding.title,
                        )
                        // Without detail, only the colors are set, and the title and content keep
                        // their previous text while the details are requested.
                        if (topicDetail == null) {
                            loadBookmarkDetailsActions.onBookmarkAction(bookmark)
                        } else {
                            binding.title.text = topicItem.topicName
                            val instruction = topicDetail.topicItem?.instruction
                            // The instruction title is preferred. If the detail has no topic item
                            // or no instruction, the title stored in data is used instead.
                            binding.content.text = if (instruction != null) instruction.title else topicItem.title
                        }
                    }
                    // Pattern cards keep the colors applied for view type 1 when the view was
                    // created. Only the fixed title string and the pattern's display string are
                    // set here.
                    BookmarkType.Pattern -> {
                        val pattern = gson.fromJson(bookmark.data, BookmarkPattern::class.java)
                        binding.title.setText(R.string.bookmark_pattern)
                        binding.content.text = pattern.patternDisplayString
                    }
                    else -> {}
                }
            }
            is ClipViewHolder -> {
                val binding = holder.binding
                // Clip cards read only data, never dataDetail, so they never ask for details to be
                // loaded.
                val bookmarkData = gson.fromJson(bookmark.data, BookmarkPatternExample::class.java)
                if (!lastViewedAt.isNullOrBlank()) {
                    binding.updatedBadge.isVisible = lastViewedAt < bookmark.insertedAt
                }
                binding.container.clipToOutline = true
                binding.videoTitle.text = bookmarkData.Title
                binding.creator.text = bookmarkData.creator
                val sentence = bookmarkData.sentence
                // A null or empty sentence sets the text to null, which clears any sentence left
                // from a recycled row. Any other sentence is shown in double quotes, so the
                // sentence abc appears as "abc".
                binding.sentence.text = if (sentence.isNullOrEmpty()) {
                    null
                } else "\"$sentence\""

                val requestOptions = RequestOptions()
                    .centerCrop()
                // The origId is turned into a string and loaded as the image source. It is
                // center-cropped and cross-faded into the thumbnail. Glide ties the request to the
                // item view, and loading into the same ImageView replaces the earlier request on
                // that view.
                Glide.with(binding.root)
                    .load("${bookmarkData.origId}")
                    .transition(DrawableTransitionOptions().crossFade())
                    .apply(requestOptions)
                    .into(binding.thumbnail)
            }
            is ExerciseViewHolder -> {
                val binding = holder.binding
                val problem = gson.fromJson(bookmark.data, BookmarkProblem::class.java)

                binding.setVisible(false)
                binding.rootContainer.clipToOutline = true
                if (!lastViewedAt.isNullOrBlank()) {
                    binding.updatedBadge.isVisible = lastViewedAt < bookmark.insertedAt
                }
                // Kotlin takes the first branch whose labels equal problem.type. A null type and
                // any type that matches no label get the same pair.
                val (insideColor, outsideColor) = when (problem.type) {
                    null -> colorPairFor(binding, R.color.color_tone_a09, R.color.color_tone_b09)
                    "", "", "", "", "", "" -> colorPairFor(binding, R.color.color_tone_b07, R.color.color_tone_a07)
                    "", "", "" -> colorPairFor(binding, R.color.color_tone_b06, R.color.color_tone_a06)
                    "", "", "", "", "", "", "" -> colorPairFor(binding, R.color.color_tone_b02, R.color.color_tone_a02)
                    else -> colorPairFor(binding, R.color.color_tone_a09, R.color.color_tone_b09)
                }
                applyColorTheme(
                    insideColor,
                    outsideColor,
                    binding.bookmarkButton as ImageButton,
                    binding.rootContainer as ConstraintLayout,
                    binding.titleText,
                )

                // A null type skips all text setup, so the title and content texts keep whatever
                // they showed last.
                when (problem.type) {
                    null -> {}
                    // problem type A
                    "" -> {
                        binding.titleText.setText(R.string.problem_type_a_title)
                        binding.contentText.isVisible = false
                        binding.pronounceText.isVisible = false
                        binding.speedMatchIcon.isVisible = true
                    }
                    // problem type B
                    "" -> {
                        binding.titleText.setText(R.string.problem_type_b_title)
                        // The word comes from answerData, and the pronunciation is looked up for
                        // that same word in the bookmark's dataDetail.
                        val word = problem.answerData?.get("word")?.asString
                        binding.contentText.text = word
                        binding.contentText.isVisible = true
                        binding.pronounceText.isVisible = true
                        binding.pronounceText.text = getPronunciation(bookmark, word)
                        binding.speedMatchIcon.isVisible = false
                    }
                    // problem type C
                    "", "", "" -> {
                        binding.titleText.setText(R.string.problem_type_c_title)
                        val sentence = problem.problemData?.get("sentence")?.asString
                        binding.contentText.text = sentence
                        binding.contentText.isVisible = true
                        binding.pronounceText.isVisible = false
                        binding.speedMatchIcon.isVisible = false
                    }
                    // problem type D
                    "", "", "" -> {
                        binding.titleText.setText(R.string.problem_type_d_title)

                        // Builds a fill-in-the-blank sentence. If problemData is null the text
                        // becomes null. A missing or empty sentence or word gives an empty text,
                        // and a phrase that cannot be found leaves the sentence unchanged.
                        val processedSentence = problem.problemData?.let { problemData ->
                            val originalSentence = problemData["sentence"]?.asString
                            val wordToReplace = problemData["word"]?.asString

                            if (originalSentence.isNullOrEmpty() || wordToReplace.isNullOrEmpty()) {
                                return@let ""
                            }

                            val range = findPhraseRange(originalSentence, wordToReplace, 0)
                            if (range.first < 0 || range.last < 0) {
                                return@let originalSentence
                            }

                            // the phrase is blanked out with five underscores inside a box
                            val sb = SpannableStringBuilder(originalSentence)
                            sb.replace(range.first, range.last, "_".repeat(5))
                            // The span starts at range.first and ends five characters later, so it
                            // covers exactly the five underscores just put in, whatever the length
                            // of the replaced word was.
                            sb.setSpan(
                                OutlinedBoxSpan(0, -1, 0),
                                range.first,
                                range.first + 5,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            sb
                        }
                        binding.contentText.text = processedSentence
                        // setPadding takes pixels, so this is 8 px above and below the text, not 8
                        // dp.
                        binding.contentText.setPadding(0, 8, 0, 8)
                        binding.contentText.isVisible = true
                        binding.pronounceText.isVisible = false
                        binding.speedMatchIcon.isVisible = false
                    }
                    // problem type G
                    "" -> {
                        binding.titleText.setText(R.string.problem_type_g_title)
                        val sentence = problem.answerData?.get("sentence")?.asString
                        binding.contentText.text = sentence
                        binding.contentText.isVisible = true
                        binding.pronounceText.isVisible = false
                        binding.speedMatchIcon.isVisible = false
                    }
                    // problem type E
                    "" -> {
                        binding.titleText.setText(R.string.problem_type_e_title)
                        val sentence = problem.problemData?.get("sentence")?.asString
                        binding.contentText.text = sentence
                        binding.contentText.isVisible = true
                        // Unlike the branch below it, this branch reads the sentence from
                        // problemData and adds a pronunciation found by matching the whole
                        // sentence against the word_mean entries.
                        binding.pronounceText.text = getPronunciation(bookmark, sentence)
                        binding.pronounceText.isVisible = true
                        binding.speedMatchIcon.isVisible = false
                    }
                    // problem type E
                    "", "", "", "", "" -> {
                        binding.titleText.setText(R.string.problem_type_e_title)
                        val sentence = problem.answerData?.get("sentence")?.asString
                        binding.contentText.text = sentence
                        binding.contentText.isVisible = true
                        binding.pronounceText.isVisible = false
                        binding.speedMatchIcon.isVisible = false
                    }
                    // problem type F, I
                    "", "", "", "", "", "", "", "", "", "" -> {
                        val textPairFormat =
                            if (problem.type == "F1" || problem.type == "F2" ||
                                problem.type == "F3" || problem.type == "F4" ||
                                problem.type == "F5" || problem.type == "F6" ||
                                problem.type == "F7" || problem.type == "F8")
                                R.string.problem_type_f_title
                            else R.string.problem_type_i_title
                        binding.titleText.setText(textPairFormat)
                        val sentence = problem.answerData?.get("sentence")?.asString
                        binding.contentText.text = sentence
                        binding.contentText.isVisible = true
                        binding.pronounceText.isVisible = false
                        binding.speedMatchIcon.isVisible = false
                    }
                    // problem type H, M
                    "", "" -> {
                        val stringId =
                            if (problem.type == "")
                                R.string.problem_type_h_title
                            else R.string.problem_type_m_title
                        binding.titleText.setText(stringId)

                        binding.contentText.isVisible = true
                        val word = problem.problemData?.get("word")?.asString
                        if (bookmark.type == "") {
                            binding.contentText.text = word
                            binding.pronounceText.isVisible = true
                            binding.pronounceText.text = getPronunciation(bookmark, word)
                        } else {
                            // Finds the meaning of the word in the word_mean array of the problem
                            // detail in dataDetail. An empty word, an empty dataDetail or a
                            // missing array gives an empty text.
                            val mean = if (word.isNullOrEmpty() || bookmark.dataDetail.isEmpty()) { "" } else {
                                val wordMeanArray = gson.fromJson(bookmark.dataDetail, BookmarkProblemDetail::class.java)
                                    .problem?.problemData?.get("word_mean")
                                var meanFromArray = ""
                                if (wordMeanArray != null) {
                                    // The first entry whose word matches by isSameWord wins, and
                                    // its "mean" value is shown. Entries without a word are
                                    // skipped.
                                    for (element in wordMeanArray.asJsonArray) {
                                        val mWord = element.asJsonObject.get("word")?.asString
                                        if (mWord != null && isSameWord(mWord, word)) {
                                            meanFromArray = element.asJsonObject.get("mean").asString
                                            break
                                        }
                                    }
                                }
                                meanFromArray
                            }
                            binding.contentText.text = mean
                            binding.pronounceText.isVisible = false
                        }

                        binding.speedMatchIcon.isVisible = false
                    }
                }
            }
            is WordViewHolder -> {
                val binding = holder.binding
                val container = binding.container as ConstraintLayout
                container.clipToOutline = true
                if (!lastViewedAt.isNullOrBlank()) {
                    binding.updatedBadge.isVisible = lastViewedAt < bookmark.insertedAt
                }
                // Gson returns null for an empty dataDetail. That null sends the row to the else
                // branch, which asks for the details to be loaded instead of showing anything.
                val bookmarkData = gson.fromJson(bookmark.dataDetail, BookmarkWordDetail::class.java)
                when {
                    // A null defJson passes the check below, because null != 0 is true. Only a
                    // definition list that is present and empty, or a missing word, skips the row,
                    // and a skipped row keeps its previous texts.
                    bookmarkData != null -> {
                        val wordData = bookmarkData.wordData
                        val word = wordData?.word
                        // words without a word or with an empty definition list are not shown
                        if (wordData != null && !word.isNullOrEmpty() && wordData.defJson?.size() != 0) {
                            (binding.word as TextView).text = wordData.word
                            (binding.pronounce as TextView).text = binding.root.context.getString(
                                R.string.pronounce_formatter, wordData.pronounce ?: ""
                            )
                            if (word.isNotEmpty()) {
                                // Meanings are chosen in order. A SimpleWord match gives the
                                // meaning in displayLanguage, a match in wordStrings gives the
                                // bookmark's own definition, and anything else asks
                                // onPatternChanged to supply the word. In that last case the mean
                                // text is left unchanged for now.
                                val meanWordFromCache = simpleWords.firstOrNull { simpleWord ->
                                    isSameWord(
                                        simpleWord.word,
                                        word
                                    )
                                }
                                if (meanWordFromCache != null) {
                                    (binding.mean as TextView).text =
                                        meanWordFromCache.getTextByLang(displayLanguage)
                                } else {
                                    if (wordStrings.any { isSameWord(it, word) }) {
                                        (binding.mean as TextView).text =
                                            wordData.getAvailableDefinition()
                                    } else {
                                        loadBookmarkDetailsActions.onPatternChanged(word)
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // No word detail has been parsed yet, so the detail is requested and the
                        // row stays as it is.
                        loadBookmarkDetailsActions.onBookmarkAction(bookmark)
                    }
                }
            }
        }
    }

    /**
     * Each view type inflates its own binding, builds its holder and attaches listeners once, so
     * binding never has to set listeners again. Any view type other than 1 to 5, including the
     * default returned for unknown bookmarks, throws an IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // 패턴
            1 -> {
                val binding = BriefCardIntroductionBinding.inflate(LayoutInflater.from(parent.context), parent)
                val introductionViewHolder = TopicItemViewHolder(binding)
                // Pattern cards get their colors once, here at creation, from colorTheme.
                // onBindViewHolder does not repaint them.
                applyColorTheme(
                    colorTheme[1]!!.first, colorTheme[1]!!.second,
                    binding.bookmarkButton as ImageButton,
                    binding.container as ConstraintLayout,
                    binding.title
                )
                binding.bookmarkButton.setClickable(clickable)
                introductionViewHolder.itemView.setOnClickListener(
                    ClickHandler(this, introductionViewHolder, 6)
                )
                binding.bookmarkButton.setOnClickListener(
                    DispatchClickListener(this, introductionViewHolder, 5)
                )
                introductionViewHolder
            }
            // 용어
            2 -> {
                val binding = BriefCardWordBinding.inflate(LayoutInflater.from(parent.context), parent)
                val wordViewHolder = WordViewHolder(binding)
                applyColorTheme(
                    colorTheme[2]!!.first, colorTheme[2]!!.second,
                    binding.bookmarkButton as ImageButton,
                    binding.container,
                    binding.title as TextView,
                )
                (binding.title as TextView).setText(R.string.bookmark_word)
                (binding.speak as ImageButton).imageTintList = colorStateList(colorTheme[2]!!.first)
                binding.bookmarkButton.setClickable(clickable)
                wordViewHolder.itemView.setOnClickListener(
                    DispatchClickListener(this, wordViewHolder, 6)
                )
                (binding.speak as ImageButton).setOnClickListener(
                    MultiClickListener(this, wordViewHolder, 6)
                )
                binding.bookmarkButton.setOnClickListener(
                    ClickActionDispatcher(this, wordViewHolder, 6)
                )
                wordViewHolder
            }
            // 클립
            3 -> {
                val binding = BriefCardVideoBinding.inflate(LayoutInflater.from(parent.context), parent)
                val clipViewHolder = ClipViewHolder(binding)
                applyColorTheme(
                    colorTheme[3]!!.first, colorTheme[3]!!.second,
                    binding.bookmarkButton,
                    binding.container,
                    binding.title
                )
                binding.title.setText(R.string.clip)
                binding.thumbnail.clipToOutline = true
                binding.bookmarkButton.setClickable(clickable)
                clipViewHolder.itemView.setOnClickListener(
                    ClickHandler(this, clipViewHolder, 8)
                )
                binding.bookmarkButton.setOnClickListener(
                    ClickDispatcher(this, clipViewHolder, 3)
                )
                clipViewHolder
            }

            // 문제
            5 -> {
                // This is the only branch that passes attachToParent false. RecyclerView attaches
                // item views itself.
                val binding = BaseLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.bookmarkButton.setClickable(clickable)
                val exerciseViewHolder = ExerciseViewHolder(binding)

                exerciseViewHolder.itemView.setOnClickListener(
                    ClickHandler(this, exerciseViewHolder, 7)
                )
                binding.bookmarkButton.setOnClickListener(
                    ClickDispatcher(this, exerciseViewHolder, 4)
                )
                // Outline clipping is set here and again on every bind of a problem card.
                binding.rootContainer.clipToOutline = true
                exerciseViewHolder
            }

            // 주제
            4 -> {
                // No colors are applied here, because onBindViewHolder paints topic cards with the
                // colors of their own topic.
                val binding = BriefCardIntroductionBinding.inflate(LayoutInflater.from(parent.context), parent)
                val introductionViewHolder = TopicItemViewHolder(binding)
                binding.bookmarkButton.setClickable(clickable)

                introductionViewHolder.itemView.setOnClickListener(
                    MultiClickListener(this, introductionViewHolder, 5)
                )
                binding.bookmarkButton.setOnClickListener(
                    ClickActionDispatcher(this, introductionViewHolder, 5)
                )
                introductionViewHolder
            }

            else -> throw IllegalArgumentException("no bookmark type")
        }
    }

    override fun getItemCount(): Int {
        return bookmarks.size
    }

    /** Rebinds every row once the rewarded-ad state or the saved-cards visit changes. */
    fun checkBookmarksLockStatus() = notifyDataSetChanged()

    /**
     * Removes only the first bookmark with a matching id. The empty check runs even when no id
     * matched, so calling this on an already empty list still calls showNoItems. For example,
     * removing id 7 from a list holding only id 7 removes row 0, notifies the removal and then
     * shows the empty message.
     */
    fun removeBookmark(bookmarkId: Int) {
        val index = bookmarks.indexOfFirst { it.bookmarkId == bookmarkId }
        if (index >= 0) {
            bookmarks.removeAt(index)
            notifyItemRemoved(index)
        }

        if(bookmarks.isEmpty()) {
            noItemsMessageActions.showNoItems()
        }
    }

    /**
     * Returns the pronunciation of the first word_mean entry in the problem detail whose word
     * matches by isSameWord, wrapped in brackets, so the pronounce value abc gives "[abc]". An
     * empty word, an empty dataDetail or no matching entry returns an empty string.
     */
    fun getPronunciation(bookmark: Bookmark, word: String?
    ): String {
        if (word.isNullOrEmpty()) return ""
        if (bookmark.dataDetail.isEmpty()) return ""
        val data = gson.fromJson(bookmark.dataDetail, BookmarkProblemDetail::class.java)
            .problem?.problemData?.get("word_mean")
        // asJsonArray throws when word_mean is present but is not a JSON array. The exception is
        // not caught here and reaches the bind that called this method.
        data?.asJsonArray?.forEach {
            val mWord = it.asJsonObject.get("word")?.asString
            if (mWord != null && isSameWord(mWord, word)) {
                return "[${it.asJsonObject.get("pronounce").asString}]"
            }
        }
        return ""
    }

    /**
     * Sends one click event for the card at the given position, naming its kind. For a problem
     * card the event also carries its problem type.
     */
    fun logCardClick(position: Int) {
        if (position < 0 || position >= bookmarks.size) {
            return
        }
        val bookmark = bookmarks[position]
        val param = bundleOf()
        // Parsing errors are caught and sent to logException. The event below is still logged,
        // possibly without card_type or problem_type in the bundle.
        runCatching {
            val type = BookmarkType.fromType(bookmark.type)
            param.putString(
                "card_type",
                when (type) {
                    BookmarkType.Problem -> {
                        val problem = gson.fromJson(bookmark.data, BookmarkProblem::class.java)
                        param.putString("problem_type", problem.type)
                        "exercise"
                    }

                    BookmarkType.Pattern -> "pattern"
                    BookmarkType.TopicItem -> "topic"
                    BookmarkType.Word -> "word"
                    else -> "clip"
                },
            )
        }.onFailure(::logException)

        // This runs whether or not the parameters above were filled, so every click at a valid
        // position produces exactly one event.
        Analytics.instance.logSuffixedEvent("click", "card_mypage", param)
    }
}
