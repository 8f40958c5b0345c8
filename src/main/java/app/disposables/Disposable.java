/*
 * Release contract shared by every disposable type in this package.
 */
package app.disposables;

public interface Disposable {
    void dispose();
}
