/*
 * Checks how the parameter builders turn their settings into the request string. Values are
 * URL-encoded, flags become 0 or 1, and the sort order is descending unless another is set. The
 * builders also refuse settings that are missing or that contradict each other.
 */
package de.jalvoza.racing.istats.parameters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.jalvoza.racing.istats.model.Category;
import de.jalvoza.racing.istats.parameters.DriverStatsParameters.DriverStatsParametersBuilder;
import de.jalvoza.racing.istats.parameters.ResultsParameters.ResultsParametersBuilder;

import org.junit.jupiter.api.Test;

class RequestParametersTest {

    @Test
    void valuesAreUrlEncoded() {
        DriverStatsParameters parameters = new DriverStatsParametersBuilder("max@example.com Muster")
                .withCategory(Category.ROAD)
                .build();

        assertFalse(parameters.isEmpty());
        // URLEncoder turns '@' into %40 and the space into '+', and Category.ROAD is sent as 2.
        assertEquals("search=max%40example.com+Muster&category=2", parameters.asString());
    }

    @Test
    void resultsParametersSendBooleansAsDigitsLeaveOutNullsAndSendTheSortOrder() {
        ResultsParameters parameters = new ResultsParametersBuilder()
                .withCustomerId(101)
                .withOfficial()
                .withClassB()
                .roadOnly()
                .withCarId(7)
                .withStartTimeHigh(1700000000000L)
                .withOrder(SortOrder.ASC)
                .build();

        // Every show flag is sent even when it is 0, starttime_low defaults to 0, and the keys
        // keep a fixed order, so the whole string can be compared at once.
        assertEquals("custid=101&showraces=0&showofficial=1&showunofficial=0&showrookie=0&showclassd=0"
                + "&showclassc=0&showclassb=1&showclassa=0&showpro=0&showprowc=0&category=2&carid=7"
                + "&starttime_low=0&starttime_high=1700000000000&order=asc", parameters.asString());
        // A builder with nothing set still ends with order=desc, so descending is the default
        // order.
        assertTrue(new ResultsParametersBuilder().build().asString().endsWith("&order=desc"));
    }

    @Test
    void driverStatsParametersNeedACategory() {
        // A search with no category set, through neither withCategory nor useRoad, is refused at
        // build.
        assertThrows(IllegalStateException.class, () -> new DriverStatsParametersBuilder("Max").build());
    }

    @Test
    void resultsParametersRefuseBothOvalAndRoad() {
        // The refusal comes from roadOnly itself, before build is ever called.
        assertThrows(IllegalStateException.class, () -> new ResultsParametersBuilder().ovalOnly().roadOnly());
    }
}
