package com.solvanix.whitenoise;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.solvanix.whitenoise.activties.MainActivity;
import com.solvanix.whitenoise.databinding.FragmentTrackItemBinding;
import com.solvanix.whitenoise.databinding.TrackItemBinding;

import com.solvanix.whitenoise.manger.AppDatabase;
import com.solvanix.whitenoise.manger.ObserverManger;
import com.solvanix.whitenoise.model.Track;
import com.solvanix.whitenoise.model.TrackData;
import com.solvanix.whitenoise.services.MyService;
import com.solvanix.whitenoise.utils.SharedPreferenceManger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What Android gives the app and a JVM does not: the service bound as the system would bind it,
 * playable sounds, and fresh process-wide state for each test.
 */
final class AppHarness {
    /** A day long, so that a sound ends only when a test says so. */
    private static final ShadowMediaPlayer.MediaInfo LONG_SOUND = new ShadowMediaPlayer.MediaInfo(86_400_000, 0);

    private AppHarness() {
    }

    /** Registers the seeded sounds (and any other uris) with Robolectric's media player. */
    static void playable(String... extraUris) {
        Application app = RuntimeEnvironment.getApplication();
        for (Track track : Track.populatedData(app))
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(track.getTrackURI())), LONG_SOUND);
        for (String uri : extraUris)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(uri)), LONG_SOUND);
    }

    static MyService service;

    /** Creates MyService and hands its LocalBinder to every bindService, as Android would. */
    static MyService service() {
        playable();
        service = Robolectric.buildService(MyService.class).create().get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyService.class), service.onBind(null));
        return service;
    }

    /** The app's own start with its service: MainActivity, once the seeded tracks are loaded. */
    static MainActivity startMain() throws InterruptedException {
        service();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForTracks();
        return main;
    }

    /** Hands the intent that the app passed to startService to the service, as Android would. */
    static Intent deliverStartedService() {
        Intent intent;
        do {
            // Robolectric lists the intents of bindService calls here too; they have no action.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (intent.getAction() == null);
        service.onStartCommand(intent, 0, 1);
        idle();
        return intent;
    }

    /** Clicks the card of the track at that position in the All tracks grid. */
    static void clickCard(MainActivity main, int position) {
        RecyclerView list = shownList(main);
        shownNames(list);
        ((TrackItemBinding) DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView)).trackCard.performClick();
    }

    static void broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    static int imageRes(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    static <T> T fragment(FragmentActivity activity, Class<T> type) {
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment))
                return type.cast(fragment);
        return null;
    }

    /** Lays the list out tall enough for every row and returns the names that its rows show. */
    static List<String> shownNames(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ViewDataBinding binding = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(i).itemView);
            TextView name = binding instanceof TrackItemBinding ? ((TrackItemBinding) binding).trackName : ((FragmentTrackItemBinding) binding).title;
            names.add(name.getText().toString());
        }
        return names;
    }

    static RecyclerView shownList(Activity activity) {
        idle();
        return (RecyclerView) ((ViewGroup) activity.findViewById(R.id.frame_container)).getChildAt(0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work (Room, AsyncTask) and the main looper run until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Waits until the tracks are read again from the database with that favourite flag. */
    static void waitForStoredFavorite(int position, boolean favorite) throws InterruptedException {
        Track before = TrackData.getInstance().getmTracks().get(position);
        waitFor(() -> {
            Track now = TrackData.getInstance().getmTracks().get(position);
            return now != before && now.getFavorite() == favorite;
        });
    }

    static void waitForTracks() throws InterruptedException {
        waitFor(() -> TrackData.getInstance().getmTracks().size() >= 10);
    }

    /** Clears the singletons that outlive a test in Robolectric's shared sandbox. */
    static void reset() throws Exception {
        AppDatabase database = (AppDatabase) field(AppDatabase.class, "appDatabase").get(null);
        if (database != null)
            database.close();
        field(AppDatabase.class, "appDatabase").set(null, null);
        field(SharedPreferenceManger.class, "ourInstance").set(null, null);
        for (String name : new String[]{"observers", "observersTrackState", "observersDataSource"})
            ((List<?>) field(ObserverManger.class, name).get(ObserverManger.getInstance())).clear();
        // The view-model factory keeps the first test's Application, and with it that test's database.
        field(ViewModelProvider.AndroidViewModelFactory.class, "sInstance").set(null, null);
        TrackData.getInstance().removeInstance();
        MyService.IS_SERVICE_RUNNING = false;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
