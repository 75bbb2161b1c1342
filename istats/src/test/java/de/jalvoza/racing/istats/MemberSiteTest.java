package de.jalvoza.racing.istats;

import de.jalvoza.racing.istats.net.CustomerCredentials;
import de.jalvoza.racing.istats.net.WebApiConnector;
import de.jalvoza.racing.stub.IracingStub;

import java.net.URI;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * Base of the tests that run the library against the stand-in for iRacing's member site, which they start on
 * the port of the setting istats.url.
 */
public abstract class MemberSiteTest {

    /**
     * Must be set and end with a slash, because tests append page paths such as
     * memberstats/member/... straight to it.
     */
    protected static final String IRACING_URL = System.getProperty("istats.url");

    private static IracingStub stub;

    @BeforeAll
    static void startMemberSite() throws Exception {
        // Serves on the port named in istats.url, so requests built from that URL reach this
        // server; one server serves all tests of a class.
        stub = new IracingStub(URI.create(IRACING_URL).getPort());
        stub.start();
    }

    @AfterAll
    static void stopMemberSite() throws Exception {
        stub.stop();
    }

    protected static WebApiConnector connect(String emailAddress, String password) {
        return new WebApiConnector(new CustomerCredentials(emailAddress, password));
    }
}
