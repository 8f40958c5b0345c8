package app.lesson2.mapper

/** The page size of a lesson-history request (LessonRepositoryImpl maps each page itself). */
class LessonHistoryMapper(val pageSize: Int)
