/*
 * Fetches subsession results by POSTing the request parameters to
 * membersite/member/GetSubsessionResults, unlike the other POST services, which use memberstats;
 * the factory maps the parsed JSON to SubsessionResults.
 */
package de.jalvoza.racing.istats.service;

import de.jalvoza.racing.istats.factory.IracingModelFactory;
import de.jalvoza.racing.istats.model.SubsessionResults;

/**
 * Responsible for retrieving the information of all drivers of a session.
 */
public class SubsessionResultsService extends HttpPostService<SubsessionResults> {

    public SubsessionResultsService(IracingModelFactory<SubsessionResults> modelFactory) {
        super(modelFactory);
    }

    @Override
    IracingServiceType getServiceType() {
        return IracingServiceType.MEMBERSITE;
    }

    @Override
    String getServiceLocation() {
        return "GetSubsessionResults";
    }

}
