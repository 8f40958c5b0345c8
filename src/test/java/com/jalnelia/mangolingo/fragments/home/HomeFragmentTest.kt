package com.jalnelia.mangolingo.fragments.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.home.card.CardCompletionState
import app.quarorio.QuaroRioFragment
import app.ui.CardPackPagerAdapter
import app.ui.WarmUpLessonCard
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.google.gson.JsonParser
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.rest.allApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.MainScreen
import testing.TestUsers
import java.time.Duration

/** The home tab's card pager shows the packs of the round the stand-in server hands out; a card starts its part; the card tip shows once. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    @get:Rule val main = MainScreen()

    private lateinit var user: User

    private fun find(fragments: List<Fragment>): HomeFragment? =
        fragments.firstNotNullOfOrNull { it as? HomeFragment ?: find(it.childFragmentManager.fragments) }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20) // the database and the stand-in server answer on other threads
    }

    /** The home tab of a signed-in user once today's round has started and its packs show. */
    private fun startHome(onBoarded: Boolean = false, course: Int? = null): HomeFragment {
        user = TestUsers.signIn(placed = course == null)
        if (course != null) runBlocking { // as the survey sends them: the course, then the placement
            allApiService.setUserTheme(user.sessionToken, user.id, 268, course)?.close()
            allApiService.skipInitTest(user.sessionToken, user.id, "silver", 268)?.close()
        }
        // Tips wait for the (renewed) onboarding to be over.
        if (onBoarded) ((RuntimeEnvironment.getApplication() as CardyApplication).generatedComponent() as AppComponent).onBoardingRepository.get().markRenewalOnBoardingDone()
        val activity = main.open(user = user)
        repeat(1200) { // the round is fetched, its lessons prepared, then the packs built
            idle()
            val home = find(activity.supportFragmentManager.fragments)
            val model = home?.homeCardViewModel
            val packs = (home?.binding?.cardHolder?.adapter as? CardPackPagerAdapter)?.packs
            // The study board comes first; the warm-up card is the next page.
            if (packs != null && home.binding.cardHolder.currentItem == 0) home.binding.cardHolder.setCurrentItem(packs.indexOfFirst { it.type == ObveRioType.LESSON_WARM_UP }, false)
            if (model != null && !model.isRefreshedToday() && model.loadingState.value == CardCompletionState.NOT_COMPLETED_IN_TODAY &&
                packs?.isNotEmpty() == true &&
                home.childFragmentManager.fragments.any { it is WarmUpLessonCard && it.isResumed }) return home
        }
        throw AssertionError("the home tab showed no card packs")
    }

    @Test
    fun theHomeTabShowsTheRoundsCardPacks() {
        val home = startHome()
        val packs = (home.binding.cardHolder.adapter as CardPackPagerAdapter).packs
        assertEquals(listOf(ObveRioType.STUDY_BOARD, ObveRioType.LESSON_WARM_UP), packs.take(2).map { it.type })
        val firstLesson = home.homeCardViewModel.userHomeCard.value!!.lessonIdStatusList.list.first()
        val shownCard = home.binding.cardHolder.findViewById<TextView>(R.id.title)
        assertEquals(firstLesson.patternDisplayString, shownCard.text.toString())
    }

    /** "My story" opens with a premium lesson; a free user's round holds lessons the home can load, and its cards show. */
    @Test
    fun aCourseOpeningWithAPremiumLessonShowsItsRound() {
        val home = startHome(course = 2)
        assertEquals(2, home.homeCardViewModel.userHomeCard.value!!.lessonIdStatusList.list.first().lessonId)
    }

    /** The home's start checks the round once: no lesson of a new user's first round is sent as finished. */
    @Test
    fun theHomeStartSendsNoLessonFinish() {
        startHome()
        repeat(50) { idle() }
        val history = runBlocking { allApiService.getLessonHistory(user.sessionToken, user.id, 268, 1, "en") }!!.string()
        assertEquals(0, JsonParser.parseString(history).asJsonObject["lesson_histories"].asJsonArray.size())
    }

    /** An open card shows its own illustration, not the locked one. */
    @Test
    fun anOpenCardShowsItsIllustration() {
        val home = startHome()
        val card = home.childFragmentManager.fragments.filterIsInstance<WarmUpLessonCard>().first { it.isResumed }
        assertEquals(R.drawable.img_card_pack_illust_1, shadowOf(card.binding.illust.drawable).createdFromResId)
    }

    /** An open card starts its lesson part. */
    @Test
    fun theWarmUpCardStartsItsLessonPart() {
        val home = startHome()
        home.childFragmentManager.fragments.filterIsInstance<WarmUpLessonCard>().first { it.isResumed }.binding.root.performClick()
        var lesson: Intent? = null
        for (round in 0 until 100) if (shadowOf(home.requireActivity()).nextStartedActivity?.also { lesson = it } != null) break else idle()
        assertEquals(LessonActivity::class.java.name, lesson!!.component!!.className)
        assertEquals(LessonType.Normal.GetFamiliar, lesson!!.getSerializableExtra("lesson_type"))
    }

    /** Each card the pager lays out keeps one bottom margin under it. */
    @Test
    fun eachCardHasOneBottomMargin() {
        val home = startHome()
        home.homeCardViewModel.checkCardPack() // the pager is set up again, its pages laid out
        repeat(20) { idle() }
        val rv = (0 until home.binding.cardHolder.childCount).map { home.binding.cardHolder.getChildAt(it) }.first { it is RecyclerView } as RecyclerView
        val margin = home.resources.getDimension(R.dimen.home_card_margin_bottom).toInt()
        assertTrue(rv.childCount > 0)
        for (i in 0 until rv.childCount) assertEquals(margin, rv.layoutManager!!.getBottomDecorationHeight(rv.getChildAt(i)))
    }

    /** A fresh install shows the card tip once; closed, it stays away. */
    @Test
    fun theCardTipShowsOnceUntilClosed() {
        val home = startHome(onBoarded = true)
        val activity = home.requireActivity()
        val tips = activity.supportFragmentManager.fragments.filterIsInstance<QuaroRioFragment>()
        assertTrue(tips.isNotEmpty()) // each pager set-up while the round starts shows it again, until closed
        tips.forEach { it.dialog!!.findViewById<View>(R.id.close_btn).performClick() }
        repeat(5) { idle() }

        home.homeCardViewModel.checkCardPack()
        repeat(20) { idle() }
        assertEquals(0, activity.supportFragmentManager.fragments.filterIsInstance<QuaroRioFragment>().size)
    }

    /** A card tip the system restored with its screen (a rotation) still closes. */
    @Test
    fun aCardTipRestoredWithItsScreenStillCloses() {
        startHome(onBoarded = true)
        main.controller.recreate()
        val activity = main.controller.get()
        val tips = activity.supportFragmentManager.fragments.filterIsInstance<QuaroRioFragment>()
        assertTrue(tips.isNotEmpty())
        tips.forEach { it.dialog!!.findViewById<View>(R.id.close_btn).performClick() }
        repeat(5) { idle() }
        assertEquals(0, activity.supportFragmentManager.fragments.filterIsInstance<QuaroRioFragment>().size)
    }
}
