package app.lesson.coroutines

import app.ads2.InterstitialListenerAdapter
import com.adxcorp.ads.InterstitialAd
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity

/**
 * 아웃트로 단계에서 사용할 전면광고를 로드하는 함수.
 */
internal suspend fun loadOutroAd(activity: LessonActivity) {
    with(activity) {
        // ViewModel을 통해 광고 표시 조건 확인
        val adVm = adViewModel.value
        // When this is false nothing loads and adCallback keeps whatever it held before.
        if (adVm.shouldShowInterstitialTaskDone()) {
            // 광고 콜백 생성
            adCallback = LessonInterstitialListener(activity)

            // 아웃트로 전용 광고 ID 사용
            val adId = getString(R.string.interstitial_task_done)

            // 광고 로드
            val callback = adCallback!!
            val interstitialAd = InterstitialAd(activity, adId)
            // The listener is attached before loadAd so load events reach the callback.
            interstitialAd.setInterstitialListener(InterstitialListenerAdapter(callback, interstitialAd))
            interstitialAd.loadAd()
        }
    }
}
