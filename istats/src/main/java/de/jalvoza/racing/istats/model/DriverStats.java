/*
 * Holds one driver's customer id, rating and license level in final fields. Instances are created
 * only through the static builder() factory, because both constructors are private.
 */
package de.jalvoza.racing.istats.model;

public class DriverStats implements IracingModel {

    private final int customerId;
    private final int irating;
    private final LicenseLevel licenseLevel;

    private DriverStats(Builder builder) {
        this.customerId = builder.customerId;
        this.irating = builder.irating;
        this.licenseLevel = builder.licenseLevel;
    }

    /**
     * Returns a fresh Builder on each call; its constructor is private, so this is the only way
     * callers outside the class can get one.
     */
    public static Builder builder() {
        return new Builder();
    }

    public int getCustomerId() {
        return customerId;
    }

    public int getIrating() {
        return irating;
    }

    public LicenseLevel getLicenseLevel() {
        return licenseLevel;
    }

    public static class Builder {

        private int customerId;
        private int irating;
        private LicenseLevel licenseLevel;

        private Builder() {
        }

        public Builder withCustomerId(int customerId) {
            this.customerId = customerId;
            return this;
        }

        public Builder withIrating(int irating) {
            this.irating = irating;
            return this;
        }

        public Builder withLicenseLevel(LicenseLevel licenseLevel) {
            this.licenseLevel = licenseLevel;
            return this;
        }

        /**
         * Unset ints become 0, and an unset licenseLevel stays null in the built object.
         */
        public DriverStats build() {
            return new DriverStats(this);
        }
    }
}
