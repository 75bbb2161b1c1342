/*
 * Builds a TrackCollection from a JSON array. The array check runs first, then each element goes
 * to the injected TrackFactory and the resulting tracks are indexed by their id.
 */
package de.jalvoza.racing.istats.factory;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import de.jalvoza.racing.istats.model.Track;
import de.jalvoza.racing.istats.model.TrackCollection;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public class TrackCollectionFactory implements IracingModelFactory<TrackCollection> {

    private final TrackFactory trackFactory;

    public TrackCollectionFactory(TrackFactory trackFactory) {
        this.trackFactory = trackFactory;
    }

    @Override
    public TrackCollection create(JsonElement jsonElement) {
        ModelFactoryPreconditions.isJsonArray(jsonElement);

        JsonArray jsonArray = jsonElement.getAsJsonArray();

        // Elements are processed in order on a sequential stream. An empty array yields an empty
        // map, and two tracks with the same id make Collectors.toMap throw IllegalStateException.
        Map<Integer, Track> tracks = StreamSupport.stream(jsonArray.spliterator(), false)
                .map(trackFactory::create)
                .collect(Collectors.toMap(Track::getId, Function.identity()));

        return new TrackCollection.TrackCollectionBuilder().withTracks(tracks).build();
    }
}
