/*
 * Shows how long a lesson was active. The time comes in milliseconds from the "active_time"
 * argument and is printed as hours, minutes and seconds in one text view. That view is held
 * through an auto-cleared binding.
 */
package app.lesson.result

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.LinearPanelBinding
import binding.autoCleared
import com.jalnelia.mangolingo.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LearningTimeFragment : Fragment() {
    private var binding by autoCleared<LinearPanelBinding>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(
            R.layout.fragment_review_learning_time, container, false
        ) as LinearLayout

        // Looked up only so that a missing title throws here; the result is not kept.
        root.findRequiredView<TextView>(R.id.learning_time_title)
        binding = LinearPanelBinding(
            root,
            root.findRequiredView(R.id.tv_learning_time)
        )

        arguments?.let {
            // getInt yields 0 when the key is absent, which prints 00:00:00.
            val activeTimeMillis = it.getInt("active_time")
            val calendar = Calendar.getInstance().apply {
                // Zero every field so that only the elapsed time gets formatted
                set(0, 0, 0, 0, 0, 0)
                set(Calendar.MILLISECOND, 0)
                // The milliseconds are added to a zeroed time of day, so 3,725,000 ms prints
                // 01:02:05. A day or more wraps around, since HH shows only the hour within the
                // day.
                add(Calendar.MILLISECOND, activeTimeMillis)
            }
            binding.title.text = SimpleDateFormat("HH:mm:ss", Locale.US).format(calendar.time)
        }
        return binding.root
    }

    // Throws when the inflated layout lacks a view it must contain.
    private fun <T : View> View.findRequiredView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + this.resources.getResourceName(id))

}
