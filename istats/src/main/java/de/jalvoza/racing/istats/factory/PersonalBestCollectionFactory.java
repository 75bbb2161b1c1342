/*
 * Builds a PersonalBestCollection from a JSON array by mapping every element through
 * PersonalBestFactory and keeping the results in input order.
 */
package de.jalvoza.racing.istats.factory;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import de.jalvoza.racing.istats.model.PersonalBest;
import de.jalvoza.racing.istats.model.PersonalBestCollection;
import de.jalvoza.racing.istats.model.PersonalBestCollection.PersonalBestCollectionBuilder;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/**
 * <p>A factory responsible for creating a PersonalBestCollection model object from iracing inputs.</p>
 */
public class PersonalBestCollectionFactory implements IracingModelFactory<PersonalBestCollection> {
    private final PersonalBestFactory personalBestFactory;

    public PersonalBestCollectionFactory(final PersonalBestFactory personalBestFactory) {
        this.personalBestFactory = personalBestFactory;
    }

    @Override
    public PersonalBestCollection create(JsonElement jsonElement) {
        // Anything but an array is rejected; an empty array gives an empty list of personal bests.
        ModelFactoryPreconditions.isJsonArray(jsonElement);
        JsonArray jsonArray = jsonElement.getAsJsonArray();

        // Unlike the car collection, no key is used here, so several entries for the same track
        // are all kept; a failure on any single element aborts the whole conversion.
        List<PersonalBest> personalBests = StreamSupport.stream(jsonArray.spliterator(), false)
                .map(personalBestFactory::create)
                .collect(Collectors.toList());

        return new PersonalBestCollectionBuilder()
                .withPersonalBests(personalBests)
                .build();
    }

}
