/*
 * Plain Exception subclass that carries only a caller-supplied message.
 */
package app.lesson2

class LessonDataException(message: String) : Exception(message)
