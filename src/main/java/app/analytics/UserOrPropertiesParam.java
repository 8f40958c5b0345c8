/*
 * Adds either a user id (type 0) or a map of device properties (type 1) to the base report JSON,
 * chosen by constructor.
 */
package app.analytics;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserOrPropertiesParam
  extends ReportParam
{
  public final int type;
  public final Serializable value;
  
  public UserOrPropertiesParam(String userId)
  {
    this.type = 0;
    Object userValue = userId;
    // Null is stored as "", which toJson then omits.
    if (userId == null) {
      userValue = "";
    }
    this.value = ((Serializable)userValue);
  }
  
  public UserOrPropertiesParam(Map properties)
  {
    this.type = 1;
    // Copied, so later changes to the caller's map are not reported.
    this.value = new HashMap(properties);
  }
  
  @Override
  public final JSONObject toJson()
    throws JSONException
  {
    switch (this.type)
    {
    case 0: 
    {
      JSONObject json = super.toJson();
      if (!TextUtils.isEmpty((String)this.value)) {
        json.put("fl.demo.userid", (String)this.value);
      }
      return json;
    }
    // Any type but 0 is read as the map, written even when empty.
    default: 
    {
      JSONObject json = super.toJson();
      json.put("fl.device.properties", JsonHelper.fromMap((Map)this.value));
      return json;
    }
    }
  }
}
