/*
 * Groups the road and oval career statistics into one object built through CareerStatsBuilder. It
 * has no setters, so values are fixed after build.
 */
package de.jalvoza.racing.istats.model;

public class CareerStats implements IracingModel {

    /**
     * Either field stays null if the matching builder method was never called before build.
     */
    private CategoryCareerStats roadCareerStats;
    private CategoryCareerStats ovalCareerStats;

    private CareerStats(CareerStatsBuilder builder) {
        roadCareerStats = builder.roadCareerStats;
        ovalCareerStats = builder.ovalCareerStats;
    }

    public CategoryCareerStats getRoadCareerStats() {
        return roadCareerStats;
    }

    public CategoryCareerStats getOvalCareerStats() {
        return ovalCareerStats;
    }

    /**
     * Each with method overwrites its field and returns the same builder so calls can be chained;
     * build copies both references into a new CareerStats.
     */
    public static class CareerStatsBuilder {
        private CategoryCareerStats roadCareerStats;
        private CategoryCareerStats ovalCareerStats;

        public CareerStatsBuilder withRoadCareerStats(CategoryCareerStats roadCareerStats) {
            this.roadCareerStats = roadCareerStats;
            return this;
        }

        public CareerStatsBuilder withOvalCareerStats(CategoryCareerStats ovalCareerStats) {
            this.ovalCareerStats = ovalCareerStats;
            return this;
        }

        public CareerStats build() {
            return new CareerStats(this);
        }
    }
}
