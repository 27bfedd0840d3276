// Stand-in for the Google Places SDK (only an unusable version is served): initialisation and the client, which searches the place list of the server that the setting udid.backend names.
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
  private static String apiKey;

  private Places() {}

  public static void initialize(Context context, String key) { apiKey = key; }

  public static PlacesClient createClient(Context context) {
    if (apiKey == null) throw new IllegalStateException("Places must be initialized first.");
    return new PlacesClient(System.getProperty("udid.backend", "https://maps.googleapis.com/"), apiKey);
  }
}
