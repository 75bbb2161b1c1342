package de.jalvoza.racing.istats.factory;

import com.google.gson.JsonObject;

import de.jalvoza.racing.istats.model.Result;
import de.jalvoza.racing.istats.model.ResultCollection;
import de.jalvoza.racing.istats.model.ResultCollection.ResultCollectionBuilder;

import java.util.List;
import java.util.Map;

/**
 * <p>A factory responsible for creating a ResultCollection model object from iracing inputs.</p>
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
public class ResultCollectionFactory extends CollectionFactory<ResultCollection, Result> {

    /**
     * Rows are converted by resultFactory using the response's own key mapping.
     */
    public ResultCollectionFactory(final ResultFactory resultFactory) {
        super(resultFactory);
    }

    @Override
    ResultCollection createModelObject(List<Result> dataList) {
        return new ResultCollectionBuilder()
                .withResults(dataList)
                .build();
    }

    /**
     * Keeps every row. Unlike DriverStatsCollectionFactory, it needs no "custrow" entry in the key
     * mapping.
     */
    @Override
    protected boolean filterCollectionEntry(int row, JsonObject jsonData, Map<String, String> keyMapping) {
        return true;
    }
}
