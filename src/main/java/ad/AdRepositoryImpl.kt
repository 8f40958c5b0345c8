/*
 * Answers the AdRepository contract from one local data source. Each availability check runs one
 * RemoteConfig predicate on the IO dispatcher through read. Ad records are written with the
 * timestamp DAO's upsert, and adTimestamps re-emits the DAO's observed rows as AdTimestamp
 * objects.
 */
package ad

import adlocal.AdLocalDataSource
import ads.AdType
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.ad2.AdRepository
import com.jalnelia.mangolingo.data.entity.ad.AdTimestamp
import com.jalnelia.mangolingo.data.table.ad.AdTimestampTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdRepositoryImpl(private val localDataSource: AdLocalDataSource) : AdRepository {
    /**
     * A getter, not a stored value, so every read call asks localDataSource for its remoteConfig
     * again.
     */
    private val config get() = localDataSource.remoteConfig

    /**
     * Built once at construction; the list mapping runs on each emission of the DAO's LiveData,
     * while the result has active observers.
     */
    override val adTimestamps: LiveData<List<AdTimestamp>> =
        localDataSource.adTimestampDao.observeTimestamps().map { list ->
            list.map { AdTimestamp(it.id, it.type, it.adData, it.availableUntil) }
        }

    /**
     * The row is built without an id, so the table class's default applies, and availableUntil is
     * stored as the given string without parsing.
     */
    override suspend fun saveAdData(type: AdType, dataJson: String, availableUntil: String) =
        localDataSource.adTimestampDao.upsertTimestamp(AdTimestampTable(type = type, adData = dataJson, availableUntil = availableUntil))

    /**
     * Each check maps to one predicate whose name can differ from the method's: isAdEnabled reads
     * shouldShowRewardTraining, and isRoutineAvailable reads shouldShowRewardRoutineResult.
     */
    override suspend fun isAdEnabled() = read { shouldShowRewardTraining() }
    override suspend fun isBannerExerciseAvailable() = read { shouldShowBannerExercise() }
    override suspend fun isInterstitialAvailable() = read { shouldShowInterstitialTaskDone() }
    override suspend fun isProblemAdAvailable() = read { shouldShowInterstitialRetryExercise() }
    override suspend fun isNativeWelbeVelAvailable() = read { shouldShowNativeWelbeVel() }
    override suspend fun isNativeTaskResultAvailable() = read { shouldShowNativeTaskResult() }
    override suspend fun isBookmarkRewardAvailable() = read { shouldShowRewardBookmark() }
    override suspend fun isLanreRixRewardAvailable() = read { shouldShowRewardLanreRix() }
    override suspend fun isRewardRecentPatternAvailable() = read { shouldShowRewardRecentPattern() }
    override suspend fun isRetryExerciseRewardAvailable() = read { shouldShowRewardRetryExercise() }
    override suspend fun isRoutineRewardAvailable() = read { shouldShowRewardRoutine() }
    override suspend fun isRoutineAvailable() = read { shouldShowRewardRoutineResult() }

    /**
     * Switches to Dispatchers.IO before running the predicate on the config, so a caller on the
     * main thread suspends rather than blocks, then resumes with the Boolean.
     */
    private suspend fun read(flag: com.jalnelia.mangolingo.prefs.RemoteConfig.() -> Boolean) =
        withContext(Dispatchers.IO) { config.flag() }
}
