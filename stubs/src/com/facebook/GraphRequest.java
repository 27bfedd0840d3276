// Stand-in for the Facebook SDK: the Graph "me" request, answered with the profile of the account that the
// setting udid.facebook names ("id,first name,last name,e-mail"), on the main thread as the SDK does.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {
  public interface GraphJSONObjectCallback {
    void onCompleted(JSONObject object, GraphResponse response);
  }

  private final AccessToken token;
  private final GraphJSONObjectCallback callback;
  private Bundle parameters = new Bundle();

  private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
    this.token = token;
    this.callback = callback;
  }

  public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
    return new GraphRequest(token, callback);
  }

  public Bundle getParameters() { return parameters; }

  public void setParameters(Bundle parameters) { this.parameters = parameters; }

  /** The profile of the signed-in account, as the Graph API gives it for the fields the app asks for. */
  static JSONObject profile(String userId) {
    String[] account = System.getProperty("udid.facebook", "").split(",", -1);
    JSONObject me = new JSONObject();
    try {
      if (account.length >= 4 && account[0].equals(userId)) {
        me.put("id", account[0]).put("first_name", account[1]).put("last_name", account[2]).put("email", account[3]);
      }
      me.put("picture", new JSONObject().put("data", new JSONObject().put("url", "")));
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    return me;
  }

  public void executeAsync() {
    JSONObject me = profile(token == null ? null : token.getUserId());
    new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me, new GraphResponse(me)));
  }
}
