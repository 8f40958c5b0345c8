/*
 * Declares calls to pull strings, pass custom data or parameters, and report.
 */
package app.sdk;

import java.util.HashMap;

public interface SecuritySdkBridge {
    String pullSg();

    String pullVer(String partnerKey);

    void setCustomInfo(HashMap<String, Object> data);

    void reportNow(String s);

    void setParams(String customParam, String value);
}
