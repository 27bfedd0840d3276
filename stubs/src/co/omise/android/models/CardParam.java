// Stand-in for the Omise SDK: the card details sent for a token.
package co.omise.android.models;

public final class CardParam {
  public final String name;
  public final String number;
  public final int expirationMonth;
  public final int expirationYear;
  public final String securityCode;

  public CardParam(String name, String number, int expirationMonth, int expirationYear, String securityCode) {
    this.name = name;
    this.number = number;
    this.expirationMonth = expirationMonth;
    this.expirationYear = expirationYear;
    this.securityCode = securityCode;
  }
}
