package app.analytics

import app.util.isNetworkError
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.jalnelia.mangolingo.R

/**
 * Hands [onMessage] the message for a failed word request: a lost connection, or a word the
 * dictionary could not give.
 */
fun extractThrowable(throwable: Throwable?, installManager: SplitInstallManager, onMessage: (Int) -> Unit) {
    val networkError = Result.failure<Unit>(throwable ?: IllegalStateException()).isNetworkError()
    onMessage(if (networkError) R.string.toast_connection_lost else R.string.word_detail_not_found)
}
