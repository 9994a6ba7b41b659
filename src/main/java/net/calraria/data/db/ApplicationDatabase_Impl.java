/*
 * Room database implementation for three tables, authToken, user and appSetUp. It lazily creates
 * one DAO of each kind and supplies the schema callbacks Room uses when opening the file.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates, drops and validates the tables,
 * and onValidateSchema must describe exactly what createAllTables builds, so a change to one needs
 * the same change to the other. createInvalidationTracker lists the same three tables, and the DAO
 * accessors share this object's monitor for their one-time setup.
 */
package net.calraria.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.AppSetupDao;
import dao.AppSetupDao_Impl;
import dao.AuthTokenDao;
import dao.SqliteAuthTokenDao;
import data.user.SqliteUserDao;
import data.user.UserDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ApplicationDatabase_Impl extends ApplicationDatabase {
    /**
     * volatile makes a DAO published under the lock visible to threads that read it on the
     * unlocked fast path.
     */
    public volatile UserDao userDao;
    public volatile AppSetupDao appSetupDao;
    public volatile AuthTokenDao authTokenDao;

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations; the empty array gives an empty list.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public AuthTokenDao authTokenDao() {
        AuthTokenDao result;
        // Double-checked creation: the unlocked read returns an existing DAO without locking, and
        // the second check under the lock keeps two racing threads from creating two instances.
        if (this.authTokenDao != null) {
            return this.authTokenDao;
        }
        synchronized (this) {
            if (this.authTokenDao == null) {
                this.authTokenDao = new SqliteAuthTokenDao(this);
            }
            // Reads the field under the lock so the caller gets the instance that won any race.
            result = this.authTokenDao;
        }
        return result;
    }

    @Override
    public AppSetupDao appSetupDao() {
        // Same double-checked pattern as authTokenDao, sharing the lock on this.
        AppSetupDao result;
        if (this.appSetupDao != null) {
            return this.appSetupDao;
        }
        synchronized (this) {
            if (this.appSetupDao == null) {
                this.appSetupDao = new AppSetupDao_Impl(this);
            }
            result = this.appSetupDao;
        }
        return result;
    }

    @Override
    public UserDao userDao() {
        // Same double-checked pattern again for the user DAO.
        UserDao result;
        if (this.userDao != null) {
            return this.userDao;
        }
        synchronized (this) {
            if (this.userDao == null) {
                this.userDao = new SqliteUserDao(this);
            }
            result = this.userDao;
        }
        return result;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 12 is the database schema version passed to Room for this delegate.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // token and expiry are required text; SQLite assigns id through AUTOINCREMENT when
                // none is given.
                db.execSQL("CREATE TABLE IF NOT EXISTS `authToken` (`token` TEXT NOT NULL, `expiry` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // The unique index makes inserting a second row with the same token fail.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_authToken_token` ON `authToken` (`token`)");
                // id is a plain INTEGER primary key with no AUTOINCREMENT, unlike authToken and
                // appSetUp; every other column is nullable.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `memberNo` TEXT, `phoneNumber` TEXT, `email` TEXT, `fullname` TEXT, `nationalId` TEXT, `verificationStatus` INTEGER, `registrationStatus` INTEGER, `lastAuthenticationAt` INTEGER, `numAuthTrials` INTEGER, `firstTimer` INTEGER, `reAuthenticate` INTEGER, `deviceAuthEnabled` INTEGER, `signedIn` INTEGER, `signedInAt` INTEGER, `isMock` INTEGER, PRIMARY KEY(`id`))");
                // Unique, yet phoneNumber is nullable; SQLite treats NULLs as distinct, so many
                // rows may lack a phone number.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_phoneNumber` ON `user` (`phoneNumber`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `appSetUp` (`set` INTEGER NOT NULL, `version` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // room_master_table stores the identity hash Room compares on open; the value
                // inserted must equal the first string passed to RoomOpenHelper below.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d007ff940d3653781a9abd9f5d5ca76')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the same three tables createAllTables makes, leaving room_master_table in
                // place.
                db.execSQL("DROP TABLE IF EXISTS `authToken`");
                db.execSQL("DROP TABLE IF EXISTS `user`");
                db.execSQL("DROP TABLE IF EXISTS `appSetUp`");
                // Each registered callback is only null-checked here; none is invoked on drop.
                if (ApplicationDatabase_Impl.this.mCallbacks != null) {
                    int size = ApplicationDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(ApplicationDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Forwards first-time creation to every registered callback, in registration
                // order.
                if (ApplicationDatabase_Impl.this.mCallbacks != null) {
                    int size = ApplicationDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ApplicationDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set before callbacks run, so a
                // callback's onOpen already sees an initialized database object.
                ApplicationDatabase_Impl.this.mDatabase = db;
                ApplicationDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (ApplicationDatabase_Impl.this.mCallbacks != null) {
                    int size = ApplicationDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ApplicationDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // After migrations, removes FTS sync triggers; no FTS tables are declared here.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Column arguments are name, SQL type, not-null flag and primary-key position, so
                // id gets 1 and the other columns 0; the default value is null throughout.
                HashMap<String, TableInfo.Column> authTokenColumns = new HashMap<>(3);
                authTokenColumns.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
                authTokenColumns.put("expiry", new TableInfo.Column("expiry", "TEXT", true, 0, null, 1));
                // id is marked not null to match the AUTOINCREMENT primary key declared in
                // createAllTables.
                authTokenColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> authTokenForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> authTokenIndices = new HashSet<>(1);
                // Expected index: unique, on token, ascending, matching the CREATE UNIQUE INDEX in
                // createAllTables.
                authTokenIndices.add(new TableInfo.Index("index_authToken_token", true, Arrays.asList(new String[]{"token"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo authTokenExpected = new TableInfo("authToken", authTokenColumns, authTokenForeignKeys, authTokenIndices);
                TableInfo authTokenFound = TableInfo.read(db, "authToken");
                // Returns on the first mismatched table with both descriptions in the message;
                // later tables are then not checked.
                if (!authTokenExpected.equals(authTokenFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "authToken(net.calraria.data.db.entity.AuthToken).\n Expected:\n" + authTokenExpected + "\n Found:\n" + authTokenFound);
                }
                // The same sixteen columns as the CREATE TABLE for user; only id is marked not
                // null.
                HashMap<String, TableInfo.Column> userColumns = new HashMap<>(16);
                userColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                userColumns.put("memberNo", new TableInfo.Column("memberNo", "TEXT", false, 0, null, 1));
                userColumns.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
                userColumns.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                userColumns.put("fullname", new TableInfo.Column("fullname", "TEXT", false, 0, null, 1));
                userColumns.put("nationalId", new TableInfo.Column("nationalId", "TEXT", false, 0, null, 1));
                userColumns.put("verificationStatus", new TableInfo.Column("verificationStatus", "INTEGER", false, 0, null, 1));
                userColumns.put("registrationStatus", new TableInfo.Column("registrationStatus", "INTEGER", false, 0, null, 1));
                userColumns.put("lastAuthenticationAt", new TableInfo.Column("lastAuthenticationAt", "INTEGER", false, 0, null, 1));
                userColumns.put("numAuthTrials", new TableInfo.Column("numAuthTrials", "INTEGER", false, 0, null, 1));
                userColumns.put("firstTimer", new TableInfo.Column("firstTimer", "INTEGER", false, 0, null, 1));
                userColumns.put("reAuthenticate", new TableInfo.Column("reAuthenticate", "INTEGER", false, 0, null, 1));
                userColumns.put("deviceAuthEnabled", new TableInfo.Column("deviceAuthEnabled", "INTEGER", false, 0, null, 1));
                userColumns.put("signedIn", new TableInfo.Column("signedIn", "INTEGER", false, 0, null, 1));
                userColumns.put("signedInAt", new TableInfo.Column("signedInAt", "INTEGER", false, 0, null, 1));
                userColumns.put("isMock", new TableInfo.Column("isMock", "INTEGER", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> userForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> userIndices = new HashSet<>(1);
                userIndices.add(new TableInfo.Index("index_user_phoneNumber", true, Arrays.asList(new String[]{"phoneNumber"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo userExpected = new TableInfo("user", userColumns, userForeignKeys, userIndices);
                TableInfo userFound = TableInfo.read(db, "user");
                if (!userExpected.equals(userFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "user(net.calraria.data.db.entity.User).\n Expected:\n" + userExpected + "\n Found:\n" + userFound);
                }
                HashMap<String, TableInfo.Column> appSetUpColumns = new HashMap<>(3);
                // set and id are not null and version is nullable, matching createAllTables;
                // appSetUp has no indices.
                appSetUpColumns.put("set", new TableInfo.Column("set", "INTEGER", true, 0, null, 1));
                appSetUpColumns.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
                appSetUpColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                TableInfo appSetUpExpected = new TableInfo("appSetUp", appSetUpColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo appSetUpFound = TableInfo.read(db, "appSetUp");
                if (!appSetUpExpected.equals(appSetUpFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "appSetUp(net.calraria.data.db.entity.AppSetup).\n Expected:\n" + appSetUpExpected + "\n Found:\n" + appSetUpFound);
                }
                // All three tables matched, so Room accepts the file.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8d007ff940d3653781a9abd9f5d5ca76", "6963b45373381b9be2ac1dfbc7ba6c97");
        Context context = configuration.context;
        String name = configuration.name;
        // The configuration's context is required; without one, no helper is built and an
        // IllegalArgumentException is thrown.
        if (context != null) {
            // The helper comes from the configured factory, using the database name and this
            // RoomOpenHelper as the open callback.
            return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).noBackupDirectory(false).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are needed, consistent with getAutoMigrations returning none.
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // No DAO needs type converters, so each maps to an empty list.
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(UserDao.class, Collections.emptyList());
        map.put(AppSetupDao.class, Collections.emptyList());
        map.put(AuthTokenDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views; the three table names are the ones whose changes the tracker
        // reports.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), new String[]{"authToken", "user", "appSetUp"});
    }
}
