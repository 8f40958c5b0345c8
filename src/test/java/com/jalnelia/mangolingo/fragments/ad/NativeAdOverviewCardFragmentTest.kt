/*
 * Opens the main screen and adds a part's ReviewPartOverviewDialog for a one-problem result, then
 * finds the one NativeAdOverviewCardFragment inside it. The tests set the remote-config switch for
 * the task-result ad and make ad loads fail or succeed. In one test the switch check is held back
 * by wrapping the graph's AdRepository. They then check which container shows, whether the card's
 * host shows at all, and that the card keeps a loaded ad even after its view is rebuilt. Every
 * change to shared config or factory state is undone in a finally block.
 */
package com.jalnelia.mangolingo.fragments.ad

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.lesson.result.ReviewPartOverviewDialog
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.SubscribeActivity
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.jalnelia.mangolingo.data.entity.User
import testing.MainScreen
import testing.TestUsers
import testing.until
import app.ad2.AdRepository
import app.di.AppComponent
import com.adxcorp.ads.nativeads.AdxNativeAdFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.prefs.RemoteConfig
import kotlinx.coroutines.CompletableDeferred
import org.robolectric.RuntimeEnvironment
import javax.inject.Provider

/** The ad card of a part's result; with the native ad switched off a non-subscriber gets the in-house premium card, a subscriber no card. */
@RunWith(RobolectricTestRunner::class)
class NativeAdOverviewCardFragmentTest {
    /**
     * The rule opens the main screen for each test through open.
     */
    @get:Rule val main = MainScreen()

