/*
 * Runs TrackDAO writes as AsyncTask subclasses so that they happen off the main thread. Each task
 * keeps the DAO passed to its constructor. The insert and update tasks hand the first Track given
 * to execute to the matching DAO call.
 */
package com.solvanix.whitenoise.repository;

import android.os.AsyncTask;

import com.solvanix.whitenoise.manger.TrackDAO;
import com.solvanix.whitenoise.model.Track;

import java.util.List;

class AsyncTaskOperation {
    static class InsertAsyncTask extends AsyncTask<Track, Void, Void> {
        private TrackDAO mAsyncTaskDao;

        public InsertAsyncTask(TrackDAO trackDAO) {
            mAsyncTaskDao = trackDAO;
        }


        @Override
        protected Void doInBackground(Track... tracks) {
            // Only tracks[0] is used. Any further tracks passed to execute are ignored, and
            // calling execute with no argument would throw ArrayIndexOutOfBoundsException.
            mAsyncTaskDao.addTrack(tracks[0]);
            return null;
        }
    }

    static class InsertAllAsyncTask extends AsyncTask<List<Track>, Void, Void> {
        private TrackDAO mAsyncTaskDao;

        public InsertAllAsyncTask(TrackDAO trackDAO) {
            mAsyncTaskDao = trackDAO;
        }


        @Override
        protected Void doInBackground(List<Track>... tracks) {
            return null;
        }
    }

    static class UpdateAsyncTask extends AsyncTask<Track, Void, Void> {
        private TrackDAO mAsyncTaskDao;

        public UpdateAsyncTask(TrackDAO trackDAO) {
            mAsyncTaskDao = trackDAO;
        }


        @Override
        protected Void doInBackground(Track... tracks) {
            // Like the insert task, this writes only the first track passed to execute.
            mAsyncTaskDao.updateTrack(tracks[0]);
            return null;
        }
    }
}
