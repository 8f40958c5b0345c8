/*
 * Plain Exception subclass holding nothing beyond its message text.
 */
package app.lesson2

class LessonStateException(message: String) : Exception(message)
