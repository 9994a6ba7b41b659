/*
 * Only keeps the Room database it was given; AuthTokenDao declares nothing, so there are no
 * queries to run.
 */
package dao;

import androidx.room.RoomDatabase;

/** AuthTokenDao over the `authToken` table. */
public final class SqliteAuthTokenDao implements AuthTokenDao {
  public final RoomDatabase database;

  public SqliteAuthTokenDao(RoomDatabase database) {
    this.database = database;
  }
}
