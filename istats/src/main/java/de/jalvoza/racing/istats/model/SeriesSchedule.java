package de.jalvoza.racing.istats.model;

/**
 * Empty model class that holds no data and only implements IracingModel.
 */
public class SeriesSchedule implements IracingModel {
}
