/*
 * Builds sqlbrite BriteDatabase instances around an SQLiteOpenHelper, using a logger and a query
 * transformer held by this class. Builder starts from the static defaults, a Logcat logger and the
 * default transformer, and build passes them to the constructor. createDatabase then pairs these
 * with a new PublishSubject of table-name sets and the caller's scheduler. Query.mapToList wraps a
 * cursor-to-value function as a list operator.
 */
package unnamed;

import com.squareup.sqlbrite2.BriteDatabase;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;
import java.util.Set;

public final class BriteDatabase2 {
    static final Logger DEFAULT_LOGGER;
    static final QueryTransformer<Query, Query> DEFAULT_TRANSFORMER;
    final Logger logger;
    final QueryTransformer<Query, Query> transformer;
    
    static {
        DEFAULT_LOGGER = new LogcatLogger();
        DEFAULT_TRANSFORMER = new DefaultQueryTransformer();
    }
    
    BriteDatabase2(final Logger logger, final QueryTransformer<Query, Query> transformer) {
        this.logger = logger;
        this.transformer = transformer;
    }
    
    public BriteDatabase createDatabase(final SQLiteOpenHelper sqLiteOpenHelper, final Scheduler scheduler) {
        // Each call creates its own subject, and that single subject fills both trigger arguments,
        // so the two never belong to different streams.
        final PublishSubject<Set<String>> triggers = PublishSubject.create();
        return new BriteDatabase(sqLiteOpenHelper, this.logger, triggers, triggers, scheduler, this.transformer);
    }
    
    public interface Logger {
        void log(final String message);
    }
    
    public abstract static class Query
    {
        public static <T> QueryOperator<List<T>, Query> mapToList(final Function<Cursor, T> mapFunction) {
            return new MapToListTransformer<>(mapFunction);
        }
        
        public abstract Cursor runQuery();
    }
    
    public static final class Builder
    {
        private Logger logger;
        private QueryTransformer<Query, Query> transformer;
        
        /**
         * The fields start as the shared defaults, and build copies whatever they hold into a new
         * instance.
         */
        public Builder() {
            this.logger = BriteDatabase2.DEFAULT_LOGGER;
            this.transformer = BriteDatabase2.DEFAULT_TRANSFORMER;
        }
        
        public BriteDatabase2 build() {
            return new BriteDatabase2(this.logger, this.transformer);
        }
    }
}
