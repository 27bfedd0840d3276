// Stand-in for the Google Places SDK (only an unusable version is served): a request for one place's details.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;
import java.util.List;

public final class FetchPlaceRequest {
  final String placeId;

  private FetchPlaceRequest(String placeId) { this.placeId = placeId; }

  public static FetchPlaceRequest newInstance(String placeId, List<Place.Field> fields) { return new FetchPlaceRequest(placeId); }
}
