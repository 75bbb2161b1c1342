/*
 * Carries one category's career totals and averages, filled field by field through
 * CategoryCareerStatsBuilder and read back through getters. No setters exist, so values are fixed
 * once build copies them in.
 */
package de.jalvoza.racing.istats.model;

public class CategoryCareerStats implements IracingModel {

    /**
     * Null when withCategory is not called; every numeric field left unset reads as zero.
     */
    private Category category;
    private int starts;
    private int poles;
    private int wins;
    private int top5;
    /**
     * The average start and finish positions are whole numbers, so the caller must round or
     * truncate any fractional average before passing it to withAvgStart or withAvgFinish; only
     * avgIncPerRace keeps a fraction.
     */
    private int avgStart;
    private int avgFinish;
    private int totalLaps;
    private int lapsLed;
    /**
     * Also an int, so an average such as 12.6 must be converted by the caller and its fraction is
     * lost.
     */
    private int avgPtsPerRace;
    private int totalClubPoints;
    private double avgIncPerRace;

    /**
     * The constructor is private, so CategoryCareerStatsBuilder.build is the only way to create an
     * instance; it copies each of the twelve builder fields once.
     */
    private CategoryCareerStats(CategoryCareerStatsBuilder builder) {
        category = builder.category;
        starts = builder.starts;
        poles = builder.poles;
        wins = builder.wins;
        top5 = builder.top5;
        avgStart = builder.avgStart;
        avgFinish = builder.avgFinish;
        totalLaps = builder.totalLaps;
        lapsLed = builder.lapsLed;
        avgPtsPerRace = builder.avgPtsPerRace;
        totalClubPoints = builder.totalClubPoints;
        avgIncPerRace = builder.avgIncPerRace;
    }

    public Category getCategory() {
        return category;
    }

    public int getStarts() {
        return starts;
    }

    public int getPoles() {
        return poles;
    }

    public int getWins() {
        return wins;
    }

    public int getTop5() {
        return top5;
    }

    public int getAvgStart() {
        return avgStart;
    }

    public int getAvgFinish() {
        return avgFinish;
    }

    public int getTotalLaps() {
        return totalLaps;
    }

    public int getLapsLed() {
        return lapsLed;
    }

    public int getAvgPtsPerRace() {
        return avgPtsPerRace;
    }

    public int getTotalClubPoints() {
        return totalClubPoints;
    }

    public double getAvgIncPerRace() {
        return avgIncPerRace;
    }

    /**
     * The builder is mutable and reusable: calling build twice yields two independent snapshots,
     * and a setter called between them affects only the second.
     */
    public static class CategoryCareerStatsBuilder {

        private Category category;
        private int starts;
        private int poles;
        private int wins;
        private int top5;
        private int avgStart;
        private int avgFinish;
        private int totalLaps;
        private int lapsLed;
        private int avgPtsPerRace;
        private int totalClubPoints;
        private double avgIncPerRace;

        /**
         * Every with method replaces the previous value rather than adding to it, so withStarts(3)
         * followed by withStarts(5) leaves 5.
         */
        public CategoryCareerStatsBuilder withCategory(Category category) {
            this.category = category;
            return this;
        }

        public CategoryCareerStatsBuilder withStarts(int starts) {
            this.starts = starts;
            return this;
        }

        public CategoryCareerStatsBuilder withPoles(int poles) {
            this.poles = poles;
            return this;
        }

        public CategoryCareerStatsBuilder withWins(int wins) {
            this.wins = wins;
            return this;
        }

        public CategoryCareerStatsBuilder withTop5(int top5) {
            this.top5 = top5;
            return this;
        }

        public CategoryCareerStatsBuilder withAvgStart(int avgStart) {
            this.avgStart = avgStart;
            return this;
        }

        public CategoryCareerStatsBuilder withAvgFinish(int avgFinish) {
            this.avgFinish = avgFinish;
            return this;
        }

        public CategoryCareerStatsBuilder withTotalLaps(int totalLaps) {
            this.totalLaps = totalLaps;
            return this;
        }

        public CategoryCareerStatsBuilder withLapsLed(int lapsLed) {
            this.lapsLed = lapsLed;
            return this;
        }

        public CategoryCareerStatsBuilder withAvgPtsPerRace(int avgPtsPerRace) {
            this.avgPtsPerRace = avgPtsPerRace;
            return this;
        }

        public CategoryCareerStatsBuilder withTotalClubPoints(int totalClubPoints) {
            this.totalClubPoints = totalClubPoints;
            return this;
        }

        public CategoryCareerStatsBuilder withAvgIncPerRace(double avgIncPerRace) {
            this.avgIncPerRace = avgIncPerRace;
            return this;
        }

        /**
         * Unset fields keep Java defaults (0, 0.0 or null). Build does no validation, so for
         * example wins larger than starts is accepted as is.
         */
        public CategoryCareerStats build() {
            return new CategoryCareerStats(this);
        }
    }
}
