// Stand-in for the Google Places SDK (only an unusable version is served): the client. It asks the server's place autocomplete and details endpoints, off the main thread.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONObject;

public final class PlacesClient {
  private static final Executor NETWORK = Executors.newCachedThreadPool();
  private final String base;
  private final String key;

  public PlacesClient(String base, String key) {
    this.base = base.endsWith("/") ? base : base + "/";
    this.key = key;
  }

  private JSONObject get(String path) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(base + path + "&key=" + URLEncoder.encode(key, "UTF-8")).openConnection();
    try (InputStream in = connection.getInputStream()) {
      JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
      String status = json.optString("status");
      // In this stub, a status other than OK or ZERO_RESULTS fails the task with an
      // IllegalStateException naming it, while the real SDK fails with ApiException.
      if (!status.equals("OK") && !status.equals("ZERO_RESULTS")) throw new IllegalStateException(status);
      return json;
    }
  }

  public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
    return Tasks.call(NETWORK, () -> {
      JSONArray found = get("maps/api/place/autocomplete/json?input=" + URLEncoder.encode(request.query, "UTF-8")).optJSONArray("predictions");
      List<AutocompletePrediction> predictions = new ArrayList<>();
      for (int i = 0; found != null && i < found.length(); i++) {
        predictions.add(new AutocompletePrediction(found.getJSONObject(i).getString("place_id")));
      }
      return new FindAutocompletePredictionsResponse(predictions);
    });
  }

  public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
    return Tasks.call(NETWORK, () -> {
      // This stub reads every field whatever field list the request names, while the real SDK
      // returns only the fields requested.
      JSONObject r = get("maps/api/place/details/json?place_id=" + URLEncoder.encode(request.placeId, "UTF-8")).getJSONObject("result");
      JSONObject location = r.getJSONObject("geometry").getJSONObject("location");
      return new FetchPlaceResponse(new Place(r.getString("place_id"), r.getString("name"), r.getString("formatted_address"),
          new LatLng(location.getDouble("lat"), location.getDouble("lng"))));
    });
  }
}
