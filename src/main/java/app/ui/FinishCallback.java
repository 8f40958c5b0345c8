/*
 * No-argument callback that the inject method of BaseHiltFragmentWithInit calls once, on first
 * attach.
 */
package app.ui;

public interface FinishCallback {
   void finishFlow();
}
