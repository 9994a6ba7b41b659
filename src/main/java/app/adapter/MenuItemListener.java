package app.adapter;

import app.ui.model.AccountMenu;

/**
 * Callback invoked with the account menu entry the user tapped.
 */
public interface MenuItemListener {

    void onSelected(AccountMenu accountMenu);
    
}
