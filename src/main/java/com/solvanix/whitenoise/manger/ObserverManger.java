/*
 * Process-wide registry that keeps observers in three lists and forwards track-change, play,
 * pause, stop and data-received events to the matching list in registration order.
 */
package com.solvanix.whitenoise.manger;

import java.util.ArrayList;

/**
 * registers and notifies the registered observables
 */
public class ObserverManger implements Observables {

    /**
     * The holder class loads on the first call, so the single instance is created lazily and once,
     * by JVM class initialisation.
     */
    public static ObserverManger getInstance() {
        return ObserverManagerHolder.sObserverManager;
    }

    private static class ObserverManagerHolder {
        private static final ObserverManger sObserverManager = new ObserverManger();
    }

    /**
     * There are three separate lists. deleteObservers removes an observer from all of them.
     */
    ArrayList<Observers> observers = new ArrayList<>();
    ArrayList<Observers.TrackStats> observersTrackState = new ArrayList<>();
    ArrayList<Observers.DataSource> observersDataSource = new ArrayList<>();

    @Override
    public void addObservers(Observers observers) {
        this.observers.add(observers);
    }

    @Override
    public void addTrackStateObservers(Observers observers) {
        // The argument must also implement Observers.TrackStats, which does not extend Observers,
        // or the cast throws ClassCastException.
        observersTrackState.add((Observers.TrackStats) observers);
    }

    @Override
    public void addDataObservers(Observers observers) {
        // Same rule, with Observers.DataSource.
        observersDataSource.add((Observers.DataSource) observers);
    }

    @Override
    public void deleteObservers(Observers observers) {
        // remove(Object) drops only the first match, so an observer registered twice stays
        // registered once; lists that never held it are left unchanged.
        this.observers.remove(observers);
        observersTrackState.remove(observers);
        observersDataSource.remove(observers);
    }

    @Override
    public void addObserverTrackChange() {
        // Observers must not register or unregister from inside these callbacks, because changing
        // a list during the for-each throws ConcurrentModificationException.
        for (Observers.TrackStats observer : observersTrackState) {
            observer.changeTrack();
        }
    }

    @Override
    public void playState() {
        for (Observers.TrackStats observer : observersTrackState) {
            observer.playState();
        }
    }

    @Override
    public void pauseState() {
        for (Observers.TrackStats observer : observersTrackState) {
            observer.pauseState();
        }
    }

    @Override
    public void stopState() {
        for (Observers.TrackStats observer : observersTrackState) {
            observer.stopState();
        }
    }


    @Override
    public void dataReceived() {
        for (Observers.DataSource observer : observersDataSource) {
            observer.getData();
        }
    }
}
