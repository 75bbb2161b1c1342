/*
 * Static readers that take one field out of a JSON object and convert it to a Java type. Numeric
 * readers treat an empty string as 0, strings are URL-decoded as UTF-8, and the lap-time, license
 * and event-type readers all build on the string reader.
 */
package de.jalvoza.racing.istats.factory;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.jalvoza.racing.helper.LapTimeHelper;
import de.jalvoza.racing.istats.exception.UnexpectedDataException;
import de.jalvoza.racing.istats.model.EventType;
import de.jalvoza.racing.istats.model.License;
import de.jalvoza.racing.istats.model.LicenseLevel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * <p>A helper functionality for JsonObject conversions.</p>
 */
class JsonHelper {

    /**
     * The value is read as a string first so an empty one yields 0 instead of failing: "42" gives
     * 42 and "" gives 0. A missing key makes get return null, and getAsString then throws
     * NullPointerException.
     */
    static int getAsInt(final JsonObject jsonObject, final String key) {
        JsonElement jsonElement = jsonObject.get(key);
        String jsonAsString = jsonElement.getAsString();

        int result = 0;
        if (!jsonAsString.isEmpty()) {
            result = Integer.parseInt(jsonAsString);
        }

        return result;
    }

    /**
     * Same empty-as-zero rule as getAsInt, so "1.25" gives 1.25 and "" gives 0.0.
     */
    static double getAsDouble(final JsonObject jsonObject, final String key) {
        JsonElement jsonElement = jsonObject.get(key);
        String jsonAsString = jsonElement.getAsString();

        double result = 0;
        if (!jsonAsString.isEmpty()) {
            result = Double.parseDouble(jsonAsString);
        }

        return result;
    }

    static String getAsString(final JsonObject jsonObject, final String key) {
        try {
            JsonElement jsonElement = jsonObject.get(key);
            String elementValue = jsonElement.getAsString();

            // URL decoding turns + into a space and %XX escapes into characters, so "A+B" becomes
            // "A B"; a malformed escape raises IllegalArgumentException, which is rethrown as
            // UnexpectedDataException.
            return URLDecoder.decode(elementValue, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            throw new UnexpectedDataException(e);
        }
    }

    /**
     * The decoded text is handed to LapTimeHelper, which does the conversion to milliseconds; a
     * new helper is created on each call.
     */
    static int getAsLapTimeMillis(final JsonObject jsonObject, final String key) {
        String lapTimeAsString = getAsString(jsonObject, key);

        LapTimeHelper lapTimeHelper = new LapTimeHelper();

        return lapTimeHelper.getLapTimeAsMilliSeconds(lapTimeAsString);
    }

    static LicenseLevel getAsLicenseLevel(final JsonObject jsonObject, final String key) {
        // The value must be the class and the rating separated by one space: "D 4.38" gives
        // license text "D" and rating 4.38f. Without a space the second array index is out of
        // bounds.
        String[] licenseAndRating = getAsString(jsonObject, key).split(" ");

        License license = License.getFromString(licenseAndRating[0]);
        float rating = Float.parseFloat(licenseAndRating[1]);

        return new LicenseLevel(license, rating);
    }

    static EventType getAsEventType(final JsonObject jsonObject, final String key) {
        String eventTypeAsString = getAsString(jsonObject, key);

        return EventType.getFromString(eventTypeAsString);
    }
}
