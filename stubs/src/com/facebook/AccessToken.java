// Stand-in for the Facebook SDK (a sign-in service that can't be had here): the signed-in user's token.
package com.facebook;

public final class AccessToken {
  private static AccessToken current;
  private final String token;
  private final String userId;

  public AccessToken(String token, String userId) {
    this.token = token;
    this.userId = userId;
  }

  public static AccessToken getCurrentAccessToken() { return current; }

  public static void setCurrentAccessToken(AccessToken token) { current = token; }

  public String getToken() { return token; }

  public String getUserId() { return userId; }

  public boolean isExpired() { return false; }
}
