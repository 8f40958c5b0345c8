/*
 * Entry point whose injectCompat() HiltGarvaVikCompatBase calls on first attach.
 */
package app.garvavik;

public interface GarvaVikCompatEntryPoint {
  void injectCompat();
}
