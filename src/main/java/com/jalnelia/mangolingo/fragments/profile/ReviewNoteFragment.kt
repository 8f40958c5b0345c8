/*
 * Shows the problems whose latest answer was wrong, below a header card with per-area ratio
 * charts, and lets the user bookmark each problem or reopen it as a lesson. State from several
 * view models (bookmarks, paywall state, word data and note data) is collected into fields. Each
 * bookmark or paywall change rebuilds the RecyclerView adapter through launchRefresh, because the
 * adapter copies those fields when it is built. Tapping a card starts LessonActivity for a result,
 * and onActivityResult reloads the wrong-answer list into the existing adapter. A card whose
 * pronunciation or meaning is missing from the local caches fetches it and is redrawn once it
 * arrives.
 */
package com.jalnelia.mangolingo.fragments.profile

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.Transition

import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.LessonActivity
import com.jalnelia.mangolingo.data.BookmarkType
import com.jalnelia.mangolingo.databinding.BriefCardReviewNoteBinding
import com.jalnelia.mangolingo.databinding.FragmentReviewNoteBinding
import com.jalnelia.mangolingo.databinding.ItemWrongAnswerBoardBinding
import com.jalnelia.mangolingo.databinding.LayoutReviewDoneBinding
import com.jalnelia.mangolingo.db.Bookmark
import com.jalnelia.mangolingo.db.getBookmarkIds
import com.jalnelia.mangolingo.db.getMeaning
import com.jalnelia.mangolingo.db.logEvent
import com.jalnelia.mangolingo.db.logScreen
import com.jalnelia.mangolingo.db.recordException
import com.jalnelia.mangolingo.db.showLoadingDialog
import com.jalnelia.mangolingo.db.showToolTip
import com.jalnelia.mangolingo.repositories.UserProblemInfo
import com.jalnelia.mangolingo.repositories.UserProblemRepository
import com.jalnelia.mangolingo.ui.subscription.SubscriptionDialog
import com.jalnelia.mangolingo.ui.subscription.SubscriptionReason
import com.jalnelia.mangolingo.utils.findWordRange
import com.jalnelia.mangolingo.utils.toColorStateList
import com.jalnelia.mangolingo.viewmodels.BookmarkViewModel
import com.jalnelia.mangolingo.viewmodels.PaywallViewModel
import com.jalnelia.mangolingo.viewmodels.navigation.NavigationViewModel
import com.jalnelia.mangolingo.viewmodels.note.NoteViewModel
import com.jalnelia.mangolingo.viewmodels.word.SimpleWordViewModel
import com.jalnelia.mangolingo.viewmodels.word.WordViewModel
import com.jalnelia.mangolingo.widgets.RatioDrawable
import com.jalnelia.mangolingo.widgets.span.BlankSpan

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Note and simple word data are scoped to this fragment, while bookmarks, paywall, word and
 * navigation view models are shared with the activity.
 */
class ReviewNoteFragment : Fragment() {
    /**
     * Assigned in onCreateView; everything that touches the list reads it and assumes the view
     * already exists, including coroutines launched from the companion.
     */
    lateinit var binding: FragmentReviewNoteBinding

    private val noteViewModel: NoteViewModel by viewModels()
    private val bookmarkViewModel: BookmarkViewModel by activityViewModels()
    private val paywallViewModel: PaywallViewModel by activityViewModels()
    private val wordViewModel: WordViewModel by activityViewModels()
    private val userProblemViewModel: NavigationViewModel by activityViewModels()
    /**
     * Fragment-scoped word cache; lookupPronounce, the M1 meaning lookup and requestWord all try
     * it before falling back to the shared WordViewModel.
     */
    private val problemViewModel: SimpleWordViewModel by viewModels()

    /**
     * Set when the header card is created; onStop dismisses it only after checking that it was
     * assigned, since reading an unassigned lateinit property throws.
     */
    lateinit var popupWindow: PopupWindow
    private var dialog: AlertDialog? = null

