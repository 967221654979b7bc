/*
 * Holds one lazily built Room database in the file tracks-db and exposes its track DAO. The first
 * time that file is created, a background thread fills the tracks table from Track.populatedData.
 */
package com.solvanix.whitenoise.manger;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.solvanix.whitenoise.model.Track;

import java.util.Arrays;

public abstract class AppDatabase extends RoomDatabase {
    public abstract TrackDAO getTrackDAO();

    private static AppDatabase appDatabase;

    public static AppDatabase getInstance(Context context) {
        if (appDatabase == null) {
            appDatabase = buildDatabase(context);

        }
        return appDatabase;
    }

    private static AppDatabase buildDatabase(final Context context) {
        // The application context is used, so the cached instance never keeps the caller's
        // Activity or other short-lived context alive.
        return Room.databaseBuilder(context.getApplicationContext(),
                AppDatabase.class,
                "tracks-db")
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        // populate the initial tracks off the main thread
                        Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                // getInstance returns the already cached instance here, since
                                // onCreate only fires once the built database is first opened.
                                AppDatabase.getInstance(context).getTrackDAO().
                                        insertAll(Arrays.asList(Track.populatedData(context)));
                            }
                        };
                        Thread thread = new Thread(r);
                        thread.start();

                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        super.onOpen(db);
                    }
                }).build();
    }
}
