package alarmbody

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The JSON body of a lesson alarm (FinishLessonUseCase): the medal of the lesson it recalls. */
class AlarmExtra {
    @Expose
    @SerializedName("medal")
    var medal: Int = 0
}
