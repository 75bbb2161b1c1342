/*
 * Builds SubsessionResults from a JSON object that holds its rows in an array. Each row is
 * converted by SubsessionResultsRowFactory in input order. Unlike most factories here, input that
 * is not an object is not rejected but yields results with an empty row list.
 */
package de.jalvoza.racing.istats.factory;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.jalvoza.racing.istats.model.SubsessionResults;
import de.jalvoza.racing.istats.model.SubsessionResultsRow;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/**
 * <p>A factory responsible for creating a SubsessionResults model object from iracing inputs.</p>
 */
public class SubsessionResultsFactory implements IracingModelFactory<SubsessionResults> {
    private static final String ROWS_KEY = "rows";

    private SubsessionResultsRowFactory subsessionResultsRowFactory;

    public SubsessionResultsFactory(final SubsessionResultsRowFactory subsessionResultsRowFactory) {
        this.subsessionResultsRowFactory = subsessionResultsRowFactory;
    }

    @Override
    public SubsessionResults create(final JsonElement jsonElement) {
        SubsessionResults results;

        // A JSON null, an array or a primitive all take the empty branch; a Java null reference
        // still throws NullPointerException here.
        if (jsonElement.isJsonObject()) {
            results = createData(jsonElement.getAsJsonObject());
        } else {
            results = createEmpty();
        }

        return results;
    }

    private SubsessionResults createData(final JsonObject jsonObject) {
        // An object without a rows key makes getAsJsonArray return null, so the stream creation
        // fails with NullPointerException; a rows value that is not an array fails with
        // ClassCastException.
        JsonArray rowsArray = jsonObject.getAsJsonArray(ROWS_KEY);
        List<SubsessionResultsRow> subsessionResultsRows = StreamSupport.stream(rowsArray.spliterator(), false)
                .map(subsessionResultsRowFactory::create)
                .collect(Collectors.toList());

        return new SubsessionResults.SubsessionResultsBuilder()
                .withRows(subsessionResultsRows)
                .build();
    }

    private SubsessionResults createEmpty() {
        return new SubsessionResults.SubsessionResultsBuilder()
                .withRows(Collections.emptyList())
                .build();
    }

}
