/*
 * Stands for a request with no parameters: isEmpty is always true, and asString and toString both
 * return an empty string.
 */
package de.jalvoza.racing.istats.parameters;

public class EmptyParameters implements RequestParameters {

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public String asString() {
        return "";
    }

    @Override
    public String toString() {
        return asString();
    }
}
