/*
 * Wraps a list of DriverStats given to its builder. The list is stored and returned by reference,
 * so changes made through either side show in both.
 */
package de.jalvoza.racing.istats.model;

import java.util.List;

public class DriverStatsCollection implements IracingModel {

    /**
     * Null if withDriverStatsList was never called.
     */
    private List<DriverStats> driverStatsList;

    private DriverStatsCollection(DriverStatsCollectionBuilder builder) {
        this.driverStatsList = builder.driverStatsList;
    }

    public List<DriverStats> getDriverStatsList() {
        return driverStatsList;
    }

    public static class DriverStatsCollectionBuilder {
        private List<DriverStats> driverStatsList;

        public DriverStatsCollectionBuilder withDriverStatsList(List<DriverStats> driverStatsList) {
            this.driverStatsList = driverStatsList;
            return this;
        }

        public DriverStatsCollection build() {
            return new DriverStatsCollection(this);
        }
    }
}
