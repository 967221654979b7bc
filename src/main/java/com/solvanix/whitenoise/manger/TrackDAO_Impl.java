/*
 * Stores and reads Track rows in the tracks table through Room. The constructor builds three
 * statement adapters once (insert, delete by trackName, update by trackName), and the write
 * methods reuse them, each binding Track fields to numbered placeholders. Every write method opens
 * a transaction, runs its adapter, marks success and ends the transaction in finally, so an
 * exception leaves nothing committed. getAllTracks returns LiveData that re-runs a full SELECT
 * whenever the invalidation tracker reports a change to tracks, and it maps each cursor row back
 * into a Track. isFavorite is stored as integer 1 or 0, or as NULL.
 */
package com.solvanix.whitenoise.manger;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solvanix.whitenoise.model.Track;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackDAO_Impl implements TrackDAO {
  // Shared by all three adapters and the LiveData query, so every read and write goes through the
  // same database and invalidation tracker.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Track> __insertionAdapterOfTrack;

  private final EntityDeletionOrUpdateAdapter<Track> __deletionAdapterOfTrack;

  private final EntityDeletionOrUpdateAdapter<Track> __updateAdapterOfTrack;

  public TrackDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrack = new EntityInsertionAdapter<Track>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a row whose trackName (the primary key in Track) already exists fails
        // with a constraint error instead of replacing the row.
        return "INSERT OR ABORT INTO `tracks` (`trackImage`,`trackName`,`trackFullName`,`trackURI`,`isFavorite`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Track value) {
        // Placeholders are 1-based and follow the column order in createQuery. A null field is
        // bound as SQL NULL instead of being passed to bindString.
        if (value.getTrackImage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTrackImage());
        }
        if (value.getTrackName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrackName());
        }
        if (value.getTrackFullName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTrackFullName());
        }
        if (value.getTrackURI() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTrackURI());
        }
        // Maps the boxed Boolean to an integer: true becomes 1, false becomes 0, and null stays
        // null and is bound as SQL NULL at position 5.
        final Integer _tmp;
        if (value.getFavorite() == null) {
          _tmp = null;
        } else {
          _tmp = value.getFavorite() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
      }
    };
    this.__deletionAdapterOfTrack = new EntityDeletionOrUpdateAdapter<Track>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only on the trackName key, so the other fields of the Track passed in
        // play no part.
        return "DELETE FROM `tracks` WHERE `trackName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Track value) {
        if (value.getTrackName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTrackName());
        }
      }
    };
    this.__updateAdapterOfTrack = new EntityDeletionOrUpdateAdapter<Track>(__db) {
      @Override
      public String createQuery() {
        // There are six placeholders: the five SET values, then the WHERE key at position 6, which
        // takes trackName again. The row that changes is therefore the one whose stored name
        // equals the Track's current name.
        return "UPDATE OR ABORT `tracks` SET `trackImage` = ?,`trackName` = ?,`trackFullName` = ?,`trackURI` = ?,`isFavorite` = ? WHERE `trackName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Track value) {
        if (value.getTrackImage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTrackImage());
        }
        if (value.getTrackName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrackName());
        }
        if (value.getTrackFullName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTrackFullName());
        }
        if (value.getTrackURI() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTrackURI());
        }
        final Integer _tmp;
        if (value.getFavorite() == null) {
          _tmp = null;
        } else {
          _tmp = value.getFavorite() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        // Fills the WHERE clause, separately from the SET value bound at position 2.
        if (value.getTrackName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTrackName());
        }
      }
    };
  }

  @Override
  public void addTrack(final Track track) {
    // Rejects being run inside a suspending Room transaction. The try/finally makes endTransaction
    // always run, and the work is committed only if setTransactionSuccessful was reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrack.insert(track);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Track> tracks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go into one transaction. For example, with a list of 10 whose 4th name already
      // exists, the insert throws at that row and none of the 10 rows remain.
      __insertionAdapterOfTrack.insert(tracks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTrack(final Track track) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so a Track whose name matches no row
      // deletes nothing and raises no error.
      __deletionAdapterOfTrack.handle(track);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTrack(final Track track) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, a name that matches no row updates nothing, and no error is raised.
      __updateAdapterOfTrack.handle(track);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Track>> getAllTracks() {
    final String _sql = "SELECT * FROM tracks";
    // The query takes zero bind arguments. The statement is kept for the life of the LiveData and
    // released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the tracker which table's changes trigger a re-run of call. Each run
    // builds a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tracks"}, false, new Callable<List<Track>>() {
      @Override
      public List<Track> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
          // throws if a column is missing from the result.
          final int _cursorIndexOfTrackImage = CursorUtil.getColumnIndexOrThrow(_cursor, "trackImage");
          final int _cursorIndexOfTrackName = CursorUtil.getColumnIndexOrThrow(_cursor, "trackName");
          final int _cursorIndexOfTrackFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "trackFullName");
          final int _cursorIndexOfTrackURI = CursorUtil.getColumnIndexOrThrow(_cursor, "trackURI");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<Track> _result = new ArrayList<Track>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Track _item;
            _item = new Track();
            final String _tmpTrackImage;
            _tmpTrackImage = _cursor.getString(_cursorIndexOfTrackImage);
            _item.setTrackImage(_tmpTrackImage);
            final String _tmpTrackName;
            _tmpTrackName = _cursor.getString(_cursorIndexOfTrackName);
            _item.setTrackName(_tmpTrackName);
            final String _tmpTrackFullName;
            _tmpTrackFullName = _cursor.getString(_cursorIndexOfTrackFullName);
            _item.setTrackFullName(_tmpTrackFullName);
            final String _tmpTrackURI;
            _tmpTrackURI = _cursor.getString(_cursorIndexOfTrackURI);
            _item.setTrackURI(_tmpTrackURI);
            final Boolean _tmpFavorite;
            final Integer _tmp;
            // The NULL check comes before getInt so that a NULL column becomes a null Boolean
            // instead of an integer value.
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            }
            // Any nonzero value reads as true: 1 gives true, 0 gives false, 5 gives true.
            _tmpFavorite = _tmp == null ? null : _tmp != 0;
            _item.setFavorite(_tmpFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
