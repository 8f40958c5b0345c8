/*
 * Shows a bookmarked topic item as a dialog, filling one of two result layouts from the serialized
 * detail in its arguments. The problem type picks the layout, and the item's instruction supplies
 * the title, content and footnote. The bookmark button's state follows an observation of the
 * bookmark id in the repository, and clicks go through a dispatch listener. Colors are reapplied
 * each time the activity-scoped topic list emits. The window's title, animation, transparent inset
 * background and full-width layout are set when the dialog is created and when it starts.
 */
package app.bookmark

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.binding.DraleDorResultBinding
import app.binding.FragmentTopicProblemTypeBResultBinding
import app.injection.ProfileObserver
import app.observers.DispatchClickListener
import app.util.dpToPx
import app.util.setMarkupText
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkTopicItemDetail
import com.jalnelia.mangolingo.fragments.topic.problem.card.DraleDorType
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel
import com.jalnelia.mangolingo.viewmodels.topic.list.TopicListViewModel
import kotlinx.coroutines.launch

class BookmarkTopicItemFragment : HiltBaseFragment() {
  /**
   * Public so the select actions can reach the bookmark button; it is only assigned in
   * onCreateView after a layout is chosen.
   */
  var binding: ViewBinding by autoCleared()
  /**
   * Activity-scoped, so results published here are visible to other fragments of the same
   * activity.
   */
  val bookmarkViewModel: BookmarkViewModel by activityViewModels()
  private val topicListViewModel: TopicListViewModel by activityViewModels()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    lifecycleScope.launch {
      dialog.window?.let {
        it.requestFeature(Window.FEATURE_NO_TITLE)
        it.attributes?.windowAnimations = R.style.SlideVerticalTransition
      }
    }
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Without a serialized detail under this key, no view is created.
    val bookmarkTopicItemDetail =
      arguments?.getSerializable(
        "bookmark_topic_item_detail"
      ) as? BookmarkTopicItemDetail
        ?: return null
    val topicItem = bookmarkTopicItemDetail.topicItem
    // Only problem types A and B have a layout; any other type, or a null item or problem, returns
    // null and leaves binding unassigned.
    when (topicItem?.problem?.type) {
      DraleDorType.A.type -> binding = DraleDorResultBinding.inflate(inflater, container)
      DraleDorType.B.type -> binding = FragmentTopicProblemTypeBResultBinding.inflate(inflater, container)
      else -> return null
    }

    // The non-null assertion throws if the item has no instruction, even after the type check
    // above has passed.
    val instruction = bookmarkTopicItemDetail.topicItem?.instruction!!
    binding.root.findViewById<TextView>(com.jalnelia.mangolingo.R.id.title).text = instruction.title
    // The heading prefers the sub-topic name and falls back to the topic name when it is null.
    binding.root.findViewById<TextView>(R.id.top_title).text =
      bookmarkTopicItemDetail.subTopic ?: bookmarkTopicItemDetail.topicName

    // The safe call skips layouts that have no sub_title view, while the title and content lookups
    // expect both layouts to have those views.
    binding.root.findViewById<TextView>(R.id.sub_title)?.apply {
      text = instruction.subTitle
    }
    binding.root.findViewById<TextView>(com.jalnelia.mangolingo.R.id.content).run {
      setMarkupText(instruction.content)
    }
    // A null or empty footnote hides the footnote view; otherwise the view is shown with markup
    // applied.
    if (instruction.footnote.isNullOrEmpty()) {
      binding.root.findViewById<TextView>(R.id.footnote)?.apply {
        isVisible = false
      }
    } else {
      binding.root.findViewById<TextView>(R.id.footnote)?.apply {
        isVisible = true
        setMarkupText(instruction.footnote)
      }
    }
    // Changes to this id's bookmarked state reach an observer bound to this fragment, and delivery
    // stops with the view's lifecycle.
    bookmarkViewModel.bookmarkRepository.observeBookmarkedById(bookmarkTopicItemDetail.bookmarkId).observe(
      viewLifecycleOwner,
      ProfileObserver(this, 6)
    )
    // Clicks are delegated to a listener that receives this fragment and the bookmark detail.
    binding.root.findViewById<ImageButton>(R.id.bookmark_button).apply {
      setOnClickListener(DispatchClickListener(this@BookmarkTopicItemFragment, bookmarkTopicItemDetail, 4))
    }
    // Colors are recomputed from the detail on every topic list emission while the view lifecycle
    // is active.
    topicListViewModel.getTopicList().observe(viewLifecycleOwner) { BookmarkTopicColorContinuation(bookmarkTopicItemDetail, this).applyColors() }

    return binding.root
  }

  override fun onStart() {
    super.onStart()
    // Waits until the fragment is resumed, then gives the window a 16 dp transparent inset as a
    // margin, full width and content height.
    lifecycleScope.launchWhenResumed {
      dialog?.window?.let {
        val margin =
          resources.dpToPx(16).let { pxToDp ->
            InsetDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT), pxToDp)
          }
        it.setBackgroundDrawable(margin)
        it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      }
    }
  }
}
