// Stand-in for the PayU checkout UI (com.payu.ui; the served package is obfuscated): the grid form of the filterable list.
package com.payu.ui.model.adapters;

import java.util.List;

public class GridAdapter extends FilterableAdapter {
    public GridAdapter(List<String> items) {
        super(items);
    }

    public static class GridFilterer extends Filterer {
        public GridFilterer(GridAdapter adapter) {
            super(adapter);
        }
    }
}
