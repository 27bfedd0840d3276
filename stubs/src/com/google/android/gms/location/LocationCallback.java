// Stand-in for fused location of Google Play services (a device service these machines lack): it reports what Android's LocationManager knows.
package com.google.android.gms.location;

public abstract class LocationCallback {
  public void onLocationResult(LocationResult result) {}
}
