// Stand-in for the country picker (com.yesterselga.countrypicker, not served): hears the picked country.
package com.yesterselga.countrypicker;

public interface CountryPickerListener {
    void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}
