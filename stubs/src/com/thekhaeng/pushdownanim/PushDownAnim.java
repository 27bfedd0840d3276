// Stand-in for PushDownAnim (not served): shrinks a view while it is pressed and lets it spring back on release.
package com.thekhaeng.pushdownanim;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public final class PushDownAnim {
  public static final int MODE_SCALE = 0;

  private float scale = 0.97f;
  private long durationPush = 50;
  private long durationRelease = 125;

  @SuppressLint("ClickableViewAccessibility")
  private PushDownAnim(View view) {
    view.setOnTouchListener((v, event) -> {
      int action = event.getActionMasked();
      if (action == MotionEvent.ACTION_DOWN) v.animate().scaleX(scale).scaleY(scale).setDuration(durationPush).start();
      else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) v.animate().scaleX(1f).scaleY(1f).setDuration(durationRelease).start();
      return false;
    });
  }

  public static PushDownAnim setPushDownAnimTo(View view) { return new PushDownAnim(view); }

  /**
   * The mode is ignored and scale is always read as a factor, whereas the library treats it as a
   * size in dp under MODE_STATIC_DP.
   */
  public PushDownAnim setScale(int mode, float scale) {
    this.scale = scale;
    return this;
  }

  public PushDownAnim setDurationPush(long duration) {
    this.durationPush = duration;
    return this;
  }

  public PushDownAnim setDurationRelease(long duration) {
    this.durationRelease = duration;
    return this;
  }
}
