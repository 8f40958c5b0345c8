/*
 * Adds notification fields to the base report JSON: the enabled flag always, the key only when
 * set.
 */
package app.analytics;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationParam
  extends ReportParam
{
  public final boolean enabled;
  public final String key;
  
  public NotificationParam(String key, boolean enabled)
  {
    this.key = key;
    this.enabled = enabled;
  }
  
  @Override
  public final JSONObject toJson()
    throws JSONException
  {
    JSONObject json = super.toJson();
    // TextUtils.isEmpty is true for null or "", so such a key is omitted.
    if (!TextUtils.isEmpty(this.key)) {
      json.put("fl.notification.key", this.key);
    }
    json.put("fl.notification.enabled", this.enabled);
    return json;
  }
}
