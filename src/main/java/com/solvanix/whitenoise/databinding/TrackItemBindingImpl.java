/*
 * Renders a Track into track_item and forwards card clicks to a CustomClickListener. The name,
 * full name and image go to trackName, trackFullName and trackPic. A click on trackCard calls the
 * listener's cardClicked with the current Track. mDirtyFlags uses three bits: 0x1 for the
 * listener, 0x2 for the track and 0x4 for invalidateAll. mCallback1 is built once, with source id
 * 1, and routes clicks to _internalCallbackOnClick. That method reads mItemClickListener and
 * mTrack at click time, so replacing either one never requires attaching a new click handler.
 */
package com.solvanix.whitenoise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TrackItemBindingImpl extends TrackItemBinding implements com.solvanix.whitenoise.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No ids are mapped; all four child views and the root are found from their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public TrackItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root in 0, then trackCard, trackPic, trackName and trackFullName in 1 to
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TrackItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order matches the base constructor's parameters: trackCard from slot 1,
        // trackFullName from 4, trackName from 3 and trackPic from 2.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (pl.droidsonroids.gif.GifImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.trackCard.setTag(null);
        this.trackFullName.setTag(null);
        this.trackName.setTag(null);
        this.trackPic.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.solvanix.whitenoise.generated.callback.OnClickListener(this, 1);
        // mCallback1 is assigned first, so the pass this queues can attach it to trackCard.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the click listener, and it also falls within
                // the 0x6 mask, so one pass after this refreshes everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the click listener and id 1 the track; any other id returns false, and a value
        // of the wrong type throws ClassCastException.
        if (2 == variableId) {
            setItemClickListener((com.solvanix.whitenoise.adapter.CustomClickListener) variable);
        }
        else if (1 == variableId) {
            setTrack((com.solvanix.whitenoise.model.Track) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemClickListener(@Nullable com.solvanix.whitenoise.adapter.CustomClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // Bit 0x1 lies outside both the 0x6 and 0x4 masks, so a new listener changes no view.
            // The click callback reads the field only when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTrack(@Nullable com.solvanix.whitenoise.model.Track Track) {
        this.mTrack = Track;
        synchronized(this) {
            // Bit 0x2 falls within the 0x6 mask, so the next pass rewrites the two texts and the
            // image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a setter called
            // during this pass sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solvanix.whitenoise.adapter.CustomClickListener itemClickListener = mItemClickListener;
        java.lang.String trackTrackName = null;
        java.lang.String trackTrackFullName = null;
        com.solvanix.whitenoise.model.Track track = mTrack;
        java.lang.String trackTrackImage = null;

        // Mask 0x6 is the track or invalidate bit. For example, flags 0x2 give 0x2 & 0x6 = 0x2, so
        // the Track is read; flags 0x1 give 0, so it is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null track leaves all three strings null, and null is then passed to the
                // adapters.
                if (track != null) {
                    // read Track.trackName
                    trackTrackName = track.getTrackName();
                    // read Track.trackFullName
                    trackTrackFullName = track.getTrackFullName();
                    // read Track.trackImage
                    trackTrackImage = track.getTrackImage();
                }
        }
        // Runs only after invalidateAll. For example, setTrack alone gives flags 0x2 and 0x2 & 0x4
        // = 0, so the listener already attached stays in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.trackCard.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackFullName, trackTrackFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackName, trackTrackName);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.trackPic, trackTrackImage);
        }
    }
    /**
     * Runs on each card click. sourceId is always 1 here, because mCallback1 is the only callback,
     * so the method does not check it.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // itemClickListener != null
        boolean itemClickListenerJavaLangObjectNull = false;
        // itemClickListener
        com.solvanix.whitenoise.adapter.CustomClickListener itemClickListener = mItemClickListener;
        // trackTrack
        com.solvanix.whitenoise.model.Track trackTrack = mTrack;



        // With no listener the click is ignored. The Track is passed as it stands, so cardClicked
        // can receive null if no track was set.
        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        if (itemClickListenerJavaLangObjectNull) {

            itemClickListener.cardClicked(trackTrack);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemClickListener
        flag 1 (0x2L): track
        flag 2 (0x4L): null
    flag mapping end*/
}
