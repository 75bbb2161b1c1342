/*
 * Builds GET endpoints for the services. Parameters, when present, are appended as a query string
 * to the URL from BaseService, and the connector then performs the GET.
 */
package de.jalvoza.racing.istats.service;

import de.jalvoza.racing.istats.factory.IracingModelFactory;
import de.jalvoza.racing.istats.model.IracingModel;
import de.jalvoza.racing.istats.net.WebApiConnector;
import de.jalvoza.racing.istats.parameters.RequestParameters;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Provides base functionality for all services of iRacing's web API that expect HTTP GET requests.
 *
 * @param <T> The expected return type.
 */
public abstract class HttpGetService<T extends IracingModel> extends BaseService<T> {

    public HttpGetService(IracingModelFactory<T> modelFactory) {
        super(modelFactory);
    }

    URL getUrl(RequestParameters requestParameters) {
        try {
            // The text of asString() is placed after '?' unchanged, so any URL encoding must
            // already be part of it.
            String urlText = getUrlText() + "?" + requestParameters.asString();
            return new URL(urlText);
        }
        catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    String doRequest(WebApiConnector webApiConnector, RequestParameters requestParameters) {
        // Empty parameters take the bare URL, so no trailing '?' is sent.
        URL url = requestParameters.isEmpty() ? getUrl() : getUrl(requestParameters);
        return webApiConnector.doGetRequest(url);
    }

}
