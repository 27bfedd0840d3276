// Stand-in for the Omise SDK: a request to the tokenisation service, with the card it carries.
package co.omise.android.api;

import co.omise.android.models.CardParam;

public final class Request<T> {
  private final CardParam card;

  public Request(CardParam card) { this.card = card; }

  public CardParam getCard() { return card; }
}
