/*
 * An exception that may wrap a cause; the no-argument form leaves the cause null.
 */
package com.jalnelia.mangolingo.rest

class SplashTimeOutException : Exception {

	constructor(cause: Throwable?) : super(cause)

	constructor() : this(null)
}
