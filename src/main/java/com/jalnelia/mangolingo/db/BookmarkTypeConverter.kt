/*
 * Declares an empty class in the db package with no members.
 */
package com.jalnelia.mangolingo.db

class BookmarkTypeConverter
