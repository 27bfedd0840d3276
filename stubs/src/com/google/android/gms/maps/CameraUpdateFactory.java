// Stand-in for the Google Maps SDK (it renders through Google Play services, which these machines lack): the camera moves the app asks for.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
  private CameraUpdateFactory() {}

  public static CameraUpdate newCameraPosition(CameraPosition position) { return new CameraUpdate(current -> position); }

  public static CameraUpdate newLatLngZoom(LatLng target, float zoom) { return new CameraUpdate(current -> new CameraPosition(target, zoom, current.tilt, current.bearing)); }

  /** Centres the bounds, zoomed so that their larger side spans the map (a 256-pixel world at zoom 0, 360 degrees wide). */
  public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
    return new CameraUpdate(current -> {
      double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, bounds.northeast.longitude - bounds.southwest.longitude);
      float zoom = span <= 0 ? 21f : (float) Math.max(0, Math.min(21, Math.log(360.0 / span) / Math.log(2)));
      return new CameraPosition(bounds.getCenter(), zoom, current.tilt, current.bearing);
    });
  }
}
