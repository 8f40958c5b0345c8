/*
 * Process-wide mutable boolean flags that both start false and that any code may change.
 */
package app.config

object AppFlags {
    var firstFlag = false
    var secondFlag = false
}
