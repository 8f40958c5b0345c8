/*
 * Component view whose one method AlarmListHiltFragment calls once, on first attach.
 */
package app.obleza;

public interface AlarmListEntryPoint {
    void injectAlarmListFragment();
}