    /**
     * Null until the first bookmark list arrives; launchRefresh passes an empty list in that case,
     * so no card shows as bookmarked yet.
     */
    private var bookmarks: List<Bookmark>? = null
    private var coachMessage: CoachMessage? = null

    /**
     * Null until a paywall state is observed; launchRefresh treats null as enabled, because only
     * an explicit false turns review mode off.
     */
    private var reviewEnabled: Boolean? = null
    /**
     * These flags record load completion from observers, and each change to true triggers a redraw
     * of the list or the header.
     */
    private var wordsLoaded = false
    private var noteLoaded = false

    /**
     * Tint given to new bookmark buttons before a card is bound; it is replaced with a theme color
     * in onCreateView.
     */
    private var bookmarkTint: Int = Color.BLACK
    /**
     * The same instance is attached to the exit slide, so the dialog job can tell whether the
     * slide-out has finished.
     */
    private val transitionListener = TransitionListener()

    // The loading dialog is only shown once the transition has finished
    private val showDialogJob: Job = lifecycleScope.launchWhenStarted {
        // The body runs once, when the fragment first reaches started. If a dialog already exists
        // or the exit slide has not ended, it returns without showing anything and does not try
        // again later.
        if (dialog != null || !transitionListener.transitionEnded) return@launchWhenStarted
        val loadingDialog = showLoadingDialog(requireContext(), true, 500L)
        // Cancelling the loading dialog backs out of the screen; the dialog is stored so onStop
        // can dismiss it.
        loadingDialog.setOnCancelListener { activity?.onBackPressed() }
        dialog = loadingDialog
    }

    /**
     * Records only the end of a transition and leaves the other callbacks empty. The flag is set
     * to true and never reset, so it stays true for the fragment's lifetime.
     */
    class TransitionListener : Transition.TransitionListener {
        var transitionEnded = false

        override fun onTransitionStart(transition: Transition) {
        }

        override fun onTransitionEnd(transition: Transition) {
            transitionEnded = true
        }

        override fun onTransitionCancel(transition: Transition) {
        }

        override fun onTransitionPause(transition: Transition) {
        }

        override fun onTransitionResume(transition: Transition) {
        }
    }

    /**
     * Text and action for the optional coach box on the header card; when the adapter receives
     * null, the box is hidden.
     */
    class CoachMessage(val message: String, val go: String, val clickListener: (View) -> Unit)

