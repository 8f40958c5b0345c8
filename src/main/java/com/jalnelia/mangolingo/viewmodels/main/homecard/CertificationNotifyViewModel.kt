package com.jalnelia.mangolingo.viewmodels.main.homecard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.certification.CertificationNotifyStore
import app.lesson.GetCertificationNotifyListUseCase
import app.lesson2.LearningResultRepository
import app.welbevel.WelbeVelRepository2
import com.jalnelia.mangolingo.data.entity.certification.CertificationNotify
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CertificationNotifyViewModel(
    private val learningResultRepository: LearningResultRepository,
    private val welbeVelRepository: WelbeVelRepository2,
    private val certificationNotifyRepository: CertificationNotifyStore,
) : ViewModel() {

    /**
     * Runs the write on viewModelScope, so it is cancelled when this model is cleared. The
     * returned Job lets callers wait for it or cancel it.
     */
    fun checkNotified(notify: CertificationNotify): Job {
        return viewModelScope.launch {
            certificationNotifyRepository.setCertificationNotifyState(
                notify
            )
        }
    }

    /** The certificate notices the lesson just finished in [round] brings, not yet shown. */
    suspend fun getNotify(round: Int): List<CertificationNotify> =
        GetCertificationNotifyListUseCase(learningResultRepository, welbeVelRepository, certificationNotifyRepository)(round)
}
