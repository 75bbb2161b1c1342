// Stand-in for iRacing's member site (https://members.iracing.com/), not iRacing's code: see the README.
package de.jalvoza.racing.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.eclipse.jetty.util.Fields;

/**
 * Stand-in for iRacing's member site: computes the answers of its pages from the data file iracing.json
 * by the request's parameters.
 */
class MemberSite {

    private static final List<String> CATEGORIES = List.of("Oval", "Road", "Dirt Oval", "Dirt Road");
    private static final int SCRIPTS_BEFORE_LISTINGS = 25;

    private final JsonObject data;

    MemberSite(JsonObject data) {
        this.data = data;
    }

    /**
     * @return The member with this email address and password, or null.
     */
    JsonObject login(String emailAddress, String password) {
        return objects("members")
                .filter(member -> member.get("email").getAsString().equals(emailAddress)
                        && member.get("password").getAsString().equals(password))
                .findFirst()
                .orElse(null);
    }

    /**
     * @return The answer of the page at this path for the logged-in member, or null for an unknown page.
     */
    String answer(String path, Fields parameters, JsonObject member) {
        switch (path) {
            case "/memberstats/member/GetCareerStats":
                return careerStats(parameters.get("custid").getValueAsInt());
            case "/memberstats/member/GetDriverStats":
                return driverStats(member, parameters.getValue("search"), parameters.get("category").getValueAsInt());
            case "/memberstats/member/GetResults":
                return results(parameters);
            case "/memberstats/member/GetPersonalBests":
                return personalBests(parameters.get("custid").getValueAsInt(), parameters.get("carid").getValueAsInt());
            case "/memberstats/member/GetSeasonStandings":
                return seasonStandings(parameters.get("seasonid").getValueAsInt(),
                        parameters.get("start").getValueAsInt(), parameters.get("finish").getValueAsInt());
            case "/membersite/member/SeriesSchedule.do":
                return seriesSchedule(parameters.get("season").getValueAsInt());
            case "/membersite/member/Home.do":
                return home();
            case "/membersite/member/GetSubsessionResults":
                return subsessionResults(parameters.get("subsessionID").getValueAsInt());
            default:
                return null;
        }
    }

    private String careerStats(int customerId) {
        JsonArray answer = new JsonArray();
        member(customerId).ifPresent(member -> categories(member).forEach((category, figures) -> {
            JsonObject careerStats = figures.getAsJsonObject().getAsJsonObject("career").deepCopy();
            careerStats.addProperty("category", category);
            answer.add(careerStats);
        }));
        return answer.toString();
    }

