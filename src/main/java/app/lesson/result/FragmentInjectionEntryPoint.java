/*
 * Lets the fragment component inject a LessonPagerFragment instance.
 */
package app.lesson.result;

public interface FragmentInjectionEntryPoint {
   void inject(LessonPagerFragment fragment);
}
