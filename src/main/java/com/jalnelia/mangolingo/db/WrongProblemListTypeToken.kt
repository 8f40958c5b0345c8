package com.jalnelia.mangolingo.db

import app.typeref.TypeToken

/**
 * The subclass keeps the generic List<Int> argument readable at runtime despite type erasure.
 */
class WrongProblemListTypeToken : TypeToken<List<Int>>()
