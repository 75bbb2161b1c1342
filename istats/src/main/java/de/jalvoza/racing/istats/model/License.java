/*
 * Lists license classes, each with a one-letter code used for parsing and display.
 */
package de.jalvoza.racing.istats.model;

import java.util.Arrays;
import java.util.Objects;

public enum License {
    ROOKIE("R"),
    D("D"),
    C("C"),
    B("B"),
    A("A"),
    PRO_WC("P");

    private final String representation;

    License(String representation) {
        this.representation = representation;
    }

    /**
     * Scans the values in declaration order and compares codes exactly with Objects.equals, so "r"
     * or null finds no match and throws IllegalArgumentException.
     */
    public static License getFromString(String value) {
        return Arrays.stream(License.values())
                .filter(license -> Objects.equals(license.representation, value))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException(value + " is an unknown license"));
    }

    public String getRepresentation() {
        return representation;
    }

}
