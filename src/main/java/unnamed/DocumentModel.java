/*
 * Writes and reads rows of the DOCUMENT table. DocumentInsertStatement binds one row,
 * DocumentQueryFactory builds SqlQuery objects that select rows, and its DocumentMapper turns each
 * cursor row back into a model through the factory's DocumentCreator. The insert binds with
 * 1-based indexes and the mapper reads 0-based columns, so bind index n is cursor index n minus 1;
 * for example, longSize is bound at 10 and read at 9.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Row contract for the DOCUMENT table. The creator, the insert and the mapper all follow the
 * table's column order id, name, inProfile, hashTag, postId, extension, size, url, webUrl,
 * longSize, mime, duration, isRefpost: 13 insert placeholders and cursor indexes 0 to 12.
 */
public interface DocumentModel {
  String id();

  String postId();

  boolean inProfile();

  String mime();

  String extension();

  String name();

  String duration();

  String hashTag();

  String webUrl();

  long longSize();

  String size();

  String url();

  boolean isRefpost();

  /**
   * DocumentMapper calls this once per cursor row with the decoded values, so the implementation
   * decides the concrete model type.
   */
  interface DocumentCreator<T extends DocumentModel> {
    T create(String id, String name, boolean inProfile, String hashTag, String postId, String extension,
            String size, String url, String webUrl, long longSize, String mime, String duration, boolean isRefpost);
  }

  final class DocumentInsertStatement extends SqlStatement {
    public DocumentInsertStatement(SQLiteDatabase db) {
      // INSERT OR IGNORE keeps an existing row when the new row conflicts with it on a unique key,
      // instead of failing the statement.
      super("DOCUMENT",
              db.compileStatement("INSERT OR IGNORE INTO DOCUMENT VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)"));
    }

    public void bind(String id, String name, boolean inProfile, String hashTag, String postId, String extension,
                     String size, String url, String webUrl, long longSize, String mime, String duration, boolean isRefpost) {
      statement.bindString(1, id);
      statement.bindString(2, name);
      // Booleans are stored as 1 or 0, and the mapper reads them back as true only for exactly 1.
      statement.bindLong(3, inProfile ? 1 : 0);
      statement.bindString(4, hashTag);
      statement.bindString(5, postId);
      statement.bindString(6, extension);
      // Only size, url, webUrl and duration may be null. bindString rejects a null value, so
      // the other string fields must be non-null.
      if (size == null) { statement.bindNull(7); } else { statement.bindString(7, size); }
      if (url == null) { statement.bindNull(8); } else { statement.bindString(8, url); }
      if (webUrl == null) { statement.bindNull(9); } else { statement.bindString(9, webUrl); }
      statement.bindLong(10, longSize);
      statement.bindString(11, mime);
      if (duration == null) { statement.bindNull(12); } else { statement.bindString(12, duration); }
      statement.bindLong(13, isRefpost ? 1 : 0);
    }
  }

  final class DocumentQueryFactory<T extends DocumentModel> {
    public final DocumentCreator<T> creator;

    public DocumentQueryFactory(DocumentCreator<T> creator) {
      this.creator = creator;
    }

    public SqlQuery queryByPostIdAndHashTag(String postId, boolean inProfile, String hashTag) {
      // inProfile is written into the SQL text as 1 or 0 rather than bound, while postId and
      // hashTag are bound as ?1 and ?2 in the order they are added to args.
      String query = "SELECT * FROM DOCUMENT WHERE postId = ?1 AND inProfile = "+(inProfile ? 1 : 0)+" AND hashTag = ?2";
      List<String> args = new ArrayList<>();
      args.add(postId);
      args.add(hashTag);
      // The singleton set names DOCUMENT as the only table this query reads.
      return new SqlQuery(query, args.toArray(new String[args.size()]), Collections.singleton("DOCUMENT"));
    }

    public SqlQuery queryById(String id) {
      String query = "SELECT * FROM DOCUMENT WHERE id = ?1";
      List<String> args = new ArrayList<>();
      args.add(id);
      return new SqlQuery(query, args.toArray(new String[args.size()]), Collections.singleton("DOCUMENT"));
    }

    public DocumentMapper<T> createMapper() {
      return new DocumentMapper<>(this);
    }
  }

  final class DocumentMapper<T extends DocumentModel> implements CursorMapper<T> {
    /**
     * The mapper keeps the factory and reads factory.creator on every map call.
     */
    private final DocumentQueryFactory<T> factory;

    public DocumentMapper(DocumentQueryFactory<T> factory) {
      this.factory = factory;
    }

    @Override
    public T map(Cursor cursor) {
      // Nullable columns are checked with isNull first, matching the bindNull calls that wrote
      // them.
      return factory.creator.create(cursor.getString(0), // id
              cursor.getString(1), // name
              cursor.getInt(2) == 1, // inProfile
              cursor.getString(3), // hashTag
              cursor.getString(4), // postId
              cursor.getString(5), // extension
              cursor.isNull(6) ? null : cursor.getString(6), // size
              cursor.isNull(7) ? null : cursor.getString(7), // url
              cursor.isNull(8) ? null : cursor.getString(8), // webUrl
              cursor.getLong(9), // longSize
              cursor.getString(10), // mime
              cursor.isNull(11) ? null : cursor.getString(11), // duration
              cursor.getInt(12) == 1 // isRefpost
      );
    }
  }
}
