/*
 * Bundles a VocCheckResult, its VocType and an optional RemoteConfigVocInfo into one read-only
 * value.
 */
package com.jalnelia.mangolingo.data.entity

import androidx.annotation.Keep
import com.jalnelia.mangolingo.data.entity.remote_config.RemoteConfigVocInfo
import voc.VocCheckResult
import voc.VocType

@Keep
data class VocInfo(
    val state: VocCheckResult,
    val type: VocType,
    val remoteVocInfo: RemoteConfigVocInfo?,
)
