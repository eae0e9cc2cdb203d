/*
 * Declares the data-binding class for the activity_free_vip layout, with one public final field
 * for each view the code uses. The fields are filled once, in the constructor, and never change
 * after that. Callers get an instance in one of two ways: they inflate the layout through an
 * inflate overload, or they wrap an existing view tree with bind. The overloads without a
 * component argument look up the default component from DataBindingUtil and pass it to the
 * deprecated overloads, which do the work. The concrete subclass finds each view and passes it to
 * the constructor in field order.
 */
package com.privatix.saomiaoquan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.privatix.saomiaoquan.R;

public abstract class ActivityFreeVipBinding extends ViewDataBinding {
    /**
     * The fields are set only by the constructor. Each holds the view the subclass passed in for
     * that position.
     */
    public final ImageView avatar;
    public final ImageView avatar2;
    public final ImageView confirm;
    public final ImageView imgBack;
    public final TextView iv1;
    public final TextView iv2;
    public final ImageView ivJump;
    public final LinearLayout ll1;
    public final LinearLayout ll2;
    public final FrameLayout llAvatar;
    public final FrameLayout llAvatar2;
    public final RecyclerView rv;
    public final TextView tvTitle;

    /**
     * Argument localFieldCount goes to the superclass unchanged. The view arguments are stored as given, in the
     * same order as the fields.
     */
    protected ActivityFreeVipBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatar, ImageView avatar2, ImageView confirm, ImageView imgBack, TextView iv1, TextView iv2, ImageView ivJump, LinearLayout ll1, LinearLayout ll2, FrameLayout llAvatar, FrameLayout llAvatar2, RecyclerView rv, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.avatar2 = avatar2;
        this.confirm = confirm;
        this.imgBack = imgBack;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.ivJump = ivJump;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.llAvatar = llAvatar;
        this.llAvatar2 = llAvatar2;
        this.rv = rv;
        this.tvTitle = tvTitle;
    }

    /**
     * Inflates the layout into the given parent with the default binding component. When
     * attachToRoot is true, the inflated tree is added to viewGroup.
     */
    public static com.privatix.saomiaoquan.databinding.ActivityFreeVipBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Does the work for the three-argument inflate: the layout id is fixed, and the parent, the
     * attach flag and the component are passed through unchanged.
     */
    @Deprecated
    public static com.privatix.saomiaoquan.databinding.ActivityFreeVipBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_free_vip, viewGroup, attachToRoot, component);
    }

    /**
     * Inflates with no parent and the default component, so the returned root has no layout params
     * from a container.
     */
    public static com.privatix.saomiaoquan.databinding.ActivityFreeVipBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so the inflated tree is never attached to anything.
     */
    @Deprecated
    public static com.privatix.saomiaoquan.databinding.ActivityFreeVipBinding inflate(LayoutInflater layoutInflater, Object component) {
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_free_vip, null, false, component);
    }

    /**
     * Binds an already inflated activity_free_vip tree, using the default component.
     */
    public static com.privatix.saomiaoquan.databinding.ActivityFreeVipBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The base bind is given the layout id, and its result is cast to this type. This means the
     * view must come from this layout.
     */
    @Deprecated
    public static com.privatix.saomiaoquan.databinding.ActivityFreeVipBinding bind(View view, Object component) {
        return (com.privatix.saomiaoquan.databinding.ActivityFreeVipBinding) bind(component, view, R.layout.activity_free_vip);
    }
}
