/*
 * Builds one SubsessionResultsRow from a JSON object whose integer fields are read under fixed key
 * names. Each value goes through JsonHelper.getAsInt, so an empty string becomes 0 while a missing
 * key fails.
 */
package de.jalvoza.racing.istats.factory;

import static de.jalvoza.racing.istats.factory.JsonHelper.getAsInt;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.jalvoza.racing.istats.model.SubsessionResultsRow;
import de.jalvoza.racing.istats.model.SubsessionResultsRow.SubsessionResultsRowBuilder;

/**
 * <p>A factory responsible for creating a SubsessionResultsRow model object from iracing inputs.</p>
 */
public class SubsessionResultsRowFactory implements IracingModelFactory<SubsessionResultsRow> {
    private static final String CUSTOMER_ID_KEY = "custid";
    private static final String SIMSESNUM_KEY = "simsesnum";
    private static final String LAPS_COMPLETE_KEY = "lapscomplete";
    /**
     * The input key is spelled lapslead even though the builder method is withLapsLed; the
     * constant must keep the input's spelling for the lookup to succeed.
     */
    private static final String LAPS_LED_KEY = "lapslead";
    private static final String OLD_IRATING_KEY = "oldirating";
    private static final String NEW_IRATING_KEY = "newirating";

    @Override
    public SubsessionResultsRow create(final JsonElement jsonElement) {
        ModelFactoryPreconditions.isJsonObject(jsonElement);
        JsonObject jsonObject = jsonElement.getAsJsonObject();

        // The ratings before and after the session are stored as two separate fields; no
        // difference is computed here, so 1350 and 1378 are simply kept side by side.
        return new SubsessionResultsRowBuilder()
                .withCustomerId(getAsInt(jsonObject, CUSTOMER_ID_KEY))
                .withSimSesNum(getAsInt(jsonObject, SIMSESNUM_KEY))
                .withLapsCompleted(getAsInt(jsonObject, LAPS_COMPLETE_KEY))
                .withLapsLed(getAsInt(jsonObject, LAPS_LED_KEY))
                .withOldIRating(getAsInt(jsonObject, OLD_IRATING_KEY))
                .withNewIRating(getAsInt(jsonObject, NEW_IRATING_KEY))
                .build();
    }

}
