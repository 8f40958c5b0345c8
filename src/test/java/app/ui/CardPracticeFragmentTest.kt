/*
 * Opens the main screen, waits for the home's card packs, then saves a completed-extra-training
 * row on the study board and asks HomeCardViewModel to recheck its packs so a vocabulary-training
 * pack appears. The test pages to that card, checks its play count shows "-", and taps it to start
 * the training game in LessonActivity. It then stores a practice result and returns RESULT_OK,
 * after which the card must show the new best score and play count. The repositories come from the
 * app's AppComponent, so the rows the test writes are the ones the home reads.
 */
package app.ui

import android.app.Activity
import app.di.AppComponent
import app.util.getUtcServerDate
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.PracticeInfo
import com.jalnelia.mangolingo.db.WelbeVelData
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.fragments.home.HomeFragment
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.repositories.welbevel.PracticeMissionType
import com.jalnelia.mangolingo.repositories.welbevel.WelbeVelPracticeData
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repositories.practice.setPracticeInfoCoroutine
import testing.MainScreen
import testing.allFragments
import testing.until

/** The home's practice card shows its score, starts its training game and shows the new best score on return. */
@RunWith(RobolectricTestRunner::class)
class CardPracticeFragmentTest {
    @get:Rule
    val main = MainScreen()

    @Test
    fun thePracticeCardStartsItsTrainingGameAndShowsTheNewBest() {
        val activity = main.open()
        // The generated component, cast to AppComponent, gives the test the app's own repository
        // instances.
        val graph = (RuntimeEnvironment.getApplication() as CardyApplication).generatedComponent() as AppComponent
        val home = allFragments(activity.supportFragmentManager).filterIsInstance<HomeFragment>().single()
        // Waits until packs are loaded and isRefreshedToday() returns false before the board row
        // is added.
        until("the round's packs") { (home.binding.cardHolder.adapter as? CardPackPagerAdapter)?.packs?.isNotEmpty() == true && !home.homeCardViewModel.isRefreshedToday() }
        // A finished lesson part leaves a training item on the round's board; the next card check shows its pack.
        runBlocking {
            // The row is for round 1, type CompleteExtraTraining, with a WelbeVelPracticeData for
            // VOCABULARY_TRAINING mission A serialised by toString.
            graph.welbeVelRepository.get().saveOne(WelbeVelData(type = WelbeVelType.CompleteExtraTraining,
                data = WelbeVelPracticeData(ObveRioType.VOCABULARY_TRAINING, PracticeMissionType.A, 0).toString(), round = 1,
                date = getUtcServerDate(), updatedAt = getUtcServerDate())) // as the board's writers stamp their rows
        }
        // Rechecking re-reads the board so the new training pack is added to the pager's packs.
        home.homeCardViewModel.checkCardPack()
        var index = -1
        until("the practice pack") {
            // -1 while the adapter is unset or the pack is absent, which keeps the poll going.
            index = (home.binding.cardHolder.adapter as? CardPackPagerAdapter)?.packs?.indexOfFirst { it.type == ObveRioType.VOCABULARY_TRAINING } ?: -1
            index >= 0
        }
        // Showing the pack's page is what lets its VocabularyPracticeCard resume.
        home.binding.cardHolder.currentItem = index
        lateinit var card: VocabularyPracticeCard
        until("the practice card") {
            // Returning false from the lambda keeps polling while no card has resumed.
            card = home.childFragmentManager.fragments.filterIsInstance<VocabularyPracticeCard>().firstOrNull { it.isResumed } ?: return@until false
            home.homeCardViewModel.selectedCardPack.value?.type == ObveRioType.VOCABULARY_TRAINING && card.binding.playCount.text == "-"
        }

        card.binding.root.performClick()
        var game: android.content.Intent? = null
        // The card starts the game for a result; keeping that intent lets receiveResult answer the
        // same request below.
        until("the training game") { shadowOf(activity).nextStartedActivityForResult?.intent?.also { game = it } != null }
        assertEquals(LessonActivity::class.java.name, game!!.component!!.className)
        assertTrue(game!!.getSerializableExtra("lesson_type") is LessonType.PracticeType.Vocabulary)

        // The game ends with its score saved; back on the home the card shows it.
        runBlocking { graph.practiceRepository.get().setPracticeInfoCoroutine(PracticeInfo("v", 1, 300)) }
        // Delivering RESULT_OK for the game's intent is what brings the card to show the stored
        // score.
        shadowOf(activity).receiveResult(game, Activity.RESULT_OK, null)
        until("the new best score") { card.binding.maxScore.text == "300" && card.binding.playCount.text == "1" }
    }
}
