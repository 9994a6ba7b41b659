/*
 * A plain holder for the account screen's views, filled from lookups done by its caller and
 * exposed as final fields.
 */
package bindings;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for fragment_account; built by AccountFragment from its own lookups.
 */
public final class AccountBinding {
    /**
     * The screen's root, which scrolls the whole account content.
     */
    @NonNull
    public final ScrollView root;
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvFullName;

    @NonNull
    public final TextView tvPhoneNumber;
    @NonNull
    public final TextView tvVersion;

    /**
     * Keeps the root, the list and the three text views as fields.
     */
    public AccountBinding(
            @NonNull ScrollView root,
            @NonNull ImageView ivAvatar,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView tvFullName,
            @NonNull TextView tvPhoneNumber,
            @NonNull TextView tvVersion) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.tvFullName = tvFullName;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvVersion = tvVersion;
    }
}
