/*
 * Shows the result screen of a practice game as a full-screen dialog and wires up what can follow
 * it: a retry, a rewarded ad, and a chain of certificate notices. onCreate picks the
 * practice-request view model and LessonPart from the "lesson_type" argument, and later code reads
 * both. The view binds the badge, the retry button and the result, and plays a sound once started.
 * The ad listener's flag decides whether closing an ad records the visit and observes the practice
 * requests again. Assigning notifyList shows notices one by one, and closing this dialog finishes
 * the host activity.
 */
package app.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads2.AdCallback
import analytics2.Analytics
import app.binding.FragmentTrainingGameResultBinding
import app.di.ConnectionLostToast
import app.di.ToastJobHolder
import app.lesson.result.CertificationNotifyDialog
import app.model.LessonPart
import app.notify.NotifyStateLabels
import app.observers.ObserverRouter
import app.practice.PracticeRequestViewModel
import app.ui.effects.PlaySoundCoroutine
import binding.autoCleared
import com.adxcorp.ads.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.certification.CertificationNotify
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.log.VisitViewModel
import com.jalnelia.mangolingo.viewmodels.main.homecard.CertificationNotifyViewModel
import com.jalnelia.mangolingo.viewmodels.practice.GrammarPracticeRequestViewModel
import com.jalnelia.mangolingo.viewmodels.practice.ListeningPracticeRequestViewModel
import com.jalnelia.mangolingo.viewmodels.practice.SpeakingPracticeRequestViewModel
import com.jalnelia.mangolingo.viewmodels.practice.VocabularyPracticeRequestViewModel
import com.jalnelia.mangolingo.viewmodels.subscribe.UserSubscribeViewModel
import com.jalnelia.mangolingo.viewmodels.topic.list.TopicListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import practice.viewmodel.PracticeInfoViewModel

/**
 * Several view models are activity-scoped, so this dialog shares their state with the host
 * activity and its other fragments.
 */
class TrainingGameResultFragment : HiltSupportFragmentBase() {

    private val trainingViewModel: PracticeInfoViewModel by activityViewModels()
    /**
     * Gives other code the activity-scoped training view model under the fixed JVM method name
     * trainingViewModelForResult.
     */
    @JvmName("trainingViewModelForResult") fun getTrainingViewModel() = trainingViewModel
    private val userSubscribeViewModel: UserSubscribeViewModel by activityViewModels()
    private val topicListViewModel: TopicListViewModel by activityViewModels()
    /**
     * Fragment-scoped, unlike the three above; onAdClosed uses its repository to mark the current
     * part as read.
     */
    val visitViewModel: VisitViewModel by viewModels()
    val certificationNotifyViewModel: CertificationNotifyViewModel by viewModels()

    /**
     * Inflated in onCreateView and read by bindBadgeAndRetry, so it should only be touched while
     * the view exists.
     */
    var binding: FragmentTrainingGameResultBinding by autoCleared()

    /**
     * onAdClosed dismisses it and sets it back to null, so a second close does nothing.
     */
    private var adDialog: Dialog? = null
    /** The loading spinner while the reward ad loads (showLoadingDialogIfNeeded / dismissLoadingDialog). */
    var loadingDialog: Dialog? = null

