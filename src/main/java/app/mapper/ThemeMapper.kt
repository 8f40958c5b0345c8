package app.mapper

/** The theme mapper LessonRepositoryImpl holds; the themes it reads are stored as the server sends them. */
class ThemeMapper
