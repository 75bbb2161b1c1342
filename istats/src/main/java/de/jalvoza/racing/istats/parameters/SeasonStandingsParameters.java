/*
 * Builds the query string for a season standings request from a start value, a finish value and a
 * season id, all sent as plain ints. The values come from the fluent builder and default to 0 when
 * unset. They pass through ParameterMapBuilder and then the inherited parametersToString.
 */
package de.jalvoza.racing.istats.parameters;

import java.util.Map;

public class SeasonStandingsParameters extends UrlEncodedRequestParameters {

    private int start;
    private int finish;
    private int seasonId;

    private SeasonStandingsParameters(SeasonStandingsParametersBuilder builder) {
        start = builder.start;
        finish = builder.finish;
        seasonId = builder.seasonId;
    }

    @Override
    public String asString() {
        Map<String, String> parametersMap = new ParameterMapBuilder()
                .put("start", start)
                .put("finish", finish)
                .put("seasonid", seasonId)
                .build();
        return parametersToString(parametersMap);
    }

    public static class SeasonStandingsParametersBuilder {

        private int start;
        private int finish;
        private int seasonId;

        /**
         * Start and finish are stored exactly as given. Nothing here checks their order or their
         * range.
         */
        public SeasonStandingsParametersBuilder withStart(int start) {
            this.start = start;
            return this;
        }

        public SeasonStandingsParametersBuilder withFinish(int finish) {
            this.finish = finish;
            return this;
        }

        public SeasonStandingsParametersBuilder withSeasonId(int seasonId) {
            this.seasonId = seasonId;
            return this;
        }

        public SeasonStandingsParameters build() {
            return new SeasonStandingsParameters(this);
        }
    }
}
