/*
 * BaseHiltFragment casts its generated component to this type and calls inject once, on the first
 * attach.
 */
package app.settings;

public interface SettingEntryPoint {
    void inject();
}
