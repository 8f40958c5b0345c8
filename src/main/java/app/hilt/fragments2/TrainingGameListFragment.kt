/*
 * Shows a scrollable list of training games, each row with its part's icon, lock state, play count
 * and best score. The layout is inflated and handed a new adapter, which is filled from the
 * activity-scoped topic view model once the fragment starts and again on every resume. Each row
 * observes its part's practice info from a fragment-scoped view model. A tap goes through a
 * debounced listener to a TrainingClickHandler for that row. loadPractice picks the request view
 * model matching a part and sends its practice list to a DispatchObserver.
 */
package app.hilt.fragments2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.PracticeInfo
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.viewmodels.log.VisitViewModel
import com.jalnelia.mangolingo.viewmodels.practice.GrammarPracticeRequestViewModel
import com.jalnelia.mangolingo.viewmodels.practice.ListeningPracticeRequestViewModel
import com.jalnelia.mangolingo.viewmodels.practice.SpeakingPracticeRequestViewModel
import com.jalnelia.mangolingo.viewmodels.practice.VocabularyPracticeRequestViewModel
import com.jalnelia.mangolingo.viewmodels.topic.list.TopicListViewModel
import app.binding.FragmentTrainingGameListBinding
import app.binding.ItemTrainingGameBinding
import app.listener.ClickDispatcher2
import app.model.LessonPart
import app.practice.PracticeRequestViewModel
import app.practice.PracticeViewModelFactory
import app.practice.PracticeViewModelProviderFactory
import app.scroll.ScrollListener
import app.splash.DispatchObserver
import app.topic.BoosterTrainingGame
import app.ui.ClickActionListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import practice.viewmodel.PracticeInfoViewModel
import practice.viewmodel.PracticeInfoViewModelCreator
import practice.viewmodel.PracticeInfoViewModelFactory
import kotlinx.coroutines.launch
import app.util.debounce

@AndroidEntryPoint
class TrainingGameListFragment : BaseCallbackFragment() {

    /**
     * Assigned in onCreateView; onPause and onResume read it, so they rely on the view already
     * existing.
     */
    var binding by AutoClearedValueFactory.create<FragmentTrainingGameListBinding>(this)

    private val topicViewModel: TopicListViewModel by activityViewModels()

    val visitViewModel: VisitViewModel by activityViewModels()

    var lastScrollY = 0

    /**
     * Dismissed and cleared in onDestroy; dismissLoadingDialog only dismisses it and keeps the
     * reference.
     */
    var loadingDialog: Dialog? = null

    /** Failed rewarded-ad loads so far (RewardAdCallback): after three, a failure counts as watched. */
    var pendingCount = 0

    /**
     * Created in onCreateView; onResume checks isInitialized before reloading through it.
     */
    lateinit var trainingGameAdapter: TrainingGameAdapter

    @Inject
    lateinit var practiceRequestVmFactory: PracticeViewModelFactory

