/*
 * The contract for request parameters: whether there are none, and their string form.
 */
package de.jalvoza.racing.istats.parameters;

public interface RequestParameters {

    boolean isEmpty();

    String asString();
}
