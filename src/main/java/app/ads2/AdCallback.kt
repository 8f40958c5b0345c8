package app.ads2

import com.adxcorp.ads.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * 광고 이벤트를 전달하는 콜백 인터페이스.
 */
interface AdCallback {
    /** 전면형 광고 로드 완료 */
    fun onInterstitialLoaded(ad: InterstitialAd)

    /** 리워드 광고 로드 완료 */
    fun onRewardedLoaded(ad: RewardedAd)

    /** 광고 종료 */
    fun onAdClosed()

    /** 광고 에러 (-1은 광고를 보여주지 못한 경우 등 임의 코드) */
    fun onAdError(error: Int)
}