    @Inject
    lateinit var practiceInfoVmFactory: PracticeInfoViewModelCreator
    /**
     * Scoped to this fragment, not the activity, so every row reads practice info from the one
     * instance owned by this fragment.
     */
    val practiceInfoViewModel: PracticeInfoViewModel by viewModels {
        PracticeInfoViewModelFactory(practiceInfoVmFactory, 0, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_training_game_list, container, false)

        binding = FragmentTrainingGameListBinding.bind(root).apply {
            fab.setOnClickListener(ClickDispatcher2(this@TrainingGameListFragment, 27))
        }

        // A new adapter is made for each view, so after the view is recreated the list stays empty
        // until the coroutine below fills it.
        trainingGameAdapter = TrainingGameAdapter()
        binding.trainingGameList.adapter = trainingGameAdapter

        // On first display onResume also finds the adapter initialized and fetches again;
        // updateItems replaces the whole list, so whichever fetch finishes last decides the rows.
        lifecycleScope.launchWhenStarted {
            val list = topicViewModel.getTrainingGameList()
            trainingGameAdapter.updateItems(list)
        }

        return binding.root
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the fragment.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

    override fun onPause() {
        // The cast selects NestedScrollView's own listener overload over View's, which a bare null
        // would leave ambiguous.
        binding.scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Pixel size of the margin dimension, passed to the scroll listener below.
        val base = resources.getDimensionPixelSize(R.dimen.base_margin_5)

        // Reload the list when coming back to this screen
        if (::trainingGameAdapter.isInitialized) {
            lifecycleScope.launchWhenCreated {
                val list = topicViewModel.getTrainingGameList()
                trainingGameAdapter.updateItems(list)
            }
        }

        // A new listener is attached on each resume because onPause detaches the previous one.
        binding.scrollView.setOnScrollChangeListener(
            ScrollListener(this, base)
        )
    }

    inner class TrainingGameAdapter : RecyclerView.Adapter<TrainingGameAdapter.ViewHolder>() {
        private val itemList = ArrayList<BoosterTrainingGame>()

        fun updateItems(newItemList: Collection<BoosterTrainingGame>) {
            itemList.clear()
            itemList.addAll(newItemList)
            // The whole list is replaced, so rows may be added or removed as well as changed.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ItemTrainingGameBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = itemList[position]

            holder.binding.part = item.part
            holder.binding.locked = item.locked
            // The debounced block gets the clicked view and hands it to a handler built for the
            // item bound here, this fragment and this adapter.
            holder.binding.root.setOnClickListener(
                ClickActionListener(debounce<View>(lifecycleScope) {
                    TrainingClickHandler(item, this@TrainingGameListFragment, this)(it!!)
                }, 12)
            )
            // A null theme is passed, so the drawable is not styled by the current theme.
            holder.binding.icon.setImageDrawable(
                resources.getDrawable(item.part.iconRes, null)
            )

            // Each holder reuses its one observer and leaves the part it was bound to before, so
            // updates land on this row's views only for the part it is bound to now.
            lifecycleScope.launchWhenCreated {
                holder.practiceInfo?.removeObserver(holder.partObserver)
                // Keyed by the part's code.
                holder.practiceInfo = practiceInfoViewModel.getPracticeInfo(item.part.code)
                    .also { it.observe(viewLifecycleOwner, holder.partObserver) }
            }

            // Applies part and locked at once, so a reused row does not briefly show the previous
            // item's values.
            holder.binding.executePendingBindings()
        }

        override fun getItemCount(): Int {
            return itemList.size
        }

        inner class ViewHolder(val binding: ItemTrainingGameBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /** getPracticeInfo() builds a new LiveData per call, so the observed one is kept to be replaced. */
            var practiceInfo: LiveData<PracticeInfo?>? = null

            // Shows the play count and best score of the bound part, or "-" when there is none
            val partObserver = Observer<PracticeInfo?> { info ->
                lifecycleScope.launch {
                    // Each emission launches on the fragment's lifecycleScope; a null info,
                    // meaning no record for the part, shows dashes.
                    if (info != null) {
                        binding.playCountText.text = "${info.playCount}"
                        binding.maxScoreText.text = "${info.maxScore}"
                    } else {
                        binding.playCountText.text = "-"
                        binding.maxScoreText.text = "-"
                    }
                }
            }
        }

        /**
         * Returns the launched Job.
         */
        fun loadPractice(part: LessonPart) = lifecycleScope.launchWhenCreated {
            val factory = PracticeViewModelProviderFactory(practiceRequestVmFactory, part)
            // ViewModelProvider returns an instance already stored for a class, so the factory and
            // its part only matter the first time each class is requested in this fragment.
            val provider = ViewModelProvider(this@TrainingGameListFragment, factory)
            val model: PracticeRequestViewModel =
                when (part) {
                    LessonPart.PART_VOCABULARY -> provider[VocabularyPracticeRequestViewModel::class.java]
                    LessonPart.PART_GRAMMAR -> provider[GrammarPracticeRequestViewModel::class.java]
                    LessonPart.PART_SPEAKING -> provider[SpeakingPracticeRequestViewModel::class.java]
                    LessonPart.PART_LISTENING -> provider[ListeningPracticeRequestViewModel::class.java]
                }

            // The observer is tied to the view lifecycle, so it is removed when the view is
            // destroyed; an earlier tap's is removed here, since each call builds a new LiveData.
            practiceList?.removeObservers(viewLifecycleOwner)
            // Each tap observes a fresh list with a DispatchObserver carrying this fragment and
            // the tapped part.
            practiceList = model.getPracticeList().also { it.observe(viewLifecycleOwner,
                DispatchObserver(
                    this@TrainingGameListFragment,
                    part,
                    10
                )
            ) }
        }

        /**
         * The last list observed by loadPractice, kept so the next call can detach its observers.
         */
        private var practiceList: LiveData<*>? = null
    }

    companion object {
        /** The booster's view model, which holds the carousel guide flags (TrainingClickHandler). */
        fun carouselViewModelOf(fragment: TrainingGameListFragment) = fragment.topicViewModel
    }

    fun dismissLoadingDialog() {
        // Launched on lifecycleScope, so nothing runs once the fragment is destroyed and its scope
        // cancelled.
        lifecycleScope.launch {
            loadingDialog?.dismiss()
        }
    }
}
