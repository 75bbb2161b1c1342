package de.jalvoza.racing.istats.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import de.jalvoza.racing.istats.MemberSiteTest;
import de.jalvoza.racing.istats.model.CareerStats;
import de.jalvoza.racing.istats.model.DriverStats;
import de.jalvoza.racing.istats.model.EventType;
import de.jalvoza.racing.istats.model.GlobalInformation;
import de.jalvoza.racing.istats.model.License;
import de.jalvoza.racing.istats.model.PersonalBest;
import de.jalvoza.racing.istats.model.Result;
import de.jalvoza.racing.istats.model.SubsessionResults;
import de.jalvoza.racing.istats.model.SubsessionResultsRow;
import de.jalvoza.racing.istats.net.CustomerCredentials;
import de.jalvoza.racing.istats.net.WebApiConnector;
import de.jalvoza.racing.istats.parameters.DriverStatsParameters.DriverStatsParametersBuilder;
import de.jalvoza.racing.istats.parameters.EmptyParameters;
import de.jalvoza.racing.istats.parameters.PersonalBestsParameters.PersonalBestsParametersBuilder;
import de.jalvoza.racing.istats.parameters.ResultsParameters.ResultsParametersBuilder;
import de.jalvoza.racing.istats.parameters.SeasonScheduleParameters.SeasonScheduleParametersBuilder;
import de.jalvoza.racing.istats.parameters.SeasonStandingsParameters.SeasonStandingsParametersBuilder;
import de.jalvoza.racing.istats.parameters.SimpleParameters.SimpleParametersBuilder;
import de.jalvoza.racing.istats.parameters.SortOrder;
import de.jalvoza.racing.istats.parameters.SubsessionResultParameters.SubsessionResultParametersBuilder;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Every job of the library, through the services of ServiceProvider and a connector logged in at the stand-in
 * as Erika Mustermann (custid 102).
 */
class ServiceProviderTest extends MemberSiteTest {

    private static final WebApiConnector CONNECTOR = connect("erika@example.com", "boxenstopp");

    private final ServiceProvider serviceProvider = new ServiceProvider();

    @Test
    void careerStats() {
        CareerStats careerStats = serviceProvider.createCareerStatsService()
                .retrieveDataAsModel(CONNECTOR, new SimpleParametersBuilder().withCustomerId(101).build());

        // Career stats are asked for by customer id, so customer 101's figures are read even
        // though the connector is logged in as 102.
        assertEquals(120, careerStats.getRoadCareerStats().getStarts());
        assertEquals(14, careerStats.getRoadCareerStats().getWins());
        // The doubles are compared without a tolerance, so the parsed value has to equal the
        // literal 2.1 exactly.
        assertEquals(2.1, careerStats.getRoadCareerStats().getAvgIncPerRace());
        assertEquals(40, careerStats.getOvalCareerStats().getStarts());
        assertEquals(230, careerStats.getOvalCareerStats().getTotalClubPoints());
    }

    @Test
    void driverStatsOfASearchLeaveTheLoggedInMemberOut() {
        List<DriverStats> driverStats = serviceProvider.createDriverStatsService()
                .retrieveDataAsModel(CONNECTOR, new DriverStatsParametersBuilder("max").useRoad().build())
                .getDriverStatsList();

        assertEquals(List.of(101, 103), driverStats.stream().map(DriverStats::getCustomerId).collect(Collectors.toList()));
        assertEquals(2210, driverStats.get(0).getIrating());
        assertEquals(License.B, driverStats.get(0).getLicenseLevel().getLicense());
        // The safety rating is a float, so it is compared with the float literal 3.41f; a double
        // 3.41 would not equal it.
        assertEquals(3.41f, driverStats.get(0).getLicenseLevel().getSafetyRating());
        assertEquals(License.PRO_WC, driverStats.get(1).getLicenseLevel().getLicense());
    }

    @Test
    void tracksAndCars() {
        // Global information takes no parameters, because the tracks and cars are read from the
        // listings in the home page's script.
        GlobalInformation globalInformation = serviceProvider.createGlobalInformationService()
                .retrieveDataAsModel(CONNECTOR, new EmptyParameters());

        assertEquals(5, globalInformation.getTrackCollection().getTracks().size());
        // get(2) looks up the track with id 2, not the third in a list, as the test with the
        // hand-made page shows.
        assertEquals("Okayama International Circuit", globalInformation.getTrackCollection().getTracks().get(2).getName());
        assertEquals("Jefferson Circuit", globalInformation.getTrackCollection().getTracks().get(4).getConfig());
        assertEquals(3, globalInformation.getCarCollection().getCars().size());
        assertEquals("Mazda MX-5 Cup", globalInformation.getCarCollection().getCars().get(2).getName());
    }

    @Test
    void tracksAndCarsFromAHomePageWithFewerScripts() {
        WebApiConnector connector = new WebApiConnector(new CustomerCredentials("erika@example.com", "boxenstopp")) {
            @Override
            public String doGetRequest(URL url) {
                return "<html><head><script>var x = 1;</script><script>\n"
                        + "var TrackListing = extractJSON('[{\"id\": 7, \"name\": \"Spa\", \"config\": \"GP\"}]');\n"
                        + "var CarListing = extractJSON('[{\"id\": 9, \"name\": \"Skippy\"}]');\n"
                        + "</script></head><body></body></html>";
            }
        };

        GlobalInformation globalInformation = serviceProvider.createGlobalInformationService()
                .retrieveDataAsModel(connector, new EmptyParameters());

        // The page holds a single track with id 7, so get(7) only works if the collection is keyed
        // by id rather than by position.
        assertEquals("Spa", globalInformation.getTrackCollection().getTracks().get(7).getName());
        assertEquals("Skippy", globalInformation.getCarCollection().getCars().get(9).getName());
    }

