/*
 * Finishes setting up the activity's TextToSpeech engine once initialisation reports its status.
 * On success it sets speech rate 0.8, US English and the activity's utterance listener. On any
 * other status it detaches the listener, stops and shuts down the engine, and sets the activity's
 * field to null. Null checks elsewhere, such as in the speed observer, then skip speech.
 */
package app.lesson.coroutines;

import android.speech.tts.TextToSpeech;

import com.jalnelia.mangolingo.activities.lesson.LessonActivity;

import java.util.Locale;

public final class LessonTtsInitListener implements TextToSpeech.OnInitListener {
    public final LessonActivity activity;

    @Override
    public final void onInit(int status) {
        LessonActivity lessonActivity = this.activity;
        // Every status other than SUCCESS takes the teardown path.
        if (status == TextToSpeech.SUCCESS) {
            // Each step reads the field again and checks it for null before using it.
            TextToSpeech textToSpeech = lessonActivity.textToSpeech;
            if (textToSpeech != null) {
                // A rate of 0.8 is 80 percent of normal speed. A later speed value from
                // LessonPlayerBindingObserver replaces it.
                textToSpeech.setSpeechRate(0.8f);
            }
            TextToSpeech textToSpeech2 = lessonActivity.textToSpeech;
            if (textToSpeech2 != null) {
                textToSpeech2.setLanguage(Locale.US);
            }
            TextToSpeech textToSpeech3 = lessonActivity.textToSpeech;
            if (textToSpeech3 != null) {
                textToSpeech3.setOnUtteranceProgressListener(lessonActivity.utteranceListener);
                return;
            }
            return;
        }
        TextToSpeech textToSpeech4 = lessonActivity.textToSpeech;
        if (textToSpeech4 != null) {
            textToSpeech4.setOnUtteranceProgressListener(null);
        }
        TextToSpeech textToSpeech5 = lessonActivity.textToSpeech;
        if (textToSpeech5 != null) {
            textToSpeech5.stop();
        }
        TextToSpeech textToSpeech6 = lessonActivity.textToSpeech;
        if (textToSpeech6 != null) {
            textToSpeech6.shutdown();
        }
        // The field is cleared only after shutdown, so the null checks in other lesson code skip
        // the shut-down engine.
        lessonActivity.textToSpeech = null;
    }

    public LessonTtsInitListener(LessonActivity lessonActivity) {
        this.activity = lessonActivity;
    }
}
