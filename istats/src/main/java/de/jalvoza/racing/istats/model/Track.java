/*
 * Describes one track by id, name and configuration, built through TrackBuilder;
 * TrackCollectionFactory uses the id as the map key.
 */
package de.jalvoza.racing.istats.model;

public class Track implements IracingModel {

    private int id;
    private String name;
    private String config;

    private Track(TrackBuilder builder) {
        id = builder.id;
        name = builder.name;
        config = builder.config;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getConfig() {
        return config;
    }

    /**
     * Formats as the name followed by the config in parentheses, so name "Circuit" with config
     * "Full" gives "Circuit (Full)". A null config prints "null", and a null name makes the
     * StringBuilder constructor throw NullPointerException.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(name);
        stringBuilder.append(" (").append(config).append(")");
        return stringBuilder.toString();
    }

    public static class TrackBuilder {

        private int id;
        private String name;
        private String config;

        public TrackBuilder withId(int id) {
            this.id = id;
            return this;
        }

        public TrackBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public TrackBuilder withConfig(String config) {
            this.config = config;
            return this;
        }

        public Track build() {
            return new Track(this);
        }
    }
}
