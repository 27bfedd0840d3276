// Stand-in for the Google Maps SDK (it renders through Google Play services, which these machines lack): a map that keeps its markers, polygons, camera and listeners, and reports camera moves as the SDK does.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
  public interface OnCameraIdleListener {
    void onCameraIdle();
  }

  public interface OnCameraMoveStartedListener {
    int REASON_API_ANIMATION = 2;
    int REASON_DEVELOPER_ANIMATION = 3;

    void onCameraMoveStarted(int reason);
  }

  private final List<Marker> markers = new ArrayList<>();
  private final List<Polygon> polygons = new ArrayList<>();
  private final UiSettings uiSettings = new UiSettings();
  private final Handler main = new Handler(Looper.getMainLooper());
  private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
  private OnCameraIdleListener idleListener;
  private OnCameraMoveStartedListener moveStartedListener;
  private MapStyleOptions style;
  private final int[] padding = new int[4];

  GoogleMap() {}

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(options, markers::remove);
    markers.add(marker);
    return marker;
  }

  public Polygon addPolygon(PolygonOptions options) {
    Polygon polygon = new Polygon(options, polygons::remove);
    polygons.add(polygon);
    return polygon;
  }

  public void clear() {
    markers.clear();
    polygons.clear();
  }

  public void moveCamera(CameraUpdate update) { move(update.move.from(camera), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION); }

  /**
   * This stub jumps the camera at once, while the real SDK animates the move over time before it
   * goes idle.
   */
  public void animateCamera(CameraUpdate update) { move(update.move.from(camera), OnCameraMoveStartedListener.REASON_API_ANIMATION); }

  private void move(CameraPosition to, int reason) {
    if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(reason);
    camera = to;
    main.post(() -> {
      if (idleListener != null) idleListener.onCameraIdle();
    });
  }

  public CameraPosition getCameraPosition() { return camera; }

  public UiSettings getUiSettings() { return uiSettings; }

  /**
   * This stub does nothing here, while the real SDK shows the my-location layer.
   */
  public void setMyLocationEnabled(boolean enabled) {}

  /**
   * This stub only stores the padding, while the real map shifts its controls and camera centre by
   * it.
   */
  public void setPadding(int left, int top, int right, int bottom) {
    padding[0] = left;
    padding[1] = top;
    padding[2] = right;
    padding[3] = bottom;
  }

  public void setOnCameraIdleListener(OnCameraIdleListener listener) { idleListener = listener; }

  public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) { moveStartedListener = listener; }

  public boolean setMapStyle(MapStyleOptions style) {
    this.style = style;
    return style != null;
  }

  public List<Marker> getMarkers() { return new ArrayList<>(markers); }

  public List<Polygon> getPolygons() { return new ArrayList<>(polygons); }
}
