// Stand-in for fused location of Google Play services (a device service these machines lack): it reports what Android's LocationManager knows.
package com.google.android.gms.location;

import android.location.Location;
import java.util.List;

public final class LocationResult {
  private final List<Location> locations;

  LocationResult(List<Location> locations) { this.locations = locations; }

  public List<Location> getLocations() { return locations; }
}
