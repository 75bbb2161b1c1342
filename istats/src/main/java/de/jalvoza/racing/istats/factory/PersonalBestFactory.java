/*
 * Builds one PersonalBest from a JSON object with fixed key names: the track id as an integer, the
 * event type name converted through EventType, and the formatted best lap time turned into
 * milliseconds.
 */
package de.jalvoza.racing.istats.factory;

import static de.jalvoza.racing.istats.factory.JsonHelper.getAsEventType;
import static de.jalvoza.racing.istats.factory.JsonHelper.getAsInt;
import static de.jalvoza.racing.istats.factory.JsonHelper.getAsLapTimeMillis;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.jalvoza.racing.istats.model.PersonalBest;
import de.jalvoza.racing.istats.model.PersonalBest.PersonalBestBuilder;

/**
 * <p>A factory responsible for creating a PersonalBest model object from iracing inputs.</p>
 */
public class PersonalBestFactory implements IracingModelFactory<PersonalBest> {
    private static final String TRACK_ID_KEY = "trackid";
    private static final String EVENT_TYPE_KEY = "eventtypename";
    private static final String BEST_LAPTIME_KEY = "bestlaptimeformatted";

    @Override
    public PersonalBest create(final JsonElement jsonElement) {
        ModelFactoryPreconditions.isJsonObject(jsonElement);
        JsonObject jsonObject = jsonElement.getAsJsonObject();

        // The lap time arrives as formatted text and is URL-decoded before LapTimeHelper turns it
        // into an int of milliseconds; an empty track id string becomes 0 rather than failing.
        return new PersonalBestBuilder()
                .withTrackId(getAsInt(jsonObject, TRACK_ID_KEY))
                .withEventType(getAsEventType(jsonObject, EVENT_TYPE_KEY))
                .withBestLapTime(getAsLapTimeMillis(jsonObject, BEST_LAPTIME_KEY))
                .build();
    }

}
