/*
 * Holds one result entry: subsession id, display name, incident count, championship points and
 * finishing position. All are copied from ResultBuilder on construction and are readable only
 * through getters.
 */
package de.jalvoza.racing.istats.model;

public class Result implements IracingModel {

    /**
     * The fields are not final, but no method writes them after the constructor, so a built Result
     * does not change.
     */
    private int subsessionId;
    private String displayName;
    private int incidents;
    private int champPoints;
    /**
     * Unset ints default to 0, so a Result built without withFinishingPosition reports position 0,
     * which cannot be told apart from an explicit 0.
     */
    private int finishingPosition;

    private Result(ResultBuilder resultBuilder) {
        subsessionId = resultBuilder.subsessionId;
        displayName = resultBuilder.displayName;
        incidents = resultBuilder.incidents;
        champPoints = resultBuilder.champPoints;
        finishingPosition = resultBuilder.finishingPosition;
    }

    public int getSubsessionId() {
        return subsessionId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getIncidents() {
        return incidents;
    }

    public int getChampPoints() {
        return champPoints;
    }

    public int getFinishingPosition() {
        return finishingPosition;
    }

    /**
     * Methods return this and may be chained in any order; each call replaces the earlier value,
     * and build may be called repeatedly for separate Results.
     */
    public static class ResultBuilder {

        private int subsessionId;
        private String displayName;
        private int incidents;
        private int champPoints;
        private int finishingPosition;

        public ResultBuilder withSubsessionId(int subsessionId) {
            this.subsessionId = subsessionId;
            return this;
        }

        public ResultBuilder withDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public ResultBuilder withIncidents(int incidents) {
            this.incidents = incidents;
            return this;
        }

        public ResultBuilder withChampPoints(int champPoints) {
            this.champPoints = champPoints;
            return this;
        }

        public ResultBuilder withFinishingPosition(int finishingPosition) {
            this.finishingPosition = finishingPosition;
            return this;
        }

        public Result build() {
            return new Result(this);
        }
    }
}
