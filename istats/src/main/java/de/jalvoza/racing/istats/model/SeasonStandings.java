package de.jalvoza.racing.istats.model;

/**
 * Empty model class that holds no data and only implements IracingModel.
 */
public class SeasonStandings implements IracingModel {
}
