/*
 * Contract for building one model object from a single JSON element.
 */
package de.jalvoza.racing.istats.factory;

import com.google.gson.JsonElement;

import de.jalvoza.racing.istats.model.IracingModel;

public interface IracingModelFactory<T extends IracingModel> {
    T create(final JsonElement jsonElement);
}
