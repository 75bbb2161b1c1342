/*
 * Checks which exception each kind of unusable answer turns into. JSON of the wrong shape becomes
 * UnexpectedDataException. A licence that cannot be parsed is wrapped in an IstatsException whose
 * cause is the IllegalArgumentException. An unknown event type reaches the caller directly as an
 * IllegalArgumentException. The one test that goes through a service overrides doPostRequest, so
 * no request ever leaves the test.
 */
package de.jalvoza.racing.istats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonParser;

import de.jalvoza.racing.istats.exception.IstatsException;
import de.jalvoza.racing.istats.exception.UnexpectedDataException;
import de.jalvoza.racing.istats.factory.CareerStatsFactory;
import de.jalvoza.racing.istats.factory.CategoryCareerStatsFactory;
import de.jalvoza.racing.istats.factory.PersonalBestFactory;
import de.jalvoza.racing.istats.factory.ResultCollectionFactory;
import de.jalvoza.racing.istats.factory.ResultFactory;
import de.jalvoza.racing.istats.net.CustomerCredentials;
import de.jalvoza.racing.istats.net.WebApiConnector;
import de.jalvoza.racing.istats.parameters.DriverStatsParameters.DriverStatsParametersBuilder;
import de.jalvoza.racing.istats.parameters.RequestParameters;
import de.jalvoza.racing.istats.service.ServiceProvider;

import java.net.URL;

import org.junit.jupiter.api.Test;

/**
 * Answers of the member site that the factories can't turn into models; no server is needed.
 */
class UnexpectedAnswersTest {

    @Test
    void jsonOfTheWrongShapeIsUnexpectedData() {
        CareerStatsFactory careerStatsFactory = new CareerStatsFactory(new CategoryCareerStatsFactory());
        ResultCollectionFactory resultCollectionFactory = new ResultCollectionFactory(new ResultFactory());

        // An empty object where career stats are expected and an empty array where results are
        // expected both count as the wrong shape.
        assertThrows(UnexpectedDataException.class, () -> careerStatsFactory.create(JsonParser.parseString("{}")));
        assertThrows(UnexpectedDataException.class, () -> resultCollectionFactory.create(JsonParser.parseString("[]")));
    }

    @Test
    void anUnknownLicenceIsHandedOnAsIstatsException() {
        WebApiConnector connector = new WebApiConnector(new CustomerCredentials("erika@example.com", "boxenstopp")) {
            @Override
            public String doPostRequest(URL url, RequestParameters parameters) {
                // The answer uses the mapped form: "m" maps short keys to field names, "d" holds
                // the rows under "r", and key 4 (custrow) gives the index of the logged-in
                // member's row, here -1 for none. The licence "X 3.41" starts with a class letter
                // that the licence parsing refuses.
                return "{\"m\": {\"1\": \"custid\", \"2\": \"irating\", \"3\": \"licenseclass\", \"4\": \"custrow\"},"
                        + " \"d\": {\"r\": [{\"1\": 101, \"2\": 2210, \"3\": \"X 3.41\"}], \"4\": -1}}";
            }
        };

        IstatsException e = assertThrows(IstatsException.class, () -> new ServiceProvider().createDriverStatsService()
                .retrieveDataAsModel(connector, new DriverStatsParametersBuilder("max").useRoad().build()));

        // Only the class of the cause is compared, so the wrapping exception may carry any
        // message.
        assertEquals(IllegalArgumentException.class, e.getCause().getClass());
    }

    @Test
    void anUnknownEventTypeIsRefused() {
        PersonalBestFactory personalBestFactory = new PersonalBestFactory();

        // "Warmup" is not an event name the factory maps, so creating the personal best fails
        // before its lap time is used.
        assertThrows(IllegalArgumentException.class, () -> personalBestFactory.create(JsonParser.parseString(
                "{\"trackid\": 1, \"eventtypename\": \"Warmup\", \"bestlaptimeformatted\": \"58.123\"}")));
    }
}
