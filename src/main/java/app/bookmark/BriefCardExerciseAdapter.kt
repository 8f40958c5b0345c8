/*
 * Shows a list of problems as colored cards in a RecyclerView, each with a bookmark toggle.
 * onCreateViewHolder wires the card and bookmark clicks once per holder and routes them, by the
 * holder's current position, to a weakly held ProblemActionListener. onBindViewHolder fills a card
 * from problems[position], choosing colors and texts by the problem's type and marking the
 * bookmark button from bookmarks. A bookmark click sends a Boolean payload through
 * notifyItemChanged, and the payload overload of onBindViewHolder applies only that selection
 * instead of rebinding the whole card.
 */
package app.bookmark

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseLayoutBinding
import app.feedback.popup.ProblemActionListener
import app.util.findWordRange
import app.util.toColorStateList
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import span.OutlinedBoxSpan
import unnamed.isTypeFProblem
import java.lang.ref.WeakReference

/**
 * problemList backs the cards directly; bookmarkList is copied and only read to decide each card's
 * bookmark state on a full bind.
 */
class BriefCardExerciseAdapter(
    problemList: List<ProblemInfo>,
    bookmarkList: List<Bookmark>,
    listener: ProblemActionListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept as the caller's list, not copied, so positions and item count come straight from it.
     */
    @JvmField val problems = problemList
    /**
     * Held weakly so the adapter does not keep the listener alive; once it is collected, get()
     * returns null and clicks do nothing.
     */
    @JvmField val listener = WeakReference(listener)
    /**
     * A copy of the given list; binding matches its itemId values against each problem's id.
     */
    val bookmarks = ArrayList(bookmarkList)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = BaseLayoutBinding.inflate(inflater, parent, false)
        val viewHolder = ProblemInfoViewHolder(binding)
        // 카드 클릭
        viewHolder.itemView.setOnClickListener {
            // bindingAdapterPosition is read at click time, so it follows moves; it is -1 when the
            // holder is not bound, getOrNull then returns null and the click is dropped.
            val item = this.problems.getOrNull(viewHolder.bindingAdapterPosition)
            if (item != null) {
                listener.get()?.onRetryProblem(item)
            }
        }
        // 즐겨찾기
        binding.bookmarkButton.setOnClickListener {
            val position = viewHolder.bindingAdapterPosition
            val item = this.problems.getOrNull(position)
            if (item != null) {
                // The new state is the inverse of what the button shows now, so a selected button
                // gives false.
                val bookmarked = !binding.bookmarkButton.isSelected
                listener.get()?.onNextProblem(item)
                // Passing a Boolean payload makes RecyclerView call the three-argument
                // onBindViewHolder, which only flips isSelected; bookmarks is not changed here,
                // and a later full rebind takes the state from bookmarks again.
                notifyItemChanged(position, bookmarked)
            }
        }
        // Clips the card's children to the outline of its background.
        binding.rootContainer.clipToOutline = true
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ProblemInfoViewHolder
        // Guards against a position outside problems, leaving the holder's views as they were.
        if (position < 0 || position >= problems.size) {
            return
        }
        val problemInfo = problems[position]

        // A problem counts as bookmarked when any bookmark's itemId equals its id; an empty
        // bookmarks list marks none.
        val isBookmarked = this.bookmarks.any { it.itemId == problemInfo.id }
        val binding = viewHolder.binding
        binding.rootContainer.clipToOutline = true

        // btn_favorite isSelected
        binding.bookmarkButton.isSelected = isBookmarked
        // Reset on every bind because holders are recycled and one type's branch below hides and
        // disables this button.
        binding.bookmarkButton.isClickable = true
        binding.bookmarkButton.visibility = View.VISIBLE

        // color apply
        val (accentColor, cardColor) = when (problemInfo.type) {
            "", "", "" ->
                ProblemInfoViewHolder.resolveColorPair(viewHolder, R.color.color_tone_b06, R.color.color_tone_a06)
            "", "", "", "", "", "", "", "" ->
                ProblemInfoViewHolder.resolveColorPair(viewHolder, R.color.color_tone_b02, R.color.color_tone_a02)
            "", "", "", "", "", "" ->
                ProblemInfoViewHolder.resolveColorPair(viewHolder, R.color.color_tone_b07, R.color.color_tone_a07)
            else ->
                ProblemInfoViewHolder.resolveColorPair(viewHolder, R.color.color_tone_a09, R.color.color_tone_b09)
        }
        val bookmarkButton = binding.bookmarkButton
        val rootContainer = binding.rootContainer
        val title = binding.titleText
        // resolveColorPair gives an accent and a card color per type group, and the else group
        // passes its two tones in the other order. Other texts and drawables use the accent, while
        // the title is the reverse: card-colored text on an accent-tinted background.
        val accentTint = accentColor.toColorStateList()
        rootContainer.backgroundTintList = cardColor.toColorStateList()
        title.setTextColor(cardColor)
        title.backgroundTintList = accentTint
        // children yields only direct children of rootContainer, so TextViews nested deeper keep
        // their colors.
        rootContainer.children.forEach { child ->
            if (child is TextView && child != title) {
                child.setTextColor(accentColor)
                child.compoundDrawableTintList = accentColor.toColorStateList()
            }
        }
        bookmarkButton.imageTintList = accentTint

        // Each type group sets the title and content and the visibility of contentText,
        // pronounceText and speedMatchIcon; because holders are reused, every branch sets all
        // three visibilities itself.
        when (problemInfo.type) {
            "" -> {
                binding.titleText.setText(R.string.problem_type_a_title)
                binding.contentText.visibility = View.GONE
                binding.pronounceText.visibility = View.GONE
                binding.speedMatchIcon.visibility = View.VISIBLE
            }
            "" -> {
                binding.titleText.setText(R.string.problem_type_b_title)
                binding.contentText.text = problemInfo.answerWord()
                binding.contentText.visibility = View.VISIBLE
                binding.pronounceText.visibility = View.VISIBLE
                // Takes the first entry of answerWordMean() and reads its pronounce string; if any
                // step is missing the text becomes null and shows empty.
                binding.pronounceText.text = problemInfo.answerWordMean()
                    ?.firstOrNull()?.asJsonObject?.get("pronounce")?.asString
                binding.speedMatchIcon.visibility = View.GONE
            }
            "", "", "" -> {
                binding.titleText.setText(R.string.problem_type_c_title)
                binding.contentText.text = problemInfo.problemSentence()
                binding.contentText.visibility = View.VISIBLE
                binding.pronounceText.visibility = View.GONE
                binding.speedMatchIcon.visibility = View.GONE
            }
            "", "", "" -> {
                binding.titleText.setText(R.string.problem_type_d_title)
                val sentence = problemInfo.problemSentence()
                val word = problemInfo.problemWord()
                // 문장 속 단어를 빈칸으로 바꿔 표시
                binding.contentText.text = if (!sentence.isNullOrEmpty() && !word.isNullOrEmpty()) {
                    val range = findWordRange(sentence, word, 0)
                    if (range.start >= 0 && range.end >= 0) {
                        SpannableStringBuilder(sentence).apply {
                            replace(range.start, range.end, "_".repeat(5))
                            setSpan(
                                OutlinedBoxSpan(fillColor = -1),
                                range.start,
                                range.start + 5,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    } else {
                        sentence
                    }
                } else {
                    ""
                }
                // setPadding takes pixels, so these are 8 pixels above and below.
                binding.contentText.setPadding(0, 8, 0, 8)
                binding.contentText.visibility = View.VISIBLE
                binding.pronounceText.visibility = View.GONE
                binding.speedMatchIcon.visibility = View.GONE
            }
            "" -> {
                binding.titleText.setText(R.string.problem_type_e_title)
                binding.contentText.text = problemInfo.problemSentence()
                binding.contentText.visibility = View.VISIBLE
                // Here the pronunciation comes from the holder's pronunciation method rather than
                // from a JSON field.
                binding.pronounceText.text = viewHolder.pronunciation(problemInfo)
                binding.pronounceText.visibility = View.VISIBLE
                binding.speedMatchIcon.visibility = View.GONE
            }
            "", "", "", "", "" -> {
                binding.titleText.setText(R.string.problem_type_e_title)
                binding.contentText.text = problemInfo.answerSentence()
                binding.contentText.visibility = View.VISIBLE
                binding.pronounceText.visibility = View.GONE
                binding.speedMatchIcon.visibility = View.GONE
            }
            "", "", "", "", "", "", "", "", "", "" -> {
                // The title depends on isTypeFProblem; the content is the answer sentence either
                // way.
                binding.titleText.setText(
                    if (isTypeFProblem(problemInfo)) R.string.problem_type_f_title
                    else R.string.problem_type_i_title
                )
                binding.contentText.text = problemInfo.answerSentence()
                binding.contentText.visibility = View.VISIBLE
                binding.pronounceText.visibility = View.GONE
                binding.speedMatchIcon.visibility = View.GONE
            }
            "" -> {
                binding.titleText.setText(R.string.problem_type_g_title)
                binding.contentText.text = problemInfo.answerSentence()
                binding.contentText.visibility = View.VISIBLE
                binding.pronounceText.visibility = View.GONE
                binding.speedMatchIcon.visibility = View.GONE
            }
            "", "" -> {
                // The two types here share one layout: one shows the problem word with its
                // pronunciation, the other only the mean field of the first problemWordMean()
                // entry, or empty text when that is missing.
                binding.titleText.setText(
                    if (problemInfo.type == "") R.string.problem_type_h_title
                    else R.string.problem_type_m_title
                )
                binding.contentText.visibility = View.VISIBLE
                val word = problemInfo.problemWord()
                if (problemInfo.type == "") {
                    binding.contentText.text = word
                    binding.pronounceText.text = viewHolder.pronunciation(problemInfo)
                    binding.pronounceText.visibility = View.VISIBLE
                } else {
                    binding.contentText.text = problemInfo.problemWordMean()
                        ?.firstOrNull()?.asJsonObject?.get("mean")?.asString
                    binding.pronounceText.visibility = View.GONE
                }
                binding.speedMatchIcon.visibility = View.GONE
            }
            "" -> {
                binding.titleText.setText(R.string.problem_type_p_title)
                // Cards of this type cannot be bookmarked, so the button is hidden and made
                // unclickable; the reset near the top of this method restores it for other types.
                binding.bookmarkButton.isClickable = false
                binding.bookmarkButton.visibility = View.GONE
                binding.contentText.visibility = View.VISIBLE
                binding.pronounceText.visibility = View.GONE
                binding.speedMatchIcon.visibility = View.GONE
                val word = problemInfo.problemWord()
                val answerWord = problemInfo.answerWord()
                binding.contentText.text = if (word != null && answerWord != null) {
                    // wordIndex is treated as 1-based and null counts as 1: a value of 3 passes 2
                    // to findWordRange, falling back to index 0 when that search returns an end
                    // below 0.
                    val wordIndex = problemInfo.wordIndex() ?: 1
                    // 문장에 문제 단어가 없으면 정답 단어를 문제 단어로 바꿈
                    val sentence = problemInfo.problemSentence()?.let {
                        if (!it.contains(word)) it.replace(answerWord, word) else it
                    }
                    val range = if (wordIndex > 1) {
                        val indexed = findWordRange(sentence, word, wordIndex - 1)
                        if (indexed.end < 0) findWordRange(sentence, word, 0) else indexed
                    } else {
                        findWordRange(sentence, word, 0)
                    }
                    val start = range.start
                    // Only start is checked here; the blank and its span cover start to start+5,
                    // matching the five inserted underscores. Without a match the card shows empty
                    // text rather than the sentence.
                    if (start >= 0) {
                        SpannableStringBuilder(sentence).apply {
                            replace(start, range.end, "_".repeat(5))
                            setSpan(OutlinedBoxSpan(), start, start + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
        }

    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as ProblemInfoViewHolder
        // An empty payload list means a full bind; the base implementation routes it to the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // RecyclerView may merge several payloads into one bind; they are applied in order, so the
        // last Boolean wins, and payloads of other types are ignored.
        payloads.forEach {
            when (it) {
                is Boolean -> viewHolder.binding.bookmarkButton.isSelected = it
                else -> {}
            }
        }
    }

    override fun getItemCount(): Int {
        // Counts problems only; bookmarks does not affect the number of cards.
        return problems.size
    }

}
