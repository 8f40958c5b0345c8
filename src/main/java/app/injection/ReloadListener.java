/*
 * Single-method callback contract: implementers react in onReload, with no arguments or result.
 */
package app.injection;

public interface ReloadListener {
    public void onReload();
}
