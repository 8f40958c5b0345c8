/*
 * Exposes an ad's event tracker and its URL lists; the static helpers read the click, rendered and
 * viewable lists straight from that tracker.
 */
package com.kakao.adfit.a

interface a_2 {

    fun a(): e_2

    fun b(): ArrayList<String>

    fun c(): ArrayList<String>

    fun d(): ArrayList<String>

    object a_3 {
        @JvmStatic
        fun a(ad: a_2): ArrayList<String> {
            return ad.a().a()
        }

        @JvmStatic
        fun b(ad: a_2): ArrayList<String> {
            return ad.a().c()
        }

        @JvmStatic
        fun c(ad: a_2): ArrayList<String> {
            return ad.a().d()
        }
    }
}
