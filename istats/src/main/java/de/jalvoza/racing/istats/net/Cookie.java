package de.jalvoza.racing.istats.net;

import java.util.Map;
import java.util.stream.Collectors;

class Cookie {

  private Map<String, String> cookieMap;

  /**
   * Keeps the given map itself, not a copy.
   */
  Cookie(Map<String, String> cookieMap) {
    this.cookieMap = cookieMap;
  }

  Map<String, String> getCookieMap() {
    return cookieMap;
  }

  boolean containsJSessionId() {
    return cookieMap.containsKey(JSESSIONID);
  }

  /**
   * Joins as "name=value" pairs in map iteration order, e.g. {a=1, b=2} gives "a=1; b=2"; empty
   * map gives "".
   */
  String asString() {
    return cookieMap.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue())
        .collect(Collectors.joining("; "));
  }

  @Override
  public String toString() {
    return asString();
  }

  private static final String JSESSIONID = "JSESSIONID";
}
