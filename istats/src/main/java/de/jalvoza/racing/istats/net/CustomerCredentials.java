package de.jalvoza.racing.istats.net;

/**
 * The credentials of an iRacing member used to log in to iRacing's Web API.
 */
public class CustomerCredentials {

  private final String emailAddress;
  private final String password;

  public CustomerCredentials(String emailAddress, String password) {
    this.emailAddress = emailAddress;
    this.password = password;
  }

  public String getEmailAddress() {
    return emailAddress;
  }

  public String getPassword() {
    return password;
  }
}
