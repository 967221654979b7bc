/*
 * Two lookups keyed on the same five tag strings. getDataBinder reads the root view's tag and
 * builds the matching binding class, and getLayoutId turns a tag into its layout resource. A new
 * bound layout therefore needs a case in both switches. The layoutId argument is never read, so
 * only the tag decides.
 */
package androidx.databinding;

import android.view.View;

import com.solvanix.whitenoise.R;
import com.solvanix.whitenoise.databinding.ActivityBaseBindingImpl;
import com.solvanix.whitenoise.databinding.ActivityTrackDetailsBindingImpl;
import com.solvanix.whitenoise.databinding.FragmentTrackItemBindingImpl;
import com.solvanix.whitenoise.databinding.LayoutBottomSheetBindingImpl;
import com.solvanix.whitenoise.databinding.TrackItemBindingImpl;

/**
 * What the data-binding compiler generates and DataBindingUtil creates: finds the binding of each
 * bound layout from its root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // String.valueOf turns a null tag into the text "null". That matches no case, so an
        // untagged view falls to the default instead of throwing.
        switch (String.valueOf(view.getTag())) {
            case "layout/activity_base_0":
                return new ActivityBaseBindingImpl(component, view);
            case "layout/activity_track_details_0":
                return new ActivityTrackDetailsBindingImpl(component, view);
            case "layout/fragment_track_item_0":
                return new FragmentTrackItemBindingImpl(component, view);
            case "layout/layout_bottom_sheet_0":
                return new LayoutBottomSheetBindingImpl(component, view);
            case "layout/track_item_0":
                return new TrackItemBindingImpl(component, view);
            default:
                // An unknown tag gives no binding. The caller then gets null.
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of the bound layouts has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Here the tag is switched on directly. A null tag throws NullPointerException, unlike in
        // getDataBinder.
        switch (tag) {
            case "layout/activity_base_0":
                return R.layout.activity_base;
            case "layout/activity_track_details_0":
                return R.layout.activity_track_details;
            case "layout/fragment_track_item_0":
                return R.layout.fragment_track_item;
            case "layout/layout_bottom_sheet_0":
                return R.layout.layout_bottom_sheet;
            case "layout/track_item_0":
                return R.layout.track_item;
            default:
                // 0 is what an unknown tag maps to, since it is not a layout id.
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // Nothing in the app asks for binding variable names.
        return null;
    }
}
