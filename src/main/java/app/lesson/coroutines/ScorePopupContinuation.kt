package app.lesson.coroutines
