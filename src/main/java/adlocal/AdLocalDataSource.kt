package adlocal

import app.ad.AdTimestampRepository
import com.jalnelia.mangolingo.prefs.RemoteConfig

/** Where the ad rules are read: the ad_timestamp table and the saved remote switches. */
interface AdLocalDataSource {
    val adTimestampDao: AdTimestampRepository
    val remoteConfig: RemoteConfig
}

class AdLocalDataSourceImpl(
    override val adTimestampDao: AdTimestampRepository,
    override val remoteConfig: RemoteConfig,
) : AdLocalDataSource
