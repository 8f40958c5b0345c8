/*
 * Lists the sub topics of TopicViewModel's selected topic in a two-column grid, with one
 * full-width spacer row at the top and one at the bottom. Each tile is tinted from colorToneList
 * by its order. A tile is locked when isSubscribed is false and the sub topic is not on the
 * RemoteConfig free list; otherwise it shows a progress ring or a completion icon. Tapping a
 * locked tile logs an event and opens PaywallActivity. Tapping any other tile stores the sub topic
 * in TopicViewModel and navigates to the lesson. colorToneList must be assigned before the first
 * bind, or the lateinit access throws.
 */
package com.jalnelia.mangolingo.fragments.topic

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.core.adapter.BaseViewHolder
import com.app.core.databinding.FragmentSubTopicListBinding
import com.app.core.databinding.ItemSubtopicBinding
import com.app.core.util.setTintColor
import com.app.core.util.spToPx
import com.app.core.util.toColorStateList
import com.app.core.viewmodel.PaywallViewModel
import com.app.core.viewmodel.TopicViewModel
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.PaywallActivity
import com.jalnelia.mangolingo.data.SubTopicInfo
import com.jalnelia.mangolingo.db.logEvent
import com.jalnelia.mangolingo.prefs.RemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubTopicListFragment : Fragment() {
    companion object {
        private const val DEFAULT_INDEX = 0
    }
    /**
     * viewModels() scopes this to the fragment, so each fragment instance gets its own
     * TopicViewModel.
     */
    private val topicViewModel: TopicViewModel by viewModels()
    private val listViewModel: PaywallViewModel by viewModels()
    lateinit var binding: FragmentSubTopicListBinding

    lateinit var topicKey: String
    /**
     * The first list gives the background tints and the second gives the text and icon tints. Both
     * are indexed by item order modulo their size, so each must be non-empty.
     */
    lateinit var colorToneList: Pair<List<Int>, List<Int>>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSubTopicListBinding.inflate(inflater)
        val context = inflater.context
        // loadSubTopics is not suspending. It starts its own coroutine on Dispatchers.Main,
        // outside this lifecycle scope.
        lifecycleScope.launch { loadSubTopics(context) }
        return binding.root
    }

    /**
     * Read only while a tile is bound, so changing it does not relock or unlock tiles that are
     * already shown until they are rebound.
     */
    var isSubscribed: Boolean = false

    private fun loadSubTopics(context: Context) {
        // The adapter keeps the list it is given here. Later changes to selectedTopic are not
        // reflected.
        val topicAdapter = SubTopicAdapter(topicViewModel.selectedTopic.subTopicList)
        CoroutineScope(Dispatchers.Main).launch {
            binding.recyclerView.isFocusable = true
            binding.recyclerView.layoutManager =
                GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false).apply {
                    // Spacer rows span both columns.
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // For example, 5 sub topics give an itemCount of 7: positions 0 and 6 span
                        // both columns, and positions 1 to 5 fill rows of two.
                        override fun getSpanSize(position: Int): Int =
                            if (position == 0 || position == topicAdapter.itemCount - 1) 2 else 1
                    }
                }
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.itemAnimator = null
            binding.recyclerView.adapter = topicAdapter
            binding.recyclerView.requestFocus()
        }
    }

    private class FragmentViewHolder(val binding: ItemSubtopicBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class TopSpacerViewHolder(itemView: View) : BaseViewHolder(itemView)
    inner class BottomSpacerViewHolder(itemView: View) : BaseViewHolder(itemView)

    inner class SubTopicAdapter(val subTopicList: List<SubTopicInfo>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val TYPE_ITEM = 0
        private val TYPE_TOP_SPACER = 1
        private val TYPE_BOTTOM_SPACER = 2

        private var parentWidth: Int = 0
        private var topSpacerHeight: Int = 0
        private var bottomSpacerHeight: Int = 0

        override fun getItemCount(): Int {
            // The two extra rows are the spacers, so an empty list still yields 2 rows.
            return subTopicList.size + 2
        }

        // The first and the last rows are spacers around the sub topics.
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> TYPE_TOP_SPACER
                // The last position is size + 1, because position 0 is taken by the top spacer.
                subTopicList.size + 1 -> TYPE_BOTTOM_SPACER
                else -> TYPE_ITEM
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Shifts past the top spacer, so position 1 maps to subTopicList[0]. Spacer holders
            // fail the type check and are left unbound.
            val index = position - 1
            val size = subTopicList.size
            if (index in 0 until size && holder is FragmentViewHolder) {
                holder.binding.apply {
                    val topicTitle = title
                    val topicProgress = progress
                    val topicIcon = complete
                    val topicLock = lock
                    // The title view also serves as the tap target.
                    val topicButton = title
                    val item = subTopicList[index]
                    // Matches this sub topic's topicId against the subTopicId values in the free
                    // list. The list is fetched again on every bind.
                    val freeTopicId = RemoteConfig.getTopicListForNonSubs(requireContext())
                        .any { topic -> topic.subTopicId == item.topicId }
                    // A tile is locked only if the user is not subscribed and the sub topic is not
                    // on the free list.
                    val isPaywallTopic = !isSubscribed && !freeTopicId
                    topicButton.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The paywall launch or navigation waits until the fragment is
                            // resumed.
                            lifecycleScope.launchWhenResumed {
                                if (isPaywallTopic) {
                                    logEvent("paywall_visit", "sub_topic")
                                    PaywallActivity.startActivity(requireActivity(), "sub_topic")
                                } else {
                                    topicViewModel.setSelectedSubTopic(item)
                                    findNavController().navigate(R.id.action_subTopicListScreen_to_Lesson)
                                }
                            }
                        }
                    })

                    topicTitle.text = item.subTopicName
                    val bgTintList = colorToneList.first
                    val colorTextList = colorToneList.second
                    // Example: order 7 with 3 text tints selects index 1.
                    val tint = colorTextList[item.order % colorTextList.size]
                    val tint2 = bgTintList[item.order % bgTintList.size]
                    val textColor = tint.toColorStateList()
                    val textColor2 = tint2.toColorStateList()
                    topicTitle.apply {
                        backgroundTintList = textColor2
                        setTextColor(tint)
                    }
                    topicIcon.imageTintList = textColor
                    topicLock.imageTintList = textColor
                    topicLock.visibility = if (isPaywallTopic) View.VISIBLE else View.GONE

                    if (isPaywallTopic) {
                        topicProgress.visibility = View.GONE
                        topicIcon.visibility = View.GONE
                    } else {
                        // If nothing is learned, both progress and icon are hidden. If everything
                        // is learned, only the icon shows. Otherwise a determinate ring shows, for
                        // example 3 of 10.
                        when {
                            item.learnedCount == 0 -> {
                                topicProgress.visibility = View.GONE
                                topicIcon.visibility = View.GONE
                            }
                            // When itemCount is 0, learnedCount is also 0, so the first branch
                            // takes it before this equality is checked.
                            item.learnedCount == item.itemCount -> {
                                topicIcon.drawable.setTintColor(tint)
                                topicProgress.visibility = View.GONE
                                topicIcon.visibility = View.VISIBLE
                            }
                            else -> {
                                topicProgress.visibility = View.VISIBLE
                                topicProgress.indeterminateMode = false
                                topicProgress.progress = item.learnedCount.toFloat()
                                topicProgress.progressMax = item.itemCount.toFloat()
                                topicIcon.visibility = View.GONE
                            }

                        }
                    }
                }
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // parentWidth is read again on each create until it is non-zero, which covers a parent
            // that has not been laid out yet.
            if (parentWidth == 0) parentWidth = parent.width
            // Spacer heights are converted from sp once and then cached.
            if (topSpacerHeight == 0) topSpacerHeight = parent.resources.spToPx(12)
            if (bottomSpacerHeight == 0) bottomSpacerHeight =
                parent.resources.spToPx(56)

            return when (viewType) {
                TYPE_TOP_SPACER -> {
                    val spaceView = View(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            topSpacerHeight
                        )
                    }
                    TopSpacerViewHolder(spaceView)
                }
                TYPE_BOTTOM_SPACER -> {
                    val spaceView = View(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            bottomSpacerHeight
                        )
                    }
                    BottomSpacerViewHolder(spaceView)
                }
                else -> {
                    val itemBinding =
                        ItemSubtopicBinding.inflate(LayoutInflater.from(parent.context))
                    FragmentViewHolder(itemBinding).apply {
                        // A tile is half the parent width wide and three tenths of it tall. For
                        // example, a width of 1080 gives a 540 by 324 tile.
                        itemView.layoutParams = RecyclerView.LayoutParams(
                            parentWidth / 2,
                            parentWidth * 3 / 10
                        )
                    }
                }
            }
        }
    }
}
