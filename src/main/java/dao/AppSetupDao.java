/*
 * Declares the write and the newest-row read that AppSetupDao_Impl runs against Room.
 */
package dao;

import net.calraria.data.db.entity.AppSetup;

/** The `appSetUp` table: the first-run welcome's state. */
public interface AppSetupDao {
  void insert(AppSetup appSetup);

  /** The newest row, or null before the welcome was ever completed. */
  AppSetup latest();
}
