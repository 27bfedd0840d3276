// Stand-in for the Google Places SDK (only an unusable version is served): one place's details.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public final class FetchPlaceResponse {
  private final Place place;

  FetchPlaceResponse(Place place) { this.place = place; }

  public Place getPlace() { return place; }
}
