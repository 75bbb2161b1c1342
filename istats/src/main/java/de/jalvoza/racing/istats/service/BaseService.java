package de.jalvoza.racing.istats.service;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import de.jalvoza.racing.istats.exception.IstatsException;
import de.jalvoza.racing.istats.factory.IracingModelFactory;
import de.jalvoza.racing.istats.model.IracingModel;
import de.jalvoza.racing.istats.net.WebApiConnector;
import de.jalvoza.racing.istats.parameters.RequestParameters;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Provides base functionality for all services of iRacing's web API.
 *
 * @param <T> The expected return type.
 */
public abstract class BaseService<T extends IracingModel> implements IracingService<T> {

    private static final String IRACING_URL = System.getProperty("istats.url", "https://members.iracing.com/");

    private final IracingModelFactory<T> modelFactory;

    public BaseService(IracingModelFactory<T> modelFactory) {
        this.modelFactory = modelFactory;
    }

    /**
     * @return The type of the iRacing service, e.g. "memberstats".
     */
    abstract IracingServiceType getServiceType();

    /**
     * @return The location of the iRacing service, e.g. "GetDriverStats".
     */
    abstract String getServiceLocation();

    /**
     * Performs the raw request to iRacing's web API.
     *
     * @param webApiConnector The connector used for the request.
     * @param requestParameters The parameters to be send in the request.
     * @return The string representation of the response coming from iRacing.
     */
    abstract String doRequest(WebApiConnector webApiConnector, RequestParameters requestParameters);

    /**
     * Constructs the URL used as endpoint for the service request to iRacing.
     *
     * @return The service's URL.
     */
    String getUrlText() {
        return IRACING_URL + getServiceType().asString() + "/member/" + getServiceLocation();
    }

    /**
     * @return The service's URL.
     */
    URL getUrl() {
        try {
            return new URL(getUrlText());
        }
        catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String retrieveDataAsString(WebApiConnector webApiConnector, RequestParameters requestParameters) {
        return doRequest(webApiConnector, requestParameters);
    }

    @Override
    public JsonElement retrieveDataAsJson(WebApiConnector webApiConnector, RequestParameters requestParameters) {
        String output = retrieveDataAsString(webApiConnector, requestParameters);
        return createJson(output);
    }

    @Override
    public T retrieveDataAsModel(WebApiConnector webApiConnector, RequestParameters requestParameters) {
        try {
            JsonElement jsonElement = retrieveDataAsJson(webApiConnector, requestParameters);
            return modelFactory.create(jsonElement);
        }
        catch (IllegalArgumentException e) {
            throw new IstatsException(e);
        }
    }

    JsonElement createJson(String output) {
        JsonParser jsonParser = new JsonParser();
        return jsonParser.parse(output);
    }

}
