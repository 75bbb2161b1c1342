package de.jalvoza.racing.istats.factory;

import static de.jalvoza.racing.istats.factory.JsonHelper.getAsInt;
import static de.jalvoza.racing.istats.factory.JsonHelper.getAsLicenseLevel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.jalvoza.racing.istats.model.DriverStats;

import java.util.Map;

/**
 * <p>A factory responsible for creating a DriverStats model object from iracing inputs.</p>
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
 */
public class DriverStatsFactory implements IracingModelByMapFactory<DriverStats> {
    private static final String CUSTOMER_ID_KEY = "custid";
    private static final String IRATING_KEY = "irating";
    private static final String LICENCECLASS_KEY = "licenseclass";

    /**
     * Each field name is first turned into its short key, e.g. "irating" into "i". The same code
     * therefore reads whatever short keys a response declares in its mapping.
     */
    @Override
    public DriverStats create(final JsonElement jsonElement, final Map<String, String> keyMapping) {
        ModelFactoryPreconditions.isJsonObject(jsonElement);
        JsonObject jsonObject = jsonElement.getAsJsonObject();

        return DriverStats.builder()
                .withCustomerId(getAsInt(jsonObject, keyMapping.get(CUSTOMER_ID_KEY)))
                .withIrating(getAsInt(jsonObject, keyMapping.get(IRATING_KEY)))
                .withLicenseLevel(getAsLicenseLevel(jsonObject, keyMapping.get(LICENCECLASS_KEY)))
                .build();
    }
}
