/*
 * Declares an exception type that carries no message or cause, for user-level code.
 */
package app.userlevel

class UserLevelException : Exception()
