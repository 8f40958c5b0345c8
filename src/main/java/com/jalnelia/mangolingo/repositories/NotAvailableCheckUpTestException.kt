/*
 * Plain Exception with no message or cause; only its type carries meaning.
 */
package com.jalnelia.mangolingo.repositories

class NotAvailableCheckUpTestException : Exception()
