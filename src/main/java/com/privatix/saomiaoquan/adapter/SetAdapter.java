package com.privatix.saomiaoquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.CApplication;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.model.SetData;

import java.util.List;

public class SetAdapter extends BaseQuickAdapter<SetData, BaseViewHolder> {
    public SetAdapter(List<SetData> data) {
        super(R.layout.item_set_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SetData item) {
        helper.setText(R.id.tv_set_name, item.getName());
        helper.setImageResource(R.id.img_set, item.getImageId());
    }

    /**
     * Builds the rows of unlogin plus logout and account deletion. The first row appears only when
     * sendVipSwitch is on, so every later row's position shifts by one.
     */
    public void login() {
        getData().clear();
        if (CApplication.getInstance().sendVipSwitch) {
            getData().add(new SetData(R.mipmap.icon_set_0_bg, "免费领会员"));
        }
        getData().add(new SetData(R.mipmap.icon_set_1_bg, "用户协议"));
        getData().add(new SetData(R.mipmap.icon_set_2_bg, "意见反馈"));
        getData().add(new SetData(R.mipmap.icon_set_3_bg, "隐私政策"));
        getData().add(new SetData(R.mipmap.icon_set_4_bg, "关于我们"));
        getData().add(new SetData(R.mipmap.icon_set_5_bg, "退出登录"));
        getData().add(new SetData(R.mipmap.icon_set_6_bg, "注销用户"));
        notifyDataSetChanged();
    }

    /**
     * Builds the list without the account rows. Code that maps clicks by position must allow for
     * the optional first row.
     */
    public void unlogin() {
        getData().clear();
        if (CApplication.getInstance().sendVipSwitch) {
            getData().add(new SetData(R.mipmap.icon_set_0_bg, "免费领会员"));
        }
        getData().add(new SetData(R.mipmap.icon_set_1_bg, "用户协议"));
        getData().add(new SetData(R.mipmap.icon_set_2_bg, "意见反馈"));
        getData().add(new SetData(R.mipmap.icon_set_3_bg, "隐私政策"));
        getData().add(new SetData(R.mipmap.icon_set_4_bg, "关于我们"));
        notifyDataSetChanged();
    }
}
