/*
 * Binds membership plans to rows of item_vip_layout, showing the current price, the struck-through
 * original price and the plan name. Each row's background and text colours are switched by the
 * item's check flag. The plan named 终身会员 gets its own message and a visible hot badge, while every
 * other plan gets a shared promotional line with the badge hidden.
 */
package com.calbevik.common.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.R;
import com.calbevik.common.model.vip.VipData;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<VipData, BaseViewHolder> {
    public VipAdapter(List<VipData> data) {
        super(R.layout.item_vip_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VipData item) {
        holder.setText(R.id.tv_price,"￥"+item.getProductPrice());
        TextView oldPrice=holder.getView(R.id.tv_old_price);
        // The strike-through is drawn through the TextView's Paint, so it applies to whatever text
        // the view shows afterwards.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.setText(R.id.tv_old_price,"原价￥"+item.getProductVrPrice());
        holder.setText(R.id.tv_vip_name,item.getProductName());
        ImageView imgHot=holder.getView(R.id.img_hot);
        LinearLayout llayout=holder.getView(R.id.ll_item_bg);
        // Both branches set the background and all four text colours, so a recycled row never
        // keeps the previous item's selection styling.
        if(item.isCheck()){
            llayout.setBackgroundResource(R.drawable.item_vip_check_bg);
            holder.setTextColor(R.id.tv_price,0XFFE00907);
            holder.setTextColor(R.id.tv_old_price,0XFFE00907);
            holder.setTextColor(R.id.tv_vip_name,0XFFE00907);
            holder.setTextColor(R.id.tv_vip_message,0XFFE00907);
        }else {
            llayout.setBackgroundResource(R.drawable.item_vip_normal_bg);
            holder.setTextColor(R.id.tv_price,0XFF462F0F);
            holder.setTextColor(R.id.tv_old_price,0XFFD8B000);
            holder.setTextColor(R.id.tv_vip_name,0XFF462F0F);
            holder.setTextColor(R.id.tv_vip_message,0XFF462F0F);
        }
        // The match is an exact string comparison on the product name, and equals is called on the
        // literal, so a null name takes the else branch.
        if("终身会员".equals(item.getProductName())){
            holder.setText(R.id.tv_vip_message,"一次付费，永久享受");
            imgHot.setVisibility(View.VISIBLE);
        }
        else{
            holder.setText(R.id.tv_vip_message,"超值会员，限时折扣");
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            imgHot.setVisibility(View.INVISIBLE);
        }
    }
}
