package com.solvanix.whitenoise;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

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
    private AppHarness() {
    }

    /** Registers the seeded sounds (and any other uris) with Robolectric's media player. */
    static void playable(String... extraUris) {
        Application app = RuntimeEnvironment.getApplication();
        for (Track track : Track.populatedData(app))
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(track.getTrackURI())), new ShadowMediaPlayer.MediaInfo(1000, 0));
        for (String uri : extraUris)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(uri)), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Creates MyService and hands its LocalBinder to every bindService, as Android would. */
    static MyService service() {
        playable();
        MyService service = Robolectric.buildService(MyService.class).create().get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyService.class), service.onBind(null));
        return service;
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
        TrackData.getInstance().removeInstance();
        MyService.IS_SERVICE_RUNNING = false;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
