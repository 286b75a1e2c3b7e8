/*
 * Checks, under Robolectric, which adapter a FilterObserver narrows when it gets a query: the
 * filterable adapter when one is set, leaving the grid whole, otherwise the grid.
 */
package com.payu.ui.view.fragments

import com.payu.ui.model.adapters.FilterableAdapter
import com.payu.ui.model.adapters.GridAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterObserverTest {
    private val banks = listOf("State Bank", "HDFC Bank", "Axis")

    @Test
    fun filtersTheFilterableAdapterAndLeavesTheGrid() {
        val host = FilterHost()
        host.filterableAdapter = FilterableAdapter(banks)
        host.gridAdapter = GridAdapter(banks)

        // "bank" keeps "State Bank" and "HDFC Bank" and drops "Axis", so the expected list shows
        // the match ignoring case.
        FilterObserver<String>(host).onChanged("bank")

        assertEquals(listOf("State Bank", "HDFC Bank"), host.filterableAdapter.items)
        assertEquals(banks, host.gridAdapter.items)
    }

    @Test
    fun filtersTheGridWhenThereIsNoFilterableAdapter() {
        val host = FilterHost()
        // No filterableAdapter is assigned here, which is what sends the query to the grid.
        host.gridAdapter = GridAdapter(banks)

        FilterObserver<String>(host).onChanged("axis")

        assertEquals(listOf("Axis"), host.gridAdapter.items)
    }
}
