// Stand-in for the PayU checkout UI (com.payu.ui; the served package is obfuscated): a screen whose list FilterObserver filters.
package com.payu.ui.view.fragments;

import com.payu.ui.model.adapters.FilterableAdapter;
import com.payu.ui.model.adapters.GridAdapter;

public class FilterHost {
    public FilterableAdapter filterableAdapter;
    public GridAdapter gridAdapter;
}
