/*
 * Copies a Track's name, full name and image onto the title, subtitle and img views. All pending
 * work lives in mDirtyFlags: setTrack sets bit 0x1, invalidateAll sets bit 0x2, and both queue a
 * rebind. executeBindings later takes and clears the bits under the lock, reads the three Track
 * properties and pushes them to the views. The constructor maps the inflated views into an array,
 * hands them to the base constructor in its parameter order, and ends with invalidateAll so the
 * first pass runs even before any Track is set.
 */
package com.solvanix.whitenoise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvanix.whitenoise.R;

public class FragmentTrackItemBindingImpl extends FragmentTrackItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the two views with no binding expression are found by id, in slots 4 and 5. Slot 0
        // is the root, and slots 1 to 3 are found from the views' binding tags, which the
        // constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.seprator, 4);
        sViewsWithIds.put(R.id.guideline3, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTrackItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots, 0 through 5, matching the highest index used in sViewsWithIds and
        // in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTrackItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the base constructor's parameters: guideline3 comes from slot
        // 5, img from 1, seprator from 4, subtitle from 3 and title from 2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (pl.droidsonroids.gif.GifImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags now that every view is held in a field.
        this.img.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending bits are replaced by 0x2, which still falls
                // inside the 0x3 mask, so the next pass refreshes every view.
                mDirtyFlags = 0x2L;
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
        // Variable id 1 is the track. Any other id returns false so the caller knows nothing was
        // stored; an object that is not a Track throws ClassCastException.
        if (1 == variableId) {
            setTrack((com.solvanix.whitenoise.model.Track) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrack(@Nullable com.solvanix.whitenoise.model.Track Track) {
        // The field is written before the flag is set, so the pass that the flag triggers reads
        // the new Track.
        this.mTrack = Track;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields are registered, so no field change can call for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock. A setTrack that runs
            // during the pass then sets fresh bits and triggers another pass, rather than being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String trackTrackName = null;
        java.lang.String trackTrackFullName = null;
        java.lang.String trackTrackImage = null;
        com.solvanix.whitenoise.model.Track track = mTrack;

        // Mask 0x3 covers both the track bit and the invalidate bit. For example, after setTrack
        // alone the flags are 0x1, 0x1 & 0x3 is nonzero, and all three views are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null track all three strings stay null, and null is passed to the view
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
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.img, trackTrackImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, trackTrackFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, trackTrackName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Track
        flag 1 (0x2L): null
    flag mapping end*/
}
