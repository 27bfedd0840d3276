// Stand-in for the called google-maps-services classes (its client can't be pointed at another host: the base-URL override is package-private): a geocoding request, sent on its own thread as the client does; its answer goes to the callback there.
package com.google.maps;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.maps.model.GeocodingResult;
import com.google.maps.model.LatLng;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class GeocodingApiRequest implements PendingResult<GeocodingResult[]> {
  private static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
  private final GeoApiContext context;
  private LatLng latlng;

  GeocodingApiRequest(GeoApiContext context) { this.context = context; }

  public GeocodingApiRequest latlng(LatLng latlng) {
    this.latlng = latlng;
    return this;
  }

  @Override
  public void setCallback(Callback<GeocodingResult[]> callback) {
    new Thread(() -> {
      try {
        URL url = new URL(context.base + "maps/api/geocode/json?latlng=" + latlng + "&key=" + URLEncoder.encode(String.valueOf(context.apiKey), "UTF-8"));
        JsonObject json;
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
          json = GSON.fromJson(in, JsonObject.class);
        }
        String status = json.get("status").getAsString();
        if (!status.equals("OK") && !status.equals("ZERO_RESULTS")) throw new IllegalStateException(status);
        callback.onResult(GSON.fromJson(json.get("results"), GeocodingResult[].class));
      } catch (Exception e) {
        callback.onFailure(e);
      }
    }).start();
  }
}
