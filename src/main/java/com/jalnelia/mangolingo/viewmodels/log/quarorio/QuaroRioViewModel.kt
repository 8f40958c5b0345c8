package com.jalnelia.mangolingo.viewmodels.log.quarorio

import androidx.lifecycle.ViewModel
import app.firstvisit.FirstVisitFlags
import app.libversion.VersionSetHolder
import onboarding.OnBoardingStore
import app.quarorio.QuaroRioType
import app.viewmodel.notice.QuaroRioStore
import app.viewmodel.notice.QuaroRioTracker

class QuaroRioViewModel(
    quaroRioRepository: FirstVisitFlags,
    onBoardingRepository: OnBoardingStore
) : ViewModel() {

    private val quaroRioCache = QuaroRioStore(quaroRioRepository)
    private val quaroRioStore = QuaroRioTracker(quaroRioRepository)
    private val onBoardingGate = VersionSetHolder(onBoardingRepository)

    fun isFirstVisit(noticeType: QuaroRioType): Boolean {
        // The per-type flags are read only after renewal onboarding is done. Until then every type
        // reports a first visit.
        return when {
            (onBoardingGate.value as OnBoardingStore).isRenewalOnBoardingDone() -> {
                // This when covers every QuaroRioType, so a new constant will not compile
                // until it is mapped here.
                when (noticeType) {
                    QuaroRioType.CARD -> quaroRioCache.repository.getFirstVisitCard()
                    QuaroRioType.WELBEVEL -> quaroRioCache.repository.getFirstVisitWelbeVel()
                    QuaroRioType.SAMPLESENTENCE -> quaroRioCache.repository.getFirstVisitSampleSentences()
                    QuaroRioType.CLIP -> quaroRioCache.repository.getFirstVisitClip()
                    QuaroRioType.UNSCRAMBLE -> quaroRioCache.repository.getFirstVisitUnScramble()
                    QuaroRioType.SPEAKING -> quaroRioCache.repository.getFirstVisitSpeaking()
                    QuaroRioType.SPELLING -> quaroRioCache.repository.getFirstVisitSpelling()
                    QuaroRioType.WARMUP -> quaroRioCache.repository.getFirstVisitWarmUp()
                }
            }

            // 온보딩을 마치지 않았으면 항상 첫 방문으로 취급
            else -> true
        }
    }
}
