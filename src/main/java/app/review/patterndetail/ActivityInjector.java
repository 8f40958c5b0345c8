/*
 * Single-method contract that BaseHiltFragment casts its generated component to before injecting.
 */
package app.review.patterndetail;

public interface ActivityInjector {
    void inject();
}
