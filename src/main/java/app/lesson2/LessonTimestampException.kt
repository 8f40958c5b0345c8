/*
 * Message-only Exception subclass with no extra fields or behavior.
 */
package app.lesson2

class LessonTimestampException(message: String) : Exception(message)
