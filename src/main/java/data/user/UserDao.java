/*
 * Declares blocking reads and writes of user rows, keyed by phone number or by phone number with
 * id, plus Flow-returning reads for observers. setSignedIn takes only a flag and no user key.
 */
package data.user;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import net.calraria.data.db.entity.User;

/** Reads and writes the `user` table; SqliteUserDao is the implementation. */
public interface UserDao {
  void insertWithTimestamps(User user);

  User findByPhoneNumber(String phoneNumber);

  void update(User user);

  void deleteByPhoneAndId(String number, long id);

  void setSignedIn(boolean signedIn);

  Flow<List<User>> observeAll();

  Flow<User> observeByPhoneNumber(String phoneNumber);

  Flow<User> observeSignedIn();
}
