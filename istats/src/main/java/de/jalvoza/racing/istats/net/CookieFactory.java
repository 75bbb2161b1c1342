package de.jalvoza.racing.istats.net;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates a cookie from the Set-Cookie header values of iRacing's Web API.
 */
class CookieFactory {

  Cookie create(List<String> setCookieHeaders) {
    Map<String, String> cookieMap = new LinkedHashMap<>();
    if (setCookieHeaders != null) {
      for (String header : setCookieHeaders) {
        // the name and value come first, attributes such as Path follow after ';'
        String[] nameAndValue = header.split(";", 2)[0].split("=", 2);
        if (nameAndValue.length == 2) {
          cookieMap.put(nameAndValue[0].trim(), nameAndValue[1].trim());
        }
      }
    }
    return new Cookie(cookieMap);
  }
}
