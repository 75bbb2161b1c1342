/*
 * Holds cars keyed by integer id. The builder hands over its map by reference, and the getter
 * exposes it only through a read-only view.
 */
package de.jalvoza.racing.istats.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CarCollection implements IracingModel {
    private Map<Integer, Car> cars = new HashMap<>();

    private CarCollection(CarCollectionBuilder builder) {
        cars = builder.cars;
    }

    /**
     * The view reflects later changes to the map passed to withCars, and a null map there makes
     * unmodifiableMap throw NullPointerException.
     */
    public Map<Integer, Car> getCars() {
        return Collections.unmodifiableMap(cars);
    }

    public static class CarCollectionBuilder {

        private Map<Integer, Car> cars = new HashMap<>();

        public CarCollectionBuilder withCars(Map<Integer, Car> cars) {
            this.cars = cars;
            return this;
        }

        public CarCollection build() {
            return new CarCollection(this);
        }
    }


}
