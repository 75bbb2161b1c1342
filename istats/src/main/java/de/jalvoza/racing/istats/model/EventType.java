/*
 * Names the three session kinds and parses them from their capitalised text form.
 */
package de.jalvoza.racing.istats.model;

public enum EventType {
    PRACTICE, QUALIFY, RACE;

    /**
     * Matching is exact and case-sensitive, so "race" throws IllegalArgumentException; a null
     * string makes the switch throw NullPointerException.
     */
    public static EventType getFromString(String eventTypeAsString) {
        switch (eventTypeAsString) {
            case "Practice":
                return PRACTICE;
            case "Qualify":
                return QUALIFY;
            case "Race":
                return RACE;
            default:
                throw new IllegalArgumentException(eventTypeAsString + " is an unknown event type");
        }
    }
}
