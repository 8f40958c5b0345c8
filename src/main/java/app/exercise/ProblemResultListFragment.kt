package app.exercise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ClickDispatcher2
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

/**
 * The list of a lesson's problems under a title (args "problem_list", "title"), opened from the
 * result's score card (DispatchClickListener); its close button dismisses it (ClickDispatcher2 case 3).
 */
class ProblemResultListFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CardyTheme_Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_problem_result_list, container, false)
        root.findViewById<TextView>(R.id.problem_result_title).text = arguments?.getString("title")
        root.findViewById<View>(R.id.problem_result_close).setOnClickListener(ClickDispatcher2(this, 3))
        @Suppress("DEPRECATION")
        val problems = arguments?.getParcelableArrayList<ProblemInfo>("problem_list") ?: arrayListOf()
        root.findViewById<RecyclerView>(R.id.problem_result_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ProblemListAdapter(problems)
        }
        return root
    }

    /** One row a problem: its answer sentence. */
    class ProblemListAdapter(val items: List<ProblemInfo>) : RecyclerView.Adapter<ProblemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ProblemViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

        override fun onBindViewHolder(holder: ProblemViewHolder, position: Int) {
            holder.text.text = items[position].answerSentence()
        }

        override fun getItemCount() = items.size
    }

    class ProblemViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
