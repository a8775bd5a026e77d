/*
 * Builds a coupon picker dialog anchored to the bottom of the screen. ShowListViewDialog wraps
 * each of up to three coupon lists in a category tagged "1", "2" or "3", skipping null or empty
 * ones, and gives them to CategoryAdapter. The adapter flattens the categories into one ListView,
 * treating index 0 of each category as its header and the rest as coupons. Selection lives on each
 * CouponEntity as "1" or "0"; a checkbox tap clears conflicting coupons, sets the tapped one from
 * the checkbox, then rebinds every row. The helper is one shared instance with no state of its
 * own.
 */
package com.pelrolio.storecomponent.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.app.entity.CouponEntity;
import com.pelrolio.library.R;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.library.utils.TLog;
import com.pelrolio.storecomponent.entity.StoreCouponCategoryEntity;

import java.util.ArrayList;

public class BottomListDialog {
    /**
     * Created eagerly; newInstance returns this same object on every call, which is harmless
     * because the class keeps no per-dialog fields.
     */
    private static BottomListDialog instance = new BottomListDialog();

    private BottomListDialog() {
    }

    public static BottomListDialog newInstance() {
        return instance;
    }

    /**
     * Builds, shows and returns a new Dialog on each call. Any of the three lists may be null or
     * empty, in which case its section and header are left out. The context must be an Activity,
     * because getScreenWidth casts it.
     */
    public Dialog ShowListViewDialog(Context context, ArrayList<CouponEntity> couponEntitiesOne, ArrayList<CouponEntity> couponEntitiesTwo, ArrayList<CouponEntity> couponEntitiesThree) {
        // The style comes from the imported library R class, while the layout, ids and animation
        // are qualified with this component's R.
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(com.pelrolio.storecomponent.R.layout.store_bottom_list_dialog, null);
        dialog.setContentView(view);
        ListView listview = (ListView) view.findViewById(com.pelrolio.storecomponent.R.id.bottom_listview);
        final ArrayList<StoreCouponCategoryEntity> listData = new ArrayList<>();
        // The fixed call order sets the section order: single-product coupons, whole-order
        // coupons, then type coupons.
        fillData(couponEntitiesOne, listData, "1");
        fillData(couponEntitiesTwo, listData, "2");
        fillData(couponEntitiesThree, listData, "3");
        CategoryAdapter categoryAdapter = new CategoryAdapter(context, listData);
        listview.setAdapter(categoryAdapter);


        // Window attributes are changed after setContentView and before show: full display width,
        // a height of 400 dp converted to pixels by DensityUtils, bottom gravity and the
        // dialogAnim animation style.
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = getScreenWidth(context);
        lp.height = DensityUtils.dip2px(context, 400);
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(com.pelrolio.storecomponent.R.style.dialogAnim);
        mWindow.setAttributes(lp);
        dialog.show();

        return dialog;
    }

    /**
     * Adds one category per non-empty list, tagged with the given type and holding every coupon in
     * list order; a null or empty list adds nothing, so no header appears for it.
     */
    private void fillData(ArrayList<CouponEntity> couponEntitiesOne, ArrayList<StoreCouponCategoryEntity> listData, String type) {
        if (couponEntitiesOne!= null && couponEntitiesOne.size() > 0) {
            StoreCouponCategoryEntity couponCategoryEntity = new StoreCouponCategoryEntity(type);
            for (CouponEntity couponEntity : couponEntitiesOne) {
                couponCategoryEntity.addItem(couponEntity);
            }
            listData.add(couponCategoryEntity);
        }
    }

    /**
     * Reads the display width in pixels through the Activity's window manager; a context that is
     * not an Activity throws ClassCastException at the cast.
     */
    public int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Same lookup as getScreenWidth, but returns heightPixels.
     */
    public int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Maps flat ListView positions onto the categories: each category contributes getItemCount()
     * rows, its first row a header and the rest coupons. Example: categories of sizes 3 and 2 give
     * positions 0 to 4, with headers at 0 and 3.
     */
    class CategoryAdapter extends BaseAdapter {

        /**
         * Two view types, matching getViewTypeCount, so ListView keeps a separate recycling pool
         * per type and never hands a header view to a coupon row.
         */
        private static final int TYPE_CATEGORY_ITEM = 0;
        private static final int TYPE_ITEM = 1;

        private LayoutInflater mInflater;
        private ArrayList<StoreCouponCategoryEntity> mListData;

