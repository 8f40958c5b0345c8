package app.user

/** A user-state error that is expected and not reported as a crash (see isNetworkError). */
class UserStateException(message: String? = null) : Exception(message)
