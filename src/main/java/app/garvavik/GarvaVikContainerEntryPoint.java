/*
 * Entry point whose injectContainer() HiltGarvaVikContainerBase calls on first attach.
 */
package app.garvavik;

public interface GarvaVikContainerEntryPoint {
  void injectContainer();
}
