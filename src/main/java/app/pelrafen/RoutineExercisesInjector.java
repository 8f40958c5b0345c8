/*
 * Declares the one injection call RoutineExercisesFragmentBase.onAttach makes on its component.
 */
package app.pelrafen;

public interface RoutineExercisesInjector {
   void injectRoutineExercisesFragment();
}
