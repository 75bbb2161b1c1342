/*
 * Top-level key names read by the global information factory.
 */
package de.jalvoza.racing.istats.factory;

public final class JsonConstants {
    public static final String TRACKS_KEY = "tracks";
    public static final String CARS_KEY = "cars";
}
