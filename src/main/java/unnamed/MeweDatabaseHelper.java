/*
 * ORMLite open helper for the "mewe" SQLite database at schema version 259, used as one shared
 * instance. MODEL_CLASSES lists the tables that creation, the ensure step and drop-all walk
 * through. On upgrade it drops retired tables, rebuilds some tables outright, then creates any
 * listed table that is still missing. Table errors are logged through FileLogger and never thrown
 * to callers.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.cyvovel.application.BaseApplication;
import com.cyvovel.model.entity.Contact;
import com.cyvovel.model.entity.Invitation;
import com.cyvovel.model.entity.NetworkChatThread;
import com.cyvovel.model.entity.NetworkUser;
import com.cyvovel.model.entity.PendingData;

/**
 * Handles the database management
 */
public class MeweDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String LOG_TAG = "qK";

    /**
     * Filled by the first getInstance call and kept for the life of the process.
     */
    private static MeweDatabaseHelper instance;

    /**
     * Raising this runs onUpgrade on existing installs, and every upgrade rebuilds PendingData.
     */
    private static final int DB_VERSION = 259;
    private static final String DB_NAME = "mewe";

    /**
     * Tables are created and dropped in this order.
     */
    private static Class[] MODEL_CLASSES = {
            Contact.class,
            Invitation.class,
            PendingData.class,
            ChatMessageTable.class
    };

    public MeweDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Uses the application context, so the helper holds no activity.
     */
    public static MeweDatabaseHelper getInstance() {
        if (instance == null) {
            instance = OpenHelperManager.getHelper(BaseApplication.requireAppContext(), MeweDatabaseHelper.class);
        }
        return instance;
    }

    /**
     * Deletes all rows of the table; a failed drop is logged and the create step still runs.
     */
    private void recreateTable(Class tableClass) {
        dropTable(tableClass);
        createTable(tableClass);
    }

    /**
     * The try wraps the whole loop, so the first table that fails stops the rest from being
     * created.
     */
    private void ensureTables() {
        try {
            for (Class tableClass : MODEL_CLASSES) {
                TableUtils.createTableIfNotExists(getConnectionSource(), tableClass);
            }
        } catch (Exception e) {
            FileLogger.logExceptionMessage(LOG_TAG, "Couldn't create tables", e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class tableClass : MODEL_CLASSES) {
                // createTable fails on an existing table, but onCreate runs only for a new
                // database file.
                TableUtils.createTable(getConnectionSource(), tableClass);
            }
        } catch (Exception e) {
            FileLogger.logExceptionMessage(LOG_TAG, "Couldn't create tables", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // These classes are not in MODEL_CLASSES, so their tables are only dropped and never
        // recreated.
        if (oldVersion < 182) {
            dropTable(NetworkUser.class);
            dropTable(NetworkChatThread.class);
        }

        // Runs on every upgrade, so pending rows are always discarded.
        recreateTable(PendingData.class);

        if (oldVersion < 219) {
            recreateTable(Invitation.class);
        }

        // Creates any listed table that is still missing, for example one whose recreate step
        // failed.
        ensureTables();
    }

    public void createTablesIfNotExists() {
        try {
            for (Class tableClass : MODEL_CLASSES) {
                TableUtils.createTableIfNotExists(getConnectionSource(), tableClass);
            }
        } catch (Exception e) {
            FileLogger.logExceptionMessage(LOG_TAG, "Couldn't create tables", e);
        }
    }

    public void dropAllTables() {
        try {
            for (Class tableClass : MODEL_CLASSES) {
                // dropTable catches its own errors, so each table is still tried when an earlier
                // one fails.
                dropTable(tableClass);
            }
        } catch (Exception e) {
            FileLogger.logExceptionMessage(LOG_TAG, "Couldn't remove DB", e);
        }
    }

    private void createTable(Class tableClass) {
        try {
            TableUtils.createTable(getConnectionSource(), tableClass);
        } catch (Exception e) {
            FileLogger.logExceptionMessage(LOG_TAG, String.format("Couldn't create \"%s\" table: ", tableClass.getName()), e);
        }
    }

    private void dropTable(Class tableClass) {
        try {
            // With ignoreErrors set to false, a missing table throws; that is logged as an error
            // without the stack trace.
            TableUtils.dropTable(getConnectionSource(), tableClass, false);
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, String.format("Couldn't drop \"%s\" table: ", tableClass.getName()));
        }
    }
}
