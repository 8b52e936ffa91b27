/*
 * Feeds a ViewPager with one page per title: the first page is inflated from the sender layout,
 * and every later page comes from the receiver layout. Each page's root view is both attached to
 * the container and returned as the page key, so isViewFromObject compares against that same view
 * and destroyItem removes it.
 */
package com.calculator.velrevel.transfer.ui.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.calculator.velrevel.databinding.TransferHelperReceiverBinding;
import com.calculator.velrevel.databinding.TransferHelperSenderBinding;

import java.util.List;

/**
 * 帮助页面的ViewPager适配器
 * 用于展示发送端和接收端的引导信息
 */
public final class HelperPagerAdapter extends PagerAdapter {
    private final List<String> titles;

    /**
     * 构造函数
     * @param titles 标签标题列表
     */
    public HelperPagerAdapter(List<String> titles) {
        Intrinsics.checkNotNullParameter(titles, "titles");
        this.titles = titles;
    }

    @Override
    public String getPageTitle(int i) {
        return titles.get(i);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    /**
     * 判断视图是否是对应对象
     * @param view 视图
     * @param obj 对象
     * @return 是否相等
     */
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return Intrinsics.areEqual(view, obj);
    }

    /**
     * 创建并返回指定位置的项
     * @param container 容器
     * @param position 位置
     * @return 创建的视图
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Both branches inflate with attachToParent true, which already adds the page to the
        // container, so no separate addView call follows.
        View rootView;
        
        // 根据位置选择不同的布局
        if (position == 0) {
            // 发送端视图
            TransferHelperSenderBinding senderBinding = TransferHelperSenderBinding.inflate(
                LayoutInflater.from(container.getContext()),
                container,
                true
            );
            rootView = senderBinding.getRoot();
        } else {
            // 接收端视图
            TransferHelperReceiverBinding receiverBinding = TransferHelperReceiverBinding.inflate(
                LayoutInflater.from(container.getContext()),
                container,
                true
            );
            rootView = receiverBinding.getRoot();
        }
        
        return rootView;
    }
}
