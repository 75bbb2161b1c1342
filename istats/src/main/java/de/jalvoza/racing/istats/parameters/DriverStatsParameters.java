/*
 * Builds the query string for a driver stats request from a required search text and a required
 * category. The builder requires a non-null search and lets a category be chosen exactly once,
 * through either withCategory or one of the use* shortcuts. build refuses to run until a category
 * is chosen. asString feeds both values through ParameterMapBuilder and then into the inherited
 * parametersToString. equals and hashCode use the same two fields that asString sends.
 */
package de.jalvoza.racing.istats.parameters;

import com.google.common.base.Preconditions;

import de.jalvoza.racing.istats.model.Category;

import java.util.Map;
import java.util.Objects;

public class DriverStatsParameters extends UrlEncodedRequestParameters {

    private final String search;
    private final Category category;

    public DriverStatsParameters(DriverStatsParametersBuilder builder) {
        this.search = builder.search;
        this.category = builder.category;
    }

    public String getSearch() {
        return search;
    }

    public Category getCategory() {
        return category;
    }

    @Override
    public String asString() {
        Map<String, String> parametersMap = new ParameterMapBuilder()
                .put("search", search)
                .putNullable("category", category)
                .build();
        return parametersToString(parametersMap);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            DriverStatsParameters that = (DriverStatsParameters) o;
            return Objects.equals(search, that.search) && category == that.category;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(search, category);
    }

    public static class DriverStatsParametersBuilder {

        private String search;
        private Category category;

        public DriverStatsParametersBuilder(String search) {
            // A null search throws IllegalArgumentException at construction. An empty string is
            // accepted.
            Preconditions.checkArgument(search != null);
            this.search = search;
        }

        public DriverStatsParametersBuilder withCategory(Category category) {
            // A second category choice throws IllegalStateException instead of overwriting the
            // first. Each use* shortcut below applies the same check, so mixing withCategory and a
            // shortcut also fails.
            Preconditions.checkState(this.category == null);
            // The null check comes after the state check, so withCategory(null) on a fresh builder
            // throws IllegalArgumentException and leaves category unset.
            Preconditions.checkArgument(category != null);
            this.category = category;
            return this;
        }

        public DriverStatsParametersBuilder useOval() {
            Preconditions.checkState(this.category == null);
            this.category = Category.OVAL;
            return this;
        }

        public DriverStatsParametersBuilder useRoad() {
            Preconditions.checkState(this.category == null);
            this.category = Category.ROAD;
            return this;
        }

        public DriverStatsParametersBuilder useDirtOval() {
            Preconditions.checkState(this.category == null);
            this.category = Category.DIRT_OVAL;
            return this;
        }

        public DriverStatsParametersBuilder useDirtRoad() {
            Preconditions.checkState(this.category == null);
            this.category = Category.DIRT_ROAD;
            return this;
        }

        public DriverStatsParameters build() {
            // Calling build before any category is chosen throws IllegalStateException.
            Preconditions.checkState(category != null);
            return new DriverStatsParameters(this);
        }
    }
}
