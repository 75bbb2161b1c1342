/*
 * Holds one driver's row from a subsession result: customer id, simSesNum, laps completed and led,
 * and the rating before and after. Values are copied once from SubsessionResultsRowBuilder and
 * only read afterwards.
 */
package de.jalvoza.racing.istats.model;

public class SubsessionResultsRow implements IracingModel {
    private int customerId;
    private int simSesNum;
    private int lapsCompleted;
    private int lapsLed;
    /**
     * The two ratings are stored separately and no change is computed here; a caller wanting the
     * difference subtracts them, for example 1532 minus 1500 gives +32.
     */
    private int oldIrating;
    private int newIrating;

    private SubsessionResultsRow(SubsessionResultsRowBuilder builder) {
        customerId = builder.customerId;
        simSesNum = builder.simSesNum;
        lapsCompleted = builder.lapsCompleted;
        lapsLed = builder.lapsLed;
        oldIrating = builder.oldIrating;
        newIrating = builder.newIrating;
    }

    public int getCustomerId() {
        return customerId;
    }

    public int getSimSesNum() {
        return simSesNum;
    }

    public int getLapsCompleted() {
        return lapsCompleted;
    }

    public int getLapsLed() {
        return lapsLed;
    }

    public int getOldIrating() {
        return oldIrating;
    }

    public int getNewIrating() {
        return newIrating;
    }

    /**
     * Builder methods may be called in any order; each writes only its own field and returns the
     * same builder.
     */
    public static class SubsessionResultsRowBuilder {

        private int customerId;
        private int simSesNum;
        private int lapsCompleted;
        private int lapsLed;
        private int oldIrating;
        private int newIrating;

        public SubsessionResultsRowBuilder withCustomerId(int customerId) {
            this.customerId = customerId;
            return this;
        }

        public SubsessionResultsRowBuilder withLapsCompleted(int lapsCompleted) {
            this.lapsCompleted = lapsCompleted;
            return this;
        }

        public SubsessionResultsRowBuilder withLapsLed(int lapsLed) {
            this.lapsLed = lapsLed;
            return this;
        }

        public SubsessionResultsRowBuilder withSimSesNum(int simSesNum) {
            this.simSesNum = simSesNum;
            return this;
        }

        /**
         * These two builder methods spell IRating with a capital R, while the getters use
         * getOldIrating and getNewIrating.
         */
        public SubsessionResultsRowBuilder withOldIRating(int oldIRating) {
            this.oldIrating = oldIRating;
            return this;
        }

        public SubsessionResultsRowBuilder withNewIRating(int newIRating) {
            this.newIrating = newIRating;
            return this;
        }

        /**
         * Unset fields read as 0 in the built row, including both ratings.
         */
        public SubsessionResultsRow build() {
            return new SubsessionResultsRow(this);
        }
    }
}
