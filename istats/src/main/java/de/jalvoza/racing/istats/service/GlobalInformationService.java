/*
 * Fetches the membersite Home.do page by GET and does not parse it as JSON. Instead it scrapes the
 * track and car listings embedded in the page's scripts into one JSON object, which the
 * GlobalInformation factory receives.
 */
package de.jalvoza.racing.istats.service;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.jalvoza.racing.istats.factory.IracingModelFactory;
import de.jalvoza.racing.istats.model.GlobalInformation;

import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Responsible for retrieving global information such as all available tracks and cars.
 */
public class GlobalInformationService extends HttpGetService<GlobalInformation> {

    public GlobalInformationService(IracingModelFactory<GlobalInformation> modelFactory) {
        super(modelFactory);
    }

    @Override
    IracingServiceType getServiceType() {
        return IracingServiceType.MEMBERSITE;
    }

    @Override
    String getServiceLocation() {
        return "Home.do";
    }

    @Override
    JsonElement createJson(String output) {
        Document document = Jsoup.parse(output);
        Elements scriptElements = document.getElementsByTag("script");
        String html = scriptElements.html(); // the listings are looked for in all scripts of the page

        JsonObject jsonObject = new JsonObject();
        JsonParser jsonParser = new JsonParser();
        // Each key is added only when its listing is found, so a page without one yields an object
        // that lacks "tracks" or "cars" rather than holding a null entry.
        retrieveListingAsJson(html, jsonParser, "Track").ifPresent(element -> jsonObject.add("tracks", element));
        retrieveListingAsJson(html, jsonParser, "Car").ifPresent(element -> jsonObject.add("cars", element));
        return jsonObject;
    }

    private Optional<JsonElement> retrieveListingAsJson(String html, JsonParser jsonParser, String listingName) {
        // For "Car" this becomes var CarListing = extractJSON\('(.+)'\); the greedy group reaches
        // the last "');" on the same line, since the dot does not match line breaks.
        String stringPattern = "var " + listingName + "Listing = extractJSON\\('(.+)'\\);";
        Pattern pattern = Pattern.compile(stringPattern);
        Matcher matcher = pattern.matcher(html);

        if (matcher.find()) {
            String group = matcher.group(1);
            // Only the first match is used, and captured text that is not valid JSON makes the
            // parser throw.
            return Optional.of(jsonParser.parse(group));
        }

        return Optional.empty();
    }

}