    /**
     * Walks depth first, each fragment before its children, so a card nested inside the dialog is
     * found.
     */
    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** Opens a part's result for [user]; returns its ad card once the card's host shows [host]. */
    private fun partResult(user: User, host: Int): NativeAdOverviewCardFragment {
        val activity = main.open(user = user)
        val problem = ProblemInfo(id = 1, type = "B1", problemData = JsonObject(), answerData = JsonObject()).apply { correct = true }
        val result = com.jalnelia.mangolingo.data.entity.LearningResult(round = 1, lessonType = LessonType.Normal.GetFamiliar, lessonId = 1, activeTime = 61_000, problemList = listOf(problem))
        // The bundle keys must match what the dialog reads. Hiding the next-part button keeps the
        // dialog from needing a following part.
        activity.supportFragmentManager.beginTransaction()
            .add(ReviewPartOverviewDialog::class.java, bundleOf("learning_result" to result, "hide_next_part_button" to true), "part").commitNow()
        // single() fails the test when there is no card or more than one.
        val card = all(activity.supportFragmentManager).filterIsInstance<NativeAdOverviewCardFragment>().single()
        // Each round moves main-looper time on by 100 ms and sleeps 20 ms so background work can
        // finish. There are at most 300 rounds, and none ends before round 10, so an early state
        // before the checks answer can't end the wait.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (i >= 10 && (card.view?.parent as View).visibility == host && card.binding.cardyAdCardContainer.visibility == View.VISIBLE) break
            Thread.sleep(20)
        }
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) } // both checks have answered
        // Runs even when the loop ran out of rounds, so a timeout shows up here as a wrong
        // visibility.
        assertEquals(host, (card.view?.parent as View).visibility)
        return card
    }

    @Test
    fun theInHousePremiumCardOpensTheSubscribeScreen() {
        val card = partResult(TestUsers.signIn(), View.VISIBLE)
        val activity = card.requireActivity()
        assertEquals(View.VISIBLE, card.binding.cardyAdCardContainer.visibility)
        assertEquals(View.GONE, card.binding.nativeAdCardContainer.visibility) // in the native ad's place
        card.requireView().findViewById<View>(R.id.see_more).performClick()
        // Lets the click's start of the next activity run before the started intent is read.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertEquals(SubscribeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** The task-result ad switched on and no ad to be had: the premium card shows, though the switch answers (on the IO thread) late. */
    @Test
    fun withNoAdToBeHadThePremiumCardShowsThoughTheSwitchAnswersLate() {
        FirebaseRemoteConfig.getInstance().serverValues[RemoteConfig.SHOW_NATIVE_TASK_RESULT] = "true"
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        RemoteConfig(RuntimeEnvironment.getApplication()).saveConfig()
        // Makes every native ad load fail, so no ad can arrive.
        AdxNativeAdFactory.loadError = "no fill"
        val graph = (RuntimeEnvironment.getApplication() as CardyApplication).generatedComponent() as AppComponent
        val ads = graph.adRepository.get()
        val late = CompletableDeferred<Unit>()
        var answered = false
        // Delegates everything to the real repository except the task-result check. That check
        // waits for late, then records the real answer in answered. The wait below therefore needs
        // that answer to be true.
        graph.adRepository = Provider { object : AdRepository by ads {
            override suspend fun isNativeTaskResultAvailable() = late.await().let { ads.isNativeTaskResultAvailable() }.also { answered = it }
        } }
        try {
            // Opened after the swap, so the card gets the delaying repository from the graph.
            val card = partOverviewCard()
            // Lets the card settle while the check is still held back.
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
            late.complete(Unit)
            until("the switch's answer") { answered }
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
            assertEquals(View.VISIBLE, card.binding.cardyAdCardContainer.visibility)
            assertEquals(View.GONE, card.binding.nativeAdCardContainer.visibility)
        } finally {
            // Reset in finally, so later tests in the same run load ads normally and see the
            // switch off, even when this test fails.
            AdxNativeAdFactory.loadError = null
            FirebaseRemoteConfig.getInstance().serverValues.remove(RemoteConfig.SHOW_NATIVE_TASK_RESULT)
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
        }
    }

    /** The task-result ad switched on and an ad to be had: the card keeps the loaded ad, to destroy it with its view. */
    @Test
    fun theLoadedTaskResultAdIsKept() {
        // An empty follow-up step: the test only waits, inside the helper, for the card to keep
        // its ad.
        loadedTaskResultAd {}
    }

    // The card's view destroyed and made again while the fragment stays (detached and attached): the ad it loads again reaches it
    @Test
    fun aRebuiltCardViewGetsItsAd() {
        loadedTaskResultAd { card ->
            card.parentFragmentManager.beginTransaction().detach(card).commitNow()
            card.parentFragmentManager.beginTransaction().attach(card).commitNow()
            until("the rebuilt card's ad") { card.nativeAd != null }
        }
    }

    /** The main screen opened, with a one-problem part's overview dialog over it: the card it holds. */
    private fun partOverviewCard(): NativeAdOverviewCardFragment {
        // Opens with the rule's default user.
        val activity = main.open()
        val problem = ProblemInfo(id = 1, type = "B1", problemData = JsonObject(), answerData = JsonObject()).apply { correct = true }
        val result = com.jalnelia.mangolingo.data.entity.LearningResult(round = 1, lessonType = LessonType.Normal.GetFamiliar, lessonId = 1, activeTime = 61_000, problemList = listOf(problem))
        activity.supportFragmentManager.beginTransaction()
            .add(ReviewPartOverviewDialog::class.java, bundleOf("learning_result" to result, "hide_next_part_button" to true), "part").commitNow()
        return all(activity.supportFragmentManager).filterIsInstance<NativeAdOverviewCardFragment>().single()
    }

    /**
     * Leaves loadError unset, so the ad load can succeed. The finally block removes the switch
     * even when then or the wait fails.
     */
    private fun loadedTaskResultAd(then: (NativeAdOverviewCardFragment) -> Unit) {
        FirebaseRemoteConfig.getInstance().serverValues[RemoteConfig.SHOW_NATIVE_TASK_RESULT] = "true"
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        RemoteConfig(RuntimeEnvironment.getApplication()).saveConfig()
        try {
            val card = partOverviewCard()
            until("the loaded ad kept") { card.nativeAd != null }
            then(card)
        } finally {
            FirebaseRemoteConfig.getInstance().serverValues.remove(RemoteConfig.SHOW_NATIVE_TASK_RESULT)
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
        }
    }

    @Test
    fun aSubscriberSeesNoCard() {
        // For a subscriber the card's host itself is hidden.
        partResult(TestUsers.signIn().also { TestUsers.subscribe(it) }, View.GONE)
    }
}
