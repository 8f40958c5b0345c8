/*
 * Exposes ad data from an AdSource. Timestamps are wrapped in a LiveData that is mapped through
 * AdTimestampMapper, while every status flag and the save call pass straight through to the
 * source.
 */
package app.ad2

import ads.AdType
import adsource.AdSource
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.data.mapping.EntityMapper
import com.jalnelia.mangolingo.data.entity.ad.AdTimestamp

class AdTimestampRepository(private val source: AdSource) : AdRepository {

    /**
     * Internal so AdTimestampMapper can reach it, and one instance is shared by every mapping this
     * repository creates.
     */
    internal val liveDataCache = EntityMapper(null)

    override val adTimestamps: LiveData<List<AdTimestamp>>
        get() = Transformations.map(source.adTimestamps, AdTimestampMapper(this))

    /**
     * Like the flags below, this is read from the source on every access, and nothing is stored
     * here.
     */
    override val isAdEnabled: Boolean
        get() = source.isAdEnabled

    override val isAdShown: Boolean
        get() = source.isAdShown

    override val isAdLoaded: Boolean
        get() = source.isAdLoaded

    override val isAdClosed: Boolean
        get() = source.isAdClosed

    override val isAdClickable: Boolean
        get() = source.isAdClickable

    override val isAdRewarded: Boolean
        get() = source.isAdRewarded

    override val isAdExpired: Boolean
        get() = source.isAdExpired

    override val isAdPending: Boolean
        get() = source.isAdPending

    override val isAdReady: Boolean
        get() = source.isAdReady

    override val isAdCached: Boolean
        get() = source.isAdCached

    override val isAdBlocked: Boolean
        get() = source.isAdBlocked

    override val isAdFallback: Boolean
        get() = source.isAdFallback

    override val isAdAvailable: Boolean
        get() = source.isAdAvailable

    override val isAdVisible: Boolean
        get() = source.isAdVisible

    override suspend fun saveAdTimestamp(adType: AdType, adAction: String, adData: String) {
        source.saveAdTimestamp(adType, adAction, adData)
    }
}
