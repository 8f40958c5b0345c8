package com.jalnelia.mangolingo.fragments.lesson.result;

/**
 * HiltCertificationNotifyFragment casts its generated component to this, so the fragment
 * component must implement it.
 */
public interface CertificationNotifyInjector {
    void injectCertificationNotify();
}
