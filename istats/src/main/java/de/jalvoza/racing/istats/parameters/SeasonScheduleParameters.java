/*
 * Builds the query string for a season schedule request, holding a single season id sent under the
 * key season. The builder's id defaults to 0 and is sent even when withSeasonId was never called.
 */
package de.jalvoza.racing.istats.parameters;

import java.util.Map;

public class SeasonScheduleParameters extends UrlEncodedRequestParameters {

    private int seasonId;

    private SeasonScheduleParameters(SeasonScheduleParametersBuilder builder) {
        seasonId = builder.seasonId;
    }

    @Override
    public String asString() {
        Map<String, String> parametersMap = new ParameterMapBuilder()
                .put("season", seasonId)
                .build();
        return parametersToString(parametersMap);
    }

    public static class SeasonScheduleParametersBuilder {

        private int seasonId;

        public SeasonScheduleParametersBuilder withSeasonId(int seasonId) {
            this.seasonId = seasonId;
            return this;
        }

        public SeasonScheduleParameters build() {
            return new SeasonScheduleParameters(this);
        }
    }
}
