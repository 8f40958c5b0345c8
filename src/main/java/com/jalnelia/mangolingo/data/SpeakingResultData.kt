package com.jalnelia.mangolingo.data

import c.a.a.e.r.e

/**
 * Holds the word list and scores; each can be reassigned after construction.
 */
class SpeakingResultData(
    var wordList: ArrayList<String>, var score: Double,
    var scoreArray: DoubleArray,
    rawResult: ArrayList<String>,
    correctPositionMap: HashMap<Int, ArrayList<Int>>, diff1st: e<String>, grade: String
)
