/*
 * Runs a topic problem screen. It reads a sub-topic id, a sub-topic name and two colors from the
 * launching intent, colors the root view and toolbar with them, and builds the screen's view model
 * through an injected creator. After the content view is set, it hands startup to DraleDorStarter
 * and sets an OK result that carries the sub-topic id back to the caller. Active-time recording
 * starts in onResume and stops in onPause. A back press logs a drop event if the topic is not yet
 * completed. The companion animates the progress bar for callers.
 */
package com.jalnelia.mangolingo.activities

import analytics2.Analytics
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.databinding.ActivityDraleDorBinding
import com.jalnelia.mangolingo.viewmodels.config.ConfigViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.profile.ActiveTimeViewModel
import com.jalnelia.mangolingo.viewmodels.topic.problem.DraleDorNavViewModel
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.observers.InjectableActivity
import app.observers.LiveDataObserver
import app.observers.ObserverDispatcher
import app.observers.ObserverDispatcher2
import app.observers.ObserverRouter
import app.observers.TopicAnimationListener
import app.observers.TopicObserver
import app.observers.DraleDorStarter
import app.topic.problem.DraleDorViewModel
import app.topic.problem.DraleDorViewModelFactory
import app.topic.problem.DraleDorViewModelCreator
import app.util.applyAlpha
import app.util.colorStateList
import app.util.setDarkStatusBar

class DraleDorActivity : InjectableActivity() {

    /**
     * Must be injected before draleDorViewModel is first read, because that property's factory
     * block uses it.
     */
    @Inject
    lateinit var problemVmFactory: DraleDorViewModelCreator

    lateinit var binding: ActivityDraleDorBinding
    val viewBinding: ActivityDraleDorBinding get() = binding

    private val draleDorNaviViewModel: DraleDorNavViewModel by viewModels()
    val configViewModelLazy = viewModels<ConfigViewModel>()
    val configViewModel by configViewModelLazy
    val navViewModelLazy = viewModels<DraleDorNavViewModel>()
    private val activeTimeViewModel: ActiveTimeViewModel by viewModels()
    /**
     * The factory block runs on first access. A missing id becomes -1 and a missing name becomes
     * an empty string.
     */
    private val draleDorViewModel: DraleDorViewModel by viewModels {
        val subTopicId = intent.getIntExtra(EXTRA_SUB_TOPIC_ID, -1)
        val subTopicName = intent.getStringExtra(EXTRA_SUB_TOPIC_NAME)
        DraleDorViewModelFactory(problemVmFactory, subTopicId, subTopicName.orEmpty())
    }

    var loadingDialog: AlertDialog? = null

    var outsideColor = Color.WHITE
    var insideColor = Color.WHITE
    var isCompleted = false
    /**
     * Delegates to the isCompleted property reference, so reading or writing topicDone reads or
     * writes isCompleted.
     */
    var topicDone by this::isCompleted
    val accentColor get() = insideColor
    val viewModel get() = draleDorViewModel
    fun viewModelOf() = draleDorViewModel

    val liveDataObserver = LiveDataObserver(this, 0)
    val observerDispatcher = ObserverDispatcher(this, 1)
    val observerRouter = ObserverRouter(this, 1)
    val topicObserver = TopicObserver(this, 1)
    val otherLiveDataObserver = LiveDataObserver(this, 1)
    val navObserver = ObserverDispatcher2(this, 1)

    fun startProgressAnimation(start: Int, end: Int, duration: Long, secondary: Boolean) =
        animateProgressBar(this, start, end, duration, secondary)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDarkStatusBar()

        binding = ActivityDraleDorBinding.inflate(layoutInflater)

        // The inside color falls back to black when the extra is absent, although its field
        // initializer is white.
        outsideColor = intent.getIntExtra(EXTRA_COLOR_OUTSIDE, Color.WHITE)
        insideColor = intent.getIntExtra(EXTRA_COLOR_INSIDE, Color.BLACK)

        // region Config Action Bar
        viewBinding.root.setBackgroundColor(outsideColor)
        viewBinding.toolbar.run {
            // SRC_IN recolors the icon's drawn pixels with insideColor. The safe call skips this
            // when the toolbar has no navigation icon.
            toolbar.navigationIcon?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(insideColor, BlendModeCompat.SRC_IN)
            toolbar.setNavigationOnClickListener { onBackPressed() }
            head.setTextColor(insideColor)
            // The track is tinted with black passed through applyAlpha with 20. The primary and
            // secondary progress both use insideColor.
            progressBar.backgroundTintList = applyAlpha(Color.BLACK, 20).colorStateList()
            progressBar.progressTintList = insideColor.colorStateList()
            progressBar.secondaryProgressTintList = insideColor.colorStateList()
        }
        // endregion

        setContentView(binding.root)

        // Starts the DraleDorStarter block through lifecycleScope once the lifecycle has reached
        // at least CREATED.
        lifecycleScope.launchWhenCreated(DraleDorStarter(this))

        // This id defaults to 0, while the view model's factory defaults it to -1.
        val resultIntent = Intent().apply {
            putExtra(EXTRA_SUB_TOPIC_ID, intent.getIntExtra(EXTRA_SUB_TOPIC_ID, 0))
        }
        // The result is set up front, so any later finish, including a back press, returns
        // RESULT_OK with the id.
        setResult(Activity.RESULT_OK, resultIntent)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The drop event is logged only while isCompleted is still false.
        lifecycleScope.launchWhenCreated {
            if (!isCompleted) {
                Analytics.logEventWithSuffix("drop", "topic")
            }
        }
    }

    override fun onPause() {
        // Runs the stop call in a coroutine on lifecycleScope, with the same LessonType.Topic and
        // step 1 used when recording starts in onResume.
        lifecycleScope.launch {
            activeTimeViewModel.stopActiveTimeRecord(LessonType.Topic, DEFAULT_INDEX, 1, false)
        }
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        activeTimeViewModel.startActiveTimeRecord(LessonType.Topic, stepId = 1, isTraining = false)
    }

    override fun onDestroy() {
        // Drops the dialog reference so it is not held past this activity's destruction.
        loadingDialog = null
        super.onDestroy()
    }

    companion object {
        private const val DEFAULT_INDEX = 0

        private const val EXTRA_SUB_TOPIC_ID = "sub_topic_id"
        private const val EXTRA_SUB_TOPIC_NAME = "sub_topic_name"
        private const val EXTRA_COLOR_OUTSIDE = "color_outside"
        private const val EXTRA_COLOR_INSIDE = "color_inside"

        /**
         * Animates an int from start to end over a fixed 200 ms after a delay of interval ms. For
         * example, start 0, end 50 and interval 300 begin at 300 ms and finish at 500 ms. Each
         * value update goes to TopicAnimationListener, which receives the activity, the isAnswer
         * flag and the animator itself.
         */
        fun animateProgressBar(
            activity: DraleDorActivity,
            start: Int,
            end: Int,
            interval: Long,
            isAnswer: Boolean
        ) {
            ValueAnimator.ofInt(start, end).apply {
                startDelay = interval
                duration = 200L
                addUpdateListener(TopicAnimationListener(activity, isAnswer, this))
                this.start()
            }
        }

        /**
         * Gives companion-level callers access to the private view model.
         */
        fun getDraleDorViewModel(activity: DraleDorActivity) =
            activity.draleDorViewModel
    }
}
