// Stand-in for the country picker (com.yesterselga.countrypicker, not served): the picker's colours.
package com.yesterselga.countrypicker;

public enum Theme {
    DARK
}
