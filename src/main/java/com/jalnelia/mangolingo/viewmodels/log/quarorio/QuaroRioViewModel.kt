package com.jalnelia.mangolingo.viewmodels.log.quarorio

import androidx.lifecycle.ViewModel
import app.firstvisit.FirstVisitFlags
import onboarding.OnBoardingStore
import app.quarorio.QuaroRioType
import app.viewmodel.notice.QuaroRioTracker

class QuaroRioViewModel(
    private val quaroRioRepository: FirstVisitFlags,
    private val onBoardingRepository: OnBoardingStore
) : ViewModel() {

    /** Records a seen tip (the tip's close button). */
    @JvmField
    val tracker = QuaroRioTracker(quaroRioRepository)

    fun isFirstVisit(noticeType: QuaroRioType): Boolean {
        // The per-type flags are read only after renewal onboarding is done. Until then every type
        // reports a first visit.
        return when {
            onBoardingRepository.isRenewalOnBoardingDone() -> {
                // This when covers every QuaroRioType, so a new constant will not compile
                // until it is mapped here.
                when (noticeType) {
                    QuaroRioType.TYPE_CARD -> quaroRioRepository.getFirstVisitCard()
                    QuaroRioType.TYPE_STUDY_BOARD -> quaroRioRepository.getFirstVisitWelbeVel()
                    QuaroRioType.TYPE_SAMPLE_SENTENCES -> quaroRioRepository.getFirstVisitSampleSentences()
                    QuaroRioType.TYPE_CLIP -> quaroRioRepository.getFirstVisitClip()
                    QuaroRioType.TYPE_UNSCRAMBLE -> quaroRioRepository.getFirstVisitUnScramble()
                    QuaroRioType.TYPE_SPEAKING -> quaroRioRepository.getFirstVisitSpeaking()
                    QuaroRioType.TYPE_SPELLING -> quaroRioRepository.getFirstVisitSpelling()
                    QuaroRioType.TYPE_WARMUP -> quaroRioRepository.getFirstVisitWarmUp()
                }
            }

            // 온보딩을 마치지 않았으면 항상 첫 방문으로 취급
            else -> true
        }
    }
}
