/*
 * An ActionMode callback that refuses every selection mode it is asked to start.
 */
package app.session

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * Selection action mode that never starts, so a field using it offers no copy, cut or paste.
 */
class NoSelectionActionModeCallback : ActionMode.Callback {

    /**
     * Returning false here cancels the mode, so the prepare and click callbacks are not reached.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode?) {}
}
