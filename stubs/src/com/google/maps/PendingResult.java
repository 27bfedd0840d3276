// Stand-in for the called google-maps-services classes (its client can't be pointed at another host: the base-URL override is package-private): a request whose answer comes to a callback.
package com.google.maps;

public interface PendingResult<T> {
  interface Callback<T> {
    void onResult(T result);

    void onFailure(Throwable e);
  }

  void setCallback(Callback<T> callback);
}
