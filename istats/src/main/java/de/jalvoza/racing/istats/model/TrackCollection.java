/*
 * Holds tracks keyed by id behind a read-only view, built from TrackCollectionBuilder or through
 * the public constructor.
 */
package de.jalvoza.racing.istats.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TrackCollection implements IracingModel {
    private Map<Integer, Track> tracks = new HashMap<>();

    public TrackCollection(TrackCollectionBuilder builder) {
        tracks = builder.tracks;
    }

    /**
     * The view reflects later changes to the map given to withTracks, since the map is not copied.
     */
    public Map<Integer, Track> getTracks() {
        return Collections.unmodifiableMap(tracks);
    }

    public static class TrackCollectionBuilder {

        /**
         * Starts as an empty HashMap, so build without withTracks gives an empty collection.
         */
        private Map<Integer, Track> tracks = new HashMap<>();

        public TrackCollectionBuilder withTracks(Map<Integer, Track> tracks) {
            this.tracks = tracks;
            return this;
        }

        public TrackCollection build() {
            return new TrackCollection(this);
        }
    }
}
