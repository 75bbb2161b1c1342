/*
 * Builds one Result from a row of a short-keyed result collection. Each long field name below is
 * looked up in the supplied mapping to find the short key its value is stored under, and the value
 * is then read with the JsonHelper readers.
 */
package de.jalvoza.racing.istats.factory;

import static de.jalvoza.racing.istats.factory.JsonHelper.getAsInt;
import static de.jalvoza.racing.istats.factory.JsonHelper.getAsString;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.jalvoza.racing.istats.model.Result;
import de.jalvoza.racing.istats.model.Result.ResultBuilder;

import java.util.Map;

/**
 * <p>A factory responsible for creating a Result model object from iracing inputs.</p>
 */
public class ResultFactory implements IracingModelByMapFactory<Result> {
    /**
     * These are the long names that appear as values in the mapping object; keyMapping turns them
     * into the short keys used inside each row.
     */
    private static final String SUBSESSIONID_KEY = "subsessionid";
    private static final String DISPLAYNAME_KEY = "displayname";
    private static final String INCIDENTS_KEY = "incidents";
    private static final String CHAMPPOINTS_KEY = "champpoints";
    private static final String FINISHING_POSITION_KEY = "finishing_position";

    @Override
    public Result create(final JsonElement jsonElement, final Map<String, String> keyMapping) {
        ModelFactoryPreconditions.isJsonObject(jsonElement);
        JsonObject jsonObject = jsonElement.getAsJsonObject();

        // Every one of these names must be present both in the mapping and in the row; otherwise
        // reading that field fails. Empty integer values become 0, and the display name is
        // URL-decoded.
        return new ResultBuilder()
                .withSubsessionId(getAsInt(jsonObject, keyMapping.get(SUBSESSIONID_KEY)))
                .withDisplayName(getAsString(jsonObject, keyMapping.get(DISPLAYNAME_KEY)))
                .withIncidents(getAsInt(jsonObject, keyMapping.get(INCIDENTS_KEY)))
                .withChampPoints(getAsInt(jsonObject, keyMapping.get(CHAMPPOINTS_KEY)))
                .withFinishingPosition(getAsInt(jsonObject, keyMapping.get(FINISHING_POSITION_KEY)))
                .build();
    }

}
