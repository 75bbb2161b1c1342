package de.jalvoza.racing.istats.parameters;

/**
 * The order in which iRacing's web API sorts a list, as the member site names it.
 */
public enum SortOrder {
    ASC("asc"),
    DESC("desc");

    private final String order;

    SortOrder(String order) {
        this.order = order;
    }

    public String getOrder() {
        return order;
    }
}
