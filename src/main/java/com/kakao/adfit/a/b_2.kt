/*
 * Describes an ad request's configuration. Its static helpers turn the string map into a Bundle
 * and forward failed, clicked and loaded events to the optional AdListener.
 */
package com.kakao.adfit.a

import android.content.Context
import android.os.Bundle
import com.kakao.adfit.ads.AdListener

interface b_2 {

    fun c(): Context

    fun d(): String

    fun e(): Int

    fun f(): String

    fun g(): AdListener?

    fun h(): String

    fun i(): Map<String, String>

    fun j(): Long

    fun k(): Function0<Boolean>

    fun l(): Boolean

    object a_2 {
        @JvmStatic
        fun a(config: b_2): Bundle? {
            // An empty map yields null rather than an empty Bundle.
            if (config.i().isEmpty()) {
                return null
            }
            val bundle = Bundle()
            for ((key, value) in config.i()) {
                bundle.putString(key, value)
            }
            return bundle
        }

        @JvmStatic
        fun a(config: b_2, errorCode: Int) {
            // Does nothing when no listener is set; the click and load helpers follow the same
            // rule.
            val listener = config.g() ?: return
            listener.onAdFailed(errorCode)
        }

        @JvmStatic
        fun b(config: b_2) {
            val listener = config.g() ?: return
            listener.onAdClicked()
        }

        @JvmStatic
        fun c(config: b_2) {
            val listener = config.g() ?: return
            listener.onAdLoaded()
        }
    }
}
