/*
 * Holds one caption cue: its flattened text, millisecond bounds and 1-based order.
 */
package app.captions

class VttCue {
    var text = ""
    var startTime = 0 // milliseconds
    var endTime   = 0 // milliseconds

    var cueIndex  = 0
}
