package de.jalvoza.racing.istats.service;

/**
 * Provides all endpoint locations to communicate with iRacing's web API.
 */
public enum IracingServiceType {

    MEMBERSTATS("memberstats"),
    MEMBERSITE("membersite");

    private String serviceType;

    IracingServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Returns the lowercase name given at construction, e.g. "memberstats" for MEMBERSTATS.
     */
    public String asString() {
        return serviceType;
    }

}
