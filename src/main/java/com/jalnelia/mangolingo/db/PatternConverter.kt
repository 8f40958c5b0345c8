/*
 * Declares an empty class with no members or state.
 */
package com.jalnelia.mangolingo.db

class PatternConverter
