// Stand-in for the Google Maps SDK (it renders through Google Play services, which these machines lack): the map's control switches.
package com.google.android.gms.maps;

public final class UiSettings {
  private boolean myLocationButton = true;
  private boolean compass = true;

  UiSettings() {}

  public boolean isMyLocationButtonEnabled() { return myLocationButton; }

  public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }

  public boolean isCompassEnabled() { return compass; }

  public void setCompassEnabled(boolean enabled) { compass = enabled; }
}
