package testing

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/** Test helper: a fresh WorkManager for this test's application. */
object WorkManagers {
    /**
     * Drops the WorkManager an earlier test's application started (its statics outlive that test) and starts one
     * for [context], running work and its bookkeeping on background threads.
     */
    fun initialize(context: Context = RuntimeEnvironment.getApplication()): WorkManager {
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Executors.newSingleThreadExecutor()).build())
        return WorkManager.getInstance(context)
    }
}
