/*
 * Builds the query string for a results search from a customer id, a set of show flags, optional
 * filters, a start time window and a sort order. The optional filters are category, series, car
 * and car class. ResultsParametersBuilder collects the values through fluent setters, and build
 * copies every field into the private constructor. asString always sends the id, every flag as "1"
 * or "0", both start times and the order. Filters left null are omitted. The order starts as
 * descending unless withOrder replaces it.
 */
package de.jalvoza.racing.istats.parameters;

import com.google.common.base.Preconditions;

import de.jalvoza.racing.istats.model.Category;

import java.util.Map;

public class ResultsParameters extends UrlEncodedRequestParameters {

    private int customerId;
    private boolean races;
    private boolean official;
    private boolean unofficial;
    private boolean rookie;
    private boolean classD;
    private boolean classC;
    private boolean classB;
    private boolean classA;
    private boolean pro;
    private boolean proWc;
    /**
     * A null value means no category filter, and the key is left out of the query.
     */
    private Category category;
    /**
     * These filters use boxed Integer so that null can mean "not set" and drop the key. A plain
     * int would always be sent.
     */
    private Integer seriesId;
    private Integer carId;
    private Integer carClassId;
    /**
     * Both bounds are primitive longs, so they are always sent, as "0" when never set.
     */
    private long startTimeLow;
    private long startTimeHigh;
    /**
     * This must be non-null when asString runs, because asString calls getOrder on it directly.
     */
    private SortOrder order;

    private ResultsParameters(ResultsParametersBuilder builder) {
        this.customerId = builder.customerId;
        this.races = builder.races;
        this.official = builder.official;
        this.unofficial = builder.unofficial;
        this.rookie = builder.rookie;
        this.classD = builder.classD;
        this.classC = builder.classC;
        this.classB = builder.classB;
        this.classA = builder.classA;
        this.pro = builder.pro;
        this.proWc = builder.proWc;
        this.category = builder.category;
        this.seriesId = builder.seriesId;
        this.carId = builder.carId;
        this.carClassId = builder.carClassId;
        this.startTimeLow = builder.startTimeLow;
        this.startTimeHigh = builder.startTimeHigh;
        this.order = builder.order;

    }

    @Override
    public String asString() {
        // For example, withCustomerId(42).withRaces(true).withOfficial() with no other calls
        // produces custid 42, showraces 1, showofficial 1 and every other flag 0. That query has
        // no category, seriesid, carid or carclassid keys, starttime_low and starttime_high of 0,
        // and the descending order's string.
        ParameterMapBuilder mapBuilder = new ParameterMapBuilder()
                .put("custid", customerId)
                .put("showraces", races)
                .put("showofficial", official)
                .put("showunofficial", unofficial)
                .put("showrookie", rookie)
                .put("showclassd", classD)
                .put("showclassc", classC)
                .put("showclassb", classB)
                .put("showclassa", classA)
                .put("showpro", pro)
                .put("showprowc", proWc)
                .putNullable("category", category)
                .putNullable("seriesid", seriesId)
                .putNullable("carid", carId)
                .putNullable("carclassid", carClassId)
                .put("starttime_low", startTimeLow)
                .put("starttime_high", startTimeHigh)
                .put("order", order.getOrder());

        Map<String, String> parametersMap = mapBuilder.build();
        return parametersToString(parametersMap);
    }

    @Override
    public String toString() {
        return asString();
    }

    public static class ResultsParametersBuilder {

        private int customerId;
        private boolean races;
        private boolean official;
        private boolean unofficial;
        private boolean rookie;
        private boolean classD;
        private boolean classC;
        private boolean classB;
        private boolean classA;
        private boolean pro;
        private boolean proWc;
        private Category category;
        private Integer seriesId;
        private Integer carId;
        private Integer carClassId;
        private long startTimeLow;
        private long startTimeHigh;
        /**
         * Starts as DESC, so the order is null only if withOrder(null) is called.
         */
        private SortOrder order = SortOrder.DESC;

        public ResultsParametersBuilder withCustomerId(int customerId) {
            this.customerId = customerId;
            return this;
        }

        /**
         * Only this flag setter takes a value and can clear its flag again. The other flag setters
         * only switch their flag on, and nothing here turns them off.
         */
        public ResultsParametersBuilder withRaces(boolean races) {
            this.races = races;
            return this;
        }

        public ResultsParametersBuilder withOfficial() {
            this.official = true;
            return this;
        }

        public ResultsParametersBuilder withUnofficial() {
            this.unofficial = true;
            return this;
        }

        /**
         * Switches on all seven level flags at once. The single-level setters below each switch on
         * one flag and can be combined freely.
         */
        public ResultsParametersBuilder withAllLevels() {
            rookie = true;
            classD = true;
            classC = true;
            classB = true;
            classA = true;
            pro = true;
            proWc = true;
            return this;
        }

        public ResultsParametersBuilder withRookie() {
            rookie = true;
            return this;
        }

        public ResultsParametersBuilder withClassD() {
            classD = true;
            return this;
        }

        public ResultsParametersBuilder withClassC() {
            classC = true;
            return this;
        }

        public ResultsParametersBuilder withClassB() {
            classB = true;
            return this;
        }

        public ResultsParametersBuilder withClassA() {
            classA = true;
            return this;
        }

        public ResultsParametersBuilder withPro() {
            pro = true;
            return this;
        }

        public ResultsParametersBuilder withProWc() {
            proWc = true;
            return this;
        }

        public ResultsParametersBuilder ovalOnly() {
            // Only one of ovalOnly and roadOnly may be called, and only once. A second call of
            // either throws IllegalStateException with this message. If neither is called, no
            // category key is sent.
            Preconditions.checkState(category == null, "Can not choose both oval and road explicitly.");
            category = Category.OVAL;
            return this;
        }

        public ResultsParametersBuilder roadOnly() {
            Preconditions.checkState(category == null, "Can not choose both oval and road explicitly.");
            category = Category.ROAD;
            return this;
        }

        public ResultsParametersBuilder withSeriesId(int seriesId) {
            // The int is boxed on assignment, so once this is called the filter is non-null and
            // its key is always sent.
            this.seriesId = seriesId;
            return this;
        }

        public ResultsParametersBuilder withCarId(int carId) {
            this.carId = carId;
            return this;
        }

        public ResultsParametersBuilder withCarClassId(int carClassId) {
            this.carClassId = carClassId;
            return this;
        }

        /**
         * Both start time bounds are stored exactly as given. They default to 0 and are sent
         * whether or not these setters are called.
         */
        public ResultsParametersBuilder withStartTimeLow(long startTimeLow) {
            this.startTimeLow = startTimeLow;
            return this;
        }

        public ResultsParametersBuilder withStartTimeHigh(long startTimeHigh) {
            this.startTimeHigh = startTimeHigh;
            return this;
        }

        public ResultsParametersBuilder withOrder(SortOrder order) {
            // Passing null here is accepted, but it makes asString throw a NullPointerException
            // when it calls getOrder.
            this.order = order;
            return this;
        }

        public ResultsParameters build() {
            // build does no validation. A customer id that was never set goes out as 0.
            return new ResultsParameters(this);
        }
    }
}
