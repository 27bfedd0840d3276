// Stand-in for the Omise SDK: a card token, and the request that asks for one.
package co.omise.android.models;

import co.omise.android.api.Request;

public final class Token {
  public static final class Card {
    private final String id;

    public Card(String id) { this.id = id; }

    public String getId() { return id; }
  }

  private final String id;
  private final Card card;

  public Token(String id, Card card) {
    this.id = id;
    this.card = card;
  }

  public String getId() { return id; }

  public Card getCard() { return card; }

  public static final class CreateTokenRequestBuilder {
    private final CardParam card;

    public CreateTokenRequestBuilder(CardParam card) { this.card = card; }

    public Request<Token> build() { return new Request<>(card); }
  }
}
