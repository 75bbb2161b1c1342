/*
 * Holds the rows of one subsession's results as a list stored and returned by reference.
 */
package de.jalvoza.racing.istats.model;

import java.util.List;

public class SubsessionResults implements IracingModel {

    /**
     * Null until withRows is called on the builder; no copy is made.
     */
    private List<SubsessionResultsRow> rows;

    private SubsessionResults(SubsessionResultsBuilder builder) {
        rows = builder.rows;
    }

    public List<SubsessionResultsRow> getRows() {
        return rows;
    }

    public static class SubsessionResultsBuilder {
        private List<SubsessionResultsRow> rows;

        public SubsessionResultsBuilder withRows(List<SubsessionResultsRow> rows) {
            this.rows = rows;
            return this;
        }

        public SubsessionResults build() {
            return new SubsessionResults(this);
        }
    }
}
