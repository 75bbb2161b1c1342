/*
 * Builds the query string for a personal bests request from a customer id and a car id. Each
 * builder setter is independent, and build hands the builder to the private constructor. Both ids
 * are plain ints, so an id never set is still sent as 0 under its key.
 */
package de.jalvoza.racing.istats.parameters;

import java.util.Map;

public class PersonalBestsParameters extends UrlEncodedRequestParameters {

    private final int customerId;
    private final int carId;

    private PersonalBestsParameters(PersonalBestsParametersBuilder builder) {
        this.customerId = builder.customerId;
        this.carId = builder.carId;
    }

    @Override
    public String asString() {
        Map<String, String> parametersMap = new ParameterMapBuilder()
                .put("custid", customerId)
                .put("carid", carId)
                .build();
        return parametersToString(parametersMap);
    }

    public static class PersonalBestsParametersBuilder {

        private int customerId;
        private int carId;

        public PersonalBestsParametersBuilder withCustomerId(int customerId) {
            this.customerId = customerId;
            return this;
        }

        public PersonalBestsParametersBuilder withCarId(int carId) {
            this.carId = carId;
            return this;
        }

        public PersonalBestsParameters build() {
            return new PersonalBestsParameters(this);
        }
    }
}
