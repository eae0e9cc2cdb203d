/*
 * Maps a layout id and its inflated root view to a binding class for the data-binding runtime. It
 * knows only activity_free_vip, and it checks the root view's tag before it builds
 * ActivityFreeVipBindingImpl.
 */
package androidx.databinding;

import android.view.View;

import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.databinding.ActivityFreeVipBindingImpl;

/**
 * The app's binding mapper (what a normal build generates): activity_free_vip is its one
 * data-binding layout, known by its root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String TAG_FREE_VIP = "layout/activity_free_vip_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout id gives null, so the runtime treats that layout as having no binding
        // here.
        if (layoutId != R.layout.activity_free_vip) {
            return null;
        }
        if (TAG_FREE_VIP.equals(view.getTag())) {
            return new ActivityFreeVipBindingImpl(component, view);
        }
        // When the layout matches but the root's tag does not, the method throws instead of
        // returning null as it does for unknown layouts.
        throw new IllegalArgumentException("The tag for activity_free_vip is invalid. Received: " + view.getTag());
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No multi-root layouts are mapped, so the array form always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return TAG_FREE_VIP.equals(tag) ? R.layout.activity_free_vip : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only id 0 has a name here, "_all"; every other id gives null.
        return id == 0 ? "_all" : null;
    }
}
