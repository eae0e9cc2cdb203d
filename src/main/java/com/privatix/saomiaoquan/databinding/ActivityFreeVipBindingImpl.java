/*
 * Supplies the concrete binding for the free-VIP layout. The view fields are filled in the
 * constructor from the array that mapBindings builds. After that, the fixed shape settings are
 * applied once on the first binding pass. The layout has no variables and no observed fields, so
 * the only state is mDirtyFlags. The constructor sets it, invalidateAll resets it to bit 0, and
 * executeBindings reads and clears it under the same lock. The shape calls therefore run on the
 * first pending rebind after construction, and again after any later invalidateAll.
 */
package com.privatix.saomiaoquan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.app.ext.ShapeExtKt;

public class ActivityFreeVipBindingImpl extends ActivityFreeVipBinding {
    /**
     * No included layouts, so mapBindings is passed null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 0 to 4 hold views found without
     * an entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0 means the shapes still need to be applied, and zero means nothing is pending.
     */
    private long mDirtyFlags;
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View mboundView1;
    private final android.view.View mboundView3;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_back, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.iv_1, 7);
        sViewsWithIds.put(R.id.iv_2, 8);
        sViewsWithIds.put(R.id.ll_1, 9);
        sViewsWithIds.put(R.id.iv_jump, 10);
        sViewsWithIds.put(R.id.avatar, 11);
        sViewsWithIds.put(R.id.avatar2, 12);
        sViewsWithIds.put(R.id.confirm, 13);
        sViewsWithIds.put(R.id.ll_2, 14);
        sViewsWithIds.put(R.id.rv, 15);
    }

    public ActivityFreeVipBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills a 16-slot array, indexes 0 through 15. This matches the highest index
        // used, which is 15, for rv.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    private ActivityFreeVipBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The array index for each view comes from sViewsWithIds or from the layout's own tags.
        // For example, slot 2 is cast to FrameLayout and becomes llAvatar, and slot 11 becomes
        // avatar. The 0 passed as the field count matches onFieldChange, which never reacts to
        // anything.
        super(dataBindingComponent, view, 0, (ImageView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[13], (ImageView) bindings[5], (TextView) bindings[7], (TextView) bindings[8], (ImageView) bindings[10], (LinearLayout) bindings[9], (LinearLayout) bindings[14], (FrameLayout) bindings[2], (FrameLayout) bindings[4], (RecyclerView) bindings[15], (TextView) bindings[6]);
        // Every bit starts set. invalidateAll then narrows the value to bit 0, and that is the
        // only bit executeBindings checks.
        this.mDirtyFlags = -1;
        // Clears the binding tags that mapBindings used to find these views, so the tags do not
        // stay attached to them.
        this.llAvatar.setTag(null);
        this.llAvatar2.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        // Links the root view to this binding before the first rebind is requested.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Sets bit 0 under the lock before requestRebind, so the next executeBindings sees work
     * pending.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings clears the flags, and again after each
     * invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * No observable fields are bound, so a field change never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout declares no variables. The value is ignored and true comes back for every id.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed inside the lock, so an invalidateAll that arrives during
        // the shape calls sets a fresh bit and is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            // The two avatar frames get identical argument lists, and the two plain views at slots
            // 1 and 3 share another list.
            ShapeExtKt.setViewShape(this.llAvatar, true, "#F7F7F7", "#F7F7F7", 5.0f, 0.0f, 0.0f, 0.0f, 0.0f, true, "#BFBFBF", 0, 1.0f, 0.0f, false);
            ShapeExtKt.setViewShape(this.llAvatar2, true, "#F7F7F7", "#F7F7F7", 5.0f, 0.0f, 0.0f, 0.0f, 0.0f, true, "#BFBFBF", 0, 1.0f, 0.0f, false);
            ShapeExtKt.setViewShape(this.mboundView1, true, "#4C79FF", "#4C79FF", 25.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, null, 0, 0.0f, 0.0f, false);
            ShapeExtKt.setViewShape(this.mboundView3, true, "#4C79FF", "#4C79FF", 25.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, null, 0, 0.0f, 0.0f, false);
        }
    }
}
