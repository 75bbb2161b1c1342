package de.jalvoza.racing.istats.service;

import com.google.gson.JsonElement;

import de.jalvoza.racing.istats.model.IracingModel;
import de.jalvoza.racing.istats.net.WebApiConnector;
import de.jalvoza.racing.istats.parameters.RequestParameters;

/**
 * Contains methods to retrieve data from iRacing's web API.
 *
 * @param <T> The expected return type.
 */
public interface IracingService<T extends IracingModel> {

    /**
     * Performs a request to iracings web API and returns its response as a raw string.
     *
     * @param webApiConnector The connector used for the request.
     * @param requestParameters The parameters to be send in the request.
     * @return The string representation of the response coming from iRacing.
     */
    String retrieveDataAsString(WebApiConnector webApiConnector, RequestParameters requestParameters);

    /**
     * Performs a request to iracings web API and returns its response as a JSON element.
     *
     * @param webApiConnector The connector used for the request.
     * @param requestParameters The parameters to be send in the request.
     * @return The JSON element representation of the response coming from iRacing.
     */
    JsonElement retrieveDataAsJson(WebApiConnector webApiConnector, RequestParameters requestParameters);

    /**
     * Performs a request to iracings web API and returns a model object representing its response.
     *
     * @param webApiConnector The connector used for the request.
     * @param requestParameters The parameters to be send in the request.
     * @return The model object representing iRacing's response.
     */
    T retrieveDataAsModel(WebApiConnector webApiConnector, RequestParameters requestParameters);

}
