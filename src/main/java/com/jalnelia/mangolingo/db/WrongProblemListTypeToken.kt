/*
 * Captures the generic List<Int> type so Gson can rebuild the list.
 */
package com.jalnelia.mangolingo.db

import com.google.gson.reflect.TypeToken

class WrongProblemListTypeToken : TypeToken<List<Int>>()
