/*
 * Maps one JSON object to a Track, reading the id, name and config keys after the object-type
 * check.
 */
package de.jalvoza.racing.istats.factory;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.jalvoza.racing.istats.model.Track;

public class TrackFactory implements IracingModelFactory<Track> {

    private static final String ID_KEY = "id";
    private static final String NAME_KEY = "name";
    private static final String CONFIG_KEY = "config";

    @Override
    public Track create(JsonElement jsonElement) {

        ModelFactoryPreconditions.isJsonObject(jsonElement);

        JsonObject jsonObject = jsonElement.getAsJsonObject();

        // The id is read directly, so a missing id key makes get return null and getAsInt throw
        // NullPointerException; name and config go through JsonHelper instead.
        return new Track.TrackBuilder()
                .withId(jsonObject.get(ID_KEY).getAsInt())
                .withName(JsonHelper.getAsString(jsonObject, NAME_KEY))
                .withConfig(JsonHelper.getAsString(jsonObject, CONFIG_KEY))
                .build();
    }
}
