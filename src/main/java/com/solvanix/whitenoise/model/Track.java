/*
 * Represents one sound entry both as a Room row of the tracks table and as a Parcelable passed
 * between Android components. trackName is the primary key and also the identity used by equals
 * and hashCode, matching the WHERE clause the DAO uses to delete and update. The constructor that
 * reads a Parcel must read fields in the same order writeToParcel writes them. populatedData
 * builds the default catalog of ten tracks from string resources and android.resource URIs that
 * point at drawable and raw resources in the app's own package.
 */
package com.solvanix.whitenoise.model;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.solvanix.whitenoise.R;

import java.util.Objects;

@Entity(tableName = "tracks")
public class Track implements Parcelable {

    @ColumnInfo(name = "trackImage")
    private String trackImage;
    @PrimaryKey  @NonNull
    @ColumnInfo(name = "trackName")
    private String trackName;
    @ColumnInfo(name = "trackFullName")
    private String trackFullName;
    @ColumnInfo(name = "trackURI")
    private String trackURI;
    /**
     * A boxed Boolean, so it can be null. It defaults to false for the no-arg and single-argument
     * constructors; the five-argument constructor stores whatever is passed, including null.
     */
    @ColumnInfo(name = "isFavorite")
    private Boolean isFavorite = false;

    /**
     * The name comes first here even though trackImage is the first field and column; every call
     * in populatedData relies on this argument order.
     */
    public Track(String trackName,String trackImage, String trackFullName, String trackURI, Boolean isFavorite) {
        this.trackImage = trackImage;
        this.trackName = trackName;
        this.trackFullName = trackFullName;
        this.trackURI = trackURI;
        this.isFavorite = isFavorite;
    }
    /**
     * getAllTracks in the DAO builds rows with this constructor followed by the setters.
     */
    public Track (){}

    /**
     * Reads in exactly the order writeToParcel writes: image, name, full name, URI, then favorite
     * through readValue, which can also give back null.
     */
    protected Track(Parcel in) {
        trackImage = in.readString();
        trackName = in.readString();
        trackFullName = in.readString();
        trackURI = in.readString();
        isFavorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public Boolean getFavorite() {
        return isFavorite;
    }

    public void setFavorite(Boolean favorite) {
        isFavorite = favorite;
    }

    public String getTrackURI() {
        return trackURI;
    }

    public void setTrackURI(String trackURI) {
        this.trackURI = trackURI;
    }

    public String getTrackImage() {
        return trackImage;
    }

    public void setTrackImage(String trackImage) {
        this.trackImage = trackImage;
    }

    public String getTrackFullName() {
        return trackFullName;
    }

    public void setTrackFullName(String trackFullName) {
        this.trackFullName = trackFullName;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild Track instances and arrays from a Parcel.
     */
    public static final Creator<Track> CREATOR = new Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel in) {
            return new Track(in);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(trackImage);
        dest.writeString(trackName);
        dest.writeString(trackFullName);
        dest.writeString(trackURI);
        // writeValue is used instead of a primitive write so that a null favorite survives the
        // round trip.
        dest.writeValue(isFavorite);
    }

    /**
     * Equality depends on trackName alone. Two Tracks named "Fan" with different favorite flags
     * are equal, so lists and sets treat them as the same track.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof Track))
            return false;
        Track t = (Track) obj;
        return this.trackName.equals(t.trackName);
    }

    @Override
    public int hashCode() {
        // Uses only trackName, matching equals; Objects.hashCode gives 0 when the name is null.
        return Objects.hashCode(trackName);
    }

    /**
     * Sets only the image, leaving the name null and favorite false.
     */
    public Track(String trackImage) {
        this.trackImage = trackImage;
    }

    public static Track[] populatedData(@NonNull Context context) {
        String trackName1 = context.getString(R.string.fire);
        String trackImg1 =  ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getPackageName() + '/' + "drawable" + '/' + "fire_gif";
        String trackURI1 = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getPackageName() + '/' + "raw" + '/' + "fire";

        String trackName2 = context.getString(R.string.fan);
        String trackImg2 = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getPackageName() + '/' + "drawable" + '/' + "fan";
         String trackURI2 = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getPackageName() + '/' + "raw" + '/' + "fan";

        String trackName3 = context.getString(R.string.pink);
        // For this entry, the full name uses the same string resource as the name.
        String trackFullName3 = context.getString(R.string.pink);
        String trackImg3 =  ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getPackageName() + '/' + "drawable" + '/' + "pink";
         String trackURI3 = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getPackageName() + '/' + "raw" + '/' + "pink";

        String trackName4 = context.getString(R.string.night);
        String trackImg4 =  ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getPackageName() + '/' + "drawable" + '/' + "night";
        String trackURI4 = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getPackageName() + '/' + "raw" + '/' + "night";

        String trackName8 = context.getString(R.string.morning);
        String trackImg8 =  ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getPackageName() + '/' + "drawable" + '/' + "morning_gif";
        String trackURI8 = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getPackageName() + '/' + "raw" + '/' + "morning";


        String trackName5 = context.getString(R.string.leaves);
        String trackImg5 =  ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getPackageName() + '/' + "drawable" + '/' + "leaves";
        String trackURI5 = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getPackageName() + '/' + "raw" + '/' + "leaves";

        String trackName6 = context.getString(R.string.coffee);
        String trackImg6 =  ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getPackageName() + '/' + "drawable" + '/' + "coffee_gif";
        String trackURI6 = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getPackageName() + '/' + "raw" + '/' + "coffee";

        String trackName7 = context.getString(R.string.traffic);
        String trackImg7 =  ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getPackageName() + '/' + "drawable" + '/' + "traffic";
        String trackURI7 = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getPackageName() + '/' + "raw" + '/' + "traffic";

        String trackName9 = context.getString(R.string.birds);
        String trackImg9 =  ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getPackageName() + '/' + "drawable" + '/' + "birds_in_rain";
        String trackURI9 = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getPackageName() + '/' + "raw" + '/' + "birds_in_rain";


        String trackName10 = context.getString(R.string.brown);
        String trackImg10 =  ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getPackageName() + '/' + "drawable" + '/' + "brown";
        String trackURI10= ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getPackageName() + '/' + "raw" + '/' + "brown";


        // Ten entries, all starting as not favorite.
        return new Track[]{
                new Track(trackName1, trackImg1, "Low rumbling flam ambience", trackURI1, false),
                new Track(trackName2, trackImg2, "Fan-flush mounted ceiling fan", trackURI2, false),
                new Track(trackName3, trackImg3, trackFullName3, trackURI3, false),
                new Track(trackName4, trackImg4, "Night Time atmosphere", trackURI4, false),
                new Track(trackName8,trackImg8,"Early morning quiet city street",trackURI8,false),
                new Track(trackName5,trackImg5,"Thunderstorm",trackURI5,false),
                new Track(trackName6,trackImg6,"Crowd in a Thong sala cafe",trackURI6,false),
                new Track(trackName9,trackImg9,"Urban rain",trackURI9,false),
                new Track(trackName7,trackImg7,"Small street traffic",trackURI7,false),
                new Track(trackName10,trackImg10,"Forest ambience on a summer day",trackURI10,false),
        };
    }
}
