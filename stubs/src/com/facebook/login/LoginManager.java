// Stand-in for the Facebook SDK: signs in the account that the setting udid.facebook names
// ("id,first name,last name,e-mail"), and cancels when none is set.
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import java.util.UUID;

public final class LoginManager {
  private static final LoginManager INSTANCE = new LoginManager();

  public static LoginManager getInstance() { return INSTANCE; }

  public void logOut() { AccessToken.setCurrentAccessToken(null); }

  public void logIn(FacebookCallback<LoginResult> callback) {
    String account = System.getProperty("udid.facebook", "");
    if (account.isEmpty()) {
      callback.onCancel();
      return;
    }
    AccessToken token = new AccessToken("fb-token-" + UUID.randomUUID(), account.split(",")[0]);
    AccessToken.setCurrentAccessToken(token);
    callback.onSuccess(new LoginResult(token));
  }
}
