/*
 * Runs each new filter string it observes through whichever adapter the host currently holds: a
 * Filterer for a FilterableAdapter, otherwise a GridFilterer for a GridAdapter.
 */
package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.ui.model.adapters.FilterableAdapter;
import com.payu.ui.model.adapters.FilterableAdapter.Filterer;
import com.payu.ui.model.adapters.GridAdapter;
import com.payu.ui.model.adapters.GridAdapter.GridFilterer;

public final class FilterObserver<T> implements Observer {
    /**
     * Adapters are read from the host on every change, so ones assigned after construction are
     * picked up.
     */
    public final FilterHost owner;

    public FilterObserver(FilterHost filterHost) {
        this.owner = filterHost;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        // A non-String value throws ClassCastException here.
        String str = (String) obj;
        // Filters whichever adapter the host currently has, preferring the first one
        FilterableAdapter filterableAdapter = this.owner.filterableAdapter;
        if (filterableAdapter != null) {
            new Filterer(filterableAdapter).filter(str);
            // If neither adapter is set, the value is dropped.
            return;
        }
        GridAdapter gridAdapter = this.owner.gridAdapter;
        if (gridAdapter != null) {
            new GridFilterer(gridAdapter).filter(str);
        }
    }
}
