// Stand-in for the Google Maps SDK (it renders through Google Play services, which these machines lack): the map-ready callback.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
  void onMapReady(GoogleMap map);
}
