/*
 * Message-less marker exception that the subscription repository passes through unwrapped and
 * treats as a missing subscription.
 */
package app.subscription

class NoSubscribeException : Exception()
