/*
 * Exception that takes no arguments and always carries the message "not login".
 */
package com.jalnelia.mangolingo.repositories

class InvalidUserException : Exception("not login")
