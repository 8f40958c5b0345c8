/*
 * Callback with one no-argument method, onReady.
 */
package app.lesson.result;

public interface ReadyCallback {
  void onReady();
}
