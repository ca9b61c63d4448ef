/*
 * Static helpers around the ORMLite DAO for PendingData records: save inserts or updates a record,
 * loadAll reads those of type UPDATE or DELETE, and deleteWithType removes a record by id and
 * type. Each method catches any exception, logs it to the file logger and Crashlytics and does not
 * rethrow, so callers never see a failure.
 */
package unnamed;

import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.cyvovel.model.entity.PendingData;

import java.util.ArrayList;
import java.util.List;

public class PendingDataStore {

    private static final String TAG = "zK";

    public static void save(PendingData pendingData) {
        try {
            Dao<PendingData, String> pendingDataDao =
                    MeweDatabaseHelper.getInstance().getDao(PendingData.class);
            // createOrUpdate inserts the record, or updates the stored one with the same id.
            pendingDataDao.createOrUpdate(pendingData);
        } catch (Exception e) {
            FileLogger2.logException(TAG, e);
            Crashlytics.logException(e);
        }
    }

    public static List<PendingData> loadAll() {
        try {
            Dao<PendingData, String> pendingDataDao =
                    MeweDatabaseHelper.getInstance().getDao(PendingData.class);
            QueryBuilder<PendingData, String> userQuery = pendingDataDao.queryBuilder();
            Where<PendingData, String> where = userQuery.where();
            where.eq("type", PendingData.DataType.UPDATE).or().eq("type", PendingData.DataType.DELETE);
            return userQuery.query();
        } catch (Exception e) {
            FileLogger2.logException(TAG, e);
            Crashlytics.logException(e);
            // A failed query yields an empty list, which looks the same as having no pending
            // records.
            return new ArrayList<>(0);
        }
    }

    public static void deleteWithType(String id, PendingData.DataType type) {
        try {
            Dao<PendingData, String> pendingDataDao =
                    MeweDatabaseHelper.getInstance().getDao(PendingData.class);
            DeleteBuilder<PendingData, String> deleteBuilder = pendingDataDao.deleteBuilder();
            Where<PendingData, String> where = deleteBuilder.where();
            where.eq("_id", id).and().eq("type", type);
            deleteBuilder.delete();
        } catch (Exception e) {
            FileLogger2.logException(TAG, e);
            Crashlytics.logException(e);
        }
    }
}
