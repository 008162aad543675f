/*
 * Adds a group letter, which stays null until a caller sets it, and an empty spelling token to a
 * country entry.
 */
package com.obranix.bluebook.activity.login.Tools;

public class CountrySortModel extends CountryModel {
    public String sortLetters;
    public CountrySortToken sortToken;

    public CountrySortModel(String countryName, String countryNumber, String countrySortKey) {
        super(countryName, countryNumber, countrySortKey);
        this.sortToken = new CountrySortToken();
    }
}
