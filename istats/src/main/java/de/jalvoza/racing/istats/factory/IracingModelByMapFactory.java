/*
 * Contract for building a model from a JSON element whose short keys are found through a supplied
 * mapping.
 */
package de.jalvoza.racing.istats.factory;

import com.google.gson.JsonElement;

import de.jalvoza.racing.istats.model.IracingModel;

import java.util.Map;

public interface IracingModelByMapFactory<T extends IracingModel> {
    T create(final JsonElement jsonElement, final Map<String, String> keyMapping);
}
