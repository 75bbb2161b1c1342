/*
 * Bundles a TrackCollection and a CarCollection into one object, assembled through
 * GlobalInformationBuilder and exposed read-only through getters.
 */
package de.jalvoza.racing.istats.model;

public class GlobalInformation implements IracingModel {
    /**
     * Either reference is null when its builder method was not called. The collections are shared
     * with whoever built them rather than copied.
     */
    private TrackCollection trackCollection;
    private CarCollection carCollection;

    private GlobalInformation(GlobalInformationBuilder builder) {
        trackCollection = builder.trackCollection;
        carCollection = builder.carCollection;
    }

    public TrackCollection getTrackCollection() {
        return trackCollection;
    }

    public CarCollection getCarCollection() {
        return carCollection;
    }

    public static class GlobalInformationBuilder {
        private TrackCollection trackCollection;
        private CarCollection carCollection;

        public GlobalInformationBuilder withTrackCollection(TrackCollection trackCollection) {
            this.trackCollection = trackCollection;
            return this;
        }

        public GlobalInformationBuilder withCarCollection(CarCollection carCollection) {
            this.carCollection = carCollection;
            return this;
        }

        /**
         * Builder methods can be called in any order and repeated; the last value wins.
         */
        public GlobalInformation build() {
            return new GlobalInformation(this);
        }

    }
}
