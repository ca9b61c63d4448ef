/*
 * Builds a GroupRepository from a local store on the given database and a Retrofit GroupApi,
 * creating new instances on every call.
 */
package unnamed

import com.squareup.sqlbrite2.BriteDatabase

import retrofit2.Retrofit

class GroupRepositoryFactory {

    fun createGroupRepository(db: BriteDatabase, retrofit: Retrofit): GroupRepository {
        val groupDataSource = GroupLocalDataSource(db)
        val networkClient = retrofit.create(GroupApi::class.java)
        return GroupRepository(groupDataSource, networkClient)
    }
}
