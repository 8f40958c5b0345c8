package app.hilt.fragments2

class EmptyTopicsCoroutine {
    /**
     * Invoking this has no effect and returns immediately.
     */
    suspend fun invokeSuspend() {
    }
}
