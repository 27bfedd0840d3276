// Stand-in for the Google Maps SDK (it renders through Google Play services, which these machines lack): a map style, read from JSON.
package com.google.android.gms.maps.model;

import android.content.Context;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class MapStyleOptions {
  public MapStyleOptions(String json) {}

  public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
    try (InputStream in = context.getResources().openRawResource(resourceId)) {
      return new MapStyleOptions(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new android.content.res.Resources.NotFoundException("Failed to read resource " + resourceId + ": " + e);
    }
  }
}
