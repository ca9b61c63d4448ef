/*
 * Stores and reads groups in a local SQLite database behind a BriteDatabase, with two reserved ids
 * answered by in-memory singletons instead of rows. Writes go to the raw writable SQLiteDatabase
 * through statements from GroupRecord. insertGroup is the shared insert, used by saveAll inside a
 * transaction and by saveGroup on its own. Every public method except insertGroup catches any
 * Throwable, logs it and returns normally, so callers get null, a partial list or no change rather
 * than an exception.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.squareup.sqlbrite2.BriteDatabase
import com.cyvovel.model.entity.GroupAccessType
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.group.PrivatePostGroup

class GroupLocalDataSource(private val db: BriteDatabase) {
    /**
     * All groups are inserted in one transaction. If any insert throws, markSuccessful is never
     * reached, so end() rolls back the groups inserted before it and none are kept. An empty list
     * commits an empty transaction.
     */
    fun saveAll(groups: List<Group>) {
        // The loop runs between newTransaction() and transaction.end(). end() sits in finally, so it runs
        // even when an insert throws.
        val transaction = db.newTransaction()
        try {
            val database = db.writableDatabase
            for (group in groups) {
                // An exception from any insert skips the remaining groups and transaction.markSuccessful().
                insertGroup(group, database)
            }
            transaction.markSuccessful()
        } catch (exc: Throwable) {
            Logger.error(exc)
        } finally {
            transaction.end()
        }
    }

    fun getGroupsByIds(groupIds: List<String>): List<Group> {
        // Ids that resolve to nothing are dropped, so the result can be shorter than groupIds.
        // Order follows the input, and a repeated id is looked up and returned again.
        return groupIds.map(this::getGroupById).filterNotNull()
    }
    /**
     * The two reserved ids never reach the database; every other id goes to queryGroupById.
     */
    fun getGroupById(groupId: String): Group? {
        return when (groupId) {
            "privacymail" -> PrivatePostGroup.getInstance()
            "contacts" -> ContactsGroup.getInstance()
            else -> queryGroupById(groupId)
        }
    }

    /**
     * Maps only the first row of the result. Returns null when there is no row or the query
     * throws, and use closes the cursor either way.
     */
    fun queryGroupById(groupId: String): Group? {
        var group: Group? = null
        val query = Group.FACTORY.selectById(groupId)
        try {
            db.readableDatabase.rawQuery(query.sql, query.args).use { cursor ->
                if (cursor.moveToFirst()) {
                    group = Group.MAPPER.map(cursor)
                }
            }
        } catch (exc: Throwable) {
            Logger.error(exc)
        }
        return group
    }
    /**
     * This is a getter, so each read runs a fresh query for confirmed groups. If reading fails
     * part way, the groups mapped so far are returned.
     */
    val allGroups: List<Group>
        get() {
            val groups = ArrayList<Group>()
            val query = Group.FACTORY.selectByConfirmed(true)
            try {
                db.readableDatabase.rawQuery(query.sql, query.args).use { cursor ->
                    while (cursor.moveToNext()) {
                        groups.add(Group.MAPPER.map(cursor))
                    }
                }
            } catch (exc: Throwable) {
                Logger.error(exc)
            }
            return groups
        }

    fun removeGroup(id: String) {
        try {
            val statement = GroupRecord.DeleteGroupByIdStatement(db.writableDatabase)
            statement.deleteById(id)
            statement.statement.executeUpdateDelete()
        } catch (exc: Throwable) {
            Logger.error(exc)
        }
    }

    fun saveGroup(group: Group) {
        try {
            val database = db.writableDatabase
            insertGroup(group, database)
        } catch (exc: Throwable) {
            Logger.error(exc)
        }
    }

    /**
     * The parameter db shadows the BriteDatabase field, so this writes to the SQLiteDatabase
     * passed in. It catches nothing: any exception from binding or inserting propagates to the
     * caller, which is how saveAll leaves its transaction unmarked.
     */
    fun insertGroup(group: Group, db: SQLiteDatabase) {
        val insert = GroupRecord.InsertGroupStatement(db, Group.FACTORY)

        insert.bindValues(
                group._id(),
                group.name(),
                group.lastOpenTime(),
                group.publicUrlId(),
                group.descriptionPlain(),
                group.groupAvatar(),
                group.groupAccessType(),
                group.isPublic,
                group.isPublicApply,
                group.isConfirmed,
                group.isUniversal,
                group.showInPublicDirectory(),
                group.groupThematicType(),
                group.roleEnum(),
                group.newPosts(),
                group.canModify(),
                group.canPost(),
                group.canComment(),
                group.canReShare(),
                group.canInvite(),
                group.reqModeration(),
                group.groupColor(),
                group.isTurnOnGroupChat,
                group.mandatoryQuestions(),
                group.membersCount(),
                group.inviterId(),
                group.inviterName(),
                group.inviterAvatarUrl(),
                group.applyQuestions(),
                group.hideAnswers()
        )
        insert.statement.executeInsert()
    }
    fun deleteUnconfirmedGroups() {
        try {
            val statement = GroupRecord.DeleteConfirmedGroupsStatement(db.writableDatabase)
            // deleteUnconfirmedGroups and deleteConfirmedGroups differ only in the flag passed to
            // deleteByConfirmed.
            statement.deleteByConfirmed(false)
            statement.statement.executeUpdateDelete()
        } catch (exc: Throwable) {
            Logger.error(exc)
        }
    }

    fun updateAllGroupColors(color: Int) {
        try {
            val statement = GroupRecord.UpdateGroupColorStatement(db.writableDatabase)
            // Only the color is bound; no id narrows the update.
            statement.bindGroupColor(color)
            statement.statement.executeUpdateDelete()
        } catch (exc: Throwable) {
            Logger.error(exc)
        }
    }

    /**
     * Changes the group-chat flag of the group with this id, binding the flag before the id.
     */
    fun updateGroupFlag(id: String, isTurnOnGroupChat: Boolean) {
        try {
            val statement = GroupRecord.UpdateGroupChatStatement(db.writableDatabase)
            statement.bindGroupChat(isTurnOnGroupChat, id)
            statement.statement.executeUpdateDelete()
        } catch (exc: Throwable) {
            Logger.error(exc)
        }
    }

    fun updateApplyQuestions(id: String, hideAnswers: Boolean, applyQuestions: List<String>) {
        try {
            val statement = GroupRecord.UpdateApplyQuestionsStatement(db.writableDatabase)
            // The questions are stored as one string joined by this separator.
            statement.bindApplyQuestions(hideAnswers, TextUtils.join("__89zK4ZSr6H__", applyQuestions), id)
            statement.statement.executeUpdateDelete()
        } catch (exc: Throwable) {
            Logger.error(exc)
        }
    }

    fun updateGroupAccess(id: String, isPublic: Boolean, isPublicApply: Boolean, groupAccessType: GroupAccessType, inviteApprove: String?, showInDirectory: Boolean) {
        try {
            val statement = GroupRecord.UpdatePublicSettingsStatement(db.writableDatabase, Group.FACTORY)
            // inviteApprove may be null and is passed through as it is.
            statement.bindPublicSettings(isPublic, isPublicApply, groupAccessType, inviteApprove, showInDirectory, id)
            statement.statement.executeUpdateDelete()
        } catch (exc: Throwable) {
            Logger.error(exc)
        }
    }

    /**
     * The arithmetic lives in the statement's SQL; only the id is bound here.
     */
    fun decrementMembersCount(id: String) {
        try {
            val statement = GroupRecord.DecrementMembersCountStatement(db.writableDatabase)
            statement.decrementMembersCount(id)
            statement.statement.executeUpdateDelete()
        } catch (exc: Throwable) {
            Logger.error(exc)
        }
    }

    fun deleteConfirmedGroups() {
        try {
            val statement = GroupRecord.DeleteConfirmedGroupsStatement(db.writableDatabase)
            statement.deleteByConfirmed(true)
            statement.statement.executeUpdateDelete()
        } catch (exc: Throwable) {
            Logger.error(exc)
        }
    }
}
