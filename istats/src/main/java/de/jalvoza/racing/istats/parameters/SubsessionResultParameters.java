/*
 * Builds the query string for a subsession result request, holding a single subsession id.
 */
package de.jalvoza.racing.istats.parameters;

import java.util.Map;

public class SubsessionResultParameters extends UrlEncodedRequestParameters {

    private int subsessionId;

    private SubsessionResultParameters(SubsessionResultParametersBuilder builder) {
        subsessionId = builder.subsessionId;
    }

    @Override
    public String asString() {
        // The key keeps its mixed-case spelling exactly as written. An id that was never set
        // through the builder goes out as 0.
        Map<String, String> parametersMap = new ParameterMapBuilder()
                .put("subsessionID", subsessionId)
                .build();
        return parametersToString(parametersMap);
    }

    public static class SubsessionResultParametersBuilder {

        private int subsessionId;

        public SubsessionResultParametersBuilder withSubsessionId(int subsessionId) {
            this.subsessionId = subsessionId;
            return this;
        }

        public SubsessionResultParameters build() {
            return new SubsessionResultParameters(this);
        }
    }
}
