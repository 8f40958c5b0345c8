package app.ui;

/**
 * HiltSpeakingLessonCardBase's component must implement this. onSaved runs once, on first attach.
 */
public interface SaveCallback {
   void onSaved();
}
