// Stand-in for SwipeRevealLayout's ViewBinderHelper (not served): keeps each row's open state by key, and can keep
// only one row open.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

public class ViewBinderHelper {
  private final Map<String, SwipeRevealLayout> rows = new HashMap<>();
  private final Map<String, Boolean> opened = new HashMap<>();
  private boolean onlyOne;

  public void setOpenOnlyOne(boolean openOnlyOne) { onlyOne = openOnlyOne; }

  public void bind(SwipeRevealLayout layout, String id) {
    rows.values().remove(layout);
    rows.put(id, layout);
    layout.helper = this;
    layout.key = id;
    Boolean open = opened.get(id);
    layout.set(open != null && open);
  }

  void changed(SwipeRevealLayout layout, boolean open) {
    opened.put(layout.key, open);
    if (!open || !onlyOne) return;
    for (Map.Entry<String, SwipeRevealLayout> row : rows.entrySet()) {
      if (row.getValue() != layout && row.getValue().isOpened()) row.getValue().close(true);
    }
  }
}
