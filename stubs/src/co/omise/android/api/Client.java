// Stand-in for the Omise SDK's client (a billing service): it refuses every card, as an unpaid account would.
// The gateway is the one place a test may put its own answer.
package co.omise.android.api;

import android.os.Handler;
import android.os.Looper;
import co.omise.android.models.Token;

public final class Client {
  /** Answers a token request; this stand-in's own gateway declines every card. */
  public interface Gateway {
    void send(Request<Token> request, RequestListener<Token> listener);
  }

  public static Gateway gateway = (request, listener) -> listener.onRequestFailed(new Exception("Your card was declined."));

  public Client(String publicKey) {}

  public void send(Request<Token> request, RequestListener<Token> listener) {
    new Handler(Looper.getMainLooper()).post(() -> gateway.send(request, listener));
  }
}
