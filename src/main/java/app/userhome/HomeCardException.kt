/*
 * A home card exception with no message or cause of its own.
 */
package app.userhome

class HomeCardException : Exception()
