/*
 * Binds one practice card from the fragment's arguments. It reads the pack info, draws the card in
 * either the completed or the in-progress style, and sets a click that either warns the user or
 * starts completion. The first bind happens once from the arguments. A focused-pack observer binds
 * again each time the focused pack equals this card, which replaces the colors and the click
 * handler. After that the title is set and a category letter is picked from the pack type. For
 * other types the score fields show "-" and stats are never observed. Otherwise each stats update
 * goes to PracticeScoreUpdateJob.
 */
package app.ui

import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import app.util.bindCardColors
import app.util.debounce
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import kotlinx.coroutines.launch

/**
 * CardPracticeFragment의 bind 로직을 담당하는 Job 클래스
 *
 * @property fragment 바인딩할 카드 연습 Fragment
 */
class CardPracticeBindJob(private val fragment: CardPracticeFragment) {

    /**
     * 연습 화면 바인딩 실행
     * 1. ObveRioInfo 전달받아 연습 정보 설정
     * 2. Game Category 설정
     * 3. PracticeInfo 표시
     * 4. Completed 상태 처리
     */
    suspend operator fun invoke() {
        // Clips the card's children to its outline, so content set by bindCardColors stays inside
        // the card shape.
        fragment.binding.card.clipToOutline = true
        // Without readable arguments the method stops here, so no observer, title or click handler
        // is set.
        val info = ObveRioInfo.fromBundle(fragment.arguments) ?: return
        // bind lesson completed
        val learningCompletedCount = info.progress ?: 0
        // A null progress counts as 0. For example, progress 99 gives false and progress 100 or
        // 120 gives true.
        val isCompleted = learningCompletedCount >= 100

        fragment.homeCardViewModel.focusedCardPack.observe(
            fragment.viewLifecycleOwner,
            {
                // The pressed shade shows while this card is the focused (touched) pack.
                PracticePressedCoroutine(fragment, info, it).run()
                // Other focused packs only update the pressed shade. This card is bound again only
                // when the focused pack equals its own info.
                if (it == info) {
                    val learningCount = it?.progress ?: 0
                    // bindPractiseInfo suspends, so each matching update starts its own coroutine,
                    // and the last bind decides the card's colors and click handler.
                    fragment.lifecycleScope.launch {
                        bindPractiseInfo(
                            isCompleted = learningCount >= 100,
                            info = info,
                        )
                    }
                }
            }
        )
        // The first bind does not wait for the observer, so the card is drawn even if this pack is
        // never focused.
        fragment.lifecycleScope.launch {
            bindPractiseInfo(isCompleted, info)
        }

        // title
        fragment.binding.title.text = fragment.getString(fragment.titleRes)
        // bind Game Category
        val gameCategory = when (info.type) {
            // These single letters are the category keys passed to getPracticeInfo below.
            ObveRioType.VOCABULARY_TRAINING -> "v"
            ObveRioType.GRAMMAR_TRAINING -> "g"
            ObveRioType.LISTENING_TRAINING -> "l"
            ObveRioType.SPEAKING_TRAINING -> "s"
            else -> {
                // Types outside the four training kinds get placeholder scores instead of stats.
                fragment.binding.maxScore.text = "-"
                fragment.binding.playCount.text = "-"
                // Returning here skips the practice-info observer entirely for these types.
                return
            }
        }

        // bind PracticeInfo
        fragment.practiceViewModel.value.getPracticeInfo(gameCategory).observe(
            fragment.viewLifecycleOwner,
            {
                // PracticeScoreUpdateJob shows "-" for both fields when the emitted info is null.
                fragment.lifecycleScope.launch {
                    PracticeScoreUpdateJob(it, fragment)()
                }
            }
        )
    }

    /**
     * 연습 정보를 화면에 바인딩
     * @param isCompleted 완료 여부
     * @param info 표시할 카드 팩 정보
     */
    private suspend fun bindPractiseInfo(isCompleted: Boolean, info: ObveRioInfo) {
        if (isCompleted) {
            // The main color is read once here and reused to tint the check icon, so the icon
            // matches the elevation color.
            val color = fragment.resources.getColor(fragment.mainColor, null)
            bindCardColors(
                binding = fragment.binding,
                elevationColor = fragment.resources.getColor(fragment.mainColor, null),
                backgroundColor = fragment.resources.getColor(fragment.subColor, null),
                drawable = fragment.resources.getDrawable(R.drawable.ic_check_rounded, null)
                    ?.apply {
                        setTint(color)
                    }
            )
            // Fading and hiding the illustration happen together, and only in the completed
            // branch.
            fragment.binding.illust.alpha = .4f
            fragment.binding.subtitle.setText(R.string.completed)
            fragment.binding.subtitle.isAllCaps = true
            fragment.binding.illust.isInvisible = true
            // bind Completed
            fragment.binding.statusIcon.setImageResource(R.drawable.ic_check_rounded)
            fragment.binding.statusIcon.alpha = .4f
        } else {
            bindCardColors(
                binding = fragment.binding,
                elevationColor = fragment.resources.getColor(fragment.mainColor, null),
                backgroundColor = fragment.resources.getColor(fragment.subColor, null),
                drawable = fragment.resources.getDrawable(fragment.imageRes, null)
            )
            // The in-progress style uses the fragment's own imageRes and shows the illustration
            // again.
            fragment.binding.subtitle.setText(R.string.training_games)
            fragment.binding.illust.isInvisible = false
        }
        // onClickListener
        fragment.binding.root.setOnClickListener(
            debounce(fragment.lifecycleScope) {
                // A click does nothing unless this card is the selected pack. The debounce on
                // lifecycleScope drops rapid repeat taps.
                if (fragment.homeCardViewModel.selectedCardPack.value == info) {
                    // 완료 처리
                    if (isCompleted) {
                        // End User: 이미 완료된 연습입니다.
                        Toast.makeText(
                            fragment.requireContext(),
                            R.string.mission_already_completed,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // isCompleted is the value from the bind that set this listener.
                        // launchWhenStarted holds CardPackCompletionJob until the fragment is at
                        // least STARTED.
                        fragment.lifecycleScope.launchWhenStarted {
                            CardPackCompletionJob(fragment)()
                        }
                    }
                }
            }
        )
    }
}
