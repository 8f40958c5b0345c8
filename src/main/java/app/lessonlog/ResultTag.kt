package app.lessonlog

import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import java.util.Locale

/** The part's name in the "result" analytics event ("result get_familiar"); null for a part that isn't one of the lesson's six. */
val LessonType.Normal.resultTag: String?
    get() = if (this in LessonType.Lesson.part) title.lowercase(Locale.US).replace(" & ", "_and_").replace(' ', '_') else null
