package com.privatix.saomiaoquan.activity;

import com.calbevik.common.base.BaseActivity;

// PLACEHOLDER: compile-only shell, to be completed by its issue.
public class FreeVipActivity extends BaseActivity {
    @Override
    protected int setLayout() {
        return com.privatix.saomiaoquan.R.layout.activity_free_vip;
    }

    @Override
    protected void setView() {
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setClick() {
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
