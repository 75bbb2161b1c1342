package de.jalvoza.racing.istats.service;

import de.jalvoza.racing.istats.factory.IracingModelFactory;
import de.jalvoza.racing.istats.model.IracingModel;
import de.jalvoza.racing.istats.net.WebApiConnector;
import de.jalvoza.racing.istats.parameters.RequestParameters;

/**
 * Provides base functionality for all services of iRacing's web API that expect HTTP POST requests.
 *
 * @param <T> The expected return type.
 */
public abstract class HttpPostService<T extends IracingModel> extends BaseService<T> {

    public HttpPostService(IracingModelFactory<T> modelFactory) {
        super(modelFactory);
    }

    @Override
    String doRequest(WebApiConnector webApiConnector, RequestParameters requestParameters) {
        // Parameters are handed to the POST call instead of the URL, so the URL is the same
        // whatever the parameters.
        return webApiConnector.doPostRequest(getUrl(), requestParameters);
    }

}
