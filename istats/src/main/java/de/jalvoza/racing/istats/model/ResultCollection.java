/*
 * Wraps a list of Result entries and exposes it read-only.
 */
package de.jalvoza.racing.istats.model;

import java.util.Collections;
import java.util.List;

public class ResultCollection implements IracingModel {

    private final List<Result> results;

    private ResultCollection(ResultCollectionBuilder builder) {
        this.results = builder.results;
    }

    /**
     * The view still shows edits made to the list passed to withResults, and a null list there
     * makes this throw NullPointerException.
     */
    public List<Result> getResults() {
        return Collections.unmodifiableList(results);
    }

    public static class ResultCollectionBuilder {
        /**
         * Defaults to an empty list, so build without withResults gives an empty rather than null
         * list.
         */
        private List<Result> results = Collections.emptyList();

        public ResultCollectionBuilder withResults(List<Result> results) {
            this.results = results;
            return this;
        }

        public ResultCollection build() {
            return new ResultCollection(this);
        }
    }
}
