// Stand-in for the Facebook SDK's login button: a button that signs in through the LoginManager stand-in.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class LoginButton extends AppCompatButton {
  private FacebookCallback<LoginResult> callback;

  public LoginButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    setText("Log in with Facebook");
    setOnClickListener(v -> {
      if (callback != null) LoginManager.getInstance().logIn(callback);
    });
  }

  public void setFragment(Fragment fragment) {}

  public void setPermissions(String... permissions) {}

  /**
   * The manager is ignored in this stub, while the real button registers the callback with it.
   */
  public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
    this.callback = callback;
  }
}
