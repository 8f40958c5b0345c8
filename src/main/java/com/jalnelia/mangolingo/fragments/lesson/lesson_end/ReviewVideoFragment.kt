/*
 * Shows the review videos at the end of a lesson or checkup test as cards with a thumbnail, title,
 * creator, quoted sentence and bookmark toggle. The list comes from a parcelable in the arguments
 * (lesson or checkup record data), or, when neither is present, from an activity-scoped end view
 * model chosen by the "lessonType" argument; that same branch decides which back action the
 * toolbar runs. Bookmarks for the list are observed before the adapter is built, and bookmark taps
 * write through the bookmark view model, then repaint only the button through a payload. Tapping a
 * card launches the pick contract, and its result opens VideoViewFragment once this fragment is
 * resumed.
 */
package com.jalnelia.mangolingo.fragments.lesson.lesson_end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.PatternExampleInfo
import com.jalnelia.mangolingo.db.Bookmark
import com.jalnelia.mangolingo.db.resultScreenName
import com.jalnelia.mangolingo.db.sendFirebaseLogEvent
import com.jalnelia.mangolingo.repositories.CompleteCheckupTestData
import com.jalnelia.mangolingo.repositories.CompleteLessonData
import com.jalnelia.mangolingo.viewmodels.BookmarkViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.CheckUpTestType
import com.jalnelia.mangolingo.viewmodels.lesson.CheckUpTestEndViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.LessonEndViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.BaseLessonEndViewModel
import com.jalnelia.mangolingo.viewmodels.record.lesson.LessonRecordViewModel
import com.jalnelia.mangolingo.databinding.FragmentReviewVideoBinding
import com.jalnelia.mangolingo.databinding.BriefCardVideoBinding
import com.jalnelia.mangolingo.MessageUtil

class ReviewVideoFragment : Fragment() {
    /**
     * Back action for the toolbar, assigned in onCreateView by whichever data source is found in
     * the arguments.
     */
    private lateinit var navOnClickListener: () -> Unit
    /**
     * Assigned only in the branch without record data, so onVideoPicked checks isInitialized
     * before writing to it.
     */
    private lateinit var navEndVm: BaseLessonEndViewModel
    private lateinit var binding: FragmentReviewVideoBinding
    private lateinit var registerResult: ActivityResultLauncher<PatternExampleInfo>

