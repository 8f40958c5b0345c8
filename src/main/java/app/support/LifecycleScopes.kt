package app.support

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine scopes and builders for callers that cannot use the Kotlin extensions (Java code).
 */
object LifecycleScopes {

    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    /** [mask] is the default-argument mask of the Java callers; 2 keeps the default timeout. */
    @JvmStatic
    fun <T> liveData(context: CoroutineContext, block: suspend LiveDataScope<T>.() -> Unit, mask: Int): LiveData<T> =
        androidx.lifecycle.liveData(context, block = block)

    /** A LiveData that emits the result of [task] once it is observed. */
    fun <T> liveData(task: suspend () -> T): LiveData<T> = androidx.lifecycle.liveData { emit(task()) }
}
