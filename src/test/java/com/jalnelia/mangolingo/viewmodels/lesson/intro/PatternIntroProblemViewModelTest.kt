package com.jalnelia.mangolingo.viewmodels.lesson.intro

import android.app.Application
import app.problem2.ProblemState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import setting.SettingRepository
import java.lang.reflect.Proxy

/** The pattern-intro unscramble page places words into the sentence's open slots and finishes with the last one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PatternIntroProblemViewModelTest {

    private fun viewModel() = PatternIntroProblemViewModel(
        Proxy.newProxyInstance(SettingRepository::class.java.classLoader, arrayOf(SettingRepository::class.java)) { _, _, _ -> null } as SettingRepository
    )

    @Test
    fun wordsFillTheOpenSlotsInOrderAndTheLastOneFinishesTheProblem() {
        val vm = viewModel()
        vm.setProblem("I **would like** tea")
        assertEquals(ProblemState.READY, vm.problemResult.value!!.getOrThrow().second.problemState)

        vm.scrambledToSplit(1)
        assertEquals(Triple(1, 0, "would"), vm.highlight.value)
        assertEquals(ProblemState.READY, vm.problemResult.value!!.getOrThrow().second.problemState)

        // A word taken back frees its slot and goes back to its place in the word box.
        vm.splitToScrambled(0)
        assertEquals(Pair(0, 1), vm.selectedRange.value)
        vm.splitToScrambled(0)
        assertEquals(Pair(0, 1), vm.selectedRange.value)

        vm.scrambledToSplit(0)
        assertEquals(Triple(0, 0, "would"), vm.highlight.value)
        vm.scrambledToSplit(1)
        assertEquals(Triple(1, 1, "like"), vm.highlight.value)
        assertEquals(ProblemState.PROBLEM_DONE, vm.problemResult.value!!.getOrThrow().second.problemState)
    }
}
