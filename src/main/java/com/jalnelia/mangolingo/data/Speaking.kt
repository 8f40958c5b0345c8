/*
 * Shared constants for speaking checks: regular expressions that split text into words and detect
 * brackets, labels, URLs and full sentences, plus score cut-offs, grade labels, contraction pairs
 * and a silent diff listener.
 */
package com.jalnelia.mangolingo.data

import com.github.difflib.algorithm.DiffAlgorithmListener
import java.util.regex.Pattern

/**
 * Keeps apostrophe or quote joined words whole, so "don't" matches as one token rather than "don"
 * and "t".
 */
val WORD_PATTERN: Pattern = Pattern.compile("\\w+['\"]\\w+|\\w+")
/**
 * Each threshold array lists five cut-offs in descending order, while GRADES holds six labels, one
 * more than the cut-offs.
 */
val SCORE_THRESHOLDS_A = doubleArrayOf(100.0, 80.0, 60.0, 40.0, 20.0)
val SCORE_THRESHOLDS_B = doubleArrayOf(90.0, 75.0, 60.0, 35.0, 20.0)
val GRADES = arrayOf("S", "A", "B", "C", "D", "D")

/**
 * Same word splitting, but it also matches short words wrapped in (), [], {} or <> as single
 * tokens, such as "(it's)".
 */
val BRACKETED_WORD_PATTERN: Pattern = Pattern.compile("\\(\\w+'\\w+\\)|\\(\\w+\\)|\\[\\w+'\\w+]|\\[\\w+']|\\{\\w+'\\w+\\}|\\{\\w+'\\}|<\\w+'\\w+>|<\\w+'>|\\w+'\\w+|\\w+")
/**
 * Matches a whole line that starts with a capital letter, optionally after a dash and at most one
 * space, and then has 28 to 58 word, apostrophe, period, comma or space characters before a final
 * closing mark.
 */
private val SENTENCE_PATTERN: Pattern = Pattern.compile("[A-Z][\\w'., ]{28,58}[\\.|!|?]$|-[ ]{0,1}[A-Z][\\w'., ]{28,58}[\\.|!|?]$")
private val NON_WORD_PATTERN: Pattern = Pattern.compile("\\W")
/**
 * Takes each run from a dash up to the next dash; "-Hi -Bye" yields "-Hi " and "-Bye".
 */
private val DASH_LINE_PATTERN: Pattern = Pattern.compile("(-[^-]+)", Pattern.MULTILINE)
/**
 * Anchored at both ends, so the whole string must sit inside one bracket pair.
 */
val FULLY_BRACKETED_PATTERN: Pattern = Pattern.compile("^\\(.+\\)$|^\\[.+]$|^<.+>$|^\\{.+\\}$")
/**
 * Unanchored and greedy: in "(a) b (c)" it matches from the first "(" to the last ")".
 */
val BRACKETED_PATTERN: Pattern = Pattern.compile("\\(.+\\)|\\[.+]|<.+>|\\{.+\\}")
/**
 * Case-insensitive, and allows one character before the colon, so "Translator :" matches.
 */
private val TRANSLATOR_PATTERN: Pattern = Pattern.compile("translator.?:", Pattern.CASE_INSENSITIVE)
private val REVIEWER_PATTERN: Pattern = Pattern.compile("reviewer.?:", Pattern.CASE_INSENSITIVE)
private val URL_PATTERN: Pattern = Pattern.compile(
    "(https?:\\/\\/)?(www\\.)?[-a-zA-Z0-9@:%._\\+~#=]{2,256}\\.[a-z]{2,4}\\b([-a-zA-Z0-9@:%_\\+.~#?&//=]*)",
    Pattern.CASE_INSENSITIVE
)
/**
 * Each pair is a lowercase full form followed by its short form.
 */
val CONTRACTION_PAIRS = arrayOf(
    arrayOf("kilogram", "kg"),
    arrayOf("kilometer", "km"),
    arrayOf("centimeter", "cm"),
    arrayOf("millimeter", "mm"),
    arrayOf("going to", "gonna"),
    arrayOf("want to", "wanna"),
    arrayOf("got to", "gotta"),
    arrayOf("you all", "y'all"),
    arrayOf("do you", "d'ya"),
    arrayOf("we are", "we're"),
    arrayOf("you are", "you're"),
    arrayOf("they are", "they're"),
    arrayOf("i am", "i'm"),
    arrayOf("he is", "he's"),
    arrayOf("she is", "she's"),
    arrayOf("i will", "i'll"),
    arrayOf("you will", "you'll"),
    arrayOf("they will", "they'll"),
    arrayOf("he will", "he'll"),
    arrayOf("she will", "she'll"),
    arrayOf("i would", "i'd"),
    arrayOf("you would", "you'd")
)
/**
 * Ignores every callback, for diff calls that require a listener when progress is not needed.
 */
val NO_OP_LISTENER = object : DiffAlgorithmListener {
    override fun diffStart() {}
    override fun diffEnd() {}
    override fun diffStep(value: Int, max: Int) {}
}
