/*
 * Abstract base for the home-screen card pack tile. Subclasses supply the colours, images, labels
 * and lesson type. bindPackInfo reads the pack's progress and its extras bundle, then picks one of
 * four looks: locked, completed, not started or in progress. It also wires a debounced click that
 * shows a toast, opens the part overview or starts a new lesson. The launcher registered in
 * onCreate asks homeCardViewModel to recheck the card pack whenever a launched activity returns.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding.CardNormalPackFrameBinding
import app.ui.common.showToast
import app.util.bindButtonColors
import app.util.debounce
import androidx.activity.result.contract.ActivityResultContracts
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.viewmodels.config.ConfigViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import com.jalnelia.mangolingo.viewmodels.main.homecard.LessonPartResultViewModel
import java.util.Locale

abstract class BaseCardPackFragment : BaseHiltFragmentWithInit() {
    abstract val subColor: Int

    abstract val mainColor: Int

    abstract val imageRes: Int

    abstract val lockedImageRes: Int

    abstract val labelRes: Int

    abstract val lessonType: LessonType.Normal

    abstract val titleRes: Int

    /**
     * Assigned in onCreate. Reading it earlier throws, because it is lateinit.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    var binding: CardNormalPackFrameBinding by AutoClearedValueFactory.create(this)

    val configViewModel: ConfigViewModel by activityViewModels()

    val homeCardViewModel: HomeCardViewModel by activityViewModels()

    val lessonPartResultViewModel: LessonPartResultViewModel by activityViewModels()

    /**
     * Does nothing when the info or its extras bundle is null, so the views keep whatever they
     * showed before.
     */
    fun bindPackInfo(cardPackInfo: ObveRioInfo?) {
        if (cardPackInfo != null) {
            val info: Bundle? = cardPackInfo.extras
            if (info != null) {
                // A null progress counts as 0. For example, null or -3 gives notStarted, 42 gives
                // in progress, and 100 or 150 gives completed.
                val progress: Int = cardPackInfo.progress ?: 0
                val completed = progress >= 100
                val notStarted = progress in Int.MIN_VALUE until 1
                val locked = info.getBoolean("locked")
                // Locked is checked first, so a locked pack looks locked even at 100 progress.
                if (locked) {
                    val dark80 = resources.getColor(R.color.dark_80, null)
                    val dark10 = resources.getColor(R.color.dark_10, null)
                    bindButtonColors(binding, dark80, dark10, lockedImageRes)
                } else {
                    val main = resources.getColor(mainColor, null)
                    val sub = resources.getColor(subColor, null)
                    // The argument order differs from the locked call: sub goes before main here,
                    // while dark_80 goes before dark_10 above.
                    bindButtonColors(binding, sub, main, imageRes)
                }
                binding.label.setText(titleRes)
                // The handler re-reads cardPackInfo.progress when clicked instead of reusing
                // completed. The work is launched with launchWhenResumed, so it waits until the
                // fragment is resumed.
                val onClick = debounce(lifecycleScope) { _: View? ->
                    if (locked) {
                        // Only QuickPolish packs ask the user to finish the other cards first.
                        // Every other normal lesson type asks for the get-familiar step instead.
                        val string = if (lessonType is LessonType.Normal.QuickPolish) {
                            getString(R.string.complete_other_cards_first)
                        } else {
                            getString(R.string.complete_get_familiar_first)
                        }
                        showToast(string)
                    } else if ((cardPackInfo.progress ?: 0) >= 100) {
                        lifecycleScope.launchWhenResumed { startLessonPartOverview(cardPackInfo, this@BaseCardPackFragment) }
                    } else {
                        lifecycleScope.launchWhenResumed { startNewLessonAction() }
                    }
                }
                binding.root.setOnClickListener(onClick)
                // Uses 1 when the bundle has no pattern_id. Locale.US keeps the uppercasing the
                // same whatever the device language is.
                val patternId = info.getInt("pattern_id", 1)
                binding.seeResult.text = getString(R.string.pattern_id, patternId).uppercase(Locale.US)
                binding.title.setText(info.getString("lesson_display_string"))
                if (locked) {
                    binding.subTitle.setText(R.string.locked)
                    // In the completed state the illustration is INVISIBLE: hidden but still
                    // taking its space.
                    binding.illust.setVisibility(View.VISIBLE)
                } else if (completed) {
                    binding.subTitle.setText(R.string.card_label_completed)
                    binding.illust.setVisibility(View.INVISIBLE)
                    binding.cardStatusBackground.setImageResource(R.drawable.ic_check_rounded)
                    binding.cardStatusBackground.setAlpha(0.4f)
                    binding.seeResultContainer.setVisibility(View.VISIBLE)
                } else if (notStarted) {
                    binding.subTitle.setText(labelRes)
                    binding.illust.setVisibility(View.VISIBLE)
                } else {
                    binding.subTitle.setText(getString(R.string.card_pack_progress, progress))
                    binding.illust.setVisibility(View.VISIBLE)
                    binding.cardStatusBackground.setImageResource(R.drawable.ic_curved_arrows)
                    binding.cardStatusBackground.setAlpha(0.1f)
                }
            }
        }
    }

    /**
     * Made final so subclasses cannot skip registering the launcher. registerForActivityResult has
     * to run while the fragment is being created.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback ignores the returned result code and data, and only refreshes the card pack
        // state.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            homeCardViewModel.checkCardPack()
        }
    }

}
