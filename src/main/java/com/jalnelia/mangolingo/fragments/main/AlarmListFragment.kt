/*
 * Shows the user's alarms as a full-screen dialog list whose rows are rebuilt each time the
 * repository's alarm list emits. The fragment inflates its binding in onCreateView and observes
 * the list there, replacing the adapter on each emission. AlarmAdapter binds each Alarm into a row
 * with a highlighted title, a relative age and an unread dot. Window styling happens in
 * onCreateDialog and onStart, and dismissing the dialog calls readAllAlarm on the shared
 * activity-scoped view model.
 */
package com.jalnelia.mangolingo.fragments.main

import app.obleza.DeleteAllAlarmAction
import app.lesson.result.DispatchingClickListener
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.Analytics
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentAlarmListBinding
import com.jalnelia.mangolingo.databinding.ItemAlarmDetailBinding
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmState
import com.jalnelia.mangolingo.viewmodels.main.AlarmViewModel
import app.obleza.AlarmListHiltFragment
import app.util.findPhraseRange
import app.util.serverDateFormat
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AlarmListFragment : AlarmListHiltFragment() {

    var binding by AutoClearedValueFactory.autoCleared<FragmentAlarmListBinding>(this)
    val viewModel: AlarmViewModel by activityViewModels()

    /**
     * The window animation is set inside a lifecycleScope coroutine, so it takes effect when that
     * coroutine runs rather than during the call.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        lifecycleScope.launch {
            window?.attributes?.windowAnimations = R.style.NavigationSlideVerticalTransition
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentAlarmListBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.list.apply {
            // Predictive item animations are turned off for this list's layout manager.
            layoutManager = object : LinearLayoutManager(inflater.context) {
                override fun supportsPredictiveItemAnimations(): Boolean {
                    return false
                }
            }
        }
        binding.deleteAllAlarm.setOnClickListener {
            // deleteAll returns an observable; each value it emits runs DeleteAllAlarmAction with
            // this fragment, scoped to the view lifecycle.
            viewModel.deleteAll().observe(viewLifecycleOwner) { DeleteAllAlarmAction(this).run() }
        }
        // Each emission builds a new adapter over a mutable copy, and a null list counts as empty;
        // for example, an empty list shows noAlarm and hides the delete-all button.
        viewModel.alarmRepository.getAlarmList().observe(viewLifecycleOwner) { list ->
            val alarms = list.orEmpty().toMutableList()
            binding.apply {
                // set adapter
                this.list.adapter = AlarmAdapter(alarms)
                // toggle empty state and delete button
                noAlarm.isGone = alarms.isNotEmpty()
                deleteAllAlarm.isGone = alarms.isEmpty()
            }
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // readAllAlarm runs on every dismissal, whether it comes from the toolbar, a row tap or
        // the system.
        viewModel.readAllAlarm()
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance.logScreenView("alarm", null)
        Analytics.logEventWithSuffix("visit", "notification")
    }

    override fun onStart() {
        super.onStart()
        // The background and layout changes also run in a coroutine, so they apply after onStart
        // returns; the dialog fills the screen with a transparent background.
        lifecycleScope.launch {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    inner class AlarmViewHolder(val binding: ItemAlarmDetailBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class AlarmAdapter(@JvmField val alarms: MutableList<Alarm>) : RecyclerView.Adapter<AlarmViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder {
            val binding = ItemAlarmDetailBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return AlarmViewHolder(binding).apply {
                // A tapped row closes the list, then opens its alarm's target.
                binding.root.setOnClickListener(DispatchingClickListener(this, this@AlarmAdapter, this@AlarmListFragment, 1))
            }
        }

        override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
            // Positions outside the list skip binding, so the holder keeps whatever it showed
            // before.
            if (position in 0 until alarms.size) {
                val alarm = alarms[position]

                // set title
                holder.binding.title.apply {
                    text = SpannableStringBuilder(alarm.title).apply {
                        // The span runs from range.first up to, but not including, range.last, and
                        // it is applied only when both ends are non-negative.
                        val range = alarm.title.orEmpty().findPhraseRange(alarm.titleHighlight.orEmpty(), 0)
                        if (range.first >= 0 && range.last >= 0) {
                            setSpan(
                                ForegroundColorSpan(-0x7fbc0a),
                                range.first, range.last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
                // set date
                val date = serverDateFormat.parse(alarm.insertedAt!!)!!
                // Elapsed minutes use integer division, and a null insertedAt throws. For example,
                // 150 minutes gives 150/60 = 2, "2 hours ago"; 3000 minutes gives 3000/60/24 = 2,
                // "2 days ago"; 10080 minutes (7 days) or more, or a negative value from a future
                // date, falls through to the absolute date.
                val minutes = (Calendar.getInstance().time.time - date.time) / 60000
                holder.binding.date.text = when (minutes) {
                    in 0L until 2L -> "1 minute ago"
                    in 2L until 60L -> "$minutes minutes ago"
                    in 60L until 120L -> "1 hour ago"
                    in 120L until 1440L -> "${minutes / 60} hours ago"
                    in 1440L until 2880L -> "1 day ago"
                    in 2880L until 10080L -> "${minutes / 60 / 24} days ago"
                    else -> dateFormat.format(date)
                }
                // show dot if unread
                holder.binding.unreadBadge.isGone = alarm.state != AlarmState.UNREAD
            }
        }

        override fun getItemCount(): Int = alarms.size
    }

    companion object {
        /**
         * One formatter is shared by all rows, with a fixed US locale, so month names don't follow
         * the device language.
         */
        @SuppressLint("ConstantLocale", "SimpleDateFormat")
        private val dateFormat = SimpleDateFormat("dd MMM, yyyy", Locale.US)
    }
}
