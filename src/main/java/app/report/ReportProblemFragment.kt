/*
 * Dialog fragment listing problem-report reasons as single-choice radio rows and handing the OK
 * tap to ReportCheckCoroutine. The adapter's selectedIndex is the shared state: row clicks set it
 * and clear the previous row with a Boolean payload, and the checker reads it back through
 * binding. The window is given no title, a slide animation, a transparent background and a width
 * of the activity's decor view minus 16dp.
 */
package app.report

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.RadioButton
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.asMainTitle
import app.util.dpToPx
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentReportProblemBinding
import kotlinx.coroutines.launch

class ReportProblemFragment : HiltSupportFragment() {
    /**
     * Held through autoCleared; ReportCheckCoroutine reaches the list adapter through this
     * property.
     */
    var binding: FragmentReportProblemBinding by autoCleared()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            lifecycleScope.launch {
                window?.requestFeature(Window.FEATURE_NO_TITLE)
                window?.attributes?.apply {
                    windowAnimations = R.style.NavigationSlideVerticalTransition
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent; the dialog hosts the returned root.
        binding = FragmentReportProblemBinding.inflate(inflater, null, false)
        binding.title.asMainTitle()
        binding.list.run {
            adapter = RadioButtonAdapter(
                this@ReportProblemFragment.resources.getStringArray(R.array.problem_report_items)
            )
            layoutManager = LinearLayoutManager(inflater.context)
        }
        binding.ok.setOnClickListener {
            lifecycleScope.launch {
                // Each tap builds a fresh checker, so it reads whatever selection exists at that
                // moment.
                ReportCheckCoroutine(this@ReportProblemFragment)()
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launchWhenCreated {
            dialog?.window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // E.g. a 1080 px decor view gives a dialog 1080 px minus 16dp converted to pixels;
            // with no activity window both dimensions wrap content.
            activity?.window?.decorView?.width?.let {
                dialog?.window?.setLayout(it.minus(resources.dpToPx(16)), WRAP_CONTENT)
            } ?: run {
                dialog?.window?.setLayout(WRAP_CONTENT, WRAP_CONTENT)
            }
        }
    }

    inner class RadioButtonAdapter(
        val items: Array<out Any>,
    ) : RecyclerView.Adapter<RadioButtonViewHolder>() {

        /**
         * -1 means no choice yet; it is only replaced by a clicked row's adapter position.
         */
        var selectedIndex: Int = -1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioButtonViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_checkbox, parent, false) as RadioButton
            return RadioButtonViewHolder(itemView = view).apply {
                // The RadioButton checks itself on click; this listener only records the position
                // and unchecks the old row, e.g. tapping row 3 after row 1 sets selectedIndex to 3
                // and sends false to row 1.
                view.setOnClickListener {
                    val previousIndex = selectedIndex
                    selectedIndex = bindingAdapterPosition
                    // uncheck the previously selected item
                    if (previousIndex != selectedIndex && previousIndex in 0 until itemCount) {
                        notifyItemChanged(previousIndex, false)
                    }
                }
            }
        }

        override fun onBindViewHolder(
            holder: RadioButtonViewHolder,
            position: Int,
            payloads: MutableList<Any>,
        ) {
            // An empty payload list means a full bind; otherwise only Boolean payloads change the
            // checked state, leaving the text untouched.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                with(holder.itemView as RadioButton) {
                    payloads.forEach { payload ->
                        if (payload is Boolean) {
                            isChecked = payload
                        }
                    }
                }
            }
        }

        override fun onBindViewHolder(holder: RadioButtonViewHolder, position: Int) {
            (holder.itemView as RadioButton).text = items[position].toString()
            (holder.itemView as RadioButton).isChecked = position == selectedIndex
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    inner class RadioButtonViewHolder(itemView: RadioButton) :
        RecyclerView.ViewHolder(itemView)

    companion object
}
