/*
 * Contract for a generated component that injects the subscribe-intro fragment.
 */
package app.hilt.fragments;

public interface SubscribeIntroInjector {
    abstract void injectSubscribeIntro();
}
