/*
 * Declares CheckUpTestRepository as a singleton object that has no members.
 */
package com.jalnelia.mangolingo.repositories

object CheckUpTestRepository {
}
