/*
 * Fetches the membersite SeriesSchedule.do page by GET and replaces BaseService's JSON parsing
 * with HTML scraping. Rows of the schedule table are read for track ids, which are returned as a
 * JSON array of strings for the model factory.
 */
package de.jalvoza.racing.istats.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import de.jalvoza.racing.istats.factory.IracingModelFactory;
import de.jalvoza.racing.istats.model.SeriesSchedule;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Responsible for retrieving season schedule information such as the tracks having been driven for a series.
 */
public class SeriesScheduleService extends HttpGetService<SeriesSchedule> {

    public SeriesScheduleService(IracingModelFactory<SeriesSchedule> modelFactory) {
        super(modelFactory);
    }

    @Override
    IracingServiceType getServiceType() {
        return IracingServiceType.MEMBERSITE;
    }

    @Override
    String getServiceLocation() {
        return "SeriesSchedule.do";
    }

    @Override
    JsonElement createJson(String output) {
        Document document = Jsoup.parse(output);
        // Jsoup returns null when no element has this id, so a page without the table fails with a
        // NullPointerException on the next line.
        Element seriesScheduleListTable = document.getElementById("series_schedule_list_table");
        Elements trElements = seriesScheduleListTable.getElementsByTag("tr");
        return getTrackIds(trElements);
    }

    private JsonArray getTrackIds(Elements trElements) {
        JsonArray jsonArray = new JsonArray();
        // Reads every second row from index 2 to 24, twelve entries in table order; a table with
        // fewer than 25 rows throws IndexOutOfBoundsException.
        jsonArray.add(getTrackId(trElements, 2));
        jsonArray.add(getTrackId(trElements, 4));
        jsonArray.add(getTrackId(trElements, 6));
        jsonArray.add(getTrackId(trElements, 8));
        jsonArray.add(getTrackId(trElements, 10));
        jsonArray.add(getTrackId(trElements, 12));
        jsonArray.add(getTrackId(trElements, 14));
        jsonArray.add(getTrackId(trElements, 16));
        jsonArray.add(getTrackId(trElements, 18));
        jsonArray.add(getTrackId(trElements, 20));
        jsonArray.add(getTrackId(trElements, 22));
        jsonArray.add(getTrackId(trElements, 24));
        return jsonArray;
    }

    private String getTrackId(Elements trElements, int index) {
        Element element = trElements.get(index);
        String urlToTrack = element.attr("onclick");
        // Takes the digits after trkid= in the row's onclick attribute, so
        // TrackDetail.do?trkid=123 yields "123". A missing attribute gives an empty string, which
        // fails the match and leads to the exception below.
        Pattern pattern = Pattern.compile("/membersite/member/TrackDetail.do\\?trkid=(\\d+)");
        Matcher matcher = pattern.matcher(urlToTrack);

        if (matcher.find()) {
            return matcher.group(1);
        }
        throw new RuntimeException("Could not find track id");
    }

}
