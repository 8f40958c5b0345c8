/*
 * Holds an ad's click-tracker URLs plus a set of observables for its rendered, viewable and hide
 * events. The tracker constructor subscribes a callback to each event's one-shot observable that
 * hands that event's URLs to g_2. d_2 is a disposable observer list, and e_2 disposes itself after
 * its first notification, so each event's URLs are handed over at most once.
 */
package com.kakao.adfit.a

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

class c_2(clickTrackers: List<String>) {
    private val a: List<String> = clickTrackers
    private val b = e_2()
    private val c = e_2()
    private val d = e_2()
    private val e = e_2()
    private val f = d_2()

    constructor(context: Context, ad: a_2, trackingOptions: com.kakao.adfit.a.d? = null) : this(context, ad.a(), null)

    constructor(context: Context, tracker: com.kakao.adfit.a.e_2, trackingOptions: com.kakao.adfit.a.d?) : this(tracker.a()) {
        // The stored callbacks capture only the application context, not the caller's context.
        val applicationContext = context.applicationContext
        val renderedUrls = tracker.c()
        // Each non-empty list gets one callback; empty lists register nothing. Rendered URLs go to
        // d(), viewable to e() and hide to c(), which return fields b, d and e.
        if (!renderedUrls.isEmpty()) {
            d().b { g_2.a(applicationContext).a(renderedUrls) }
        }
        val viewableUrls = tracker.d()
        if (!viewableUrls.isEmpty()) {
            e().b { g_2.a(applicationContext).a(viewableUrls) }
        }
        val hideUrls = tracker.b()
        if (!hideUrls.isEmpty()) {
            c().b { g_2.a(applicationContext).a(hideUrls) }
        }
    }

    fun a(): d_2 {
        return f
    }

    fun b(): List<String> {
        return a
    }

    fun c(): e_2 {
        return e
    }

    fun d(): e_2 {
        return b
    }

    fun e(): e_2 {
        return d
    }

    open class d_2 {
        /**
         * A null list marks the observable as disposed; add, remove and notify all check b() first
         * and do nothing after disposal.
         */
        private var a: CopyOnWriteArrayList<Function0<Unit>>? = CopyOnWriteArrayList()

        private fun c(observer: Function0<Unit>): Boolean {
            if (b()) {
                return false
            }
            val observers = a!!
            observers.remove(observer)
            return true
        }

        fun b(): Boolean {
            return a == null
        }

        private fun a(observer: Function0<Unit>): Boolean {
            if (b()) {
                return false
            }
            val observers = a!!
            observers.add(observer)
            return true
        }

        /**
         * The returned handle's a() unsubscribes the observer at most once, then drops its
         * reference to this observable. When the observable is already disposed, nothing is
         * registered and the value from com.kakao.adfit.k.i.a.a() is returned instead.
         */
        fun b(observer: Function0<Unit>): com.kakao.adfit.k.i {
            if (a(observer)) {
                var observable: d_2? = this
                return object : com.kakao.adfit.k.i {
                    private var b = false

                    override fun a() {
                        if (b()) {
                            return
                        }
                        b = true
                        observable?.c(observer)
                        observable = null
                    }

                    fun b(): Boolean {
                        return b
                    }
                }
            }
            return com.kakao.adfit.k.i.a.a()
        }

        open fun c() {
            if (b()) {
                return
            }
            val observers = a!!
            // Iteration runs over a copy-on-write snapshot, so observers may unsubscribe during
            // notification without breaking the loop; observers removed mid-pass are still called
            // in this pass.
            for (observer in observers) {
                observer.invoke()
            }
        }

        fun a() {
            // Disposal drops every observer at once, and any later subscription takes the disposed
            // branch.
            a = null
        }
    }

    // Notifies its observers once, then drops them.
    class e_2 : d_2() {
        override fun c() {
            super.c()
            a()
        }
    }
}
