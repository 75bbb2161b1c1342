/*
 * Fetches a driver's personal bests by GET from memberstats/member/GetPersonalBests, appending any
 * request parameters as a query string; the given factory turns the parsed JSON into a
 * PersonalBestCollection.
 */
package de.jalvoza.racing.istats.service;

import de.jalvoza.racing.istats.factory.IracingModelFactory;
import de.jalvoza.racing.istats.model.PersonalBestCollection;

/**
 * Responsible for retrieving the driver's personal bests from iRacing's web API.
 */
public class PersonalBestsService extends HttpGetService<PersonalBestCollection> {

    public PersonalBestsService(IracingModelFactory<PersonalBestCollection> modelFactory) {
        super(modelFactory);
    }

    @Override
    IracingServiceType getServiceType() {
        return IracingServiceType.MEMBERSTATS;
    }

    @Override
    String getServiceLocation() {
        return "GetPersonalBests";
    }

}