    @Test
    void resultsInTheOrderAsked() {
        List<Result> results = serviceProvider.createResultsService()
                .retrieveDataAsModel(CONNECTOR, new ResultsParametersBuilder()
                        .withCustomerId(101)
                        .roadOnly()
                        .withOrder(SortOrder.ASC)
                        .build())
                .getResults();

        // Only customer 101's road results are returned, sorted by ascending start time, so 5004
        // comes first because it started earliest.
        assertEquals(List.of(5004, 5001, 5002), results.stream().map(Result::getSubsessionId).collect(Collectors.toList()));
        assertEquals("Max Muster", results.get(0).getDisplayName());
        assertEquals(List.of(5, 3, 1), results.stream().map(Result::getFinishingPosition).collect(Collectors.toList()));
        assertEquals(4, results.get(1).getIncidents());
        assertEquals(82, results.get(2).getChampPoints());
    }

    @Test
    void personalBests() {
        List<PersonalBest> personalBests = serviceProvider.createPersonalBestsService()
                .retrieveDataAsModel(CONNECTOR, new PersonalBestsParametersBuilder().withCustomerId(101).withCarId(2).build())
                .getPersonalBests();

        // Lap times arrive formatted and come out in milliseconds; for example, "58.123" becomes
        // 58123.
        assertEquals(List.of(58123, 103456, 81007),
                personalBests.stream().map(PersonalBest::getBestLapTime).collect(Collectors.toList()));
        assertEquals(List.of(EventType.RACE, EventType.QUALIFY, EventType.PRACTICE),
                personalBests.stream().map(PersonalBest::getEventType).collect(Collectors.toList()));
        // This is the track id of the qualifying best, the second row.
        assertEquals(2, personalBests.get(1).getTrackId());
    }

    @Test
    void seasonStandingsFromStartToFinish() {
        // Start 2 and finish 3 are positions, counted from 1 in order of points, so only the
        // drivers in second and third place come back.
        JsonObject json = serviceProvider.createSeasonStandingsService()
                .retrieveDataAsJson(CONNECTOR, new SeasonStandingsParametersBuilder()
                        .withSeasonId(3001)
                        .withStart(2)
                        .withFinish(3)
                        .build())
                .getAsJsonObject();
        Map<String, String> keys = new HashMap<>();
        // "m" maps each short key to a field name; here it is turned around into name to short
        // key, so the rows can be read by field name.
        json.getAsJsonObject("m").entrySet().forEach(e -> keys.put(e.getValue().getAsString(), e.getKey()));
        JsonArray rows = json.getAsJsonObject("d").getAsJsonArray("r");

        // Positions 2 to 3 inclusive give two rows.
        assertEquals(2, rows.size());
        // The first row returned is the driver in second place.
        JsonObject second = rows.get(0).getAsJsonObject();
        assertEquals(2, second.get(keys.get("pos")).getAsInt());
        assertEquals(101, second.get(keys.get("custid")).getAsInt());
        assertEquals(512, second.get(keys.get("points")).getAsInt());
        assertEquals(102, rows.get(1).getAsJsonObject().get(keys.get("custid")).getAsInt());
    }

    @Test
    void seriesScheduleTracksInWeekOrder() {
        JsonArray trackIds = serviceProvider.createSeasonScheduleService()
                .retrieveDataAsJson(CONNECTOR, new SeasonScheduleParametersBuilder().withSeasonId(3001).build())
                .getAsJsonArray();

        // The schedule comes back as track ids in week order, given as strings, for twelve weeks;
        // the ids repeat because a track can come back in a later week.
        assertEquals("[\"1\",\"2\",\"4\",\"5\",\"2\",\"1\",\"5\",\"4\",\"1\",\"2\",\"4\",\"5\"]", trackIds.toString());
    }

    @Test
    void subsessionResultsHaveARowPerDriver() {
        // One service object serves both requests below.
        SubsessionResultsService service = serviceProvider.createSubsessionResultsService();

        List<SubsessionResultsRow> rows = service
                .retrieveDataAsModel(CONNECTOR, new SubsessionResultParametersBuilder().withSubsessionId(5001).build())
                .getRows();
        SubsessionResults unknown = service
                .retrieveDataAsModel(CONNECTOR, new SubsessionResultParametersBuilder().withSubsessionId(9999).build());

        assertEquals(List.of(103, 101, 102), rows.stream().map(SubsessionResultsRow::getCustomerId).collect(Collectors.toList()));
        assertEquals(20, rows.get(0).getLapsLed());
        assertEquals(24, rows.get(2).getLapsCompleted());
        // Customer 102 goes from 1351 to 1320, a loss of 31 iRating.
        assertEquals(1351, rows.get(2).getOldIrating());
        assertEquals(1320, rows.get(2).getNewIrating());
        assertEquals(List.of(), unknown.getRows());
    }
}
