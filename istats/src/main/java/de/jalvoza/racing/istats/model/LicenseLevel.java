/*
 * Pairs a license class with a safety rating.
 */
package de.jalvoza.racing.istats.model;

public class LicenseLevel {
    private final License license;
    private final float safetyRating;

    public LicenseLevel(License license, float safetyRating) {
        this.license = license;
        this.safetyRating = safetyRating;
    }

    public License getLicense() {
        return license;
    }

    public float getSafetyRating() {
        return safetyRating;
    }

    /**
     * Concatenates the letter code and Float.toString, so License.A with 3.45f gives "A3.45" and
     * with 4.0f gives "A4.0"; a null license throws NullPointerException.
     */
    @Override
    public String toString() {
        return license.getRepresentation() + Float.toString(safetyRating);
    }

}
