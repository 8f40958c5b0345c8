/*
 * Declares an empty class with no members or converter methods.
 */
package com.jalnelia.mangolingo.db

class PatternCountConverter
