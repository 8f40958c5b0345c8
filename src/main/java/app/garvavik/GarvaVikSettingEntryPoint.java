/*
 * Entry point whose injectSetting() HiltGarvaVikSettingBase calls once on first attach.
 */
package app.garvavik;

public interface GarvaVikSettingEntryPoint {
  void injectSetting();
}
