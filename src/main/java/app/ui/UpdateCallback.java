package app.ui;

/**
 * HiltListeningLessonCardBase's component must implement this. onUpdateReady runs once, on first
 * attach.
 */
public interface UpdateCallback {
   void onUpdateReady();
}
