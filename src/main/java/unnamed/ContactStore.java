/*
 * Reads and writes contacts through an ORMLite DAO taken from a shared database helper, filtering
 * on the type column and the _id key. Every method catches any exception, logs it to a file logger
 * and to Crashlytics, and then returns null, false or an empty list instead of throwing, so
 * callers cannot tell a failure from no data. Writes run inside callBatchTasks so their statements
 * are grouped into one batch.
 */
package unnamed;

import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.cyvovel.model.entity.Contact;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ContactStore {
    private static final String TAG = "xK";

    /**
     * Replaces the whole set of contacts of one type: all stored rows of that type are deleted,
     * then each given contact is stamped with the type and written. The contact objects passed in
     * are changed in place, and an empty list just deletes every row of that type.
     */
    public static void replaceAllByType(final List<Contact> contacts, final Contact.ContactType type) {
        try {
            final Dao<Contact, String> daoUsers = MeweDatabaseHelper.getInstance().getDao(Contact.class);
            daoUsers.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    DeleteBuilder<Contact, String> deleteBuilder = daoUsers.deleteBuilder();
                    deleteBuilder.where().eq("type", type);
                    deleteBuilder.delete();
                    for (Contact c : contacts) {
                        c.type = type;
                        // createOrUpdate, so an id repeated in the list, or already stored under
                        // another type, is updated and moved to this type.
                        daoUsers.createOrUpdate(c);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            FileLogger2.logException(TAG, e);
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns the contact with this id, or null if none exists or the lookup failed.
     */
    public static Contact getById(String id) {
        try {
            Dao<Contact, String> daoUsers = MeweDatabaseHelper.getInstance().getDao(Contact.class);
            return daoUsers.queryForId(id);
        } catch (Exception e) {
            FileLogger2.logException(TAG, e);
            Crashlytics.logException(e);
            return null;
        }
    }

    public static boolean existsById(String id) {
        try {
            Dao<Contact, String> daoUsers = MeweDatabaseHelper.getInstance().getDao(Contact.class);
            QueryBuilder<Contact, String> statementBuilder = daoUsers.queryBuilder();
            statementBuilder.where().eq("_id", id);
            // Counts matching rows instead of loading the contact, so only a number comes back
            // from the database.
            return statementBuilder.countOf() != 0;
        } catch (Exception e) {
            FileLogger2.logException(TAG, e);
            Crashlytics.logException(e);
        }
        return false;
    }

    public static void deleteById(final String id) {
        try {
            final Dao<Contact, String> daoUsers = MeweDatabaseHelper.getInstance().getDao(Contact.class);
            daoUsers.callBatchTasks(new Callable<Void>() {
                public Void call() throws Exception {
                    daoUsers.deleteById(id);
                    return null;
                }
            });
        } catch (Exception e) {
            FileLogger2.logException(TAG, e);
            Crashlytics.logException(e);
        }
    }

    /**
     * Unlike replaceAllByType, nothing is deleted first: stored rows of this type that are not in
     * the list stay. Each listed contact is set to the type in place before it is created or
     * updated.
     */
    public static void upsertAll(final List<Contact> contacts, final Contact.ContactType type) {
        try {
            final Dao<Contact, String> daoUsers = MeweDatabaseHelper.getInstance().getDao(Contact.class);
            daoUsers.callBatchTasks(new Callable<Void>() {
                public Void call() throws Exception {
                    for (Contact c : contacts) {
                        c.type = type;
                        daoUsers.createOrUpdate(c);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            FileLogger2.logException(TAG, e);
            Crashlytics.logException(e);
        }
    }

    /**
     * The same query without the 30-row cap.
     */
    public static List<Contact> getAllByType(Contact.ContactType type) {
        return queryByType(type, false);
    }

    public static List<Contact> queryByType(Contact.ContactType type, boolean limited) {
        try {
            // Sorts by name with SQLite's NOCASE collation, so ASCII letter case does not affect
            // order; with limited true, at most 30 rows come back.
            String collateClause = String.format("%s COLLATE NOCASE", "name");
            Dao<Contact, String> daoUsers = MeweDatabaseHelper.getInstance().getDao(Contact.class);
            QueryBuilder<Contact, String> statementBuilder = daoUsers.queryBuilder();
            statementBuilder.orderByRaw(collateClause);
            statementBuilder.where().eq("type", type);

            if (limited) {
                statementBuilder.limit(30L);
            }

            return statementBuilder.query();
        } catch (Exception e) {
            FileLogger2.logException(TAG, e);
            Crashlytics.logException(e);
            return new ArrayList<>();
        }
    }

    public static List<Contact> getByIds(List<String> ids) {
        // An empty id list returns an empty list at once, without querying.
        if (!ids.isEmpty()) {
            try {
                Dao<Contact, String> daoUsers = MeweDatabaseHelper.getInstance().getDao(Contact.class);
                QueryBuilder<Contact, String> statementBuilder = daoUsers.queryBuilder();
                statementBuilder.where().in("_id", ids);
                return statementBuilder.query();
            } catch (Exception e) {
                FileLogger2.logException(TAG, e);
                Crashlytics.logException(e);
            }
        }
        return new ArrayList<>();
    }

    /**
     * Changes only the type column of the matching row to BLOCKED; an id with no stored row
     * changes nothing and raises no error.
     */
    public static void blockContact(final String contactID) {
        try {
            final Dao<Contact, String> daoUsers = MeweDatabaseHelper.getInstance().getDao(Contact.class);
            daoUsers.callBatchTasks(new Callable<Void>() {
                public Void call() throws Exception {
                    UpdateBuilder<Contact, String> ub = daoUsers.updateBuilder();
                    ub.where().eq("_id", contactID);
                    ub.updateColumnValue("type", Contact.ContactType.BLOCKED);
                    ub.update();
                    return null;
                }
            });
        } catch (Exception e) {
            FileLogger2.logException(TAG, e);
            Crashlytics.logException(e);
        }
    }

    public static void save(Contact contact) {
        try {
            Dao<Contact, String> daoUsers = MeweDatabaseHelper.getInstance().getDao(Contact.class);
            // createOrUpdate inserts when the id is new and otherwise updates the stored row,
            // keeping whatever type is set on the object.
            daoUsers.createOrUpdate(contact);
        } catch (Exception e) {
            FileLogger2.logException(TAG, e);
            Crashlytics.logException(e);
        }
    }
}
