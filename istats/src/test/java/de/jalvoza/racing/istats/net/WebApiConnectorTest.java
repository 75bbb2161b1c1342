package de.jalvoza.racing.istats.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.jalvoza.racing.istats.MemberSiteTest;

import java.net.URL;

import org.junit.jupiter.api.Test;

class WebApiConnectorTest extends MemberSiteTest {

    @Test
    void loginWithTheRightPasswordLeadsToAnAnswerFromAPage() throws Exception {
        WebApiConnector connector = connect("max.muster@example.com", "rennen123");

        // The path is appended straight after IRACING_URL, so that setting has to end with a
        // slash.
        String answer = connector.doGetRequest(new URL(IRACING_URL + "memberstats/member/GetPersonalBests?custid=101&carid=1"));

        assertEquals("[{\"trackid\":1,\"eventtypename\":\"Race\",\"bestlaptimeformatted\":\"53.870\"}]", answer);
    }

    @Test
    void loginWithAWrongPasswordFails() throws Exception {
        WebApiConnector connector = connect("max.muster@example.com", "wrong");
        URL url = new URL(IRACING_URL + "memberstats/member/GetPersonalBests?custid=101&carid=1");

        RuntimeException e = assertThrows(RuntimeException.class, () -> connector.doGetRequest(url));

        // A failed login surfaces as a RuntimeException whose cause carries the message
        // FAILEDLOGIN.
        assertEquals("FAILEDLOGIN", e.getCause().getMessage());
    }
}
