/*
 * Fetches results by GET from memberstats/member/GetResults, with the request parameters as the
 * query string; the parsed JSON response goes to the given factory to build a ResultCollection.
 */
package de.jalvoza.racing.istats.service;

import de.jalvoza.racing.istats.factory.IracingModelFactory;
import de.jalvoza.racing.istats.model.ResultCollection;

/**
 * Responsible for retrieving the driver's results from iRacing's web API.
 */
public class ResultsService extends HttpGetService<ResultCollection> {

    public ResultsService(IracingModelFactory<ResultCollection> modelFactory) {
        super(modelFactory);
    }

    @Override
    IracingServiceType getServiceType() {
        return IracingServiceType.MEMBERSTATS;
    }

    @Override
    String getServiceLocation() {
        return "GetResults";
    }

}
