/*
 * Lets DiffUtil turn an old list into a new one for a RecyclerView. DiffUtil reads both sizes and
 * pairs items through areItemsTheSame. For each pair it matched, it asks areContentsTheSame
 * whether the row needs rebinding.
 */
package app.adapter;

import androidx.recyclerview.widget.DiffUtil;

import app.ui.model.MainMenu;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import net.calraria.data.api.dto.v2.BenefitData;
import net.calraria.data.api.dto.v2.LinkResponse;

/**
 * One DiffUtil callback for three list element types. kind decides only how item identity is
 * compared. Contents are always compared as whole elements with Intrinsics.areEqual.
 */
public final class ListDiffCallback extends DiffUtil.Callback {
    // 0 compares benefits, 1 main menus, any other value links.
    public final int kind;
    /**
     * Both lists are held by reference, so later changes the caller makes to them show through
     * here.
     */
    public List oldList;
    public List newList;

    /**
     * Only oldList is null-checked; a null newList surfaces later as a NullPointerException in
     * getNewListSize.
     */
    public ListDiffCallback(List oldList, List newList, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                Intrinsics.checkNotNullParameter(oldList, "oldList");
                this.oldList = oldList;
                this.newList = newList;
                break;
            case 2:
                Intrinsics.checkNotNullParameter(oldList, "oldList");
                this.oldList = oldList;
                this.newList = newList;
                break;
            default:
                Intrinsics.checkNotNullParameter(oldList, "oldList");
                this.oldList = oldList;
                this.newList = newList;
                break;
        }
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        switch (this.kind) {
            case 0:
                // The result depends on the element type's equals; where equals is not overridden
                // this is reference equality, and an equal but rebuilt item would be rebound.
                return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
            case 1:
                return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
            default:
                return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
        }
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        switch (this.kind) {
            case 0:
                // Two benefits with id 4 count as the same item even if their names differ;
                // areContentsTheSame then reports the change so the row is rebound.
                return ((BenefitData) this.oldList.get(oldItemPosition)).getId() == ((BenefitData) this.newList.get(newItemPosition)).getId();
            case 1:
                // Names are compared with null-safe equality, so two menus that both have a null
                // name also count as the same item.
                return Intrinsics.areEqual(((MainMenu) this.oldList.get(oldItemPosition)).name, ((MainMenu) this.newList.get(newItemPosition)).name);
            default:
                // Any kind other than 0 and 1 is treated as a list of links, matched by linkId.
                return ((LinkResponse) this.oldList.get(oldItemPosition)).getLinkId() == ((LinkResponse) this.newList.get(newItemPosition)).getLinkId();
        }
    }

    @Override
    public int getNewListSize() {
        switch (this.kind) {
            case 0:
                return this.newList.size();
            case 1:
                return this.newList.size();
            default:
                return this.newList.size();
        }
    }

    @Override
    public int getOldListSize() {
        switch (this.kind) {
            case 0:
                return this.oldList.size();
            case 1:
                return this.oldList.size();
            default:
                return this.oldList.size();
        }
    }
}