    companion object {
        @JvmStatic
        fun launchRefresh(fragment: ReviewNoteFragment): Job = fragment.lifecycleScope.launch {
            // Only problems whose most recent answer is false are listed. A null or empty
            // answerList is excluded because null is not false.
            val list = UserProblemRepository.userProblemList.filter { it.answerList?.lastOrNull() == false }
            // Builds a new adapter from the current bookmarks, coach message and paywall state.
            // Because the adapter copies these values when it is constructed, a later change to
            // any of them shows up only after another call.
            fragment.binding.list.adapter =
                com.jalnelia.mangolingo.fragments.profile.ItemWrongAdapter(ArrayList(list), fragment.bookmarks ?: emptyList(), fragment.coachMessage, fragment.reviewEnabled != false)
        }

        @JvmStatic
        fun toggleBookmark(fragment: ReviewNoteFragment, bookmarked: Boolean, problem: UserProblemInfo) {
            // Waits until the fragment is resumed before touching the shared bookmark view model,
            // and ignores problems without a simple problem id. Removing a bookmark needs the
            // stored Bookmark, so nothing is removed if the fragment's list has no entry for the
            // id.
            fragment.lifecycleScope.launchWhenResumed {
                val id = problem.simpleProblem?.id ?: return@launchWhenResumed
                if (bookmarked) {
                    fragment.bookmarks?.find { it.itemId == id }?.let { fragment.bookmarkViewModel.remove(it) }
                } else {
                    fragment.bookmarkViewModel.save(BookmarkType.Problem, id)
                }
            }
        }

        /**
         * Request code used both by the card click that starts the lesson and by the check in
         * onActivityResult.
         */
        const val defaultRequestCode = 1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == defaultRequestCode) {
            // A logging failure is recorded rather than thrown, so the list still refreshes
            // afterwards.
            try {
                logEvent("done_review_mypage", params = data?.getBundleExtra("log_params"))
            } catch (t: Throwable) {
                recordException(t)
            }
            // Updates the existing adapter in place with the same last-answer-false filter that
            // launchRefresh uses, so its bookmark and paywall settings are kept.
            val adapter = binding.list.adapter
            if (adapter is ItemWrongAdapter) {
                val list = UserProblemRepository.userProblemList.filter { user -> user.answerList?.lastOrNull() == false }
                adapter.updateList(list)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentReviewNoteBinding.inflate(inflater)
        // The exit slide and its listener are attached unless the arguments set no_animation to
        // true. Without the listener, transitionEnded stays false and the dialog job shows
        // nothing.
        if (arguments?.getBoolean("no_animation", false) != true) {
            exitTransition = Slide(Gravity.END).also {
                it.addTarget(binding.root)
                it.addListener(transitionListener)
            }
        }
        reenterTransition = Slide(Gravity.END).also {
            it.addTarget(binding.root)
        }
        bookmarkTint = resources.getColor(R.color.color_tone_b01, null)
        resources.getColor(R.color.color_tone_a01, null)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        // The redraw is deferred until the fragment is started, so the list is not touched while
        // the fragment is stopped.
        wordViewModel.loaded.observe(viewLifecycleOwner) { loaded ->
            lifecycleScope.launchWhenStarted {
                wordsLoaded = loaded == true
                if (wordsLoaded) binding.list.adapter?.notifyDataSetChanged()
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        logScreen("mypage_lanrerix")
    }

    override fun onStart() {
        super.onStart()
        // A completed note load redraws only position 0, which is the header card.
        noteViewModel.load(true).observe(viewLifecycleOwner) { done ->
            lifecycleScope.launchWhenStarted {
                noteLoaded = done == true
                if (noteLoaded) binding.list.adapter?.notifyItemChanged(0)
            }
        }

        // Each bookmark list that arrives is stored, with null becoming an empty list, and the
        // adapter is rebuilt so the bookmark buttons on the cards match it.
        bookmarkViewModel.loadList(getBookmarkIds(BookmarkType.Problem)).observe(viewLifecycleOwner) {
            bookmarks = it?.toList() ?: ArrayList()
            launchRefresh(this)
        }
        // A null paywall state is ignored, so reviewEnabled keeps its previous value; any real
        // state rebuilds the adapter with the new review mode.
        paywallViewModel.observeState().observe(viewLifecycleOwner) { state ->
            if (state != null) {
                reviewEnabled = state
                launchRefresh(this)
            }
        }

        // Builds the list before any observer has delivered, so it starts with no bookmarks and
        // with review enabled.
        lifecycleScope.launch { launchRefresh(this@ReviewNoteFragment) }
    }

    override fun onStop() {
        super.onStop()
        if (::popupWindow.isInitialized) popupWindow.dismiss()
        // Cancelling the job stops a dialog from appearing after the fragment has stopped; a
        // dialog already shown is dismissed and cleared.
        showDialogJob.cancel()
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Renders a header card at position 0, followed by one card per wrong problem, or by a single
     * done card when there are none. Because of the header, adapter positions are one ahead of
     * indices in items throughout.
     */
    inner class ItemWrongAdapter(list: ArrayList<UserProblemInfo>, val bookmarkList: List<Bookmark>, val coachMessage: CoachMessage?, val reviewMode: Boolean) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The adapter keeps its own copy, so later changes to the list passed in do not reach it;
         * updateList replaces the copy.
         */
        private var items = ArrayList(list)

        // Header card first, then the problems or a single "done" card when there are none
        override fun getItemCount(): Int {
            // With 3 items the count is 4, the header plus 3 cards; with no items it is 2, the
            // header plus the done card.
            return if (items.size != 0) items.size + 1 else 2
        }

        override fun getItemViewType(position: Int): Int {
            // Position 0 is type 1, the header. Every other position is type 3 when there are
            // items and type 2 otherwise, so with an empty list position 1 becomes the done card.
            val size = if (items.size != 0) 3 else 2
            return if (position == 0) 1 else size
        }


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is WrongItemViewHolder -> {
                    // Each bind of the header observes the icon ratios again. Ratios map by index
                    // onto the vocabulary, grammar, speaking and listening charts, so the list
                    // must hold at most four entries, in that order.
                    lifecycleScope.launchWhenStarted {
                        val chartList: List<ImageView> = listOf(holder.binding.chartV, holder.binding.chartG, holder.binding.chartS, holder.binding.chartL)

                        noteViewModel.loadIcons().observe(viewLifecycleOwner) { ratios ->
                            ratios.forEachIndexed { index, ratio ->
                                chartList[index].setImageDrawable(RatioDrawable(ratio.first, ratio.second))
                            }
                        }
                    }
                }
                is ReviewDoneViewHolder -> {}
                is BriefCardViewHolder -> {
                    // Position 1 shows items[0]; the range check skips positions that no longer
                    // match an item.
                    val itemPosition = position - 1
                    if (items.size > itemPosition && itemPosition >= 0) {
                        val item = items[itemPosition]
                        val binding = holder.binding
                        binding.container.clipToOutline = true

                        val n = binding.bookmarkButton
                        // The button is selected when any loaded bookmark has the problem's id.
                        n.isSelected = bookmarkList.find { bookmark -> bookmark.itemId == item.simpleProblem?.id } != null
                        // A problem answered wrongly more than twice is flagged; a count of
                        // exactly 2 is not.
                        binding.wrong = item.wrongCount > 2

                        // Picks a pair of normal and high tints from the problem type. The A/B/M1
                        // group, the C/D/G3 group and the E/J2 group each get their own tones, and
                        // any other type, including null, falls to the last branch.
                        val colors: Pair<Int, Int> = when (item.simpleProblem?.type) {
                            "A", "B", "M1" -> resources.getColor(R.color.color_tone_b06, null) to resources.getColor(R.color.color_tone_a06, null)
                            "C1", "C2", "C3",
                            "D1", "D2", "D3",
                            "G3",
                            -> resources.getColor(R.color.color_tone_b02, null) to resources.getColor(R.color.color_tone_a02, null)
                            "E1", "E2", "E3", "E4", "E5", "J2",
                            -> resources.getColor(R.color.color_tone_b07, null) to resources.getColor(R.color.color_tone_a07, null)
                            else -> resources.getColor(R.color.color_tone_a09, null) to resources.getColor(R.color.color_tone_b09, null)
                        }
                        val normalTint = colors.first
                        val highTint = colors.second

                        val bookmarkButton = holder.binding.bookmarkButton
                        val container = holder.binding.container
                        val title = holder.binding.title

                        // The high tint fills the card and colors the title text. The normal tint
                        // backs the title and colors every other direct TextView child of the
                        // container, along with the bookmark icon.
                        container.backgroundTintList = highTint.toColorStateList()
                        title.setTextColor(highTint)
                        title.backgroundTintList = normalTint.toColorStateList()
                        container.children.forEach {
                            if (it is TextView && it != title) {
                                it.setTextColor(normalTint)
                                it.compoundDrawableTintList = normalTint.toColorStateList()
                            }
                        }
                        bookmarkButton.imageTintList = normalTint.toColorStateList()

                        // A card with no problem type keeps its colors but gets no type-specific
                        // text; this return leaves onBindViewHolder entirely.
                        val itemType = item.simpleProblem?.type ?: return
                        bindProblemType(binding, item, itemType)
                    }
                }
            }
        }

        /**
         * Fills the title, content and pronunciation line according to the type; a type with no
         * matching branch leaves these views unchanged. When a pronunciation or meaning is not
         * cached, requestWord fetches it and rebinds the card, which then finds it through the
         * same lookup.
         */
        private fun bindProblemType(
            binding: BriefCardReviewNoteBinding,
            item: UserProblemInfo,
            itemType: String
        ) {
            when (itemType) {
                "A1" -> {
                    binding.title.setText(R.string.problem_type_a_title)
                    binding.content.isVisible = false
                    binding.pronounce.visibility = View.GONE
                    binding.speedMatchIcon.visibility = View.VISIBLE
                }
                "B1" -> {
                    binding.title.setText(R.string.problem_type_b_title)
                    // The answer word is shown with its pronunciation in brackets, so a cached
                    // value abc appears as [abc]. A cache miss leaves the line empty and requests
                    // the word.
                    val answerWord = item.simpleProblem.answerWord()
                    binding.content.text = answerWord
                    binding.content.isVisible = true
                    binding.pronounce.visibility = View.VISIBLE
                    if (!answerWord.isNullOrEmpty()) {
                        val pronounce = lookupPronounce(answerWord)?.let { "[$it]" }
                        binding.pronounce.text = pronounce
                        if (pronounce == null) {
                            requestWord(answerWord, item)
                        }
                    }
                    binding.speedMatchIcon.visibility = View.GONE
                }
                "C1", "C2", "C3" -> {
                    binding.title.setText(R.string.problem_type_c_title)
                    binding.content.text = item.simpleProblem.problemSentence()
                    binding.content.isVisible = true
                    binding.pronounce.visibility = View.GONE
                    binding.speedMatchIcon.visibility = View.GONE
                }
                "D1", "D2", "D3" -> {
                    binding.title.setText(R.string.problem_type_d_title)
                    val source = item.simpleProblem.problemSentence()
                    val hiddenWord = item.simpleProblem.problemWord()
                    // The hidden word is replaced by a blank of five underscores
                    val text: CharSequence = if (source.isNullOrEmpty() || hiddenWord.isNullOrEmpty()) "" else {
                        // The text between range.first and range.last is replaced with the blank
                        // only when both bounds are non-negative; otherwise the sentence is shown
                        // unchanged.
                        val range = source.findWordRange(hiddenWord)
                        if (range.first >= 0 && range.last >= 0) {
                            SpannableStringBuilder(source).replace(range.first, range.last, "_".repeat(5)).also {
                                // The span covers exactly the five inserted underscores, starting
                                // where the hidden word began.
                                it.setSpan(BlankSpan(color = -1, underline = true, thickness = 4.0f), range.first, range.first + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        } else source
                    }
                    binding.content.text = text
                    // setPadding takes pixel values, so these are 8 pixels rather than
                    // density-scaled units.
                    binding.content.setPadding(0, 8, 0, 8)
                    binding.content.isVisible = true
                    binding.pronounce.visibility = View.GONE
                    binding.speedMatchIcon.visibility = View.GONE
                }
                "E1" -> {
                    binding.title.setText(R.string.problem_type_e_title)
                    // The pronunciation is looked up for the whole sentence rather than a single
                    // word, and the pronunciation line is shown even when the lookup finds
                    // nothing.
                    val sentence = item.simpleProblem.problemSentence()
                    binding.content.text = sentence
                    binding.content.isVisible = true
                    if (!sentence.isNullOrEmpty()) {
                        val pronounce = lookupPronounce(sentence)?.let { "[$it]" }
                        binding.pronounce.text = pronounce
                        if (pronounce == null) {
                            requestWord(sentence, item)
                        }
                    }
                    binding.pronounce.isVisible = true
                    binding.speedMatchIcon.visibility = View.GONE
                }
                "E2", "E3", "E4", "E5", "J2" -> {
                    binding.title.setText(R.string.problem_type_e_title)
                    val answer = item.simpleProblem.answerSentence()
                    binding.content.text = answer
                    binding.content.isVisible = true
                    binding.pronounce.visibility = View.GONE
                    binding.speedMatchIcon.visibility = View.GONE
                }
                "F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8" -> {
                    binding.title.setText(R.string.problem_type_f_title)
                    val answer = item.simpleProblem.answerSentence()
                    binding.content.text = answer
                    binding.pronounce.visibility = View.GONE
                    binding.speedMatchIcon.visibility = View.GONE
                }
                "G3" -> {
                    binding.title.setText(R.string.problem_type_g_title)
                    val answer = item.simpleProblem.answerSentence()
                    binding.content.text = answer
                    binding.pronounce.visibility = View.GONE
                    binding.speedMatchIcon.visibility = View.GONE
                }
                "H1", "M1" -> {
                    // H1 and M1 share this branch: H1 shows the word with its pronunciation, while
                    // M1 shows the word's meaning in place of the word.
                    binding.title.setText(if (itemType == "H1") R.string.problem_type_h_title else R.string.problem_type_m_title)
                    binding.content.isVisible = true
                    val word = item.simpleProblem.problemWord()

                    if (item.simpleProblem.type == "H1") {
                        binding.content.text = word
                        if (!word.isNullOrEmpty()) {
                            val pronounce = lookupPronounce(word)?.let { "[$it]" }
                            binding.pronounce.text = pronounce
                            if (pronounce == null) {
                                requestWord(word, item)
                            }
                        }
                    } else {
                        if (!word.isNullOrEmpty()) {
                            // The meaning comes from the fragment cache first, then from the
                            // shared word list through getMeaning. On a miss the content is set to
                            // null and the word is requested; its arrival rebinds the card.
                            val meaning = problemViewModel.findMeaning(word) ?: wordViewModel.find(word)?.let { getMeaning(it) }
                            if (meaning == null) {
                                requestWord(word, item)
                            }
                            binding.content.text = meaning
                        }
                        binding.pronounce.isVisible = false
                    }
                    binding.speedMatchIcon.visibility = View.GONE
                }
                "I1", "I2" -> {
                    binding.title.setText(R.string.problem_type_i_title)
                    val answer = item.simpleProblem.answerSentence()
                    binding.content.text = answer
                    binding.pronounce.visibility = View.GONE
                    binding.speedMatchIcon.visibility = View.GONE
                }
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // A partial rebind with a Boolean payload only flips the bookmark selection. A holder
            // that is not a card, or an empty payload list, falls back to a full bind, and
            // payloads of any other type are ignored.
            if (payloads.isEmpty() || holder !is BriefCardViewHolder) {
                onBindViewHolder(holder, position)
            } else {
                payloads.forEach { payload ->
                    when (payload) {
                        is Boolean -> {
                            holder.binding.bookmarkButton.isSelected = payload
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                1 -> {
                    val binding = ItemWrongAnswerBoardBinding.inflate(layoutInflater, parent, false)
                    val holder = WrongItemViewHolder(binding)
                    binding.regionV.text = parent.context.getString(R.string.vocabulary)
                    binding.regionG.text = parent.context.getString(R.string.grammar)
                    binding.regionS.text = parent.context.getString(R.string.speaking)
                    binding.regionL.text = parent.context.getString(R.string.listening)
                    // The tooltip is shown once the fragment is started and stored so onStop can
                    // dismiss it; each new header replaces the stored window.
                    lifecycleScope.launchWhenStarted {
                        popupWindow = showToolTip(this@ReviewNoteFragment, binding.questionToggle, R.layout.tool_tip_common, getString(R.string.tool_tip_correct_ratio))
                    }
                    // The coach box is hidden when the adapter was given no message.
                    binding.coachBox.visibility = if (coachMessage == null) View.GONE else View.VISIBLE
                    if (coachMessage != null) {
                        binding.message.text = coachMessage.message
                        binding.goPractice.text = coachMessage.go
                        binding.goPractice.setOnClickListener(coachMessage.clickListener)
                    }
                    holder
                }
                3 -> {
                    val binding = BriefCardReviewNoteBinding.inflate(layoutInflater, parent, false)
                    val holder = BriefCardViewHolder(binding)
                    binding.bookmarkButton.imageTintList = bookmarkTint.toColorStateList()
                    // With review mode on, a tap opens LessonActivity for this one problem and
                    // expects the result back in onActivityResult; with review mode off, it shows
                    // the subscription dialog instead.
                    binding.container.setOnClickListener {
                        if (reviewMode) {
                            // The position is read at click time, so the index matches the current
                            // list. A holder that is not bound reports -1, which becomes -2 here
                            // and fails the check.
                            val index = holder.bindingAdapterPosition - 1
                            if (index >= 0 && items.size > index) {
                                val problem = items[index]
                                startActivityForResult(
                                    Intent(requireContext(), LessonActivity::class.java).putExtra("user_problem", arrayListOf(problem)),
                                    defaultRequestCode
                                )
                                logEvent("start_review_mypage")
                            }
                        } else {
                            SubscriptionDialog.show(parentFragmentManager, SubscriptionReason.INCORRECT_ANSWER)
                        }
                    }
                    binding.bookmarkButton.setOnClickListener {
                        val index = holder.bindingAdapterPosition - 1
                        if (index >= 0 && items.size > index) {
                            val problem = items[index]
                            // Whether the problem is bookmarked is decided from the bookmark list
                            // captured when this adapter was built.
                            val bookmarked = bookmarkList.any { bookmark -> bookmark.itemId == problem.simpleProblem?.id }
                            toggleBookmark(this@ReviewNoteFragment, bookmarked, problem)
                        }
                    }
                    binding.container.clipToOutline = true
                    holder
                }
                2 -> {
                    val binding = LayoutReviewDoneBinding.inflate(layoutInflater, parent, false)
                    ReviewDoneViewHolder(binding)
                }
                else -> throw IllegalArgumentException("invalid view type: $viewType")
            }
        }

        /**
         * The fragment cache is tried first, then the shared word list; null means neither has the
         * text yet.
         */
        private fun lookupPronounce(it: String): String? {
            return problemViewModel.findPronounce(it)
                ?: wordViewModel.find(it)?.pronounce
        }

        /**
         * Loads the word and redraws this problem's card once a non-null result arrives. indexOf
         * plus one converts the item to its position after the header. If the item is no longer
         * listed, this gives 0, and the header is redrawn instead.
         */
        fun requestWord(word: String, userProblemInfo: UserProblemInfo): Job = lifecycleScope.launch {
            problemViewModel.loadWord(word).observe(viewLifecycleOwner) { simpleWord ->
                lifecycleScope.launchWhenStarted {
                    if (simpleWord != null) notifyItemChanged(items.indexOf(userProblemInfo) + 1)
                }
            }
        }

        /**
         * Replaces every item and redraws all positions, the header included.
         */
        fun updateList(list: List<UserProblemInfo>) {
            items = ArrayList(list)
            notifyDataSetChanged()
        }

        inner class WrongItemViewHolder(val binding: ItemWrongAnswerBoardBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * The done card binds no data, so its binding is not kept.
         */
        inner class ReviewDoneViewHolder(binding: LayoutReviewDoneBinding) : RecyclerView.ViewHolder(binding.root)

        inner class BriefCardViewHolder(val binding: BriefCardReviewNoteBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
