package com.solvanix.whitenoise.application;

import android.app.Application;

import com.solvanix.whitenoise.manger.AppDatabase;
import com.solvanix.whitenoise.manger.TrackDAO;

/**
 * The app's Application class. It opens the Room database once and holds its DAO, which
 * TrackRepository reads.
 */
public class MyApplication extends Application {
    public TrackDAO mTrackDao;

    @Override
    public void onCreate() {
        super.onCreate();
        mTrackDao = AppDatabase.getInstance(this).getTrackDAO();
    }
}
