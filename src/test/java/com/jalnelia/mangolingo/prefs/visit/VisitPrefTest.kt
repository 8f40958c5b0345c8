package com.jalnelia.mangolingo.prefs.visit

import android.app.Application
import app.model.LessonPart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app visits that VisitRepository.getVisitData counts, and the recommended training part. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VisitPrefTest {
    // The app opened twice on one day: the second visit is the same day and counts no new visit
    @Test
    fun aSecondVisitTheSameDayKeepsTheCount() {
        val pref = VisitPref(RuntimeEnvironment.getApplication())
        pref.visitApp()
        val second = pref.visitApp()
        assertEquals(0, second.daysAfter)
        assertEquals(1, second.visitCount)
    }

    // The daily check stores the recommended part (VisitRepository.removeItem); it reads back as that part
    @Test
    fun theStoredRecommendedPartReadsBack() {
        val pref = VisitPref(RuntimeEnvironment.getApplication())
        pref.updatedRecommendedTrainingPart(LessonPart.PART_GRAMMAR)
        assertEquals(LessonPart.PART_GRAMMAR, pref.getRecommendedTrainingPart())
    }
}
