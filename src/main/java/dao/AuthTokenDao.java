package dao;

/** The `authToken` table's DAO; nothing reads or writes the table yet. */
public interface AuthTokenDao {
}
