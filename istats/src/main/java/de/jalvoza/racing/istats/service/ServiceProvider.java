/*
 * Assembles each service with its model factory chain: item factories are wrapped by collection or
 * aggregate factories, which are then handed to the service constructor. Every call builds a new
 * graph and the provider holds no state, so no instances are shared between services or calls.
 */
package de.jalvoza.racing.istats.service;

import de.jalvoza.racing.istats.factory.CarCollectionFactory;
import de.jalvoza.racing.istats.factory.CarFactory;
import de.jalvoza.racing.istats.factory.CareerStatsFactory;
import de.jalvoza.racing.istats.factory.CategoryCareerStatsFactory;
import de.jalvoza.racing.istats.factory.DriverStatsCollectionFactory;
import de.jalvoza.racing.istats.factory.DriverStatsFactory;
import de.jalvoza.racing.istats.factory.GlobalInformationFactory;
import de.jalvoza.racing.istats.factory.PersonalBestCollectionFactory;
import de.jalvoza.racing.istats.factory.PersonalBestFactory;
import de.jalvoza.racing.istats.factory.ResultCollectionFactory;
import de.jalvoza.racing.istats.factory.ResultFactory;
import de.jalvoza.racing.istats.factory.SubsessionResultsFactory;
import de.jalvoza.racing.istats.factory.SubsessionResultsRowFactory;
import de.jalvoza.racing.istats.factory.TrackCollectionFactory;
import de.jalvoza.racing.istats.factory.TrackFactory;

/**
 * Provides the appropriate iRacing service based on the client request.
 */
public class ServiceProvider {

    /**
     * Nests the category career stats factory inside the career stats factory, and only the outer
     * one reaches the service.
     */
    public CareerStatsService createCareerStatsService() {
        CategoryCareerStatsFactory categoryCareerStatsFactory = new CategoryCareerStatsFactory();
        CareerStatsFactory careerStatsFactory = new CareerStatsFactory(categoryCareerStatsFactory);
        return new CareerStatsService(careerStatsFactory);
    }

    public DriverStatsService createDriverStatsService() {
        DriverStatsFactory driverStatsFactory = new DriverStatsFactory();
        DriverStatsCollectionFactory driverStatsCollectionFactory = new DriverStatsCollectionFactory(driverStatsFactory);
        return new DriverStatsService(driverStatsCollectionFactory);
    }

    /**
     * The track and car collection factories are combined because GlobalInformationService
     * produces one JSON object with "tracks" and "cars" keys, which GlobalInformationFactory
     * receives as a whole.
     */
    public GlobalInformationService createGlobalInformationService() {
        TrackFactory trackFactory = new TrackFactory();
        TrackCollectionFactory trackCollectionFactory = new TrackCollectionFactory(trackFactory);

        CarFactory carFactory = new CarFactory();
        CarCollectionFactory carCollectionFactory = new CarCollectionFactory(carFactory);

        GlobalInformationFactory globalInformationFactory = new GlobalInformationFactory(trackCollectionFactory, carCollectionFactory);
        return new GlobalInformationService(globalInformationFactory);
    }

    public PersonalBestsService createPersonalBestsService() {
        PersonalBestFactory personalBestFactory = new PersonalBestFactory();
        PersonalBestCollectionFactory personalBestCollectionFactory = new PersonalBestCollectionFactory(personalBestFactory);
        return new PersonalBestsService(personalBestCollectionFactory);
    }

    /**
     * As with driver stats and personal bests, a single-item factory is injected into a collection
     * factory.
     */
    public ResultsService createResultsService() {
        ResultFactory resultFactory = new ResultFactory();
        ResultCollectionFactory resultCollectionFactory = new ResultCollectionFactory(resultFactory);
        return new ResultsService(resultCollectionFactory);
    }

    /**
     * Supplies null as the model factory; retrieveDataAsString and retrieveDataAsJson never touch
     * the factory, and only retrieveDataAsModel calls it.
     */
    public SeasonStandingsService createSeasonStandingsService() {
        return new SeasonStandingsService(null);
    }

    public SeriesScheduleService createSeasonScheduleService() {
        return new SeriesScheduleService(null);
    }

    /**
     * The row factory is injected into the subsession results factory, which the POST service uses
     * to build its model.
     */
    public SubsessionResultsService createSubsessionResultsService() {
        SubsessionResultsRowFactory subsessionResultsRowFactory = new SubsessionResultsRowFactory();
        SubsessionResultsFactory subsessionResultsFactory = new SubsessionResultsFactory(subsessionResultsRowFactory);
        return new SubsessionResultsService(subsessionResultsFactory);
    }

}
