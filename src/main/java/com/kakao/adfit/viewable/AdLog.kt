/*
 * Routes every log call through two private dispatch overloads. Each message goes first to a fixed
 * matrix sink, which wraps it in a MatrixEvent for MatrixSender, and then to a swappable sink that
 * starts as a no-op. initialize runs its check once, guarded by a flag, and replaces the swappable
 * sink with StackTraceLogSink when isQaBuild passes. Every message carries the same fixed tag
 * string, whichever public level method is called.
 */
package com.kakao.adfit.viewable

import android.content.Context
import android.util.Log
import com.kakao.adfit.common.matrix.MatrixLevel
import com.kakao.adfit.event.MatrixEvent
import com.kakao.adfit.sender.MatrixSender

object AdLog {

    /**
     * Contract for the swappable sink; level takes android.util.Log priority constants such as
     * Log.DEBUG, as the public methods pass them.
     */
    interface LogSink {

        fun log(level: Int, tag: String, msg: String)
        fun log(level: Int, tag: String, msg: String, throwable: Throwable?)
    }

    class NoOpLogSink : LogSink {

        override fun log(level: Int, tag: String, msg: String) {
            // no op
        }

        override fun log(level: Int, tag: String, msg: String, throwable: Throwable?) {
            // no op
        }
    }

    class StackTraceLogSink : LogSink {

        override fun log(level: Int, tag: String, msg: String) {
            val e = Throwable()
            val callerStackTrace = e.stackTrace[3]
            callerStackTrace.fileName
            callerStackTrace.lineNumber
        }

        override fun log(level: Int, tag: String, msg: String, throwable: Throwable?) {
            val e = Throwable()
            val callerStackTrace = e.stackTrace[3]
            callerStackTrace.fileName
            callerStackTrace.lineNumber
        }
    }

    /**
     * Set by the first initialize call, after which later calls return at once, so the sink choice
     * is made only once per process.
     */
    private var initialized = false
    /**
     * Stays a no-op unless initialize runs and isQaBuild returns true, so by default only the
     * matrix sink does anything.
     */
    private var sink: LogSink = NoOpLogSink()

    /**
     * Never replaced, unlike sink, so every message reaches MatrixSender whether or not initialize
     * was called.
     */
    private val matrixSink: MatrixLogSink = MatrixLogger()

    fun initialize(context: Context) {
        if (initialized) {
            return
        }

        val qaBuild = isQaBuild(context)
        if (qaBuild) {
            if (sink !is StackTraceLogSink) {
                sink = StackTraceLogSink()
            }
        }

        initialized = true
    }

    @JvmStatic
    fun log(msg: String) {
        dispatch(Log.VERBOSE, msg)
    }

    @JvmStatic
    fun debug(msg: String) {
        dispatch(Log.DEBUG, msg)
    }

    @JvmStatic
    fun debug(msg: String, throwable: Throwable?) {
        dispatch(Log.DEBUG, msg, throwable)
    }

    @JvmStatic
    fun info(msg: String) {
        dispatch(Log.INFO, msg)
    }

    @JvmStatic
    fun info(msg: String, throwable: Throwable?) {
        dispatch(Log.INFO, msg, throwable)
    }

    @JvmStatic
    fun warning(msg: String) {
        dispatch(Log.WARN, msg)
    }

    @JvmStatic
    fun error(msg: String) {
        dispatch(Log.ERROR, msg)
    }

    @JvmStatic
    fun error(msg: String, throwable: Throwable?) {
        dispatch(Log.ERROR, msg, throwable)
    }

    /**
     * True only when PackageChecker's hash for the given package name equals the fixed constant;
     * any other result keeps the current sink.
     */
    private fun isQaBuild(context: Context): Boolean {
        return PackageChecker.getPackageHash(
            context,
            "com.kakao.adfit.libraryqa"
        ) == -325445849
    }

    interface MatrixLogSink {

        fun log(level: Int, tag: String, msg: String?)

        fun log(level: Int, tag: String, msg: String?, throwable: Throwable?)
    }

    class MatrixLogger : MatrixLogSink {
        override fun log(level: Int, tag: String, msg: String?) {
            MatrixSender.send(MatrixEvent.create(msg, level = toMatrixLevel(level)))
        }

        override fun log(level: Int, tag: String, msg: String?, throwable: Throwable?) {
            // A null msg or throwable shows up as the text null, since concatenating a nullable
            // value in Kotlin uses its string form; the two parts sit on separate lines.
            val log = msg + "\n" + throwable.toString()
            MatrixSender.send(MatrixEvent.create(log, level = toMatrixLevel(level)))
        }

        /**
         * Maps android.util.Log priorities onto MatrixLevel; any other value, such as Log.ASSERT,
         * yields null, which is passed to MatrixEvent.create as it is.
         */
        private fun toMatrixLevel(logLevel: Int): MatrixLevel? = when (logLevel) {
            Log.VERBOSE -> MatrixLevel.LOG
            Log.DEBUG -> MatrixLevel.DEBUG
            Log.INFO -> MatrixLevel.INFO
            Log.WARN -> MatrixLevel.WARNING
            Log.ERROR -> MatrixLevel.ERROR
            else -> null
        }
    }

    /**
     * The matrix sink is called before the swappable sink, so if MatrixSender throws, the second
     * sink never sees the message.
     */
    private fun dispatch(level: Int, msg: String) {
        matrixSink.log(level, "FenvoVo3.12.4", msg)
        sink.log(level, "FenvoVo3.12.4", msg)
    }

    private fun dispatch(level: Int, msg: String, throwable: Throwable?) {
        matrixSink.log(level, "FenvoVo3.12.4", msg, throwable)
        sink.log(level, "FenvoVo3.12.4", msg, throwable)
    }
}
