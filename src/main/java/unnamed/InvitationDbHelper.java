/*
 * Static helpers that count, read, replace and delete stored Invitation rows through the ORMLite
 * Dao obtained from the database helper's singleton. Each method catches any Exception, writes it
 * to FileLogger2 under logTag and to Crashlytics, and then returns a fallback instead of throwing:
 * 0 for counts, an empty list, null, or nothing for void methods. Both replace methods delete the
 * old rows and insert the new ones inside a single callBatchTasks call.
 */
package unnamed;

import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.cyvovel.model.entity.Invitation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class InvitationDbHelper {

    private static final String logTag = "yK";

    /**
     * Counts MEMBER_APPLICATION rows for one group, since countOf applies the where clause built
     * on the same builder; a result of 0 can mean either no rows or a failed query.
     */
    public static long countMemberApplications(String groupId) {
        try {
            Dao<Invitation, String> dao = MeweDatabaseHelper.getInstance().getDao(Invitation.class);
            QueryBuilder<Invitation, String> builder = dao.queryBuilder();

            Where<Invitation, String> where = builder.where();
            where.eq("type", Invitation.InvitationType.MEMBER_APPLICATION)
                    .and()
                    .eq("groupId", groupId);

            return builder.countOf();
        } catch (Exception e) {
            FileLogger2.logException(logTag, e);
            Crashlytics.logException(e);
            return 0;
        }
    }

    /**
     * Stored invitations of one type; empty when none match or the query fails.
     */
    public static List<Invitation> findByType(Invitation.InvitationType type) {
        try {
            Dao<Invitation, String> dao = MeweDatabaseHelper.getInstance().getDao(Invitation.class);
            return dao.queryForFieldValuesArgs(Collections.singletonMap("type", type));
        } catch (Exception e) {
            FileLogger2.logException(logTag, e);
            Crashlytics.logException(e);
            return new ArrayList<>();
        }
    }

    /**
     * Returns null both when no row has this id and when the lookup throws, so callers must check
     * for null.
     */
    public static Invitation findById(String id) {
        try {
            return MeweDatabaseHelper.getInstance().<com.j256.ormlite.dao.Dao<Invitation, String>, Invitation>getDao(Invitation.class).queryForId(id);
        } catch (Exception e) {
            FileLogger2.logException(logTag, e);
            Crashlytics.logException(e);
            return null;
        }
    }

    public static void replaceMemberApplications(final List<Invitation> invitations, final String groupId) {
        try {
            final Dao<Invitation, String> dao = MeweDatabaseHelper.getInstance().getDao(Invitation.class);
            // The delete and every insert run inside one batch call; an exception from any step
            // lands in the catch below and is only logged. An empty list leaves the group with no
            // member applications.
            dao.callBatchTasks((Callable<Void>) () -> {
                // Remove all members app. from the group
                DeleteBuilder<Invitation, String> deleteBuilder = dao.deleteBuilder();
                Where<Invitation, String> where = deleteBuilder.where();
                where.eq("type", Invitation.InvitationType.MEMBER_APPLICATION)
                        .and()
                        .eq("groupId", groupId);
                deleteBuilder.delete();

                // insert some if any.
                for (Invitation invitation : invitations) {
                    dao.create(invitation);
                }
                return null;
            });
        } catch (Exception e) {
            FileLogger2.logException(logTag, e);
            Crashlytics.logException(e);
        }
    }

    /**
     * Rows whose type matches any of the listed types are deleted before the inserts. For example,
     * passing MEMBER_APPLICATION alone deletes those rows in every group, whereas
     * replaceMemberApplications limits the delete to one groupId.
     */
    public static void replaceByTypes(final List<Invitation> invitations, final Object... types) {
        try {
            final Dao<Invitation, String> dao = MeweDatabaseHelper.getInstance().getDao(Invitation.class);
            dao.callBatchTasks((Callable<Void>) () -> {
                // Remove invitations of the given types
                DeleteBuilder<Invitation, String> deleteBuilder = dao.deleteBuilder();
                Where<Invitation, String> where = deleteBuilder.where();
                where.in("type", types);
                deleteBuilder.delete();

                for (Invitation invitation : invitations) {
                    dao.create(invitation);
                }
                return null;
            });
        } catch (Exception e) {
            FileLogger2.logException(logTag, e);
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns the number of rows deleted for the user, or 0 if the delete fails.
     */
    public static int deleteByUserId(String userId) {
        try {
            Dao<Invitation, String> dao = MeweDatabaseHelper.getInstance().getDao(Invitation.class);
            DeleteBuilder<Invitation, String> deleteBuilder = dao.deleteBuilder();
            Where<Invitation, String> where = deleteBuilder.where();
            where.eq("userId", userId);
            return deleteBuilder.delete();
        } catch (Exception e) {
            FileLogger2.logException(logTag, e);
            Crashlytics.logException(e);
            return 0;
        }
    }

    public static void deleteInvitation(Invitation invitationToDelete) {
        try {
            // The entity is passed as given, and ORMLite matches it by its id field.
            MeweDatabaseHelper.getInstance().getDao(Invitation.class).delete(invitationToDelete);
        } catch (Exception e) {
            FileLogger2.logException(logTag, e);
            Crashlytics.logException(e);
        }
    }

    public static void deleteById(String id) {
        try {
            Dao<Invitation, String> dao = MeweDatabaseHelper.getInstance().getDao(Invitation.class);
            DeleteBuilder<Invitation, String> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq("_id", id);
            deleteBuilder.delete();
        } catch (Exception e) {
            FileLogger2.logException(logTag, e);
            Crashlytics.logException(e);
        }
    }
}
