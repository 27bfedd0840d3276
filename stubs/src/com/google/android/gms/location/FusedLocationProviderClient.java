// Stand-in for fused location of Google Play services (a device service these machines lack): it reports what Android's LocationManager knows.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("MissingPermission")
public final class FusedLocationProviderClient {
  private static final Map<LocationCallback, LocationListener> LISTENERS = new HashMap<>();
  private final LocationManager manager;

  FusedLocationProviderClient(Context context) {
    manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  /** The newer of the GPS and network fixes the device has, or null. */
  public Task<Location> getLastLocation() {
    Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    Location network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    Location last = gps == null ? network : network == null || gps.getTime() >= network.getTime() ? gps : network;
    return Tasks.forResult(last);
  }

  public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
    removeLocationUpdates(callback);
    LocationListener listener = location -> callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
    LISTENERS.put(callback, listener);
    // This stub asks only the GPS provider at the request's interval and ignores its priority and
    // fastest interval, which the fused provider honours.
    manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0f, listener, looper == null ? Looper.getMainLooper() : looper);
    return Tasks.forResult(null);
  }

  public Task<Void> removeLocationUpdates(LocationCallback callback) {
    LocationListener listener = LISTENERS.remove(callback);
    if (listener != null) manager.removeUpdates(listener);
    return Tasks.forResult(null);
  }
}
