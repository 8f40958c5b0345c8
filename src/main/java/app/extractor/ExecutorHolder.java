/*
 * Holds one shared LessonHistoryMapper, created when the class loads.
 */
package app.extractor;

public final class ExecutorHolder {

  public static final mapping.LessonHistoryMapper executor = new mapping.LessonHistoryMapper(6);
}
