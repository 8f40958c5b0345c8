/*
 * Adds the timezone to the base report JSON only when it is non-empty.
 */
package app.analytics;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class TimezoneParam
  extends ReportParam
{
  public final String timezone;
  
  public TimezoneParam(String value)
  {
    String str = value;
    // Null becomes "", so toJson omits the field for both null and empty input.
    if (value == null) {
      str = "";
    }
    this.timezone = str;
  }
  
  @Override
  public final JSONObject toJson()
    throws JSONException
  {
    JSONObject json = super.toJson();
    if (!TextUtils.isEmpty(this.timezone)) {
      json.put("fl.timezone.value", this.timezone);
    }
    return json;
  }
}
