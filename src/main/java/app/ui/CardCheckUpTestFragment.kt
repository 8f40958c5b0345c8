package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import analytics2.Analytics
import binding.autoCleared
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import app.binding.CardNormalPackFrameBinding
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import com.jalnelia.mangolingo.viewmodels.subscribe.UserSubscribeViewModel
import kotlinx.coroutines.launch
import welbevel.WelbeVelViewModel

class CardCheckUpTestFragment : BaseHiltFragment() {
    private var binding: CardNormalPackFrameBinding by autoCleared()
    private lateinit var lessonActivityResultLauncher: ActivityResultLauncher<Intent>
    private var obveRioInfo: ObveRioInfo? = null
    private val homeCardViewModel: HomeCardViewModel by activityViewModels()
    private val welbeVelViewModel: WelbeVelViewModel by activityViewModels()
    private val userSubscribeViewModel: UserSubscribeViewModel by activityViewModels()

    init {
        ObveRioType.CHECKUP_TEST
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the arguments carry no pack info; then no test starts and lesson results are
        // ignored.
        obveRioInfo = ObveRioInfo.fromBundle(arguments)
        // Registered in onCreate because result launchers must be registered before the fragment
        // reaches STARTED.
        lessonActivityResultLauncher = registerForActivityResult(
            LessonActivityResultContract(),
        ) {
            val (result, checkUpTestInfo, score) = it
            // Results that arrive without pack info or a current round are dropped.
            val checkUpPackInfo = obveRioInfo ?: return@registerForActivityResult
            val currentRound = homeCardViewModel.currentRound.value ?: return@registerForActivityResult
            when (result) {
                LessonResult.Completed -> {
                    // A completed result without test info records nothing, not even the round.
                    lifecycleScope.launch { checkUpTestInfo ?: return@launch
                        // Round completion is recorded before the test outcome, both for the same
                        // round.
                        homeCardViewModel.onRoundCompleted(currentRound)
                        homeCardViewModel.onCheckUpTestCompleted(currentRound, checkUpPackInfo.box, checkUpTestInfo.word, score)
                    }
                }

                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CardNormalPackFrameBinding.inflate(inflater, container, false)
        observeSubscribeStatus()

        return binding.root
    }

    private fun observeSubscribeStatus() {
        val checkUpPackInfo = obveRioInfo ?: return
        binding.container.clipToOutline = true
        // Missing progress counts as 0; at 100 or more the test info is masked.
        val isCompleted = (checkUpPackInfo.progress ?: 0) >= 100
        // Every non-null status emission starts the test again; an emission is skipped while
        // blockWordInfo is null.
        userSubscribeViewModel.subscribeStatus.observe(viewLifecycleOwner) { subscribeStatus ->
            if (subscribeStatus == null) return@observe
            startCheckUpTest(
                checkUpTestInfo = CheckUpTestInfo.create(
                    boxNumber = checkUpPackInfo.box,
                    blockWordInfo = homeCardViewModel.blockWordInfo ?: return@observe,
                    resultWord = checkUpPackInfo.checkUpResultWord,
                    isMasked = isCompleted,
                    isSubscribed = subscribeStatus.isSubscribed,
                ),
            )
        }
    }

    private fun startCheckUpTest(checkUpTestInfo: CheckUpTestInfo) {
        lifecycleScope.launch {
            val currentRound = homeCardViewModel.currentRound.value!!
            val lessonIntent = Intent(context, LessonActivity::class.java)
                .putExtra("lesson_type", LessonType.CheckUpTest)
                .putExtra("lesson_round", currentRound)
            // Carries a new CHECKUP_TEST pack info, not the one read from the arguments.
            val intent = ObveRioInfo.putObveRioInfo(lessonIntent, ObveRioInfo(ObveRioType.CHECKUP_TEST))
                .putExtra("checkup_test_info", checkUpTestInfo)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            lessonActivityResultLauncher.launch(intent)

            Analytics.logEventNoBundle("start", "checkup_home")
        }
    }
}
