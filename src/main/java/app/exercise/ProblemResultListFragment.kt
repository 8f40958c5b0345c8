package app.exercise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lesson.coroutines.ObserverDispatcher
import app.lesson.result.LessonLaunchContract
import app.listener.ClickDispatcher2
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkProblem
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.databinding.FragmentProblemResultListBinding
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel

/**
 * The list of a lesson's problems under a title (args "problem_list", "title"), opened from the
 * result's score card (DispatchClickListener), each row marked when the problem is bookmarked
 * (ObserverDispatcher kind 3 builds the adapter); its close button dismisses it (ClickDispatcher2 case 3).
 */
class ProblemResultListFragment : DialogFragment() {
    lateinit var binding: FragmentProblemResultListBinding
    val bookmarkViewModel: BookmarkViewModel by activityViewModels()
    /** Opens a row's problem again in LessonActivity (DispatchingClickListener case 0), as the result's exercise list does. */
    @JvmField var launcher: ActivityResultLauncher<ProblemInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        launcher = registerForActivityResult(LessonLaunchContract(LessonLaunchContract.TYPE_LAUNCH_LESSON_ACTIVITY_PROBLEM_INFO)) {}
            as ActivityResultLauncher<ProblemInfo>
        setStyle(STYLE_NO_FRAME, R.style.CardyTheme_Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProblemResultListBinding.inflate(inflater, container, false)
        binding.title.text = arguments?.getString("title")
        binding.closeButton.setOnClickListener(ClickDispatcher2(this, 3))
        @Suppress("DEPRECATION")
        val problems = arguments?.getParcelableArrayList<ProblemInfo>("problem_list") ?: arrayListOf()
        binding.rvHfaTopicList.layoutManager = LinearLayoutManager(context)
        bookmarkViewModel.getBookmarkProblemList(problems).observe(viewLifecycleOwner, ObserverDispatcher(this, problems, 3))
        return binding.root
    }

    /** One row a problem: its answer sentence, selected while the problem is bookmarked; a tap runs it again. */
    class ProblemListAdapter(val items: List<ProblemInfo>, val bookmarkProblems: MutableList<BookmarkProblem>) :
        RecyclerView.Adapter<ProblemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ProblemViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView).also {
                it.text.setOnClickListener(DispatchingClickListener(this, it, FragmentManager.findFragment<ProblemResultListFragment>(parent), 0))
            }

        override fun onBindViewHolder(holder: ProblemViewHolder, position: Int) {
            val item = items[position]
            holder.text.text = item.answerSentence()
            holder.text.isSelected = bookmarkProblems.any { it.problemId == item.id }
        }

        override fun getItemCount() = items.size
    }

    class ProblemViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
