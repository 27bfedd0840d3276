// Stand-in for the Omise SDK (card tokenisation, a billing service that can't be had here): a request's outcome.
package co.omise.android.api;

public interface RequestListener<T> {
  void onRequestSucceed(T model);

  void onRequestFailed(Throwable throwable);
}
