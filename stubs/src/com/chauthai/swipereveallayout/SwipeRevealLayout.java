// Stand-in for SwipeRevealLayout (not served): a row whose main view (second child) slides aside to reveal the
// view behind it (first child) when swiped to the left.
package com.chauthai.swipereveallayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
  private float downX;
  private boolean open;
  ViewBinderHelper helper;
  String key;

  public SwipeRevealLayout(Context context, AttributeSet attrs) { super(context, attrs); }

  public boolean isOpened() { return open; }

  public void close(boolean animate) { set(false); }

  void set(boolean opened) {
    open = opened;
    if (getChildCount() < 2) return;
    getChildAt(1).setTranslationX(opened ? -getChildAt(0).getWidth() : 0f);
    if (helper != null) helper.changed(this, opened);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downX = event.getX();
    return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > 24;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_UP) set(event.getX() < downX);
    return true;
  }
}
