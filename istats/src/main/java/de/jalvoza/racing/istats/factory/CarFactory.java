/*
 * Builds a single Car from a JSON object, reading its numeric id directly and its name through the
 * URL-decoding string helper.
 */
package de.jalvoza.racing.istats.factory;

import static de.jalvoza.racing.istats.factory.JsonHelper.getAsString;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.jalvoza.racing.istats.model.Car;
import de.jalvoza.racing.istats.model.Car.CarBuilder;

/**
 * <p>A factory responsible for creating a Car model object from iracing inputs.</p>
 */
public class CarFactory implements IracingModelFactory<Car> {
    private static final String ID_KEY = "id";
    private static final String NAME_KEY = "name";

    @Override
    public Car create(final JsonElement jsonElement) {
        ModelFactoryPreconditions.isJsonObject(jsonElement);
        JsonObject jsonObject = jsonElement.getAsJsonObject();

        // The id is read with Gson's own getAsInt, not JsonHelper.getAsInt, so an empty id string
        // is not turned into 0 but fails with NumberFormatException.
        return new CarBuilder()
                .withId(jsonObject.get(ID_KEY).getAsInt())
                .withName(getAsString(jsonObject, NAME_KEY))
                .build();
    }
}
