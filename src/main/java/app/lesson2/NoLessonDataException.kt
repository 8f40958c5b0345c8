/*
 * Signals a database lookup that found no lesson data, as a subtype of DBNoDataException.
 */
package app.lesson2

import com.jalnelia.mangolingo.db.DBNoDataException

class NoLessonDataException : DBNoDataException()