    /**
     * Set in onCreate from the lesson type; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var part: LessonPart

    /**
     * Taken from the activity's ViewModelProvider, so the same instance is shared with other users
     * in that activity.
     */
    lateinit var practiceRequestVm: PracticeRequestViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the four practice types are accepted; a missing or different "lesson_type" throws,
        // so callers must always pass one of them.
        when (val lessonType = arguments?.getSerializable("lesson_type")) {
            is LessonType.PracticeType.Vocabulary -> {
                practiceRequestVm = ViewModelProvider(requireActivity()).get(VocabularyPracticeRequestViewModel::class.java)
                part = LessonPart.PART_VOCABULARY
            }
            is LessonType.PracticeType.Grammar -> {
                practiceRequestVm = ViewModelProvider(requireActivity()).get(GrammarPracticeRequestViewModel::class.java)
                part = LessonPart.PART_GRAMMAR
            }
            is LessonType.PracticeType.Speaking -> {
                practiceRequestVm = ViewModelProvider(requireActivity()).get(SpeakingPracticeRequestViewModel::class.java)
                part = LessonPart.PART_SPEAKING
            }
            is LessonType.PracticeType.Listening -> {
                practiceRequestVm = ViewModelProvider(requireActivity()).get(ListeningPracticeRequestViewModel::class.java)
                part = LessonPart.PART_LISTENING
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The slide animation is set here and again in onStart.
        return super.onCreateDialog(savedInstanceState).apply {
            lifecycleScope.launch {
                window?.attributes?.windowAnimations = R.style.NavigationSlideVerticalTransition
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTrainingGameResultBinding.inflate(inflater, container, false)
        // Each new subscription value starts its own coroutine on the fragment's scope, while the
        // observer itself stops with the view.
        userSubscribeViewModel.isValidSubscribeInfo().observe(viewLifecycleOwner) { lifecycleScope.launch { completeDailyTrainingForNonSubs(it) } }

        // bindBadgeAndRetry suspends, so it has to run inside a coroutine.
        lifecycleScope.launch { bindBadgeAndRetry() }
        bindTrainingResult()

        lifecycleScope.launchWhenStarted {
            val act = activity ?: return@launchWhenStarted
            // The sound runs in the activity's scope, so it keeps playing if this fragment closes
            // first.
            act.lifecycleScope.launch(block = PlaySoundCoroutine(act, R.raw.music_glass_ok_short))
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Makes the dialog window transparent and full screen each time the fragment starts.
        lifecycleScope.launch {
            val dialog = dialog ?: return@launch
            val window = dialog.window ?: return@launch
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.attributes?.windowAnimations = R.style.NavigationSlideVerticalTransition
        }
    }

    override fun onDestroy() {
        // Unhooks the notice dialog's callback so it can't call back into this destroyed fragment.
        certificateFragment?.onDismissCallback = null
        certificateFragment = null
        super.onDestroy()
    }

    private var certificateFragment: CertificationNotifyDialog? = null

    /**
     * The certificate notices still to show (LessonRoundLoadCoroutine, CertificationNotifyDismissAction):
     * each assignment shows the first one, or closes this screen when none is left.
     */
    var notifyList: MutableList<CertificationNotify> = mutableListOf()
        set(value) {
            field = value
            showCertificationNotify(value)
        }

    override fun onDismiss(dialog: DialogInterface) {
        // Closing this dialog by any path, including an empty notifyList, ends the host activity.
        activity?.finish()
        super.onDismiss(dialog)
    }

    val adListener = object : AdCallback {
        // After three shown failure toasts, the next non-103 error sets pendingDismissOnError
        // instead.
        private var failCount = 0
        private var pendingDismissOnError = false

        override fun onRewardedLoaded(rewardedAd: RewardedAd) {
            // With no attached activity the loaded ad is dropped and nothing more happens.
            val act = activity ?: return
            // An earned reward lets onAdClosed record the visit and load the practice again.
            rewardedAd.show(act) { pendingDismissOnError = true }
        }

        override fun onAdError(errorCode: Int) {
            Analytics.logSuffixedEvent("fail", "load_ad_reward_training", bundleOf("code" to errorCode))
            // Code 103 shows the connection-lost toast only when the shared ToastJobHolder job is
            // not active, so errors that overlap show one toast.
            if (errorCode == 103) {
                lifecycleScope.launchWhenStarted {
                    val ctx = context ?: return@launchWhenStarted
                    if (ToastJobHolder.job?.isActive != true) {
                        ToastJobHolder.job = CoroutineScope(Dispatchers.Main).launch {
                            ConnectionLostToast(ctx, -1).show()
                        }
                    }
                }
            } else {
                // Trace: failCount goes 0→1→2→3 over the first three errors (each with a toast).
                // The fourth error sets the flag, so the onAdClosed below records the visit and
                // reloads. The count only rises while a context exists.
                if (failCount < 3) {
                    context?.let { ctx ->
                        Toast.makeText(ctx, ctx.getString(R.string.message_fail_to_load_ad), Toast.LENGTH_SHORT).show()
                        failCount++
                    }
                } else {
                    pendingDismissOnError = true
                }
            }
            // Runs after every error so the ad dialog is always closed.
            onAdClosed()
        }

        override fun onAdClosed() {
            adDialog?.dismiss()
            adDialog = null
            if (pendingDismissOnError) {
                // Cleared first so that a later close without a new reward or error does nothing.
                pendingDismissOnError = false
                visitViewModel.visitRepository.markAsRead(part)
                // Reached through the error flag or an earned reward; each call replaces the pair of
                // observers.
                observePracticeRequests()
            }
        }

        override fun onInterstitialLoaded(interstitialAd: InterstitialAd) {
            // 아무 처리도 안함
        }
    }
    /**
     * An empty list closes this screen. Otherwise the first notice is shown in its own dialog,
     * whose dismiss action gets that notice and the copied list.
     */
    private fun showCertificationNotify(notifies: List<CertificationNotify>) {
        if (notifies.isEmpty()) {
            dismiss()
        } else {
            activity?.let { activity ->
                // ✅ 원본 건드리지 않도록 복사
                val copy = notifies.map { it.copy() }.toMutableList()
                val notify = copy.firstOrNull() ?: return

                val bundle = bundleOf("key_certification_notify" to notify)

                // 기존 프래그먼트 정리
                certificateFragment?.dismissAllowingStateLoss()
                certificateFragment = CertificationNotifyDialog().apply {
                    arguments = bundle
                    onDismissCallback = CertificationNotifyDismissAction(this, this@TrainingGameResultFragment, notify, copy)
                }

                activity.supportFragmentManager.commit {
                    // Container id 0 means the dialog is not placed in any view of a layout.
                    add(0, certificateFragment!!, null)
                }

                // Each notice shown is logged with its theme title and state label.
                val stateLabel = NotifyStateLabels.stateLabel(notify)
                Analytics.logSuffixedEvent(
                    "get",
                    "certificate_notify",
                    bundleOf(
                        "theme_title" to notify.mainThemeTitle,
                        "state" to stateLabel
                    )
                )
            }
        }
    }


    fun getPartAnalyticsName(): String {
        // The when has no else branch, so LessonPart must have exactly these four constants;
        // adding one breaks compilation here.
        return when (part) {
            LessonPart.PART_VOCABULARY -> "voca_game"
            LessonPart.PART_GRAMMAR -> "grammar_game"
            LessonPart.PART_SPEAKING -> "speaking_game"
            LessonPart.PART_LISTENING -> "listening_game"
        }
    }

    suspend fun bindBadgeAndRetry() {
        // getBoolean returns false for a missing key, so true applies only when there are no
        // arguments at all. For example, with no arguments the badge and retry stay hidden.
        val isExtraTraining = arguments?.getBoolean("is_extra_training") ?: true
        val playable = !isExtraTraining
        // If no training game matches this part, the badge and retry views are left as they are.
        topicListViewModel.getTrainingGameList().firstOrNull { it.part == part }?.let { current ->
            val isPremiumTraining = current.locked

            // The badge shows only on a playable, locked game; a playable unlocked game gets the
            // retry button alone.
            binding.badgeAd.isVisible = (playable && isPremiumTraining)
            binding.retry.isVisible = playable

            binding.retry.setOnClickListener(RetryClickListener(this, current, isPremiumTraining))
        }
    }
    /** getPracticeList() builds a new LiveData per call, so the observed one is kept to be replaced. */
    private var practiceList: LiveData<*>? = null
    fun observePracticeRequests() {
        // Earlier observers are removed first, so calling this after each ad does not stack up
        // duplicate observers.
        practiceRequestVm.moreAvailable.removeObservers(viewLifecycleOwner)
        practiceList?.removeObservers(viewLifecycleOwner)
        practiceRequestVm.moreAvailable.observe(viewLifecycleOwner, ObserverRouter(this, 16))
        // Each emitted practice list is passed straight on to launchTrainingPractice.
        practiceList = practiceRequestVm.getPracticeList().also { list -> list.observe(viewLifecycleOwner) { launchTrainingPractice(it) } }
    }

    companion object {
        @JvmField
        val TOPIC_IMAGES = listOf(
            R.drawable.img_topic_hold,
            R.drawable.img_topic_compliment,
            R.drawable.img_topic_encourage,
            R.drawable.img_topic_fun,
            R.drawable.img_topic_greeting
        )
    }
}
