/*
 * Builds a main-looper Handler whose messages are asynchronous where the platform allows, and
 * wraps it in a dispatcher exposed as onMainHandler. Any exception while building it is caught by
 * runCatching, leaving onMainHandler null.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandler {

    internal val onMainHandler: BaseLifecycleHolder? =
        runCatching {
            AlreadyUserDialog(
                handler = createMainHandler(Looper.getMainLooper()),
                name = null,
                invokeImmediately = false
            )
        }
            .getOrNull()

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        // API 28 and up call Handler.createAsync reflectively, and reflection errors there are not
        // caught here; older releases try the three-argument constructor with async set to true,
        // falling back to a plain synchronous Handler.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class
                .java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // async constructor is hidden on older platforms
            try {
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType,
                    )
                    .newInstance(looper, null, true)
            } catch (_: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null
}
