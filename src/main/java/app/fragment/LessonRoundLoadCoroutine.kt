/*
 * Reads the lesson round from the fragment arguments, fetches that round's certification notices
 * through the use case, and stores them as the fragment's editable notifyList.
 */
package app.fragment

import app.lesson.GetCertificationNotifyListUseCase

suspend fun TrainingGameResultFragment.loadLessonRound() {
    // Only a null arguments bundle leads to dismissal; a missing key reads as 0.
    val arg_lesson_round = arguments?.getInt("lesson_round") ?: run {
        dismiss()
        return
    }

    val getCertificationNotifyListUseCase = GetCertificationNotifyListUseCase(certificationNotifyViewModel.learningResultRepository, certificationNotifyViewModel.welbeVelRepository,certificationNotifyViewModel.certificationNotifyRepository).invoke(arg_lesson_round)
    notifyList = getCertificationNotifyListUseCase.toMutableList()
}
