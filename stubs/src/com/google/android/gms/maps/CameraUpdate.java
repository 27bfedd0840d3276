// Stand-in for the Google Maps SDK (it renders through Google Play services, which these machines lack): a camera move, worked out from the current position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
  interface Move {
    CameraPosition from(CameraPosition current);
  }

  final Move move;

  CameraUpdate(Move move) { this.move = move; }
}
