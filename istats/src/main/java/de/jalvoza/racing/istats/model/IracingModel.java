/*
 * Empty marker interface that tags most model classes; it declares no methods.
 */
package de.jalvoza.racing.istats.model;

public interface IracingModel {
}
