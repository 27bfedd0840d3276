// Stand-in for the Google Maps SDK (it renders through Google Play services, which these machines lack): the unchecked wrapper of a remote call's failure.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {
  public RuntimeRemoteException(RemoteException cause) { super(cause); }
}
