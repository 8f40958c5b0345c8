package tasks

/** Marks an object whose work runs on executors it provides. */
interface Lifecycle

object ExecutorUtils {
    /** Throws when an executor could not be made. */
    @JvmStatic
    fun checkNotNull(value: Any?) {
        if (value == null) throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
