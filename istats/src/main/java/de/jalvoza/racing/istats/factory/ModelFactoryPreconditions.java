/*
 * Guards run at the start of the factories: each throws UnexpectedDataException when the element
 * has the wrong JSON shape, and a null element fails with NullPointerException.
 */
package de.jalvoza.racing.istats.factory;

import com.google.gson.JsonElement;

import de.jalvoza.racing.istats.exception.UnexpectedDataException;

class ModelFactoryPreconditions {
    static void isJsonObject(final JsonElement jsonElement) {
        if (!jsonElement.isJsonObject()) {
            throw new UnexpectedDataException();
        }
    }

    static void isJsonArray(final JsonElement jsonElement) {
        if (!jsonElement.isJsonArray()) {
            throw new UnexpectedDataException();
        }
    }
}
