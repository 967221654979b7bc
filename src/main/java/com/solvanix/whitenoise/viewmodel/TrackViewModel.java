/*
 * Gives the UI access to track storage through a lifecycle-aware view model. Each insert, update
 * and list call is forwarded to a TrackRepository built with the application context. Holding the
 * application rather than an activity lets it survive configuration changes.
 */
package com.solvanix.whitenoise.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.solvanix.whitenoise.model.Track;
import com.solvanix.whitenoise.repository.TrackRepository;

import java.util.List;

public class TrackViewModel extends AndroidViewModel {
    TrackRepository trackRepository;

    public TrackViewModel(@NonNull Application application) {
        super(application);
        trackRepository = new TrackRepository(getApplication());
    }

    public void insert(Track track){
        trackRepository.insert(track);

    }
    /**
     * Returns the repository's LiveData as is, so observers get each new list the repository
     * publishes.
     */
    public LiveData<List<Track>> getAllTracks() {
        return trackRepository.getAllTracks();

    }
    public void update(Track track){
        trackRepository.update(track);
    }

}
