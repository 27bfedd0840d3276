// Stand-in for EasyFlipView (not served): a card with two faces; flipping shows the other one.
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class EasyFlipView extends FrameLayout {
  private boolean backShown;

  public EasyFlipView(Context context, AttributeSet attrs) { super(context, attrs); }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    show();
  }

  /** The first child is the back face, the second the front face, shown first. */
  public void flipTheView() {
    backShown = !backShown;
    show();
  }

  private void show() {
    if (getChildCount() < 2) return;
    getChildAt(0).setVisibility(backShown ? View.VISIBLE : View.GONE);
    getChildAt(1).setVisibility(backShown ? View.GONE : View.VISIBLE);
  }
}
