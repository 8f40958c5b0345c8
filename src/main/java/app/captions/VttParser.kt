/*
 * Reads a WebVTT caption stream fully in the constructor and closes it afterwards, building an
 * ordered cue list that cueAt looks up by playback time. After the header line is checked and the
 * rest of the header block skipped, each timing line is handed to readCue. A timing line may stand
 * alone or follow one identifier line. readCue parses the times, gathers text up to the next blank
 * line, flattens it and appends the cue. A final backward pass shortens any cue that overlaps the
 * next.
 */
package app.captions

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.regex.Matcher
import java.util.regex.Pattern

class VttParser(stream: InputStream) {
    val cues: ArrayList<VttCue> = arrayListOf()

    init {
        stream.use {
            var lastLine : String?
            var anyReadCue = 1
            // Accepts an optional BOM, then "WEBVTT" alone or followed by a space or tab and any
            // text.
            var headerPattern : Pattern = Pattern.compile("^\uFEFF?WEBVTT(( |\t).*)?$")
            // Group 1 is the start time and group 2 the end time; anything after, such as cue
            // settings, is matched but ignored.
            var cueRangePattern : Pattern = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$")

            var r : BufferedReader = BufferedReader(InputStreamReader(it, StandardCharsets.UTF_8))
            lastLine = r.readLine()
            if (lastLine == null || !headerPattern.matcher(lastLine).matches())
                // A missing or malformed first line aborts construction, so no parser exists for a
                // stream without a WebVTT header.
                throw IOException("Expected WEBVTT. Got " + lastLine)

            var allCaptions : StringBuilder = java.lang.StringBuilder()
            allCaptions.append(lastLine).append("\n")
            // skip the rest of the header up to the first blank line
            do {
                lastLine = r.readLine()
                allCaptions.append(lastLine).append("\n")
            } while (!lastLine.isNullOrEmpty())

            while (r.readLine().also { lastLine = it } != null) {
                allCaptions.append(lastLine).append("\n")
                var m = cueRangePattern.matcher(lastLine)
                if (m.matches()) {
                    readCue(m, r, allCaptions, anyReadCue)
                    anyReadCue++
                } else {
                    // A line that is not a timing line is taken as a cue identifier, so exactly
                    // one more line is read and tried; if that also fails, the scan moves on.
                    lastLine = r.readLine() ?: break
                    allCaptions.append(lastLine).append("\n")
                    m = cueRangePattern.matcher(lastLine)
                    if (m.matches()) {
                        readCue(m, r, allCaptions, anyReadCue)
                        anyReadCue++
                    }
                }
            }

            // let every cue end before the next one starts
            var prev : VttCue? = null
            // Walking backwards compares each cue with the already visited next one; cues at
            // 1000–3000 and 2500–4000 ms leave the first ending at 2499.
            for (i in cues.lastIndex downTo 0) {
                var cur = cues[i]
                if (prev != null && cur.endTime >= prev.startTime)
                    cur.endTime = prev.startTime - 1

                prev = cur
            }
        }
    }

