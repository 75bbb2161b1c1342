/*
 * Binds the career stats model to a GET request to memberstats/member/GetCareerStats under the
 * configured base URL, so the inherited flow fetches the response, parses it as JSON and builds
 * CareerStats with the given factory.
 */
package de.jalvoza.racing.istats.service;

import de.jalvoza.racing.istats.factory.IracingModelFactory;
import de.jalvoza.racing.istats.model.CareerStats;

/**
 * Responsible for retrieving the driver's career stats from iRacing's web API.
 */
public class CareerStatsService extends HttpGetService<CareerStats> {

    public CareerStatsService(IracingModelFactory<CareerStats> modelFactory) {
        super(modelFactory);
    }

    @Override
    IracingServiceType getServiceType() {
        return IracingServiceType.MEMBERSTATS;
    }

    @Override
    String getServiceLocation() {
        return "GetCareerStats";
    }

}
