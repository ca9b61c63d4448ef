/*
 * Describes rows of the CHAINSENDKEY table and the code that writes and reads them. Each row holds
 * a thread id, an ephemeral key blob, a chain send key blob and a nullable short message number.
 * ChainSendKeyInsert binds the four values in column order for an insert-or-replace.
 * ChainSendKeyQuery builds a select by thread id and carries the creator that ChainSendKeyMapper
 * calls to turn each cursor row back into a model object.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface ChainSendKeyModel {
  String threadId();

  byte[] chainSendKey();

  byte[] ephemeralKey();

  Short messageNumber();

  interface ChainSendKeyCreator<T extends ChainSendKeyModel> {
    T create(
        String threadId,
        byte[] ephemeralKey,
        byte[] chainSendKey,
        Short messageNumber
    );
  }

  final class ChainSendKeyMapper<T extends ChainSendKeyModel> implements CursorMapper<T> {
    private final ChainSendKeyModel.ChainSendKeyQuery<T> queryBuilder;

    public ChainSendKeyMapper(ChainSendKeyModel.ChainSendKeyQuery<T> queryBuilder) {
      this.queryBuilder = queryBuilder;
    }

    @Override
    public T map(Cursor cursor) {
      // Reads columns by position, so it relies on the column order threadId, ephemeralKey,
      // chainSendKey, messageNumber; a SQL NULL in column 3 becomes a null Short rather than 0.
      return queryBuilder.creator.create(
          cursor.getString(0),
          cursor.getBlob(1),
          cursor.getBlob(2),
          (cursor.isNull(3) ? null : cursor.getShort(3))
      );
    }
  }

  final class ChainSendKeyInsert extends CompiledStatement.InsertStatement {
    public ChainSendKeyInsert(SQLiteDatabase database) {
      // INSERT OR REPLACE makes a row that hits a uniqueness conflict replace the existing row
      // instead of failing.
      super("CHAINSENDKEY", database.compileStatement("INSERT OR REPLACE INTO CHAINSENDKEY VALUES (?,?,?,?)"));
    }

    public void bindValues(
        String threadId,
        byte[] ephemeralKey,
        byte[] chainSendKey,
        Short messageNumber
    ) {
      statement.bindString(1, threadId);
      statement.bindBlob(2, ephemeralKey);
      statement.bindBlob(3, chainSendKey);
      if (messageNumber == null) {
        statement.bindNull(4);
      } else {
        statement.bindLong(4, messageNumber);
      }
    }
  }

  final class ChainSendKeyQuery<T extends ChainSendKeyModel> {

    public final ChainSendKeyCreator<T> creator;

    public ChainSendKeyQuery(ChainSendKeyCreator<T> creator) {
      this.creator = creator;
    }

    public SqlQuery queryByThreadId(String threadId) {
      List<Object> args = new ArrayList<>();
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM CHAINSENDKEY");
      query.append(" WHERE threadId = ?1");
      args.add(threadId);
      return new SqlQuery(query.toString(), args.toArray(new String[args.size()]), Collections.singleton("CHAINSENDKEY"));
    }
  }
}
