/*
 * Shows a lesson result's clips as a list of cards, each card opening a player screen and carrying
 * a bookmark toggle. In onCreate the fragment registers a launcher whose contract sends a clip to
 * PlayerActivity and reads a clip back from the returned intent. It then passes that clip to
 * updatePatternExampleBookmark. The list's adapter is set only after the clip list from the
 * arguments and the word bookmarks have both been loaded. Card taps are debounced, and each tapped
 * position is checked against the clip list before use.
 */
package app.lesson.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import analytics2.Analytics
import app.util.debounce
import binding.autoCleared
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.PlayerActivity
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import app.binding.BriefCardVideoBinding
import com.jalnelia.mangolingo.databinding.FragmentReviewVideoBinding
import com.jalnelia.mangolingo.db.Word
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.Serializable

class ReviewVideoFragment : Fragment() {
    var binding by autoCleared<FragmentReviewVideoBinding>()
    val bookmarkViewModel by activityViewModels<BookmarkViewModel>()

    private lateinit var launcher: ActivityResultLauncher<PatternExampleInfo>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration sits in onCreate because the Activity Result API requires it before the
        // fragment starts. A null parsed result, from a missing intent or a missing or mistyped
        // extra, is ignored.
        launcher =
            registerForActivityResult(PlayerResultContract()) { parseResult ->
                parseResult?.let {
                    // 영상 보다가 돌아옴
                    // The clip may have been bookmarked or unbookmarked in the player.
                    lifecycleScope.launch { updatePatternExampleBookmark(it) }
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReviewVideoBinding.inflate(inflater)
        binding.videoList.layoutManager = LinearLayoutManager(requireContext())
        // No adapter is set here, so the list stays empty until the loading job below finishes.
        clipVideoBindingJob()
        return binding.root
    }

    private fun clipVideoBindingJob() {
        // Launched in the view's lifecycle scope, so the job is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // The clips the result page hands over, one per video.
            val data = arguments?.getParcelableArrayList<PatternExampleInfo>("pattern_example_list") ?: return@launch
            val bookmarks = bookmarkViewModel.getBookmarksOfWords()
            // The adapter is assigned to the view on the main dispatcher after the bookmarks have
            // been fetched.
            withContext(Main) {
                binding.videoList.adapter =
                    PatternExampleAdapter(data, bookmarks = bookmarks)
            }
        }
    }

    /**
     * Counts and binds rows from the fixed patternExamples list rather than from a submitted list.
     * The bookmarks list is read once per full bind to set each button's selected state.
     */
    inner class PatternExampleAdapter(
        val patternExamples: List<PatternExampleInfo>,
        val bookmarks: MutableList<Bookmark>
    ) :
        ListAdapter<Any, PatternExampleAdapter.PatternExampleViewHolder>(WordDiffCallback) {
        private lateinit var glide: RequestManager
        val fragment: ReviewVideoFragment get() = this@ReviewVideoFragment

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatternExampleViewHolder {
            // One Glide request manager, taken from the first parent's context, serves every later
            // bind.
            if (!this::glide.isInitialized) glide = Glide.with(parent.context)

            val binding = BriefCardVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            binding.title.setText(R.string.clip)

            binding.thumbnail.apply {
                clipToOutline = true
            }

            val holder = PatternExampleViewHolder(binding)
            binding.root.setOnClickListener(View.OnClickListener(debounce(lifecycleScope) {
                // The position is read at click time because holders are reused across rows. A
                // holder with no current position reports a negative value, which the range check
                // rejects.
                val position = holder.bindingAdapterPosition
                if (position >= 0 && position < patternExamples.size) {
                    val item = patternExamples[position]
                    Analytics.logEventWithSuffix("click", "clip_result")
                    launcher.launch(item)
                }
            }))
            // Bookmark taps go to PatternExampleClickListener with this adapter and the holder,
            // debounced in the same scope as card taps.
            binding.bookmarkButton.setOnClickListener(
                View.OnClickListener(
                    debounce(
                        lifecycleScope,
                        PatternExampleClickListener(this, holder)
                    )
                )
            )
            return holder
        }

        override fun onBindViewHolder(
            holder: PatternExampleViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // With no payloads the full bind runs. A Boolean payload only sets the bookmark
            // button's selected state, leaving the texts and thumbnail untouched. Payloads of any
            // other type are ignored.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
            } else {
                payloads.forEach {
                    when (it) {
                        is Boolean -> {
                            holder.binding.bookmarkButton.isSelected = it
                        }
                    }
                }
            }
        }

        override fun onBindViewHolder(holder: PatternExampleViewHolder, position: Int) {
            if (position < 0 || position >= patternExamples.size) return
            patternExamples[position].also { example ->
                holder.binding.apply {
                    // Selected when any bookmark's itemId equals the clip id. For example, with
                    // bookmarks whose itemIds are 3 and 7, only the clip with id 7 shows as
                    // selected.
                    bookmarkButton.isSelected = bookmarks.any { it.itemId == example.id }
                    videoTitle.text = example.video?.title
                    creator.text = example.video?.creatorName
                    // An empty sentence becomes null, which clears the text. A sentence hi is
                    // shown wrapped in double quotes as "hi".
                    sentence.text =
                        example.sentence?.let { if (it.isEmpty()) null else "\"$it\"" }

                    val requestOptions = RequestOptions().centerCrop()
                    // The thumbnail address is built from the video's origId.
                    val imageUrl =
                        "https://i.ytimg.com/vi/${example.video?.origId}/mqdefault.jpg"
                    val transitionOptions = DrawableTransitionOptions().crossFade()
                    glide
                        .load(imageUrl)
                        .transition(transitionOptions)
                        .apply(requestOptions)
                        .into(thumbnail)
                }
            }
        }

        override fun getItemCount(): Int = patternExamples.size

        inner class PatternExampleViewHolder(val binding: BriefCardVideoBinding) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Both checks cast items to Word and compare only their word text, so two items with the same
     * word also count as having the same contents.
     */
    object WordDiffCallback : DiffUtil.ItemCallback<Any>() {

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem as Word).word == (newItem as Word).word
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem as Word).word == (newItem as Word).word
        }
    }

    class PlayerResultContract : ActivityResultContract<PatternExampleInfo, PatternExampleInfo?>() {
        override fun createIntent(context: Context, input: PatternExampleInfo): Intent {
            val intent = Intent(context, PlayerActivity::class.java)
            // The clip travels as a Serializable extra under the same key that parseResult reads
            // back.
            return intent.putExtra("pattern_example_info", input as Serializable)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): PatternExampleInfo? {
            // The safe cast yields null when the extra is absent or of another type, and the
            // launcher callback then does nothing.
            return intent?.getSerializableExtra("pattern_example_info") as? PatternExampleInfo
        }
    }
}
