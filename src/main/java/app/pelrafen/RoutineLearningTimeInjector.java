/*
 * Declares the one injection call RoutineLearningTimeFragmentBase.onAttach makes on its component.
 */
package app.pelrafen;

public interface RoutineLearningTimeInjector {
   void injectRoutineLearningTimeFragment();
}
