/*
 * Turns a JSON array of car objects into a CarCollection keyed by car id. Each element is handed
 * to the injected CarFactory, and the resulting cars are gathered into a map from id to car that
 * the builder wraps.
 */
package de.jalvoza.racing.istats.factory;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import de.jalvoza.racing.istats.model.Car;
import de.jalvoza.racing.istats.model.CarCollection;
import de.jalvoza.racing.istats.model.CarCollection.CarCollectionBuilder;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/**
 * <p>A factory responsible for creating a CarCollection model object from iracing inputs.</p>
 */
public class CarCollectionFactory implements IracingModelFactory<CarCollection> {
    private final CarFactory carFactory;

    public CarCollectionFactory(CarFactory carFactory) {
        this.carFactory = carFactory;
    }

    @Override
    public CarCollection create(final JsonElement jsonElement) {
        // Anything but an array is rejected with UnexpectedDataException before getAsJsonArray is
        // called.
        ModelFactoryPreconditions.isJsonArray(jsonElement);
        JsonArray jsonArray = jsonElement.getAsJsonArray();

        // Collectors.toMap throws IllegalStateException when two elements share an id, so a
        // duplicate id aborts the whole conversion; an empty array gives an empty map.
        Map<Integer, Car> cars = StreamSupport.stream(jsonArray.spliterator(), false)
                .map(carFactory::create)
                .collect(Collectors.toMap(Car::getId, Function.identity()));

        return new CarCollectionBuilder()
                .withCars(cars)
                .build();
    }
}
