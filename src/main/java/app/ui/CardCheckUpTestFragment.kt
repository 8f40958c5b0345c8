package app.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import analytics2.Analytics
import binding.autoCleared
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import app.binding.CardNormalPackFrameBinding
import app.observers.LiveDataObserver2
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import com.jalnelia.mangolingo.viewmodels.subscribe.UserSubscribeViewModel
import kotlinx.coroutines.launch
import com.jalnelia.mangolingo.viewmodels.main.welbevel.WelbeVelViewModel

class CardCheckUpTestFragment : BaseHiltFragment() {
    var binding: CardNormalPackFrameBinding by autoCleared()
    private lateinit var lessonActivityResultLauncher: ActivityResultLauncher<Intent>
    @JvmField var obveRioInfo: ObveRioInfo? = null
    val homeCardViewModel: HomeCardViewModel by activityViewModels()
    private val welbeVelViewModel: WelbeVelViewModel by activityViewModels()
    val userSubscribeViewModel: UserSubscribeViewModel by activityViewModels()

    init {
        ObveRioType.CHECKUP_TEST
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the arguments carry no pack info; then the card binds nothing.
        obveRioInfo = ObveRioInfo.fromBundle(arguments)
        // Registered in onCreate because result launchers must be registered before the fragment
        // reaches STARTED.
        // Whatever the test returns, the home card packs are checked again (as the lesson cards do).
        lessonActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            homeCardViewModel.checkCardPack()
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

    /** Shows the pack info again after PackInfoObserver stored a new one. */
    fun applyPackInfo() = observeSubscribeStatus()

    private fun observeSubscribeStatus() {
        val checkUpPackInfo = obveRioInfo ?: return
        binding.container.clipToOutline = true
        // Missing progress counts as 0; at 100 or more the see-result row shows.
        val isCompleted = (checkUpPackInfo.progress ?: 0) >= 100
        binding.title.setText(R.string.checkup_test)
        binding.seeResultContainer.isVisible = isCompleted
        // A tap checks the subscription: subscribers get the test loaded and started, others the
        // premium-exclusive sheet (CheckUpTestStartLambda).
        binding.container.setOnClickListener {
            userSubscribeViewModel.isValidSubscribeInfo().observe(viewLifecycleOwner, LiveDataObserver2(this, 9))
        }
    }

    fun startCheckUpTest(checkUpTestInfo: CheckUpTestInfo) {
        lifecycleScope.launch {
            val currentRound = homeCardViewModel.currentRound.value!!
            val lessonIntent = Intent(context, LessonActivity::class.java)
                .putExtra("lesson_type", LessonType.CheckUpTest)
                .putExtra("lesson_round", currentRound)
            // Carries a new CHECKUP_TEST pack info, not the one read from the arguments.
            val intent = ObveRioInfo.putInIntent(lessonIntent, ObveRioInfo(ObveRioType.CHECKUP_TEST))
                .putExtra("checkup_test_info", checkUpTestInfo as Parcelable)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            lessonActivityResultLauncher.launch(intent)

            Analytics.logEventNoBundle("start", "checkup_home")
        }
    }
}
