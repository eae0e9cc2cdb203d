/*
 * Base of the app's fragments. It keeps the host activity from onAttach, inflates the subclass
 * layout and runs its set-up hooks, and offers view lookup, navigation and a progress dialog.
 */
package com.calbevik.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base for tabs and pages: onCreateView inflates setLayout, then calls initView, initData and
 * initClick in that order.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mContext;
    protected View mView;
    private ProgressDialog dialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes every host is an Activity; any other context throws ClassCastException
        // here.
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        mView = inflater.inflate(setLayout(), container, false);
        initView();
        // The hooks run before onCreateView returns, so getView() is still null inside them; use
        // mView or fvbi instead.
        initData();
        initClick();
        return mView;
    }

    protected abstract int setLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initClick();

    protected <T extends View> T fvbi(int id) {
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is used, not here.
        return (T) mView.findViewById(id);
    }

    public void toClass(Class<? extends Activity> cls) {
        toClass(cls, null);
    }

    /**
     * A null bundle simply starts the activity with no extras.
     */
    public void toClass(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showDialog(String title, String message) {
        // Each call makes a new dialog and keeps only the latest, so dissmiss closes only that
        // one.
        dialog = new ProgressDialog(mContext);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.show();
    }

    public void dissmiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
