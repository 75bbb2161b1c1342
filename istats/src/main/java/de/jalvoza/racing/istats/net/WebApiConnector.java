package de.jalvoza.racing.istats.net;

import de.jalvoza.racing.istats.parameters.RequestParameters;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Technical implementation of calling iRacing's Web API.
 */
public class WebApiConnector {

  public WebApiConnector(CustomerCredentials credentials) {
    this(credentials, new CertificateInstaller());
  }

  private WebApiConnector(CustomerCredentials credentials, CertificateInstaller certificateInstaller) {
    this.credentials = credentials;
    this.certificateInstaller = certificateInstaller;
  }

  private void installCerts() {
    try {
      if (!certificateInstaller.isInstalledCerts()) {
        certificateInstaller.installCerts();
      }
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  private void loginIfNeeded() {
    if (cookie == null || !cookie.containsJSessionId()) {
      login();
    }
  }

  private void checkMaintenancePage(URLConnection connection) {
    if (isMaintenancePage(connection)) {
      throw new RuntimeException("MAINTENANCE");
    }
  }

  private boolean isMaintenancePage(URLConnection connection) {
    String location = connection.getHeaderField("Location");
    return location != null && location.startsWith(MAINTENANCE_URL);
  }

  private void login() {

    HttpsURLConnection connection = null;
    try {

      installCerts();

      String encodedUsername = URLEncoder.encode(credentials.getEmailAddress(), "UTF-8");
      String encodedPW = URLEncoder.encode(credentials.getPassword(), "UTF-8");

      String urlText = LOGIN_URL + "?username=" + encodedUsername + "&password=" + encodedPW;
      URL url = new URL(urlText);

      connection = (HttpsURLConnection) url.openConnection();
      connection.setConnectTimeout(CONNECTION_CONNECT_TIMEOUT);
      connection.setReadTimeout(CONNECTION_READ_TIMEOUT);
      connection.addRequestProperty("Content-Length", "0");

      // We will parse the redirect to detect a failed login
      connection.setInstanceFollowRedirects(false);
      HttpURLConnection.setFollowRedirects(false);

      try {
        connection.connect();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }

      checkMaintenancePage(connection);

      if (isFailedLogin(connection)) {
        throw new RuntimeException("FAILEDLOGIN");
      }

      // Evaluate cookie in the case of a successful login
      cookie = new CookieFactory().create(connection.getHeaderFields().get(SET_COOKIE));

    } catch (Exception e) {
      throw new RuntimeException(e);
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  private boolean isFailedLogin(HttpsURLConnection connection) {
    String location = connection.getHeaderField("Location");
    return location != null && location.contains("failedlogin");
  }

  public String doGetRequest(URL url) {

    loginIfNeeded();

    String output = null;
    HttpURLConnection connection = null;

    try {
      LOGGER.debug("Open connection to {}", url);
      connection = (HttpURLConnection) url.openConnection();
      connection.setDoInput(true);
      connection.setDoOutput(true);
      connection.setUseCaches(false);
      connection.setConnectTimeout(CONNECTION_CONNECT_TIMEOUT);
      connection.setReadTimeout(CONNECTION_READ_TIMEOUT);
      connection.setRequestMethod("GET");
      connection.addRequestProperty(COOKIE, cookie.asString());
      connection.addRequestProperty("Accept-Encoding", "gzip");

      output = getResponseText(connection);

    } catch (SocketTimeoutException ex) {
      LOGGER.error("Connection has been interrupted: timeout", ex);
    } catch (Exception ex) {
      LOGGER.error("An unexpected exception occurred", ex);
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
    return output;
  }

  public String doPostRequest(URL url, RequestParameters parameters) {

    loginIfNeeded();

    String output = null;
    HttpURLConnection connection = null;

    try {
      LOGGER.debug("Open connection to {}", url);
      LOGGER.debug("Using parameters: {}", parameters);
      connection = (HttpURLConnection) url.openConnection();
      connection.setDoInput(true);
      connection.setDoOutput(true);
      connection.setUseCaches(false);
      connection.setConnectTimeout(CONNECTION_CONNECT_TIMEOUT);
      connection.setReadTimeout(CONNECTION_READ_TIMEOUT);
      connection.setRequestMethod("POST");
      connection.addRequestProperty(COOKIE, cookie.asString());
      connection.addRequestProperty("Accept-Encoding", "gzip");
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

      writeParameters(connection, parameters);

      output = getResponseText(connection);

    } catch (SocketTimeoutException ex) {
      LOGGER.error("Connection has been interrupted: timeout", ex);
    } catch (Exception ex) {
      LOGGER.error("An unexpected exception occurred", ex);
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
    return output;
  }

  private void writeParameters(HttpURLConnection connection, RequestParameters parameters) throws IOException {
    try (DataOutputStream printout = new DataOutputStream(connection.getOutputStream())) {
      String requestParameters = parameters.asString();
      printout.writeBytes(requestParameters);
      printout.flush();
    }
  }

  private String getResponseText(URLConnection connection) throws IOException {

    checkMaintenancePage(connection);
    String response;
    try (InputStream inputStream = connection.getInputStream()) {
      if ("gzip".equals(connection.getContentEncoding())) {
        response = handleGZipResponse(inputStream);
      } else {
        response = handleResponseContent(inputStream);
      }
    }
    return response;
  }

  private String handleGZipResponse(InputStream inputStream) throws IOException {
    String response;
    try (GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream)) {
      response = handleResponseContent(gzipInputStream);
    }
    return response;
  }

  private String handleResponseContent(InputStream inputStream) throws IOException {
    return IOUtils.toString(inputStream, StandardCharsets.UTF_8.name());
  }

  private final CustomerCredentials credentials;
  private final CertificateInstaller certificateInstaller;
  private Cookie cookie;

  private static final Logger LOGGER = LoggerFactory.getLogger(WebApiConnector.class);
  private static final int CONNECTION_CONNECT_TIMEOUT = 5000;
  private static final int CONNECTION_READ_TIMEOUT = 60000;
  private static final String LOGIN_URL = System.getProperty("istats.url", "https://members.iracing.com/")
      + "membersite/Login";
  private static final String MAINTENANCE_URL = "http://members.iracing.com/updating/maintenanceupdate.htm";
  private static final String SET_COOKIE = "Set-Cookie";
  private static final String COOKIE = "Cookie";
}
