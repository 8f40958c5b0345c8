package testing

import android.content.Context
import android.os.SystemClock
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/** Test helper: a fresh WorkManager for this test's application. */
object WorkManagers {
    /**
     * Drops the WorkManager an earlier test's application started (its statics outlive that test) and starts one
     * for [context], running work and its bookkeeping on background threads. With [looperClock] its clock is the
     * main looper's, so advancing the looper brings delayed work due as the phone's clock would.
     */
    fun initialize(context: Context = RuntimeEnvironment.getApplication(), looperClock: Boolean = false): WorkManager {
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        val start = System.currentTimeMillis() - SystemClock.uptimeMillis()
        WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Executors.newSingleThreadExecutor())
            .apply { if (looperClock) setClock { start + SystemClock.uptimeMillis() } }.build())
        return WorkManager.getInstance(context)
    }
}
