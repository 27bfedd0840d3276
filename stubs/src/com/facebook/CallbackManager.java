// Stand-in for the Facebook SDK: hands a login result back to the callback that asked for it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
  boolean onActivityResult(int requestCode, int resultCode, Intent data);

  final class Factory {
    private Factory() {}

    public static CallbackManager create() {
      return (requestCode, resultCode, data) -> false;
    }
  }
}
