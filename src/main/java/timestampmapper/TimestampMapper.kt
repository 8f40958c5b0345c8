package timestampmapper

/** The timestamp mapper ProceedingLessonRepository holds; its timestamp rows are copied field by field. */
class TimestampMapper