    private String driverStats(JsonObject loggedInMember, String search, int category) {
        String categoryName = CATEGORIES.get(category - 1);
        List<JsonObject> rows = objects("members")
                .filter(member -> displayName(member).toLowerCase().contains(search.toLowerCase()))
                .flatMap(member -> driverRow(member, categoryName).stream())
                .collect(Collectors.toList());
        int customerRow = -1;
        Optional<JsonObject> ownRow = driverRow(loggedInMember, categoryName);
        if (ownRow.isPresent()) {
            customerRow = rows.size();
            rows.add(ownRow.get());
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("custrow", customerRow);
        return mapped(rows, extra);
    }

    private Optional<JsonObject> driverRow(JsonObject member, String categoryName) {
        return Optional.ofNullable(categories(member).get(categoryName)).map(figures -> {
            JsonObject row = new JsonObject();
            row.add("custid", member.get("custid"));
            row.add("irating", figures.getAsJsonObject().get("irating"));
            row.add("licenseclass", figures.getAsJsonObject().get("licenseclass"));
            return row;
        });
    }

    private String results(Fields parameters) {
        int customerId = parameters.get("custid").getValueAsInt();
        String category = parameters.getValue("category");
        String carId = parameters.getValue("carid");
        String displayName = encode(member(customerId).map(MemberSite::displayName).orElse(""));
        Comparator<JsonObject> byStartTime = Comparator.comparing(result -> result.get("starttime").getAsString());
        List<JsonObject> rows = objects("results")
                .filter(result -> result.get("custid").getAsInt() == customerId)
                .filter(result -> category == null
                        || CATEGORIES.indexOf(result.get("category").getAsString()) + 1 == Integer.parseInt(category))
                .filter(result -> carId == null || result.get("carid").getAsInt() == Integer.parseInt(carId))
                .sorted("asc".equals(parameters.getValue("order")) ? byStartTime : byStartTime.reversed())
                .map(result -> {
                    JsonObject row = new JsonObject();
                    row.add("subsessionid", result.get("subsessionid"));
                    row.addProperty("displayname", displayName);
                    row.add("incidents", result.get("incidents"));
                    row.add("champpoints", result.get("champpoints"));
                    row.add("finishing_position", result.get("finishing_position"));
                    return row;
                })
                .collect(Collectors.toList());
        return mapped(rows, new JsonObject());
    }

    private String personalBests(int customerId, int carId) {
        JsonArray answer = new JsonArray();
        objects("personalbests")
                .filter(best -> best.get("custid").getAsInt() == customerId && best.get("carid").getAsInt() == carId)
                .forEach(best -> {
                    JsonObject row = new JsonObject();
                    row.add("trackid", best.get("trackid"));
                    row.add("eventtypename", best.get("eventtypename"));
                    row.add("bestlaptimeformatted", best.get("bestlaptimeformatted"));
                    answer.add(row);
                });
        return answer.toString();
    }

    private String seasonStandings(int seasonId, int start, int finish) {
        List<JsonObject> standings = season(seasonId)
                .map(season -> StreamSupport.stream(season.getAsJsonArray("standings").spliterator(), false)
                        .map(JsonElement::getAsJsonObject)
                        .sorted(Comparator.comparing((JsonObject standing) -> standing.get("points").getAsInt())
                                .reversed())
                        .collect(Collectors.toList()))
                .orElse(List.of());
        List<JsonObject> rows = IntStream.rangeClosed(start, Math.min(finish, standings.size()))
                .mapToObj(position -> {
                    JsonObject standing = standings.get(position - 1);
                    JsonObject row = new JsonObject();
                    row.addProperty("pos", position);
                    row.add("custid", standing.get("custid"));
                    row.addProperty("displayname", encode(displayName(member(standing.get("custid").getAsInt())
                            .orElseThrow())));
                    row.add("points", standing.get("points"));
                    return row;
                })
                .collect(Collectors.toList());
        return mapped(rows, new JsonObject());
    }

    private String seriesSchedule(int seasonId) {
        StringBuilder html = new StringBuilder("<html><body>\n");
        season(seasonId).ifPresent(season -> {
            html.append("<table id=\"series_schedule_list_table\">\n")
                    .append("<tr><th colspan=\"2\">Season schedule</th></tr>\n")
                    .append("<tr><th>Week</th><th>Track</th></tr>\n");
            JsonArray trackIds = season.getAsJsonArray("trackids");
            for (int week = 0; week < trackIds.size(); week++) {
                int trackId = trackIds.get(week).getAsInt();
                html.append("<tr onclick=\"window.location='/membersite/member/TrackDetail.do?trkid=")
                        .append(trackId).append("'\"><td>").append(week + 1).append("</td><td>")
                        .append(objects("tracks").filter(track -> track.get("id").getAsInt() == trackId)
                                .map(track -> track.get("name").getAsString()).findFirst().orElse(""))
                        .append("</td></tr>\n")
                        .append("<tr class=\"detail\"><td colspan=\"2\"></td></tr>\n");
            }
            html.append("</table>\n");
        });
        return html.append("</body></html>\n").toString();
    }

    private String home() {
        StringBuilder html = new StringBuilder("<html><head>\n");
        for (int i = 0; i < SCRIPTS_BEFORE_LISTINGS; i++) {
            html.append("<script type=\"text/javascript\"></script>\n");
        }
        return html.append("<script type=\"text/javascript\">\n")
                .append("var TrackListing = extractJSON('").append(listing("tracks")).append("');\n")
                .append("var CarListing = extractJSON('").append(listing("cars")).append("');\n")
                .append("</script>\n</head><body></body></html>\n")
                .toString();
    }

    private String listing(String name) {
        JsonArray listing = new JsonArray();
        objects(name).forEach(item -> {
            JsonObject encoded = new JsonObject();
            item.entrySet().forEach(e -> {
                if (e.getValue().getAsJsonPrimitive().isString()) {
                    encoded.addProperty(e.getKey(), encode(e.getValue().getAsString()));
                } else {
                    encoded.add(e.getKey(), e.getValue());
                }
            });
            listing.add(encoded);
        });
        return listing.toString();
    }

    private String subsessionResults(int subsessionId) {
        return objects("subsessions")
                .filter(subsession -> subsession.get("subsessionid").getAsInt() == subsessionId)
                .findFirst()
                .map(subsession -> {
                    JsonObject answer = new JsonObject();
                    answer.add("rows", subsession.get("rows"));
                    return answer.toString();
                })
                .orElse("[]");
    }

    /**
     * Writes rows in the member site's mapped form: short keys in "m" stand for the names in rows and extra.
     */
    private static String mapped(List<JsonObject> rows, JsonObject extra) {
        JsonObject mapping = new JsonObject();
        JsonArray shortRows = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject shortRow = new JsonObject();
            row.entrySet().forEach(e -> shortRow.add(shortKey(mapping, e.getKey()), e.getValue()));
            shortRows.add(shortRow);
        }
        JsonObject mappedData = new JsonObject();
        mappedData.add("r", shortRows);
        extra.entrySet().forEach(e -> mappedData.add(shortKey(mapping, e.getKey()), e.getValue()));
        JsonObject answer = new JsonObject();
        answer.add("m", mapping);
        answer.add("d", mappedData);
        return answer.toString();
    }

    private static String shortKey(JsonObject mapping, String name) {
        for (Map.Entry<String, JsonElement> e : mapping.entrySet()) {
            if (e.getValue().getAsString().equals(name)) {
                return e.getKey();
            }
        }
        String key = Integer.toString(mapping.size() + 1);
        mapping.addProperty(key, name);
        return key;
    }

    private Stream<JsonObject> objects(String name) {
        return StreamSupport.stream(data.getAsJsonArray(name).spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    private Optional<JsonObject> member(int customerId) {
        return objects("members").filter(member -> member.get("custid").getAsInt() == customerId).findFirst();
    }

    private Optional<JsonObject> season(int seasonId) {
        return objects("seasons").filter(season -> season.get("seasonid").getAsInt() == seasonId).findFirst();
    }

    private static Map<String, JsonElement> categories(JsonObject member) {
        return member.getAsJsonObject("categories").asMap();
    }

    private static String displayName(JsonObject member) {
        return member.get("displayname").getAsString();
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
