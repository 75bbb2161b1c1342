/*
 * Converts one JSON object of career figures for a racing category into a CategoryCareerStats.
 * Keys are fixed names read directly, with no short-key mapping. Integer fields go through
 * JsonHelper.getAsInt, so an empty string becomes 0, and only the incident average is read as a
 * double.
 */
package de.jalvoza.racing.istats.factory;

import static de.jalvoza.racing.istats.factory.JsonHelper.getAsDouble;
import static de.jalvoza.racing.istats.factory.JsonHelper.getAsInt;
import static de.jalvoza.racing.istats.factory.JsonHelper.getAsString;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.jalvoza.racing.istats.model.Category;
import de.jalvoza.racing.istats.model.CategoryCareerStats;
import de.jalvoza.racing.istats.model.CategoryCareerStats.CategoryCareerStatsBuilder;

/**
 * <p>A factory responsible for creating a CategoryCareerStats model object from iracing inputs.</p>
 */
public class CategoryCareerStatsFactory implements IracingModelFactory<CategoryCareerStats> {
    /**
     * Gson key lookup is case-sensitive, so these spellings must match the input exactly,
     * including the all-lower-case totalclubpoints next to camel-case names.
     */
    private static final String CATEGORY_KEY = "category";
    private static final String STARTS_KEY = "starts";
    private static final String POLES_KEY = "poles";
    private static final String WINS_KEY = "wins";
    private static final String TOP_5_KEY = "top5";
    private static final String AVG_START_KEY = "avgStart";
    private static final String AVG_FINISH_KEY = "avgFinish";
    private static final String TOTAL_LAPS_KEY = "totalLaps";
    private static final String LAPS_LED_KEY = "lapsLed";
    private static final String AVG_PTS_PER_RACE_KEY = "avgPtsPerRace";
    private static final String TOTAL_CLUB_POINTS_KEY = "totalclubpoints";
    private static final String AVG_INC_PER_RACE_KEY = "avgIncPerRace";

    @Override
    public CategoryCareerStats create(final JsonElement jsonElement) {
        ModelFactoryPreconditions.isJsonObject(jsonElement);
        JsonObject jsonObject = jsonElement.getAsJsonObject();

        // The category text is compared to road ignoring case, and every other value becomes OVAL,
        // so "Road" gives ROAD while "dirt" or an empty string gives OVAL. The averages for start,
        // finish and points are parsed with Integer.parseInt, so they must arrive as whole
        // numbers; "3.5" would throw NumberFormatException.
        return new CategoryCareerStatsBuilder()
                .withCategory(getAsString(jsonObject, CATEGORY_KEY).equalsIgnoreCase("road")
                        ? Category.ROAD : Category.OVAL)
                .withStarts(getAsInt(jsonObject, STARTS_KEY))
                .withPoles(getAsInt(jsonObject, POLES_KEY))
                .withWins(getAsInt(jsonObject, WINS_KEY))
                .withTop5(getAsInt(jsonObject, TOP_5_KEY))
                .withAvgStart(getAsInt(jsonObject, AVG_START_KEY))
                .withAvgFinish(getAsInt(jsonObject, AVG_FINISH_KEY))
                .withTotalLaps(getAsInt(jsonObject, TOTAL_LAPS_KEY))
                .withLapsLed(getAsInt(jsonObject, LAPS_LED_KEY))
                .withAvgPtsPerRace(getAsInt(jsonObject, AVG_PTS_PER_RACE_KEY))
                .withTotalClubPoints(getAsInt(jsonObject, TOTAL_CLUB_POINTS_KEY))
                .withAvgIncPerRace(getAsDouble(jsonObject, AVG_INC_PER_RACE_KEY))
                .build();
    }

}
