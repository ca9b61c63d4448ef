/*
 * Describes rows of the CHAINREADKEY table, each holding a thread id, an ephemeral key, a key blob
 * and a short message number, along with the SQL used to read and write them. ChainReadKeyQueries
 * holds the row factory and builds SqlQuery objects. ChainReadKeyMapper reads a cursor row through
 * that same factory, so rows from any query come back as the caller's T. Inserts go through a
 * precompiled statement whose four values are bound for each row.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface ChainReadKeyTable {
  String threadId();

  String ephemeralKey();

  byte[] chainReadKey();

  short messageNumber();

  final class ChainReadKeyMapper<T extends ChainReadKeyTable>
      implements CursorMapper<T> {
    private final ChainReadKeyQueries<T> queries;

    public ChainReadKeyMapper(ChainReadKeyQueries<T> queries) {
      this.queries = queries;
    }

    @Override
    public T map(Cursor cursor) {
      // Columns are read by position, so this relies on SELECT * returning threadId, ephemeralKey,
      // chainReadKey and messageNumber in table order.
      return queries.rowFactory.createRow(cursor.getString(0), cursor.getString(1), cursor.getBlob(2), cursor.getShort(3));
    }
  }

  final class InsertChainReadKeyStatement extends CompiledInsert.InsertStatement {

    public InsertChainReadKeyStatement(SQLiteDatabase database) {
      // No column list is given, so the four bound values must follow the table's column order.
      super("CHAINREADKEY", database.compileStatement("INSERT INTO CHAINREADKEY VALUES (?,?,?,?)"));
    }

    public void bindValues(String threadId, String ephemeralKey, byte[] chainReadKey, short messageNumber) {
      statement.bindString(1, threadId);
      statement.bindString(2, ephemeralKey);
      statement.bindBlob(3, chainReadKey);
      statement.bindLong(4, messageNumber);
    }
  }

  interface ChainReadKeyRowFactory<T extends ChainReadKeyTable> {
    T createRow(String threadId, String ephemeralKey, byte[] chainReadKey, short messageNumber);
  }

  final class ChainReadKeyQueries<T extends ChainReadKeyTable> {
    public final ChainReadKeyRowFactory<T> rowFactory;

    public ChainReadKeyQueries(ChainReadKeyRowFactory<T> rowFactory) {
      this.rowFactory = rowFactory;
    }

    /**
     * Returns the row with the highest messageNumber for a thread and key. The subquery has its
     * own pair of parameters, so callers pass the same values twice.
     */
    public SqlQuery selectLatestKey(String threadId, String ephemeralKey, String thread, String key) {
      List<Object> args = new ArrayList();
      StringBuilder sql = new StringBuilder();
      sql.append("SELECT * FROM CHAINREADKEY WHERE threadId = ");
      sql.append('?').append(1);
      args.add(threadId);
      sql.append(" AND ephemeralKey = ");
      sql.append('?').append(2);
      args.add(ephemeralKey);
      sql.append("\nAND messageNumber = (SELECT MAX(messageNumber) FROM CHAINREADKEY WHERE threadId = ");
      sql.append('?').append(3);
      args.add(thread);
      sql.append(" AND ephemeralKey = ");
      sql.append('?').append(4);
      args.add(key);
      sql.append(")");
      return new SqlQuery(sql.toString(), args.toArray(new String[args.size()]), Collections.singleton("CHAINREADKEY"));
    }

    public SqlQuery selectByMessageNumber(String threadId, String ephemeralKey, short messageNumber) {
      List<Object> args = new ArrayList();
      args.add(threadId);
      args.add(ephemeralKey);
      // The message number is written into the SQL as a literal rather than bound; for example, 7
      // yields messageNumber = 7.
      return new SqlQuery("SELECT * FROM CHAINREADKEY WHERE threadId = ?1 AND ephemeralKey = ?2 AND messageNumber = " + (int) messageNumber, args.toArray(new String[args.size()]), Collections.singleton("CHAINREADKEY"));
    }

    public SqlQuery countByThread(String threadId) {
      List<Object> args = new ArrayList();
      StringBuilder sql = new StringBuilder();
      sql.append("SELECT COUNT(*) FROM CHAINREADKEY WHERE threadId = ");
      sql.append('?').append(1);
      args.add(threadId);
      // COUNT(*) without GROUP BY already yields a single row, so LIMIT 1 does not change the
      // result.
      sql.append(" LIMIT 1");
      return new SqlQuery(sql.toString(), args.toArray(new String[args.size()]), Collections.singleton("CHAINREADKEY"));
    }

    public CursorMapper<Long> countMapper() {
      return new CursorLongMapper(this);
    }
  }
}
