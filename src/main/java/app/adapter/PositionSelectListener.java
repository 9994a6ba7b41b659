/*
 * Receives the index of a selected item.
 */
package app.adapter;

public interface PositionSelectListener {
    void onPositionSelected(int position);
}
