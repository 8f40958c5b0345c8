/*
 * Carries a speaking result; only wordList, score and scoreArray become properties, and the other
 * constructor arguments are not kept.
 */
package com.jalnelia.mangolingo.data

import com.github.difflib.patch.Patch

class SpeakingResultData(
    var wordList: ArrayList<String>, var score: Double,
    var scoreArray: DoubleArray,
    rawResult: ArrayList<String>,
    correctPositionMap: HashMap<Int, ArrayList<Int>>, diff1st: Patch<String>, grade: String
)
