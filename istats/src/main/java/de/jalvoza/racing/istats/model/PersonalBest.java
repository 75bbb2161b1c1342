/*
 * Records a best lap time for one track id and session type. All three fields are final and set
 * only through PersonalBestBuilder.build.
 */
package de.jalvoza.racing.istats.model;

public class PersonalBest implements IracingModel {

    private final int trackId;
    private final EventType eventType;
    /**
     * Stored as an int whose unit this class does not fix, so whoever formats it must agree on the
     * unit with whoever fills the builder.
     */
    private final int bestLapTime;

    private PersonalBest(PersonalBestBuilder builder) {
        trackId = builder.trackId;
        eventType = builder.eventType;
        bestLapTime = builder.bestLapTime;
    }

    public int getTrackId() {
        return trackId;
    }

    public EventType getEventType() {
        return eventType;
    }

    public int getBestLapTime() {
        return bestLapTime;
    }

    public static class PersonalBestBuilder {

        private int trackId;
        private EventType eventType;
        private int bestLapTime;

        public PersonalBestBuilder withTrackId(int trackId) {
            this.trackId = trackId;
            return this;
        }

        public PersonalBestBuilder withEventType(EventType eventType) {
            this.eventType = eventType;
            return this;
        }

        public PersonalBestBuilder withBestLapTime(int bestLapTime) {
            this.bestLapTime = bestLapTime;
            return this;
        }

        /**
         * An unset eventType stays null and unset ints read as 0, so a lap time of 0 may mean no
         * value was supplied.
         */
        public PersonalBest build() {
            return new PersonalBest(this);
        }
    }
}
