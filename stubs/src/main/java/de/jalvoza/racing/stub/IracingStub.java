// Stand-in for iRacing's member site (https://members.iracing.com/), not iRacing's code: see the README.
package de.jalvoza.racing.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

import org.eclipse.jetty.http.HttpHeader;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.util.Fields;
import org.eclipse.jetty.util.ssl.SslContextFactory;

/**
 * Stand-in for iRacing's member site: a small HTTPS server on 127.0.0.1 that logs members of its data file
 * in and answers the member site's pages from that data. On start it makes, once, a self-signed key for
 * localhost and puts its certificate into jssecacerts in the working directory, so that a client started
 * there trusts it.
 */
public class IracingStub {

    private static final String STORE_PASSWORD = "changeit";
    private static final Path KEY_STORE = Paths.get("iracing-stub.p12");
    private static final Path TRUST_STORE = Paths.get("jssecacerts");
    private static final String KEY_ALIAS = "localhost";
    private static final String SESSION_COOKIE = "JSESSIONID";
    private static final String LOGIN_PAGE = "/membersite/Login";
    private static final int DEFAULT_PORT = 8443;

    private final Server server = new Server();
    private final SslContextFactory.Server sslContextFactory = new SslContextFactory.Server();
    private final ServerConnector connector;
    private final MemberSite memberSite = new MemberSite(loadData());
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /**
     * @param port The port to serve on, 0 for any free one.
     */
    public IracingStub(int port) {
        sslContextFactory.setKeyStorePassword(STORE_PASSWORD);
        connector = new ServerConnector(server, sslContextFactory);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        server.addConnector(connector);
        server.setHandler(new Handler.Abstract() {
            @Override
            public boolean handle(Request request, Response response, Callback callback) throws Exception {
                IracingStub.this.handle(request, response, callback);
                return true;
            }
        });
    }

    public static void main(String[] args) throws Exception {
        IracingStub stub = new IracingStub(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        stub.start();
        System.out.println("Stand-in for iRacing's member site serving https://localhost:" + stub.getPort() + "/");
        stub.server.join();
    }

    public void start() throws Exception {
        createKeys();
        sslContextFactory.setKeyStorePath(KEY_STORE.toAbsolutePath().toString());
        server.start();
    }

    public void stop() throws Exception {
        server.stop();
    }

    public int getPort() {
        return connector.getLocalPort();
    }

    private void handle(Request request, Response response, Callback callback) throws Exception {
        String path = Request.getPathInContext(request);
        Fields parameters = Request.getParameters(request);
        if (LOGIN_PAGE.equals(path)) {
            login(parameters, response, callback);
            return;
        }
        JsonObject member = Request.getCookies(request).stream()
                .filter(cookie -> SESSION_COOKIE.equals(cookie.getName()))
                .map(cookie -> sessions.get(cookie.getValue()))
                .filter(Objects::nonNull)
                .findFirst()
                .orElse(null);
        if (member == null) {
            redirect(response, callback, LOGIN_PAGE);
            return;
        }
        String answer = memberSite.answer(path, parameters, member);
        if (answer == null) {
            Response.writeError(request, response, callback, 404);
            return;
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        response.getHeaders().put(HttpHeader.CONTENT_TYPE,
                (path.endsWith(".do") ? "text/html" : "application/json") + ";charset=utf-8");
        String acceptEncoding = request.getHeaders().get(HttpHeader.ACCEPT_ENCODING);
        if (acceptEncoding != null && acceptEncoding.contains("gzip")) {
            body = gzip(body);
            response.getHeaders().put(HttpHeader.CONTENT_ENCODING, "gzip");
        }
        response.write(true, ByteBuffer.wrap(body), callback);
    }

    private void login(Fields parameters, Response response, Callback callback) {
        JsonObject member = memberSite.login(parameters.getValue("username"), parameters.getValue("password"));
        if (member == null) {
            redirect(response, callback, "/membersite/login.jsp?failedlogin=1");
            return;
        }
        String sessionId = new BigInteger(130, random).toString(32);
        sessions.put(sessionId, member);
        response.getHeaders().add(HttpHeader.SET_COOKIE, SESSION_COOKIE + "=" + sessionId + "; Path=/");
        redirect(response, callback, "/membersite/member/Home.do");
    }

    private static void redirect(Response response, Callback callback, String location) {
        response.setStatus(302);
        response.getHeaders().put(HttpHeader.LOCATION, location);
        response.write(true, null, callback);
    }

    private static byte[] gzip(byte[] body) throws IOException {
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(compressed)) {
            gzip.write(body);
        }
        return compressed.toByteArray();
    }

    private static JsonObject loadData() {
        try (Reader reader = new InputStreamReader(IracingStub.class.getResourceAsStream("/iracing.json"),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Makes the key once with the JDK's keytool and trusts its certificate in jssecacerts.
     */
    private static void createKeys() throws Exception {
        char[] password = STORE_PASSWORD.toCharArray();
        if (!Files.exists(KEY_STORE)) {
            Path keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool");
            Process process = new ProcessBuilder(keytool.toString(), "-genkeypair", "-alias", KEY_ALIAS,
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost",
                    "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", KEY_STORE.toString(), "-storepass", STORE_PASSWORD)
                    .inheritIO()
                    .start();
            if (process.waitFor() != 0) {
                throw new IllegalStateException("keytool could not make " + KEY_STORE);
            }
        }
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        if (Files.exists(TRUST_STORE)) {
            trustStore = KeyStore.getInstance(TRUST_STORE.toFile(), password);
        } else {
            trustStore.load(null, password);
        }
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE.toFile(), password);
        trustStore.setCertificateEntry("iracing-stub", keyStore.getCertificate(KEY_ALIAS));
        try (OutputStream out = Files.newOutputStream(TRUST_STORE)) {
            trustStore.store(out, password);
        }
    }
}