        public CategoryAdapter(Context context, ArrayList<StoreCouponCategoryEntity> pData) {
            mListData = pData;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The row total is the sum of the category counts, headers included; with no data it
            // is 0.
            int count = 0;
            if (mListData != null) {
                for (StoreCouponCategoryEntity category : mListData) {
                    count += category.getItemCount();
                }
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            // 获取指定索引的分类
            Object o = null;
            if (mListData != null && (position >= 0 && position <= getCount())) {
                // Walks the categories while tracking the flat index of each one's first row; the
                // first category whose size exceeds the offset owns the position. With sizes 3 and
                // 2, position 4 gives offset 4 in the first category (not below 3), then offset 1
                // in the second, which is returned.
                int categroyFirstIndex = 0;
                for (StoreCouponCategoryEntity category : mListData) {
                    int size = category.getItemCount();
                    int categoryIndex = position - categroyFirstIndex;
                    if (categoryIndex < size) {
                        return category.getItem(categoryIndex);
                    }

                    categroyFirstIndex += size;
                }
            }
            // Reached only when no category owns the position, so the result is null.
            return o;
        }

        @Override
        public long getItemId(int position) {
            // The flat position itself serves as the id.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Defaults to a coupon row and switches to header only when the position lands exactly
            // on a category's first row; with sizes 3 and 2, only positions 0 and 3 are headers.
            int itemViewType = TYPE_ITEM;
            if (mListData != null && (position >= 0 && position <= getCount())) {
                int categroyFirstIndex = 0;
                for (StoreCouponCategoryEntity category : mListData) {
                    int size = category.getItemCount();
                    // 在当前分类中的索引值
                    int categoryIndex = position - categroyFirstIndex;
                    if (categoryIndex == 0) {
                        itemViewType = TYPE_CATEGORY_ITEM;
                        break;
                    }
                    categroyFirstIndex += size;
                }
            }
            return itemViewType;
        }

        @Override
        public boolean isEnabled(int position) {
            // Headers are disabled so they do not act as selectable rows; areAllItemsEnabled
            // returning false makes ListView ask this per row.
            return (getItemViewType(position) != TYPE_CATEGORY_ITEM);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The convertView passed in comes from the pool for this same type, so the tag cast
            // and the header lookup below match the inflated layout.
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case TYPE_ITEM:
                    ViewHolder viewHolder;
                    // Inflates once per new view and caches both child views in its tag, so
                    // recycled rows skip findViewById.
                    if (convertView == null) {
                        convertView = mInflater.inflate(com.pelrolio.storecomponent.R.layout.store_bottom_dialog_item, null);
                        viewHolder = new ViewHolder();
                        viewHolder.content = (TextView) convertView.findViewById(com.pelrolio.storecomponent.R.id.tv_name);
                        viewHolder.checkBox = (CheckBox) convertView.findViewById(com.pelrolio.storecomponent.R.id.cb_bottom_dialog);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (ViewHolder) convertView.getTag();
                    }
                    viewHolder.content.setText(((CouponEntity) getItem(position)).getName());
                    // The checkbox is reset from the coupon's flag on every bind, because a
                    // recycled row would otherwise keep the previous row's checked state.
                    viewHolder.checkBox.setChecked(("1".equals(((CouponEntity) getItem(position)).getIsSelected())) ? true : false);
                    // A new listener is set on each bind and captures this bind's position, so a
                    // tap always acts on the coupon most recently bound to the view.
                    viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TLog.e("+++++++position+++++++", position + "");
                            if (getItemViewType(position) != TYPE_CATEGORY_ITEM) {
                                // Both the coupon type and its productIds are read from the tapped
                                // coupon, not from its category.
                                String type = ((CouponEntity) getItem(position)).getType();
                                String projectIds= ((CouponEntity) getItem(position)).getProductIds();
                                // Whole-order coupon: every coupon in every category is cleared,
                                // so afterwards at most this one can stay selected.
                                if ("2".equals(type)) {
                                    for (StoreCouponCategoryEntity category : mListData) {
                                        int size = category.getItemCount();
                                        for (int i = 0; i < size; i++) {
                                            Object object = category.getItem(i);
                                            if (object instanceof CouponEntity) {
                                                ((CouponEntity) object).setIsSelected("0");
                                            }
                                        }
                                    }

                                    if (((CheckBox) view).isChecked()) {
                                        ((CouponEntity) getItem(position)).setIsSelected("1");
                                    } else {
                                        ((CouponEntity) getItem(position)).setIsSelected("0");
                                    }

                                    // Rebinding every row makes the cleared checkboxes elsewhere
                                    // in the list show as unchecked.
                                    notifyDataSetChanged();
                                } else if ("1".equals(type)) {

                                    // Single-product coupon: all whole-order coupons are cleared,
                                    // single-product coupons with an equal productIds string are
                                    // cleared, and type coupons whose productIds contain that
                                    // string are cleared. Example: tapping a coupon with "12"
                                    // clears a type coupon holding ",12,34,".
                                    for (StoreCouponCategoryEntity category : mListData) {
                                        if ("2".equals(category.getmType())) {
                                            for (int i = 0; i < category.getItemCount(); i++) {
                                                Object object = category.getItem(i);
                                                if (object instanceof CouponEntity) {
                                                    ((CouponEntity) object).setIsSelected("0");
                                                }
                                            }
                                        } else if ("1".equals(category.getmType())) {
                                            for (int i = 0; i < category.getItemCount(); i++) {
                                                Object object = category.getItem(i);
                                                if (object instanceof CouponEntity && projectIds.equals(((CouponEntity) object).getProductIds())) {
                                                    ((CouponEntity) object).setIsSelected("0");
                                                }
                                            }
                                            ((CouponEntity) getItem(position)).setIsSelected("1");
                                        } else if ("3".equals(category.getmType())) {
                                            for (int i = 0; i < category.getItemCount(); i++) {
                                                Object object = category.getItem(i);
                                                if (object instanceof CouponEntity && ((CouponEntity) object).getProductIds().contains(projectIds)) {
                                                    ((CouponEntity) object).setIsSelected("0");
                                                }
                                            }
                                        }

                                    }
                                    // Whatever the loop set, the tapped coupon finally follows its
                                    // checkbox, so unchecking leaves it cleared.
                                    if (((CheckBox) view).isChecked()) {
                                        ((CouponEntity) getItem(position)).setIsSelected("1");
                                    } else {
                                        ((CouponEntity) getItem(position)).setIsSelected("0");
                                    }
                                    notifyDataSetChanged();

                                } else if ("3".equals(type)) {
                                    // Type coupon: all whole-order coupons are cleared, a
                                    // single-product coupon is cleared when the tapped productIds
                                    // contains its id string, and a type coupon is cleared when
                                    // any of its comma-split ids appears wrapped in commas inside
                                    // the tapped productIds. Example: tapped ",5,7," against
                                    // another coupon's "3,7" finds ",7," and clears it.
                                    for (StoreCouponCategoryEntity category : mListData) {
                                        if ("2".equals(category.getmType())) {
                                            for (int i = 0; i < category.getItemCount(); i++) {
                                                Object object = category.getItem(i);
                                                if (object instanceof CouponEntity) {
                                                    ((CouponEntity) object).setIsSelected("0");
                                                }
                                            }
                                        } else if ("1".equals(category.getmType())) {
                                            for (int i = 0; i < category.getItemCount(); i++) {
                                                Object object = category.getItem(i);
                                                if (object instanceof CouponEntity && projectIds.contains(((CouponEntity) object).getProductIds())) {
                                                    ((CouponEntity) object).setIsSelected("0");
                                                }
                                            }
                                        } else if ("3".equals(category.getmType())) {
                                            for (int i = 0; i < category.getItemCount(); i++) {
                                                Object object = category.getItem(i);
                                                if (object instanceof CouponEntity) {
                                                    String[] mIds =((CouponEntity) object).getProductIds().split(",") ;
                                                    for(int j = 0; j < mIds.length; j++) {
                                                        if(projectIds.contains("," + mIds[j] + ",")) {
                                                            ((CouponEntity) object).setIsSelected("0");
                                                            // One shared id is enough to clear the coupon, so
                                                            // the scan of its ids stops there.
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // As in the other branches, the tapped coupon ends up
                                    // following its checkbox even if the loop cleared it.
                                    if (((CheckBox) view).isChecked()) {
                                        ((CouponEntity) getItem(position)).setIsSelected("1");
                                    } else {
                                        ((CouponEntity) getItem(position)).setIsSelected("0");
                                    }
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    });

                    break;
                case TYPE_CATEGORY_ITEM:
                    // The header layout is inflated once per view; on reuse only the title text
                    // changes.
                    if (convertView == null) {
                        convertView = mInflater.inflate(com.pelrolio.storecomponent.R.layout.store_bottom_dialog_line, null);
                    }

                    TextView groupTitle = (TextView) convertView.findViewById(com.pelrolio.storecomponent.R.id.tv_root_name);
                    // For a header row getItem returns the category's type string, which picks the
                    // label: "1" single product, "2" whole order, "3" product type; any other
                    // value leaves a recycled title unchanged.
                    String type = (String) getItem(position);
                    if ("1".equals(type)) {
                        groupTitle.setText("单个商品可用");
                    } else if ("2".equals(type)) {
                        groupTitle.setText("整个订单可用");
                    } else if ("3".equals(type)) {
                        groupTitle.setText("类型商品可用");
                    }

                    break;
            }

            return convertView;
        }

        /**
         * Holds the two child views of a coupon row, stored in the row's tag.
         */
        private class ViewHolder {
            TextView content;
            CheckBox checkBox;
        }
    }

}
