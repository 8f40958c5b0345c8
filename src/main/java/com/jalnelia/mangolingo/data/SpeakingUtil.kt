/*
 * Holds constants for comparing and grading text: regexes that split words or find bracketed
 * parts, score thresholds with letter grades, contraction pairs and a no-op diff listener.
 */
package com.jalnelia.mangolingo.data

import com.github.difflib.algorithm.DiffAlgorithmListener
import java.util.regex.Pattern

/**
 * Two word runs joined by one apostrophe or double quote stay one token, so don't is one match,
 * not two.
 */
val wordPattern: Pattern = Pattern.compile("\\w+['\"]\\w+|\\w+")

//score, level
val scoreLevels = doubleArrayOf(100.0, 80.0, 60.0, 40.0, 20.0)

val strictScoreLevels = doubleArrayOf(90.0, 75.0, 60.0, 35.0, 20.0)

/**
 * There are six grades for five thresholds, so an index equal to the threshold count still maps to
 * D.
 */
val grades = arrayOf("S", "A", "B", "C", "D", "D")

/**
 * The bracketed and apostrophe alternatives come before plain \w+, so (it's) or [can't] is taken
 * whole instead of split.
 */
val wordTokenPattern: Pattern = Pattern.compile("\\(\\w+'\\w+\\)|\\(\\w+\\)|\\[\\w+'\\w+]|\\[\\w+']|\\{\\w+'\\w+\\}|\\{\\w+'\\}|<\\w+'\\w+>|<\\w+'>|\\w+'\\w+|\\w+")

private val unusedPatterns: Unit = run {
    Pattern.compile("[A-Z][\\w'., ]{28,58}[\\.|!|?]$|-[ ]{0,1}[A-Z][\\w'., ]{28,58}[\\.|!|?]$")

    Pattern.compile("\\W")

    Pattern.compile("(-[^-]+)", Pattern.MULTILINE)

}

val fullBracketPattern: Pattern = Pattern.compile("^\\(.+\\)$|^\\[.+]$|^<.+>$|^\\{.+\\}$")

/**
 * Greedy .+ runs from the first opening bracket to the last closing one, so a (b) c (d) matches
 * (b) c (d).
 */
val bracketPattern: Pattern = Pattern.compile("\\(.+\\)|\\[.+]|<.+>|\\{.+\\}")

private val unusedPatterns2: Unit = run {
    Pattern.compile("translator.?:", Pattern.CASE_INSENSITIVE)

    Pattern.compile("reviewer.?:", Pattern.CASE_INSENSITIVE)
}

private val unusedPatterns3: Unit = run {
    Pattern.compile("(https?:\\/\\/)?(www\\.)?[-a-zA-Z0-9@:%._\\+~#=]{2,256}\\.[a-z]{2,4}\\b([-a-zA-Z0-9@:%_\\+.~#?&//=]*)", Pattern.CASE_INSENSITIVE)
}

/**
 * Each pair is long form first, then short form, all lowercase.
 */
val contractions = arrayOf(
    arrayOf("kilogram", "kg"),
    arrayOf("kilometer", "km"),
    arrayOf("centimeter", "cm"),
    arrayOf("millimeter", "mm"),
    arrayOf("going to", "gonna"),
    arrayOf("want to", "wanna"),
    arrayOf("got to", "gotta"),
    arrayOf("you all", "y'all"),
    arrayOf("do you", "d\'ya"),
    arrayOf("we are", "we\'re"),
    arrayOf("you are", "you\'re"),
    arrayOf("they are", "they\'re"),
    arrayOf("i am", "i\'m"),
    arrayOf("he is", "he\'s"),
    arrayOf("she is", "she\'s"),
    arrayOf("i will", "i\'ll"),
    arrayOf("you will", "you\'ll"),
    arrayOf("they will", "they\'ll"),
    arrayOf("he will", "he\'ll"),
    arrayOf("she will", "she\'ll"),
    arrayOf("i would", "i\'d"),
    arrayOf("you would", "you\'d"))

/**
 * Empty callbacks for diff calls that need a listener but no progress reports.
 */
val ALGORITHM_LISTENER = object : DiffAlgorithmListener {
    override fun diffStart() {}
    override fun diffStep(value: Int, max: Int) {}
    override fun diffEnd() {}
}
