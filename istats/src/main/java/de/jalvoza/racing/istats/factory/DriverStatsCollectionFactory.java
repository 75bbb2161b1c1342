package de.jalvoza.racing.istats.factory;

import com.google.gson.JsonObject;

import de.jalvoza.racing.istats.model.DriverStats;
import de.jalvoza.racing.istats.model.DriverStatsCollection;
import de.jalvoza.racing.istats.model.DriverStatsCollection.DriverStatsCollectionBuilder;

import java.util.List;
import java.util.Map;

/**
 * <p>A factory responsible for creating a DriverStatsCollection model object from iracing inputs.</p>
 * <p>Iracing delivers data in a json format. Each JSON data package contains a mapping of short keys to key
 * names by an inner representation of the mapping e.g.</p>
 *
 * <pre><code>
 * {
 *     "m":
 *         {
 *             "id": "custid",
 *             "i": "irating",
 *             "lc": "licenseclass",
 *             "cr": "custrow"
 *         },
 *     "d": {
 *             "r": [
 *                 {"id": 1111111, "i":  890, "lc": "D 4.38"},
 *                 {"id": 2222222, "i": 1055, "lc": "D 4.47"}
 *             ],
 *             "cr": 0
 *         }
 * }
 * </code></pre>
 *
 * <p>In this case "custid" is "id", "irating" is "i" and "licenseclass" is "lc".</p>
 *
 */
public class DriverStatsCollectionFactory extends CollectionFactory<DriverStatsCollection, DriverStats> {
    private static final String CUSTROW_KEY = "custrow";

    public DriverStatsCollectionFactory(final DriverStatsFactory driverStatsFactory) {
        super(driverStatsFactory);
    }

    @Override
    DriverStatsCollection createModelObject(List<DriverStats> dataList) {
        return new DriverStatsCollectionBuilder()
                .withDriverStatsList(dataList)
                .build();
    }

    /**
     * Returns false for exactly one row: the one whose index equals the value stored under the
     * short key mapped to "custrow". With "cr": 0 as in the example above, row 0 is excluded and
     * every other row is kept.
     */
    @Override
    protected boolean filterCollectionEntry(int row, JsonObject jsonData, Map<String, String> keyMapping) {
        String key = keyMapping.get(CUSTROW_KEY);
        int rowToIgnore = jsonData.get(key).getAsInt();

        return !(row == rowToIgnore);
    }
}
