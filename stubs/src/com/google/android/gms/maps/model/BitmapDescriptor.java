// Stand-in for the Google Maps SDK (it renders through Google Play services, which these machines lack): a marker's picture.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
  public final Bitmap bitmap;

  BitmapDescriptor(Bitmap bitmap) { this.bitmap = bitmap; }
}
