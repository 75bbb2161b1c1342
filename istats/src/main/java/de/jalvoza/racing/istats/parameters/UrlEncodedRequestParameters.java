package de.jalvoza.racing.istats.parameters;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Base of all request parameters that are sent as URL-encoded {@code key=value} pairs joined by {@code &}.
 */
public abstract class UrlEncodedRequestParameters implements RequestParameters {

    @Override
    public boolean isEmpty() {
        return false;
    }

    String parametersToString(Map<String, String> parametersMap) {
        return parametersMap.entrySet().stream()
                .map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
    }
}
