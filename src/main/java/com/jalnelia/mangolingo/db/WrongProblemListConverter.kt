package com.jalnelia.mangolingo.db

/**
 * Has no body, so it adds no conversion behaviour of its own.
 */
class WrongProblemListConverter
