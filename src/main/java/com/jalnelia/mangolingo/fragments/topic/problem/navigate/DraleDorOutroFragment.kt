/*
 * Shows the result screen at the end of a problem run: a finish button and a list of result cards,
 * all colored from the progress pair held in the shared view model. Both view models are
 * activity-scoped, so the cards read the problem index, topic items and bookmarks that earlier
 * screens of the same activity left there. Tapping finish navigates with action_finish and then
 * runs the finish coroutine. Each resume asks the view model to check sub-topic completion, and
 * view creation plays a short sound. Bookmark taps leave through dispatchers that get the holder
 * and a code, and later bookmark changes come back as Boolean payloads that only update the
 * button.
 */
package com.jalnelia.mangolingo.fragments.topic.problem.navigate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import binding.AutoClearedValueFactory
import graphics.toColorFilter
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentDraleDorOutroBinding
import app.binding.FragmentTopicProblemTypeBResultBinding
import app.binding.DraleDorResultBinding
import com.jalnelia.mangolingo.fragments.topic.problem.card.DraleDorType
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel
import app.ui.effects.PlaySoundCoroutine
import kotlinx.coroutines.launch
import app.observers.DispatchClickListener
import topicnav.OutroBaseFragment
import fragments.topic.outro.OutroFinishCoroutine
import fragments.topic.outro.setAdapter
import app.lesson.patternintro.ClickDispatcher
import app.topic.problem.DraleDorViewModel
import android.widget.ImageView
import app.util.colorStateList
import app.util.pressedColorStateList
import app.util.setMarkupText

class DraleDorOutroFragment : OutroBaseFragment() {
    /**
     * Obtained from the activity, so this state is shared with the other fragments of the activity
     * and outlives this fragment.
     */
    val draleDorViewModel: DraleDorViewModel by activityViewModels()
    val bookmarkViewModel: BookmarkViewModel by activityViewModels()

    var binding: FragmentDraleDorOutroBinding by AutoClearedValueFactory.create(this)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDraleDorOutroBinding.inflate(inflater)

