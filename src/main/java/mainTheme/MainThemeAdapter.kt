/*
 * Shows themes as rows in a RecyclerView and diffs each submitted list by theme id, so only rows
 * whose data changed rebind. onBindViewHolder fills a row from its MainThemeViewType and routes
 * clicks: the row itself goes to onThemeClick, and the top picks button goes to onCancelTheme or
 * onSelectTheme. The host sets the callback fields after construction, and a callback left null
 * makes its button do nothing. onPendingRefresh runs after every list commit.
 */
package mainTheme

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.viewtype.theme.main.MainThemeViewType

/**
 * The theme list: one row per theme with its progress; the current (or next) theme is marked. The top
 * picks row (id 0) carries the start button, or the cancel button while it is current or next.
 */
class MainThemeAdapter(@JvmField val onThemeClick: (MainThemeViewType) -> Unit) :
    ListAdapter<MainThemeViewType, MainThemeAdapter.ThemeViewHolder>(Diff) {
    /**
     * Read at click time, not at bind time, so assigning it after rows are bound still takes
     * effect.
     */
    var onCancelTheme: (() -> Unit)? = null
    var onSelectTheme: (() -> Unit)? = null
    /**
     * Called from onCurrentListChanged after each submitted list has been committed, including the
     * first one.
     */
    var onPendingRefresh: (() -> Unit)? = null
    /** The dispatchers' header and recycle buttons (FragmentClickHandler 18, ClickRouter 23). */
    @JvmField var onHeaderAction: () -> Unit = {}
    @JvmField var onRecycleAction: () -> Unit = {}

    /**
     * Reads the current list through getItem, so a position outside it throws as List.get does.
     */
    fun itemAt(position: Int): Any? = getItem(position)

    /** The AI-coach header row that ClickDispatcher 4 folds open and shut. */
    class AiCoachViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val binding = Binding(view)
        // Starts false, so a new holder counts as folded shut.
        @JvmField var expanded = false

        class Binding(view: View) {
            @JvmField val aiCoachThemeArrow: View = view.findViewById(R.id.ai_coach_theme_arrow)
            @JvmField val aiCoachThemeContent: View = view.findViewById(R.id.ai_coach_theme_content)
        }

        companion object {
            const val TYPE_AI_COACH = 1
        }
    }

    class ThemeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_main_theme_title)
        val description: TextView = view.findViewById(R.id.tv_main_theme_description)
        val progress: TextView = view.findViewById(R.id.tv_main_theme_progress)
        val state: TextView = view.findViewById(R.id.tv_main_theme_state)
        val button: Button = view.findViewById(R.id.btn_main_theme)
    }

    /**
     * viewType is not read, so every row inflates item_main_theme; it is not attached here because
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ThemeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_main_theme, parent, false))

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        // Row id 0 is the top picks row and shows the fixed string instead of the item's own
        // title.
        holder.title.text = if (item.id == 0) context.getString(R.string.top_picks) else item.title
        holder.description.text = item.description
        // Fills the format with completedPattern first and totalPattern second, for example 3 and
        // 10.
        holder.progress.text = context.getString(
            R.string.main_theme_progress, item.patternCount.completedPattern, item.patternCount.totalPattern
        )
        holder.state.visibility = if (item.isCurrentTheme || item.isNextTheme) View.VISIBLE else View.GONE
        // The text is set even while the label is hidden; if both flags are true, current wins
        // over next.
        holder.state.setText(if (item.isCurrentTheme) R.string.main_theme_current else R.string.main_theme_next)
        holder.button.visibility = if (item.id == 0) View.VISIBLE else View.GONE
        // Captured at bind time, so a click acts on the theme's state from the last bind: a
        // current or next theme gets Cancel and onCancelTheme, any other gets Start and
        // onSelectTheme.
        val chosen = item.isCurrentTheme || item.isNextTheme
        holder.button.setText(if (chosen) R.string.cancel else R.string.start)
        holder.button.setOnClickListener { (if (chosen) onCancelTheme else onSelectTheme)?.invoke() }
        // The lambda keeps the item from this bind, and a rebind replaces the listener.
        holder.itemView.setOnClickListener { onThemeClick(item) }
    }

    override fun onCurrentListChanged(previousList: List<MainThemeViewType>, currentList: List<MainThemeViewType>) {
        onPendingRefresh?.invoke()
    }

    private object Diff : DiffUtil.ItemCallback<MainThemeViewType>() {
        /**
         * Rows with the same id are treated as one row that moves or updates, not as a remove
         * followed by an insert.
         */
        override fun areItemsTheSame(oldItem: MainThemeViewType, newItem: MainThemeViewType) = oldItem.id == newItem.id
        /**
         * When equals reports a change, that row is rebound through onBindViewHolder.
         */
        override fun areContentsTheSame(oldItem: MainThemeViewType, newItem: MainThemeViewType) = oldItem == newItem
    }
}
