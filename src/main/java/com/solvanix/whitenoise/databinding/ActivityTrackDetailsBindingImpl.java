/*
 * Built by DataBinderMapperImpl for a root tagged layout/activity_track_details_0. The public
 * constructor has mapBindings collect the root and twelve id'd views into a 13-slot array placed
 * by sViewsWithIds. The private constructor casts each slot into the parent's fields, including
 * the third-party GifImageView. A single dirty bit tracks a pending rebind, and executeBindings
 * only clears it because the layout has no expressions.
 */
package com.solvanix.whitenoise.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvanix.whitenoise.R;

/**
 * This layout has no binding expressions. Binding only sets up the view references, and
 * executeBindings has nothing to write.
 */
public class ActivityTrackDetailsBindingImpl extends ActivityTrackDetailsBinding  {

    /**
     * No included layouts, so mapBindings merges nothing in.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view with an id gets a fixed slot from 1 to 12. Slot 0 is the root, found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.end_time, 1);
        sViewsWithIds.put(R.id.favorite_icon, 2);
        sViewsWithIds.put(R.id.gifImg, 3);
        sViewsWithIds.put(R.id.loudness, 4);
        sViewsWithIds.put(R.id.music_list, 5);
        sViewsWithIds.put(R.id.next, 6);
        sViewsWithIds.put(R.id.play, 7);
        sViewsWithIds.put(R.id.prev, 8);
        sViewsWithIds.put(R.id.seekbar, 9);
        sViewsWithIds.put(R.id.start_time, 10);
        sViewsWithIds.put(R.id.track_full_name, 11);
        sViewsWithIds.put(R.id.track_title, 12);
    }

    public ActivityTrackDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 plus the twelve id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityTrackDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. The casts must match the view types in the layout, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (pl.droidsonroids.gif.GifImageView) bindings[3]
            , (android.widget.SeekBar) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        ((View) bindings[0]).setTag(null);
        // The layout tag is cleared from the root, and the root is tagged with this binding so
        // DataBindingUtil.getBinding can return it.
        setRootTag(root);
        // Flags the binding dirty and schedules its first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for all. The all-ones start value already counts as pending
                // before this runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means executeBindings has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables: any id is accepted and its value ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so nothing triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to write, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
