// Stand-in for the Google Places SDK (only an unusable version is served): one suggestion for the text typed.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
  private final String placeId;
  private final String primary;
  private final String secondary;

  public AutocompletePrediction(String placeId, String primary, String secondary) {
    this.placeId = placeId;
    this.primary = primary;
    this.secondary = secondary;
  }

  public String getPlaceId() { return placeId; }

  public SpannableString getPrimaryText(CharacterStyle style) { return new SpannableString(primary); }

  public SpannableString getSecondaryText(CharacterStyle style) { return new SpannableString(secondary); }
}
