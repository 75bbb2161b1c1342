/*
 * Holds a list of PersonalBest entries; the list is kept and returned by reference, not copied.
 */
package de.jalvoza.racing.istats.model;

import java.util.List;

public class PersonalBestCollection implements IracingModel {

    private final List<PersonalBest> personalBests;

    /**
     * Unlike the private constructors of most model classes here, this one is public, so new
     * PersonalBestCollection(builder) also works.
     */
    public PersonalBestCollection(PersonalBestCollectionBuilder builder) {
        this.personalBests = builder.personalBests;
    }

    public List<PersonalBest> getPersonalBests() {
        return personalBests;
    }

    public static class PersonalBestCollectionBuilder {
        private List<PersonalBest> personalBests;

        public PersonalBestCollectionBuilder withPersonalBests(List<PersonalBest> personalBests) {
            this.personalBests = personalBests;
            return this;
        }

        public PersonalBestCollection build() {
            return new PersonalBestCollection(this);
        }
    }
}
