/*
 * Builds GlobalInformation from a JSON object holding a tracks part and a cars part. Each part is
 * handed to its own collection factory, tracks first and then cars, and the two collections are
 * combined by the builder.
 */
package de.jalvoza.racing.istats.factory;

import static de.jalvoza.racing.istats.factory.JsonConstants.CARS_KEY;
import static de.jalvoza.racing.istats.factory.JsonConstants.TRACKS_KEY;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.jalvoza.racing.istats.model.CarCollection;
import de.jalvoza.racing.istats.model.GlobalInformation;
import de.jalvoza.racing.istats.model.GlobalInformation.GlobalInformationBuilder;
import de.jalvoza.racing.istats.model.TrackCollection;

/**
 * <p>A factory responsible for creating a GlobalInformation model object from iracing inputs.</p>
 */
public class GlobalInformationFactory implements IracingModelFactory<GlobalInformation> {
    private TrackCollectionFactory trackCollectionFactory;
    private CarCollectionFactory carCollectionFactory;

    public GlobalInformationFactory(TrackCollectionFactory trackCollectionFactory,
                                    CarCollectionFactory carCollectionFactory) {
        this.trackCollectionFactory = trackCollectionFactory;
        this.carCollectionFactory = carCollectionFactory;
    }

    @Override
    public GlobalInformation create(final JsonElement jsonElement) {
        ModelFactoryPreconditions.isJsonObject(jsonElement);
        JsonObject jsonObject = jsonElement.getAsJsonObject();

        // Gson's get returns null for a missing key, and that null is passed to the track factory
        // as it is.
        JsonElement tracksJson = jsonObject.get(TRACKS_KEY);
        TrackCollection trackCollection = trackCollectionFactory.create(tracksJson);

        // The cars value must be a JSON array, since CarCollectionFactory rejects anything else
        // with UnexpectedDataException; if the key is missing, its precondition check receives
        // null and throws NullPointerException.
        JsonElement carsJson = jsonObject.get(CARS_KEY);
        CarCollection carCollection = carCollectionFactory.create(carsJson);

        return new GlobalInformationBuilder()
                .withTrackCollection(trackCollection)
                .withCarCollection(carCollection)
                .build();
    }

}
