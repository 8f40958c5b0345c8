/*
 * Declares an exception type with no message, cause or extra fields.
 */
package app.lesson3

class LessonLoadException : Exception()
