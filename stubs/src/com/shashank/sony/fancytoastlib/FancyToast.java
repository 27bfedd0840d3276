// Stand-in for FancyToast (not served): a toast whose colour tells its type (success green, error red, others blue).
package com.shashank.sony.fancytoastlib;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

public final class FancyToast {
  public static final int SUCCESS = 1;
  public static final int WARNING = 2;
  public static final int ERROR = 3;
  public static final int INFO = 4;
  public static final int DEFAULT = 5;
  public static final int CONFUSING = 6;
  public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
  public static final int LENGTH_LONG = Toast.LENGTH_LONG;

  private FancyToast() {}

  public static Toast makeText(Context context, CharSequence message, int duration, int type, boolean androidIcon) {
    TextView text = new TextView(context);
    text.setText(message);
    text.setTextColor(Color.WHITE);
    text.setPadding(32, 16, 32, 16);
    // Only SUCCESS and ERROR get their own colour here; every other type is blue, there is no icon
    // and androidIcon is ignored, unlike the library.
    text.setBackgroundColor(type == SUCCESS ? 0xFF2E7D32 : type == ERROR ? 0xFFD32F2F : 0xFF1E5AA8);
    Toast toast = new Toast(context);
    toast.setDuration(duration);
    toast.setView(text);
    return toast;
  }
}
