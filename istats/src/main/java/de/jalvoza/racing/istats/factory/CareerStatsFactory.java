/*
 * Assembles CareerStats from a JSON array of per-category career entries. Each entry goes through
 * CategoryCareerStatsFactory, the results are indexed by their category, and the road and oval
 * entries are then picked out for the builder.
 */
package de.jalvoza.racing.istats.factory;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import de.jalvoza.racing.istats.model.CareerStats;
import de.jalvoza.racing.istats.model.CareerStats.CareerStatsBuilder;
import de.jalvoza.racing.istats.model.Category;
import de.jalvoza.racing.istats.model.CategoryCareerStats;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/**
 * <p>A factory responsible for creating a CareerStats model object from iracing inputs.</p>
 */
public class CareerStatsFactory implements IracingModelFactory<CareerStats> {
    private CategoryCareerStatsFactory categoryCareerStatsFactory;

    public CareerStatsFactory(CategoryCareerStatsFactory categoryCareerStatsFactory) {
        this.categoryCareerStatsFactory = categoryCareerStatsFactory;
    }

    @Override
    public CareerStats create(final JsonElement jsonElement) {
        ModelFactoryPreconditions.isJsonArray(jsonElement);
        Map<Category, CategoryCareerStats> categoryCareerStats = parseCategoryCareerStats(jsonElement.getAsJsonArray());

        // Map.get returns null when a category had no entry, so a missing road or oval element
        // leaves that field null rather than failing.
        return new CareerStatsBuilder()
                .withRoadCareerStats(categoryCareerStats.get(Category.ROAD))
                .withOvalCareerStats(categoryCareerStats.get(Category.OVAL))
                .build();
    }

    private Map<Category, CategoryCareerStats> parseCategoryCareerStats(final JsonArray jsonArray) {
        // Two entries with the same category make toMap throw IllegalStateException; since
        // CategoryCareerStatsFactory turns every non-road value into OVAL, two different non-road
        // entries also collide.
        return StreamSupport.stream(jsonArray.spliterator(), false)
                .map(categoryCareerStatsFactory::create)
                .collect(Collectors.toMap(CategoryCareerStats::getCategory, Function.identity()));
    }

}
