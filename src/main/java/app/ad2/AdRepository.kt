/*
 * Declares what the ad code depends on: an observable list of stored ad timestamps, a save for one
 * ad record, and suspend Boolean checks, one per ad placement, which AdRepositoryImpl answers from
 * remote config.
 */
package app.ad2

import ads.AdType
import androidx.lifecycle.LiveData
import com.jalnelia.mangolingo.data.entity.ad.AdTimestamp

/** The app's ad rules: which ads the remote switches allow, and the rewards' unlock timestamps. */
interface AdRepository {
    val adTimestamps: LiveData<List<AdTimestamp>>

    /**
     * availableUntil is passed as text; AdRepositoryImpl stores it as given.
     */
    suspend fun saveAdData(type: AdType, dataJson: String, availableUntil: String)

    suspend fun isAdEnabled(): Boolean
    suspend fun isBannerExerciseAvailable(): Boolean
    suspend fun isInterstitialAvailable(): Boolean
    suspend fun isProblemAdAvailable(): Boolean
    suspend fun isNativeWelbeVelAvailable(): Boolean
    suspend fun isNativeTaskResultAvailable(): Boolean
    suspend fun isBookmarkRewardAvailable(): Boolean
    suspend fun isLanreRixRewardAvailable(): Boolean
    suspend fun isRewardRecentPatternAvailable(): Boolean
    suspend fun isRetryExerciseRewardAvailable(): Boolean
    suspend fun isRoutineRewardAvailable(): Boolean
    suspend fun isRoutineAvailable(): Boolean
}