        // The finish button's colors and click listener, and the setAdapter call, all depend on
        // progress having a value when the view is created. If it is null, the button keeps its
        // default style and does nothing, and setAdapter is never called.
        draleDorViewModel.progress.value?.let { (mainColor, backgroundColor) ->
            binding.finish.setTextColor(mainColor)
            binding.finish.backgroundTintList = backgroundColor.pressedColorStateList()
            binding.finish.setOnClickListener {
                // Navigation is started before the finish coroutine runs.
                NavHostFragment.findNavController(this@DraleDorOutroFragment).navigate(R.id.action_finish)
                OutroFinishCoroutine(this@DraleDorOutroFragment).run()
            }
            // launchWhenStarted waits until this fragment is at least STARTED before setAdapter
            // runs.
            lifecycleScope.launchWhenStarted { setAdapter(this@DraleDorOutroFragment) }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Launched in the view model's scope rather than the fragment's, so the check is not
        // cancelled when this fragment pauses or is destroyed. It runs again on every resume.
        draleDorViewModel.viewModelScope.launch(
            block = { draleDorViewModel.checkCompletedSubTopic() }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sound runs in the activity's scope, so leaving this fragment does not cut it off.
        // When the fragment has no activity, no sound plays.
        activity?.let { activity ->
            activity.lifecycleScope.launch(
                block = PlaySoundCoroutine(activity, R.raw.music_glass_ok_short, null)
            )
        }
    }

    inner class CardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        inner class ItemViewHolder(val binding: DraleDorResultBinding) : RecyclerView.ViewHolder(binding.root)
        inner class FootnoteViewHolder(val binding: FragmentTopicProblemTypeBResultBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int {
            /**
             * One card per problem up to and including the current one. For example, problemIndex
             * 2 gives 3 cards at positions 0, 1 and 2.
             */
            return draleDorViewModel.problemIndex + 1
        }

        // 1 = type A card, 2 = card with footnote
        override fun getItemViewType(position: Int): Int {
            // Only problems of type A get the plain card (1). Every other type, including any
            // unknown value, gets the footnote card (2).
            return if (draleDorViewModel.getProblemType(position) == DraleDorType.A.type) {
                1
            } else {
                2
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is ItemViewHolder -> {
                    val itemBinding = holder.binding
                    draleDorViewModel.progress.value?.let { (mainColor, backgroundColor) ->
                        val topicItem = draleDorViewModel.getTopicItem(position) ?: return
                        val instruction = topicItem.instruction

                        // The button is selected if any stored bookmark has this item's id. A null
                        // bookmark list counts as not bookmarked.
                        itemBinding.bookmarkButton.isSelected =
                            draleDorViewModel.bookmarks.value?.any { bookmark ->
                                bookmark.itemId == topicItem.topicItemId
                            } ?: false

                        (itemBinding.topTitle as TextView).text = draleDorViewModel.topicName
                        (itemBinding.topTitle as TextView).setTextColor(mainColor)
                        itemBinding.topTitle.backgroundTintList = backgroundColor.colorStateList()
                        // The bookmark icon is tinted with the background color, the same color
                        // used for the title tint.
                        itemBinding.bookmarkButton.drawable.colorFilter = backgroundColor.run {
                            toColorFilter()
                        }

                        (itemBinding.titleText as TextView).text = instruction.title
                        itemBinding.contentText.text = instruction.content
                        itemBinding.contentText.setTextColor(backgroundColor)
                    }
                }

                else -> {
                    val itemBinding = (holder as FootnoteViewHolder).binding
                    draleDorViewModel.progress.value?.let { (mainColor, backgroundColor) ->
                        val topicItem = draleDorViewModel.getTopicItem(position) ?: return
                        val instruction = topicItem.instruction

                        itemBinding.bookmarkButton.isSelected =
                            draleDorViewModel.bookmarks.value?.any { bookmark ->
                                bookmark.itemId == topicItem.topicItemId
                            } ?: false

                        itemBinding.topTitle.text = draleDorViewModel.topicName
                        itemBinding.topTitle.setTextColor(mainColor)
                        itemBinding.topTitle.backgroundTintList = backgroundColor.colorStateList()
                        (itemBinding.bookmarkButton as ImageView).drawable.colorFilter = backgroundColor.run {
                            toColorFilter()
                        }

                        itemBinding.subTitle.setTextColor(backgroundColor)
                        itemBinding.title.text = instruction.title
                        itemBinding.subTitle.text = instruction.subTitle
                        // An empty or null footnote hides its view. The text on the next step is
                        // still assigned in both cases.
                        instruction.footnote.let { footNote ->
                            if (footNote.isNullOrEmpty()) {
                                itemBinding.footnote.visibility = View.GONE
                            } else {
                                itemBinding.footnote.visibility = View.VISIBLE
                            }
                        }
                        itemBinding.footnote.text = instruction.footnote
                        // The content is set with setMarkupText here, while the type A card
                        // assigns plain text.
                        itemBinding.content.setMarkupText(instruction.content)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            if (viewType == 1) {
                // attachToParent is false because RecyclerView adds the item view itself.
                val itemBinding = DraleDorResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val holder = ItemViewHolder(itemBinding)
                // The listener gets this fragment, the holder and the code 8. The footnote card
                // below uses code 9.
                itemBinding.bookmarkButton.setOnClickListener(ClickDispatcher(this@DraleDorOutroFragment, holder, 8))
                return holder
            }

            val itemBinding = FragmentTopicProblemTypeBResultBinding.inflate(LayoutInflater.from(parent.context), parent)
            val holder = FootnoteViewHolder(itemBinding)
            itemBinding.bookmarkButton.setOnClickListener(DispatchClickListener(this@DraleDorOutroFragment, holder, 9))
            return holder
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // With no payloads, super falls back to the full two-argument bind above.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
                return
            }
            // A Boolean payload carries the new bookmark state of the card.
            payloads.forEach { payload ->
                when (payload) {
                    is Boolean -> {
                        // Payloads of any other type are ignored, and a Boolean payload only
                        // changes the bookmark button's selected state.
                        if (holder is ItemViewHolder) {
                            holder.binding.bookmarkButton.isSelected = payload
                        } else if (holder is FootnoteViewHolder) {
                            holder.binding.bookmarkButton.isSelected = payload
                        }
                    }
                }
            }
        }
    }
}
