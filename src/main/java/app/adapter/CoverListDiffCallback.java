/*
 * Compares two plain lists of covers by position for DiffUtil, with the mode fixed at
 * construction. In a non-zero mode, two items are the same when they are equal as whole objects.
 * Their contents are the same when their member numbers match, with null matching null.
 */
package app.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import net.calraria.data.api.dto.v2.CoverData;

public final class CoverListDiffCallback extends DiffUtil.Callback {
    // Mode 0 never reports matching items; any other mode compares covers.
    public final int mode;
    public List oldList;
    public List newList;

    public CoverListDiffCallback(List oldList, List newList, int mode) {
        this.mode = mode;
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        switch (mode) {
            case 0:
                return false;
            default:
                return Intrinsics.areEqual(oldList.get(oldItemPosition), newList.get(newItemPosition));
        }
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        switch (mode) {
            case 0:
                return false;
            default: {
                // The cast requires each non-null entry to be a CoverData. A null entry counts as
                // having a null member number, so two null entries match.
                CoverData oldItem = (CoverData) oldList.get(oldItemPosition);
                String oldMemberNumber = oldItem != null ? oldItem.getMemberNumber() : null;
                CoverData newItem = (CoverData) newList.get(newItemPosition);
                return Intrinsics.areEqual(oldMemberNumber, newItem != null ? newItem.getMemberNumber() : null);
            }
        }
    }
}
