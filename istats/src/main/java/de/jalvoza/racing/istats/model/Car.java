/*
 * An immutable car model holding an id and a name, which are copied from a CarBuilder whose fluent
 * setters return the builder so the calls can be chained before build.
 */
package de.jalvoza.racing.istats.model;

public class Car implements IracingModel {

    private int id;
    private String name;

    /**
     * The constructor is private, so a Car is only made through CarBuilder.build; a field that was
     * never set stays 0 or null.
     */
    private Car(CarBuilder builder) {
        id = builder.id;
        name = builder.name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static class CarBuilder {

        private int id;
        private String name;

        public CarBuilder withId(int id) {
            this.id = id;
            return this;
        }

        public CarBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public Car build() {
            return new Car(this);
        }
    }
}
