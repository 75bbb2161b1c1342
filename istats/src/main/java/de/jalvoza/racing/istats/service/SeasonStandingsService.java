/*
 * Fetches season standings by POSTing the request parameters to
 * memberstats/member/GetSeasonStandings; the JSON-parsed response is handed to the supplied
 * factory, which maps it to a SeasonStandings model.
 */
package de.jalvoza.racing.istats.service;

import de.jalvoza.racing.istats.factory.IracingModelFactory;
import de.jalvoza.racing.istats.model.SeasonStandings;

/**
 * Responsible for retrieving the driver's season standings from iRacing's web API.
 */
public class SeasonStandingsService extends HttpPostService<SeasonStandings> {

    public SeasonStandingsService(IracingModelFactory<SeasonStandings> modelFactory) {
        super(modelFactory);
    }

    @Override
    IracingServiceType getServiceType() {
        return IracingServiceType.MEMBERSTATS;
    }

    @Override
    String getServiceLocation() {
        return "GetSeasonStandings";
    }

}
