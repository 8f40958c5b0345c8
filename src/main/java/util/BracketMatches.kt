package util

/**
 * Adds to [matches] the range of each bracketed tag in [text] ("[N]", "[V_ing]" ...): the start of
 * its "[" and the end just past its "]", so "[N] is" gives (0, 3).
 */
fun findBracketMatches(text: String, matches: MutableList<Pair<Int, Int>>) {
    Regex("\\[[^\\[\\]]*]").findAll(text).forEach { matches.add(it.range.first to it.range.last + 1) }
}
