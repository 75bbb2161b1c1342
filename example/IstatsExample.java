import de.jalvoza.racing.istats.model.CareerStats;
import de.jalvoza.racing.istats.model.CategoryCareerStats;
import de.jalvoza.racing.istats.model.DriverStats;
import de.jalvoza.racing.istats.net.CustomerCredentials;
import de.jalvoza.racing.istats.net.WebApiConnector;
import de.jalvoza.racing.istats.parameters.DriverStatsParameters.DriverStatsParametersBuilder;
import de.jalvoza.racing.istats.parameters.SimpleParameters.SimpleParametersBuilder;
import de.jalvoza.racing.istats.service.ServiceProvider;

/**
 * An example of the istats library: logs in as a member of the stand-in's data and prints that member's
 * career stats and a driver search. The README shows how to run it against the stand-in in stubs/.
 */
public class IstatsExample {

    public static void main(String[] args) {
        WebApiConnector connector = new WebApiConnector(new CustomerCredentials("max.muster@example.com", "rennen123"));
        ServiceProvider serviceProvider = new ServiceProvider();

        CareerStats careerStats = serviceProvider.createCareerStatsService()
                .retrieveDataAsModel(connector, new SimpleParametersBuilder().withCustomerId(101).build());
        print("Road", careerStats.getRoadCareerStats());
        print("Oval", careerStats.getOvalCareerStats());

        System.out.println("Road drivers named like 'max':");
        for (DriverStats driverStats : serviceProvider.createDriverStatsService()
                .retrieveDataAsModel(connector, new DriverStatsParametersBuilder("max").useRoad().build())
                .getDriverStatsList()) {
            System.out.println("  " + driverStats.getCustomerId() + ": iRating " + driverStats.getIrating()
                    + ", licence " + driverStats.getLicenseLevel());
        }
    }

    private static void print(String category, CategoryCareerStats stats) {
        System.out.println(category + ": " + stats.getStarts() + " starts, " + stats.getWins() + " wins, "
                + stats.getAvgIncPerRace() + " incidents per race");
    }
}
