/*
 * Builds the three guide pages for one carousel kind and emits them once to a LiveData scope. For
 * the kind given at construction, invokeSuspend reads a JSON string array from the view model's
 * config repository and parses it with gson. It uses entries 0, 1 and 2 as the page texts, and
 * getStringOrDefault swaps in a string resource for each entry that is missing, null or empty.
 * Each page pairs its text with a drawable and, on some pages, an extra string. Each call builds a
 * new list and shares no state.
 */
package app.carousel

import android.app.Application
import androidx.lifecycle.LiveDataScope
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.viewmodels.carousel.CAROUSELTYPE
import com.jalnelia.mangolingo.viewmodels.carousel.CarouselData
import com.jalnelia.mangolingo.viewmodels.carousel.CarouselViewModel

class CarouselListGenerator(
    private val viewModel: CarouselViewModel,
    private val carouselType: CAROUSELTYPE
) {
    /**
     * Every branch adds its pages in the same order, first to third, so the text at array index n
     * always lands on page n+1. Example: a config value of ["Hi", ""] gives page 1 "Hi". Page 2
     * gets the resource text because its entry is empty, and page 3 gets the resource text because
     * index 2 is absent.
     */
    suspend fun invokeSuspend(scope: LiveDataScope<List<CarouselData>>) {
        val application = viewModel.getApplication<Application>()
        val carouselDataList = mutableListOf<CarouselData>()
        when (carouselType) {
            CAROUSELTYPE.MAIN -> {
                // With no config value the let block is skipped and text stays null, so all three
                // pages of this kind use their resource strings.
                val text: Array<String>? = viewModel.configRepository.getCarouselMainMessages()
                    ?.let { gson.fromJson(it, Array<String>::class.java) }
                // 1st page
                val s1 = getStringOrDefault(
                    application,
                    R.string.carousel_guide_main_1,
                    text?.getOrNull(0)
                )
                val carouselData1 =
                    CarouselData(R.drawable.img_topic_compliment, s1, "Daily Goals")
                carouselDataList.add(carouselData1)
                // 2nd page
                val s2 = getStringOrDefault(
                    application,
                    R.string.carousel_guide_main_2,
                    text?.getOrNull(1)
                )
                // This page and all three training pages use the two-argument CarouselData form,
                // without the extra string.
                val carouselData2 =
                    CarouselData(R.drawable.img_topic_daily, s2)
                carouselDataList.add(carouselData2)
                // 3rd page
                val s3 = getStringOrDefault(
                    application,
                    R.string.carousel_guide_main_3,
                    text?.getOrNull(2)
                )
                val carouselData3 =
                    CarouselData(R.drawable.img_topic_put, s3, "Pick one you like")
                carouselDataList.add(carouselData3)
            }

            CAROUSELTYPE.LESSON -> {
                val text: Array<String>? = viewModel.configRepository.getCarouselLessonMessages()
                    ?.let { gson.fromJson(it, Array<String>::class.java) }
                // 1st page
                val s1 = getStringOrDefault(
                    application,
                    R.string.carousel_guide_lesson_1,
                    text?.getOrNull(0)
                )
                val carouselData1 =
                    CarouselData(R.drawable.img_topic_situation, s1, "the fastest way")
                carouselDataList.add(carouselData1)
                // 2nd page
                val s2 = getStringOrDefault(
                    application,
                    R.string.carousel_guide_lesson_2,
                    text?.getOrNull(1)
                )
                val carouselData2 =
                    CarouselData(R.drawable.img_topic_surprise, s2, "Key expression")
                carouselDataList.add(carouselData2)
                // 3rd page
                val s3 = getStringOrDefault(
                    application,
                    R.string.carousel_guide_lesson_3,
                    text?.getOrNull(2)
                )
                val carouselData3 =
                    CarouselData(R.drawable.img_topic_answer, s3, "100+ Perfect sentences")
                carouselDataList.add(carouselData3)
            }

            CAROUSELTYPE.TRAINING -> {
                val text: Array<String>? = viewModel.configRepository.getCarouselTrainingMessages()
                    ?.let { gson.fromJson(it, Array<String>::class.java) }
                // 1st page
                val s1 = getStringOrDefault(
                    application,
                    R.string.carousel_guide_training_1,
                    text?.getOrNull(0)
                )
                val carouselData1 =
                    CarouselData(R.drawable.img_topic_fun, s1)
                carouselDataList.add(carouselData1)
                // 2nd page
                val s2 = getStringOrDefault(
                    application,
                    R.string.carousel_guide_training_2,
                    text?.getOrNull(1)
                )
                val carouselData2 =
                    CarouselData(R.drawable.img_topic_take, s2)
                carouselDataList.add(carouselData2)
                // 3rd page
                val s3 = getStringOrDefault(
                    application,
                    R.string.carousel_guide_training_3,
                    text?.getOrNull(2)
                )
                val carouselData3 =
                    CarouselData(R.drawable.img_topic_hold, s3)
                carouselDataList.add(carouselData3)
            }
        }
        // The list is emitted only once, after all pages are added, so observers never see a
        // partly built carousel.
        scope.emit(carouselDataList)
    }

    /**
     * Only null or zero-length strings fall back to the resource; a string of spaces counts as
     * non-empty and is shown as it is.
     */
    private fun getStringOrDefault(application: Application, id: Int, s: String?): String {
        return if (s.isNullOrEmpty()) {
            application.getString(id)
        } else {
            s
        }
    }
}
