/*
 * Process-wide mutable flags for boot checking and initialization, both starting false.
 */
package com.jalnelia.mangolingo.repositories

object AppBootRepository {
    var bootChecked = false
    var initialized = false
}