    fun readCue(timerRangeMatcher: Matcher, reader: BufferedReader, allCaptions : StringBuilder, currentCueNo : Int) {
        val encodedStartTime = timerRangeMatcher.group(1)
        val encodedEndTime = timerRangeMatcher.group(2)

        val cue = VttCue()
        cue.startTime = parseTimestamp(encodedStartTime)
        cue.endTime = parseTimestamp(encodedEndTime)

        val accumulatedCueText = StringBuilder()
        accumulatedCueText.setLength(0)

        var line = ""
        // Reading stops at the first empty line or end of stream; an IOException here is printed
        // and the cue is still added with the text gathered so far.
        try {
            while (reader.readLine()?.also { line = it }?.isNotEmpty() == true) {
                if (accumulatedCueText!!.isNotEmpty()) accumulatedCueText.append("\n")

                // trim whitespace and control characters from both ends
                var started = false
                // start moves right past leading characters at or below a space, then end moves
                // left past trailing ones; "  hi\t" gives start 2, end 3 and "hi". A line made
                // only of such characters yields an empty string.
                var start = 0
                var end = line.length - 1
                for (i in 0..end) {
                    val b: Boolean = line.get(if (!started) i else end) <= ' '
                    if (!started) {
                        if (!b) {
                            started = true
                        } else {
                            start++
                        }
                    } else if (!b) {
                        break
                    } else {
                        end--;
                    }
                }
                val subResString = line.subSequence(start, end + 1)
                accumulatedCueText.append(subResString.toString())
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        allCaptions.append(accumulatedCueText.toString()).append("\n\n")

        // Line breaks and <br> become spaces and whitespace runs collapse to one space before tags
        // are removed and entities decoded.
        var line0 = accumulatedCueText.toString()
        var pattern: Pattern = Pattern.compile("\n")
        var matcher: Matcher = pattern.matcher(line0)
        line0 = matcher.replaceAll(" ")
        pattern = Pattern.compile("<br>")
        matcher = pattern.matcher(line0)
        line0 = matcher.replaceAll(" ")
        pattern = Pattern.compile("\\s+")
        matcher = pattern.matcher(line0)
        line0 = matcher.replaceAll(" ")
        // Tags are stripped before entities are decoded, so "&lt;b&gt;" ends up as visible "<b>".
        pattern = Pattern.compile("<[^>]*>")
        matcher = pattern.matcher(line0)
        line0 = matcher.replaceAll("")
        pattern = Pattern.compile("&gt;")
        matcher = pattern.matcher(line0)
        line0 = matcher.replaceAll(">")
        pattern = Pattern.compile("&lt;")
        matcher = pattern.matcher(line0)
        line0 = matcher.replaceAll("<")
        pattern = Pattern.compile("&quot;")
        matcher = pattern.matcher(line0)
        line0 = matcher.replaceAll("\"")
        pattern = Pattern.compile("&nbsp;")
        matcher = pattern.matcher(line0)
        line0 = matcher.replaceAll(" ")
        // &amp; is decoded after the other entities, so "&amp;lt;" yields "&lt;" rather than "<".
        pattern = Pattern.compile("&amp;")
        matcher = pattern.matcher(line0)
        line0 = matcher.replaceAll("&")
        pattern = Pattern.compile("&#34;")
        matcher = pattern.matcher(line0)
        line0 = matcher.replaceAll("\"")
        pattern = Pattern.compile("&#39;")
        matcher = pattern.matcher(line0)
        line0 = matcher.replaceAll("'")

        var line0bytes = line0.toByteArray(charset("UTF-8"))
        if (line0bytes.isNotEmpty() && line0bytes[line0bytes.size - 1] == 10.toByte()) {
            line0bytes[line0bytes.size - 1] = 0.toByte()
            line0 = String(line0bytes, charset("UTF-8"))
        }
        cue.text = line0

        cue.cueIndex = currentCueNo

        cues.add(cue)
    }

    // Between two cues the earlier one is still returned.
    fun cueAt(ms: Int): VttCue? {
        if (cues.isEmpty()) return null

        var all = cues.size
        var i = 0

        for (cue in cues) {
            i++

            var s = cue.startTime
            var e = cue.endTime

            // A time before the first cue returns the first cue; for later cues this never fires,
            // since gaps are caught by the check below.
            if (ms < s)
                return cue

            if (ms > e) {
                // With cues 1000–2000 and 3000–4000, 2500 returns the first, 3500 the second, and
                // 5000 falls through to null.
                if (i < all && ms < cues[i].startTime)
                    return cue

                continue
            }

            return cue
        }

        return null
    }

    @Throws(NumberFormatException::class)
    fun parseTimestamp(ts: String): Int {
        var value = 0

        val split = ts.split(Regex("\\."), 2).toTypedArray()
        val rest = split[0]

        val parts = rest.split(Regex(":")).toTypedArray()

        for (x in parts) {
            value *= 60
            value += x.toInt()
        }

        return split[1].toInt() + value * 1000
    }
}
