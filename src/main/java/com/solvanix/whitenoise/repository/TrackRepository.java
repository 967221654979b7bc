/*
 * Gives callers access to stored tracks through the TrackDAO held by the MyApplication instance
 * reached from the given context. Reads return the DAO's LiveData directly, while insert and
 * update pass the track to background tasks in AsyncTaskOperation. The context's application
 * object must be a MyApplication, or every cast here throws ClassCastException.
 */
package com.solvanix.whitenoise.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.solvanix.whitenoise.application.MyApplication;
import com.solvanix.whitenoise.manger.AppDatabase;
import com.solvanix.whitenoise.manger.TrackDAO;
import com.solvanix.whitenoise.model.Track;

import java.util.List;

public class TrackRepository {

    private Context context;

    public TrackDAO mTrackDao;
    public AppDatabase database;

    public TrackRepository(Context context) {
        this.context = context;
    }

    public LiveData<List<Track>> getAllTracks() {
        // The LiveData comes straight from the DAO, so observers see later inserts and updates
        // without calling this again.
        return ((MyApplication) context.getApplicationContext()).mTrackDao.getAllTracks();
    }

    // Room forbids database work on the main thread, so writes run in an AsyncTask.
    public void insert(Track track) {
        new AsyncTaskOperation.InsertAsyncTask(((MyApplication) context.getApplicationContext()).mTrackDao).execute(track);
    }

    public void update(Track track) {
        new AsyncTaskOperation.UpdateAsyncTask(((MyApplication) context.getApplicationContext()).mTrackDao).execute(track);
    }

}
