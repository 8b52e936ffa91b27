/*
 * Groups the search results of one module under a header. It keeps the module type, the header and
 * a result list typed as the base class, so callers can cast items to the subclass that matches
 * the type. SearchGroupHead carries the header's type, its name and an icon given as a resource id
 * and/or a bitmap.
 */
package com.renrafen.lib.search.bean;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

/**
 * 搜索结果分组的实体类
 */
public class SearchGroup {

    private int mType;//根据这个type，标识是模块类型

    private SearchGroupHead mHead;//搜索结果所属组的头部信息

    private List<AbsSearchInfo> mDatas;//其它的搜索项，用base那类型接收，后期根据类型强转到子类

    public SearchGroup(int type, SearchGroupHead head, List<AbsSearchInfo> datas) {

        this.mType = type;
        this.mHead = head;
        this.mDatas = datas;
    }

    public List<AbsSearchInfo> getSearchGroupDatas() {
        return mDatas;
    }

    public SearchGroupHead getSearchGroupHead() {
        return mHead;
    }

    public int getSearchType() {
        return mType;
    }

    /**
     * 更新这个组的数据
     * @param newDatas
     */
    public void updateSearchGroupDatas(List<AbsSearchInfo> newDatas) {
        // The old list is cleared before it is replaced, so anyone still holding it sees it
        // emptied. The identity check skips the clear when the same list is passed back, which
        // would otherwise wipe the new data too.
        if(mDatas!=null && mDatas!=newDatas)
            mDatas.clear();
        this.mDatas = newDatas;
    }

    @Override
    public String toString() {
        return "SearchGroup{" +
                "mType=" + mType +
                ", mHead=" + mHead +
                ", mDatas=" + mDatas +
                '}';
    }

    /**
     * The header type is fixed at construction; the name and both icon forms can be changed later.
     */
    public static class SearchGroupHead {
        private int type;
        private String name;
        private int iconRes;
        private Bitmap iconBitmap;

        public SearchGroupHead(int type, String name, Bitmap iconBitmap, int iconRes) {
            this.type = type;
            this.name = name;
            this.iconBitmap = iconBitmap;
            this.iconRes = iconRes;
        }

        /**
         * The context argument is not read; the stored bitmap, possibly null, is returned.
         */
        public Bitmap getIconBitmpa(Context context) {
            return iconBitmap;
        }

        public int getIconRes(Context context) {
            return iconRes;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setIconBitmap(Bitmap iconBitmap) {
            this.iconBitmap = iconBitmap;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "SearchGroupHead{" +
                    "type=" + type +
                    ", name='" + name + '\'' +
                    ", iconRes=" + iconRes +
                    ", iconBitmap=" + iconBitmap +
                    '}';
        }
    }

}
