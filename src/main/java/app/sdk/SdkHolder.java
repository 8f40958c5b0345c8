/*
 * Keeps one static SessionState reference shared across the whole process.
 */
package app.sdk;

public final class SdkHolder {
    public static com.welvarix.sys.signing.SessionState sdk;
}
