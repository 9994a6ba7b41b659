/*
 * Pairs the covers screen's scroll root with its list. Both views are handed in already found and
 * kept as final fields, so one holder belongs to one inflated layout.
 */
package ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for fragment_covers; built by CoversFragment from its own lookups.
 */
public final class FragmentCoversBinding {
    @NonNull
    public final ScrollView root;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentCoversBinding(
            @NonNull ScrollView root,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