    private val bookmarkViewModel: BookmarkViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because activity result launchers must be registered before the
        // fragment is started; a null result is ignored.
        registerResult =
            registerForActivityResult(PickVideoContract()) { patternExampleInfo: PatternExampleInfo? ->
                patternExampleInfo?.let {
                    // Defers the fragment transaction until the fragment is resumed, so the commit
                    // does not run while its state may be saved.
                    lifecycleScope.launchWhenResumed {
                        onVideoPicked(patternExampleInfo)
                    }
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stays null when there are no arguments, which leaves the list empty.
        var reviewVideoList: List<PatternExampleInfo>? = null
        arguments?.let { arg ->
            val bundle = arg.getParcelable<CompleteLessonData>("complete_lesson_data")
            val bundleCheckUp = arg.getParcelable<CompleteCheckupTestData>("complete_checkup_test_data")

            // Checked in order: lesson record data first, then checkup record data, and the
            // activity view model only when neither parcelable is present.
            reviewVideoList = when {
                bundle is CompleteLessonData -> {
                    navOnClickListener = ::backWhenLessonRecord
                    bundle.videoList
                }

                bundleCheckUp is CompleteCheckupTestData -> {
                    navOnClickListener = ::backWhenLessonRecord
                    bundleCheckUp.videoList
                }
                else -> {
                    navOnClickListener = ::backWhenLessonEnd

                    // The argument is compared against the qualified class name string of
                    // CheckUpTestType; any other value, including none, selects
                    // LessonEndViewModel.
                    navEndVm = if (arg["lessonType"] == CheckUpTestType::class.qualifiedName) {
                        ViewModelProvider(requireActivity())[CheckUpTestEndViewModel::class.java]
                    } else {
                        ViewModelProvider(requireActivity())[LessonEndViewModel::class.java]
                    }

                    // The two view models expose the list under different property names, hence
                    // the type check.
                    if (navEndVm is LessonEndViewModel) {
                        (navEndVm as LessonEndViewModel).videoList
                    } else {
                        (navEndVm as CheckUpTestEndViewModel).reviewVideoList
                    }
                }
            }
        }
        binding = FragmentReviewVideoBinding.inflate(inflater)
        binding.videoList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // With a null or empty list nothing is observed and no adapter is set.
        if (!reviewVideoList.isNullOrEmpty()) {
            // Each bookmark emission builds a new adapter holding a copy of that emission, so
            // bookmark changes reaching the observer refresh every card's selection.
            bookmarkViewModel.getBookmarks(reviewVideoList!!).observe(viewLifecycleOwner) { bookmarkList ->
                bookmarkList?.let {
                    binding.videoList.adapter =
                        VideoAdapter(reviewVideoList!!, bookmarkList.toList())
                }
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            navOnClickListener()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The same "lessonType" argument selects the checkup or lesson result screen name for the
        // visit event.
        if (arguments?.get("lessonType") == CheckUpTestType::class.qualifiedName) {
            sendFirebaseLogEvent("visit", resultScreenName("result_checkup", 5))
        } else {
            sendFirebaseLogEvent("visit", resultScreenName("result_lesson", 4))
        }
    }

    // 저장된 비디오 클릭 했을 때
    private suspend fun onVideoPicked(patternExampleInfo: PatternExampleInfo) {
        // When an activity-scoped end view model is in use, the picked example is stored on it
        // before the transaction commits.
        if (::navEndVm.isInitialized) navEndVm.videoViewPatternExInfo = patternExampleInfo
        // Replaces the container in the fragment manager that holds the grandparent fragment,
        // passing the picked example and forwarding "lessonType".
        parentFragment?.parentFragment?.parentFragmentManager?.commit {
            replace<VideoViewFragment>(
                R.id.lesson_end_fragment_container_view,
                args = bundleOf(
                    VIDEO_PATTERN_EX_INFO to patternExampleInfo,
                    "lessonType" to arguments?.get("lessonType")
                )
            )
            addToBackStack(null)
            setReorderingAllowed(true)
        }
    }

    /**
     * Scoped to the grandparent fragment, so it shares the record screen's result list;
     * requireParentFragment throws unless this fragment is nested two levels deep.
     */
    private val lessonRecordViewModel: LessonRecordViewModel by viewModels(
        ownerProducer = {
            requireParentFragment().requireParentFragment()
        }
    )

    /**
     * Back path for record data: clears comments on the shared result list, then swaps
     * ResultLessonFragment into the lesson container with a back-stack entry.
     */
    private fun backWhenLessonRecord() {
        lifecycleScope.launchWhenResumed {
            MessageUtil.resetComment(lessonRecordViewModel.resultList)
            parentFragmentManager.commit {
                replace<ResultLessonFragment>(R.id.lesson_fragment_container_view)
                addToBackStack(null)
                setReorderingAllowed(true)
            }
        }
    }

    /**
     * The cast requires the direct parent to be a LessonEndContainerFragment.
     */
    private fun backWhenLessonEnd() {
        lifecycleScope.launchWhenResumed {
            (parentFragment as LessonEndContainerFragment).getBack()
        }
    }

    /**
     * Items are read from the constructor list rather than from submitted lists, and getItemCount
     * reports that list's size.
     */
    inner class VideoAdapter(private val patternExampleList: List<PatternExampleInfo>,
                             private val bookmarkList: List<Bookmark>) :
        ListAdapter<PatternExampleInfo, VideoAdapter.VideoViewHolder>(VideoDiffCallback) {
        /**
         * Created from the first parent context and reused for every later holder.
         */
        private lateinit var glide: RequestManager

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
            // Sets the clip label and lets the thumbnail be clipped to its outline once per holder
            // instead of on every bind.
            if (!::glide.isInitialized) glide = Glide.with(parent.context)
            return VideoViewHolder(
                BriefCardVideoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    clip.setText(R.string.clip)
                    thumbnail.clipToOutline = true
                }
            ).also { holder ->
                holder.itemView.setOnClickListener {
                    // 선택한 비디오로 결과 화면 실행
                    val item = patternExampleList.getOrNull(holder.bindingAdapterPosition)
                        ?: return@setOnClickListener
                    // bindingAdapterPosition is NO_POSITION (-1) while a change is pending, and
                    // getOrNull then returns null, so such taps are dropped.
                    registerResult.launch(item)
                }

                holder.binding.bookmarkButton.setOnClickListener {
                    val position = holder.bindingAdapterPosition
                    val item = patternExampleList.getOrNull(position) ?: return@setOnClickListener
                    // 현재 북마크에 추가된 상태라면 bookmark 삭제, 아니면 등록
                    val bookmarked = !holder.binding.bookmarkButton.isSelected
                    // The Boolean passed to notifyItemChanged becomes a payload, so the partial
                    // bind below flips only the button instead of reloading the thumbnail.
                    bookmarkViewModel.updateBookmarkStatus(item.id, bookmarked)
                    // change ui
                    notifyItemChanged(position, bookmarked)
                }
            }
        }

        /**
         * Full bind: selection comes from whether any bookmark's itemId matches this example's id.
         */
        override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
            // position 값이 0보다 작거나 patternExampleList 크기 이상인 경우 실행 중지
            if (position < 0 || patternExampleList.size <= position) return
            // position index 에 해당하는 데이터 추출
            val patternExampleInfo = patternExampleList[position]

            holder.binding.apply {
                // 북마크 버튼 선택
                bookmarkButton.isSelected =
                    bookmarkList.any { it.itemId == patternExampleInfo.id }
                // 타이틀
                videoTitle.text = patternExampleInfo.video?.title
                // creator
                creator.text = patternExampleInfo.video?.creatorName
                // 문장
                sentence.text = patternExampleInfo.sentence.let { if (it.isNullOrEmpty()) null else "\"$it\"" }
                // 썸네일
                val options = RequestOptions()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .centerCrop()
                // The thumbnail URL is built from the video's origId on i.ytimg.com and loaded
                // center-cropped in ARGB_8888 with a 200 ms crossfade.
                val image =
                    "https://i.ytimg.com/vi/" + patternExampleInfo.video?.origId + "/mqdefault.jpg"
                // 이미지 로딩
                glide.load(image)
                    .transition(DrawableTransitionOptions().crossFade(200))
                    .apply(options)
                    .into(thumbnail)
            }
        }

        override fun onBindViewHolder(
            holder: VideoViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // Empty payloads mean a full rebind; Boolean payloads only set the bookmark selection,
            // and payloads of other types are ignored.
            if (payloads.isEmpty()) onBindViewHolder(holder, position)
            else for (payload in payloads) if (payload is Boolean) {
                // set bookmark select
                holder.binding.bookmarkButton.isSelected = payload
            }
        }

        /**
         * Counts come from the constructor list, matching the bounds check in onBindViewHolder.
         */
        override fun getItemCount(): Int = patternExampleList.size

        /**
         * Inner class so it can reach the adapter's Glide manager and the fragment's launcher.
         */
        inner class VideoViewHolder(val binding: BriefCardVideoBinding) :
            RecyclerView.ViewHolder(binding.root)

    }
}
