/*
 * Holds one DismissCallbackFactory, created when the class loads.
 */
package app.extractor;

public final class DefaultInstanceHolder {

  public static final callbacks.DismissCallbackFactory instance = new callbacks.DismissCallbackFactory();
}
