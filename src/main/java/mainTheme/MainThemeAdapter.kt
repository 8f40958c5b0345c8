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
class MainThemeAdapter(private val onClick: (MainThemeViewType) -> Unit) :
    ListAdapter<MainThemeViewType, MainThemeAdapter.ViewHolder>(Diff) {
    var onCancelTheme: (() -> Unit)? = null
    var onSelectTheme: (() -> Unit)? = null
    var onPendingRefresh: (() -> Unit)? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_main_theme_title)
        val description: TextView = view.findViewById(R.id.tv_main_theme_description)
        val progress: TextView = view.findViewById(R.id.tv_main_theme_progress)
        val state: TextView = view.findViewById(R.id.tv_main_theme_state)
        val button: Button = view.findViewById(R.id.btn_main_theme)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_main_theme, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        holder.title.text = if (item.id == 0) context.getString(R.string.top_picks) else item.title
        holder.description.text = item.description
        holder.progress.text = context.getString(
            R.string.main_theme_progress, item.patternCount.completedPattern, item.patternCount.totalPattern
        )
        holder.state.visibility = if (item.isCurrentTheme || item.isNextTheme) View.VISIBLE else View.GONE
        holder.state.setText(if (item.isCurrentTheme) R.string.main_theme_current else R.string.main_theme_next)
        holder.button.visibility = if (item.id == 0) View.VISIBLE else View.GONE
        val chosen = item.isCurrentTheme || item.isNextTheme
        holder.button.setText(if (chosen) R.string.cancel else R.string.start)
        holder.button.setOnClickListener { (if (chosen) onCancelTheme else onSelectTheme)?.invoke() }
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun onCurrentListChanged(previousList: List<MainThemeViewType>, currentList: List<MainThemeViewType>) {
        onPendingRefresh?.invoke()
    }

    private object Diff : DiffUtil.ItemCallback<MainThemeViewType>() {
        override fun areItemsTheSame(oldItem: MainThemeViewType, newItem: MainThemeViewType) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: MainThemeViewType, newItem: MainThemeViewType) = oldItem == newItem
    }
}
