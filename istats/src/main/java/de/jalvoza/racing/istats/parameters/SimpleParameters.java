/*
 * Builds a query string holding only a customer id under custid. The constructor is public and
 * reads the builder's id directly, so calling build and constructing directly give the same
 * result. An id that was never set is sent as 0.
 */
package de.jalvoza.racing.istats.parameters;

import java.util.Map;

public class SimpleParameters extends UrlEncodedRequestParameters {

    private int customerId;

    public SimpleParameters(SimpleParametersBuilder builder) {
        this.customerId = builder.customerId;
    }

    @Override
    public String asString() {
        ParameterMapBuilder mapBuilder = new ParameterMapBuilder()
                .put("custid", customerId);
        Map<String, String> parametersMap = mapBuilder.build();
        return parametersToString(parametersMap);
    }

    public static class SimpleParametersBuilder {

        private int customerId;

        public SimpleParametersBuilder withCustomerId(int customerId) {
            this.customerId = customerId;
            return this;
        }

        public SimpleParameters build() {
            return new SimpleParameters(this);
        }
    }
}
