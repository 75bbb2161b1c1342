package de.jalvoza.racing.istats.factory;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.jalvoza.racing.istats.model.IracingModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * <p>A factory responsible for creating a collection of model objects from iracing inputs.</p>
 *
 * @param <T> the type of the generated model object
 * @param <U> the type of the generated item model object
 */
abstract class CollectionFactory<T extends IracingModel, U extends IracingModel> implements IracingModelFactory<T> {
    public static final String MAPPING_KEY = "m";
    public static final String DATA_KEY = "d";
    public static final String RESULTS_KEY = "r";

    private final IracingModelByMapFactory<U> iracingModelFactory;

    CollectionFactory(IracingModelByMapFactory<U> iracingModelFactory) {
        this.iracingModelFactory = iracingModelFactory;
    }

    @Override
    public T create(final JsonElement jsonElement) {
        ModelFactoryPreconditions.isJsonObject(jsonElement);
        JsonObject jsonObject = jsonElement.getAsJsonObject();

        JsonObject jsonKeyMapping = jsonObject.getAsJsonObject(MAPPING_KEY);
        Map<String, String> keyMapping = createKeyMapping(jsonKeyMapping);

        JsonElement jsonDataElement = jsonObject.get(DATA_KEY);
        List<U> dataList = createDataList(keyMapping, jsonDataElement);

        return createModelObject(dataList);
    }

    private Map<String, String> createKeyMapping(final JsonObject jsonKeyMapping) {
        return jsonKeyMapping.entrySet()
                .stream()
                .collect(Collectors.toMap(e -> e.getValue().getAsString(), Map.Entry::getKey));
    }

    abstract T createModelObject(List<U> dataList);

    private List<U> createDataList(final Map<String, String> keyMapping, final JsonElement jsonElement) {
        List<U> dataList;

        if (jsonElement.isJsonObject()) {
            dataList = createDataList(keyMapping, jsonElement.getAsJsonObject());
        } else {
            dataList = Collections.emptyList();
        }

        return dataList;
    }

    private List<U> createDataList(final Map<String, String> keyMapping, final JsonObject jsonData) {
        JsonArray jsonResults = jsonData.getAsJsonArray(RESULTS_KEY);

        return IntStream
                .range(0, jsonResults.size())
                .filter(row -> filterCollectionEntry(row, jsonData, keyMapping))
                .mapToObj(jsonResults::get)
                .map(jsonResult -> iracingModelFactory.create(jsonResult, keyMapping))
                .collect(Collectors.toList());
    }

    /**
     * Allows to filter certain items from collection.
     *
     * @param row index of the item on the result list
     * @param jsonData the json data object containing the results and custrow
     * @param keyMapping the mapping which connects json items with the keys. It is used to get the row to ignore
     * @return if true, the item is added to the collection, if false the item is ignored
     */
    protected abstract boolean filterCollectionEntry(int row, JsonObject jsonData, Map<String, String> keyMapping);
}
