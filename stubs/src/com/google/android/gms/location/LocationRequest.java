// Stand-in for fused location of Google Play services (a device service these machines lack): it reports what Android's LocationManager knows.
package com.google.android.gms.location;

public final class LocationRequest {
  public static final int PRIORITY_HIGH_ACCURACY = 100;
  public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

  long interval = 3_600_000;
  long fastestInterval = 600_000;
  int priority = PRIORITY_BALANCED_POWER_ACCURACY;

  public LocationRequest() {}

  public static LocationRequest create() { return new LocationRequest(); }

  public LocationRequest setInterval(long millis) { interval = millis; return this; }

  public LocationRequest setFastestInterval(long millis) { fastestInterval = millis; return this; }

  public LocationRequest setPriority(int priority) { this.priority = priority; return this; }
}
