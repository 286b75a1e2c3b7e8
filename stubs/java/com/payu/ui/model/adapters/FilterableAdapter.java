// Stand-in for the PayU checkout UI (com.payu.ui; the served package is obfuscated): a list of names that a query filters.
package com.payu.ui.model.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FilterableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> allItems;
    private List<String> items;

    public FilterableAdapter(List<String> items) {
        this.allItems = items;
        this.items = items;
    }

    /** The items shown now. */
    public List<String> getItems() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Shows the items containing the query (any case); an empty or null query shows them all. */
    public static class Filterer {
        private final FilterableAdapter adapter;

        public Filterer(FilterableAdapter adapter) {
            this.adapter = adapter;
        }

        public void filter(String query) {
            List<String> shown = new ArrayList<>();
            for (String item : adapter.allItems) {
                if (query == null || item.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                    shown.add(item);
                }
            }
            adapter.items = shown;
            adapter.notifyDataSetChanged();
        }
    }
}
