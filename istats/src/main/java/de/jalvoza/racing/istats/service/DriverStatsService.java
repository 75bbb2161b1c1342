/*
 * Fetches driver stats by POSTing the request parameters to memberstats/member/GetDriverStats;
 * BaseService parses the response as JSON and the given factory turns it into a
 * DriverStatsCollection.
 */
package de.jalvoza.racing.istats.service;

import de.jalvoza.racing.istats.factory.IracingModelFactory;
import de.jalvoza.racing.istats.model.DriverStatsCollection;

/**
 * Responsible for retrieving the driver's stats from iRacing's web API.
 */
public class DriverStatsService extends HttpPostService<DriverStatsCollection> {

    public DriverStatsService(IracingModelFactory<DriverStatsCollection> modelFactory) {
        super(modelFactory);
    }

    @Override
    IracingServiceType getServiceType() {
        return IracingServiceType.MEMBERSTATS;
    }

    @Override
    String getServiceLocation() {
        return "GetDriverStats";
    }

}
