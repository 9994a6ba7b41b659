/*
 * Stores four of the seven views given to its constructor, so a screen with a floating action
 * button and a RecyclerView list can reach them without further lookups; the fields are assigned
 * once and nothing else happens here.
 */
package ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Keeps the root, fab, group and list. The guideline, the ivAvatar image and the tvYetTo text are
 * accepted but not stored.
 */
public final class FabListBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FloatingActionButton fab;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so callers can
     * show or hide those views together through this one field.
     */
    @NonNull
    public final Group group;
    @NonNull
    public final RecyclerView listView;

    public FabListBinding(@NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton fab, @NonNull Group group, @NonNull Guideline guideline, @NonNull ImageView ivAvatar, @NonNull RecyclerView listView, @NonNull TextView tvYetTo) {
        this.rootLayout = rootView;
        this.fab = fab;

        this.group = group;
        this.listView = listView;

    }

}
