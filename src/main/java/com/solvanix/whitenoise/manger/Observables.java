/*
 * Contract for the observer registry: three registration kinds, one removal, and broadcast calls
 * that fan track and data events out to observers.
 */
package com.solvanix.whitenoise.manger;

/**
 * Will be implemented by the observer manger
 */
public interface Observables {

    void addObservers(Observers observers);
    void addTrackStateObservers(Observers observers);
    void addDataObservers(Observers observers);
    void deleteObservers(Observers observers);
    void addObserverTrackChange();
    void playState();
    void pauseState();
    void stopState();
    void dataReceived();


}
