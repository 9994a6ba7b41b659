package app.adapter;

import app.ui.model.MainMenu;

/**
 * Callback invoked with the MainMenu entry that was chosen.
 */
public interface GroupSelectionListener {

    void onSelected(MainMenu mainMenu);
    
}
