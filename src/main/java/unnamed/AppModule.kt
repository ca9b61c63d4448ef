/*
 * Builds the app's shared services by hand, from the Application and from arguments the caller
 * supplies, such as a Retrofit instance or the database helper. Each provide method returns a new
 * object on every call and caches nothing, so any sharing of one instance is up to the caller. The
 * database chain runs in a fixed order: provideSqliteHelper first, then provideSqlBrite wraps that
 * helper.
 */
package unnamed

import com.squareup.sqlbrite2.BriteDatabase
import com.squareup.sqlbrite2.SqlBrite
import io.reactivex.schedulers.Schedulers

import android.app.Application
import android.content.Context
import com.cyvovel.model.entity.session.UserInfoCache
import mewe.emoji.picker.EmojiKeyProvider
import mewe.emoji.picker.EmojiPickerSizeResolver
import retrofit2.Retrofit

class AppModule(private val context: Application) {

    val applicationContext: Context
        get() = context

    fun provideEmojiCache(): ActivityHelper {
        return CallLauncher.createCallFactory()
    }

    fun provideEmojiSearch(context: Context): EmojiUpdateManager {
        return EmojiCache(context)
    }

    fun provideEmojiPicker(context: ActivityResultHub): EmojiKeyProvider {
        // The same hub is passed as both constructor arguments.
        return EmojiPickerResultHandler(context, context)
    }

    fun provideEmojiAdapter(context: Context): EmojiPickerSizeResolver {
        return EmojiPickerSizing(context)
    }

    fun provideEmojiRecents(context: Context, appSettings: AccountTypeProvider): EmojiLabels {
        return EmojiLabelProvider(context, appSettings)
    }

    fun provideHintRepository(retrofit: Retrofit): HintRepository {
        // User info is read when this method runs, not later when the repository uses it.
        val userInfo = UserInfoCache.getUserInfo()
        return UserFeatureHints(userInfo, retrofit.create(HintApi::class.java))
    }

    fun provideSqliteHelper(context: Context): SocialDatabaseHelper {
        return SocialDatabaseHelper(context, 259)
    }

    fun provideSqlBrite(sqliteDBHelper: SocialDatabaseHelper): BriteDatabase {
        return SqlBrite.Builder().build().wrapDatabaseHelper(sqliteDBHelper, Schedulers.single()).apply {
            setLoggingEnabled(false)
        }
    }
}
