/*
 * Records references and reports throwables only while enabled is true. References go into a set
 * backed by a WeakHashMap, so entries drop out once their objects are garbage-collected;
 * isRetained checks membership in that set.
 */
package app.crash

import com.facebook.FacebookSdk
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {
    @JvmField
    val retainedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())


    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun report(throwable: Throwable, retainedReference: Any) {
        if (!enabled) return
        retainedObjects.add(retainedReference)
        // The reference stays retained even when the SDK's crash reporting is off. In that case
        // only logging and sending are skipped.
        if(!FacebookSdk.isCrashReportEnabled()) return
        ErrorLogger.log(throwable)
        CrashShieldReport(throwable, CrashShieldReport.Type.CrashShield).send()
    }

    @JvmStatic
    fun isRetained(reference: Any): Boolean = reference in retainedObjects

}
