/*
 * Shows cart items in a RecyclerView and writes the user's edits back through StoreCommodityModel.
 * setItems copies entries into the adapter's own list, and binding shows each item's image, label,
 * name, remarks, price, quantity and chosen coupon. Quantity taps, check box taps and coupon picks
 * update the entity, save it through the model, and post EventCenter code 201 with true on the
 * default EventBus. Live and face-to-face course types (3 and 4) can only be checked on their own,
 * so checking one unchecks the others. A confirmed long press deletes one item, and delete()
 * removes every checked item from both the list and the model.
 */
package com.pelrolio.storecomponent.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.entity.storeentity.StoreSpecialOffersEntity;
import com.pelrolio.app.utils.StringUtils;
import com.pelrolio.app.widgets.StoreDialog;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.widgets.Dialog;
import com.pelrolio.library.widgets.QuantityView;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.listener.MyQuantityChangeListener;
import com.pelrolio.storecomponent.model.StoreCommodityModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreCartAdapter extends RecyclerView.Adapter<StoreCartAdapter.CartViewHolder> implements View.OnClickListener {

    /**
     * The adapter's own list: setItems copies into it rather than keeping the caller's list, while
     * getStoreCommodityEntities returns this live list.
     */
    private ArrayList<StoreCommodityEntity> storeCommodityEntities = new ArrayList<>();
    private Context context;
    private StoreCommodityModel storeCommodityModel;
    /**
     * Receives every quantity change and limit hit along with the row position.
     */
    private MyQuantityChangeListener myQuantityChangeListener;

    public StoreCartAdapter(Context c,StoreCommodityModel storeCommodityModel,MyQuantityChangeListener myQuantityChangeListener) {
        context = c;
        this.storeCommodityModel = storeCommodityModel;
        this.myQuantityChangeListener = myQuantityChangeListener;
    }

    public ArrayList<StoreCommodityEntity> getStoreCommodityEntities() {
        return storeCommodityEntities;
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent without being attached, so the RecyclerView's
        // layout params apply.
        View v = LayoutInflater.from(context).inflate(R.layout.store_cart_item, parent, false);
        CartViewHolder vh = new CartViewHolder(v);
        return vh;
    }

    public void setItems(List<StoreCommodityEntity> trendAnalysisEntities) {
        // A null argument leaves the current items in place, while an empty list clears the cart.
        if (trendAnalysisEntities != null) {
            storeCommodityEntities.clear();
            storeCommodityEntities.addAll(trendAnalysisEntities);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(final CartViewHolder holder, final int position) {
        StoreCommodityEntity storeCommodityEntity = storeCommodityEntities.get(position);
        // The position is stored on the root view so that the long-press confirm can read it back
        // when it runs.
        holder.root.setTag(position);
        holder.checkBox.setChecked(storeCommodityEntity.isChecked());
        Glide.with(context).load(storeCommodityEntity.getSmPic()).into(holder.imageView);
        if(!StringUtils.isEmpty(storeCommodityEntity.getLabelUrl())){
            Glide.with(context).load(storeCommodityEntity.getLabelUrl()).into(holder.imageTag);
        }else {
            // Loading a null model clears the label image, so a recycled row does not keep the
            // previous item's label.
            Glide.with(context).load((String) null).into(holder.imageTag);
        }
        holder.title.setText(storeCommodityEntity.getName());
        holder.content.setText(storeCommodityEntity.getRemarks());
        holder.price.setText(String.valueOf(storeCommodityEntity.getYhj()));
        holder.quantityView.setQuantity(storeCommodityEntity.getQuantity());
        holder.quantityView.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(int oldQuantity, int newQuantity, boolean programmatically) {
                // A tap is saved through the model, one up or one down as the tap went (a
                // quantity set while binding is not saved again). Then event 201 is posted, the
                // same event the check box and coupon handlers post after they change cart state.
                StoreCommodityEntity storeCommodityEntity = storeCommodityEntities.get(position);
                storeCommodityEntity.setQuantity(newQuantity);
                if (!programmatically) {
                    // The second argument says whether this was an increase: going from 2 to 3
                    // passes true, and going from 3 to 2 passes false.
                    storeCommodityModel.updateStoreCommodityEntity(storeCommodityEntity, newQuantity > oldQuantity);
                }
                // The listener is told about both user changes and programmatic ones and gets the
                // programmatically flag to tell them apart.
                myQuantityChangeListener.onQuantityChanged(position,oldQuantity,newQuantity,programmatically);
                EventBus.getDefault().post(new EventCenter<>(201, true));
            }

            @Override
            public void onLimitReached() {
                // Only the position is passed on; neither the entity nor the model is changed when
                // the limit is hit.
                myQuantityChangeListener.onLimitReached(position);
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StoreCommodityEntity storeCommodityEntity = storeCommodityEntities.get(position);
                //check 判断是否合并购买
                //type 3:直播课程 4:面授课程
                int type = storeCommodityEntity.getType();
                // Type 3 and type 4 are single-select: tapping one unchecks every other entry in
                // the cart.
                if(type == 3){
                    //单选
                    for (StoreCommodityEntity commodityEntity: storeCommodityEntities){
                        if(commodityEntity != storeCommodityEntity){
                            commodityEntity.setChecked(false);
                        }
                    }
                    // isChecked still holds the state from before the tap here, so false means
                    // this tap is checking the item, and the toast is shown whether or not
                    // anything else had been checked.
                    if(!storeCommodityEntity.isChecked()){
                        Toast.makeText(context,"直播课程不可以与其他合买",Toast.LENGTH_SHORT).show();
                    }
                }else if(type == 4){
                    //单选
                    for (StoreCommodityEntity commodityEntity: storeCommodityEntities){
                        if(commodityEntity != storeCommodityEntity){
                            commodityEntity.setChecked(false);
                        }
                    }
                    if(!storeCommodityEntity.isChecked()){
                        Toast.makeText(context,"面授课程不可以与其他合买",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    //取消已选的直播/面授课程
                    boolean hadCheck = false;
                    // For any other type, every type 3 or 4 entry is unchecked, and hadCheck
                    // becomes true when such an entry exists, checked or not.
                    for (StoreCommodityEntity commodityEntity: storeCommodityEntities){
                        int checkType = commodityEntity.getType();
                        if(checkType == 3 || checkType == 4){
                            commodityEntity.setChecked(false);
                            hadCheck = true;
                        }
                    }
                    // The warning is shown only when the cart holds a type 3 or 4 entry and this
                    // tap is checking the item.
                    if(hadCheck && !storeCommodityEntity.isChecked()){
                        Toast.makeText(context,"面授/直播课程不可以与其他合买",Toast.LENGTH_SHORT).show();
                    }
                }
                // The toggle comes after the clearing loops, so the loops never undo the tapped
                // item's new state.
                storeCommodityEntity.setChecked(!storeCommodityEntity.isChecked());
                // The whole list is saved because the loops may have changed other entries'
                // checked flags as well.
                storeCommodityModel.updateStoreCommodityEntity(storeCommodityEntities.toArray(new StoreCommodityEntity[storeCommodityEntities.size()]));
                EventBus.getDefault().post(new EventCenter<>(201, true));
            }
        });
        holder.root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                Dialog.showSelectDialog(context, "你确认要删除本商品吗？", new Dialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        // The position is read from the tag when the user confirms, so it is the
                        // one set by the row's latest bind.
                        int position = (int) v.getTag();
                        storeCommodityModel.deleteSearchEntity(storeCommodityEntities.get(position));
                        storeCommodityEntities.remove(position);
                        // A full refresh is used after removing, so positions stored in the tags
                        // are rebound for every row.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void cancel() {
                    }
                });
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        ArrayList<StoreSpecialOffersEntity> storeSpecialOffersEntities = storeCommodityEntity.getProductCouponList();
        // The coupon row is clickable only when the item has coupons, and the adapter's own
        // onClick handles it using the position in the tag.
        if(storeSpecialOffersEntities != null && storeSpecialOffersEntities.size() > 0){
            holder.specialOffersRoot.setOnClickListener(this);
            holder.specialOffersRoot.setTag(position);
            // -1 means no coupon is chosen; if the stored id matches no coupon in the list, the
            // text is left unchanged.
            if(storeCommodityEntity.getSpecialOffersId() != -1){
                for (StoreSpecialOffersEntity specialOffersEntity: storeSpecialOffersEntities){
                    if(storeCommodityEntity.getSpecialOffersId() == specialOffersEntity.getId()){
                        holder.specialOffersTv.setText(specialOffersEntity.getName());
                        break;
                    }
                }
            }else {
                holder.specialOffersTv.setText("不使用优惠券");
            }
        }else {
            // The click listener is removed so that a recycled row that had coupons no longer
            // opens the dialog.
            holder.specialOffersRoot.setOnClickListener(null);
            holder.specialOffersTv.setText("暂无优惠券");
        }
    }

    /**
     * Ids of the checked items are gathered first, then every entry whose id is in that list is
     * removed from the model and the list, including unchecked entries that share such an id.
     */
    public void delete() {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < storeCommodityEntities.size(); i++) {
            if (storeCommodityEntities.get(i).isChecked()) {
                list.add(storeCommodityEntities.get(i).getId());
            }
        }
        // Example: ids 5, 7 and 9 with 5 and 9 checked; index 0 is removed and i goes back to -1,
        // so 7 is checked at index 0 next, and then 9 is removed at index 1.
        for (int i = 0; i < storeCommodityEntities.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (storeCommodityEntities.get(i).getId() == list.get(j)) {
                    storeCommodityModel.deleteSearchEntity(storeCommodityEntities.get(i));
                    storeCommodityEntities.remove(i);
                    // the next item moved into index i
                    i--;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return storeCommodityEntities == null ? 0 : storeCommodityEntities.size();
    }

    @Override
    public void onClick(final View v) {
        // Only clicks on the coupon row are handled; any other view id is ignored.
        int i = v.getId();
        if (i == R.id.ll_special_offers) {
            // The position comes from the tag set during binding.
            final int position = (int) v.getTag();
            final StoreCommodityEntity storeCommodityEntity = storeCommodityEntities.get(position);
            if (storeCommodityEntity != null) {
                final ArrayList<StoreSpecialOffersEntity> storeSpecialOffersEntities = storeCommodityEntity.getProductCouponList();
                if (storeSpecialOffersEntities != null) {
                    String[] addressArr = new String[storeSpecialOffersEntities.size()];
                    int i2 = 0;
                    for (StoreSpecialOffersEntity storeSpecialOffersEntities1 : storeSpecialOffersEntities) {
                        addressArr[i2++] = storeSpecialOffersEntities1.getName();
                    }
                    // The dialog gets the full coupon list; confirm returns the chosen name and
                    // id, and notUse returns the text for no coupon.
                    StoreDialog.showListViewDialog(context, "商品优惠券", storeSpecialOffersEntities, new StoreDialog.DialogItemClickListener() {
                        @Override
                        public void confirm(String data, int id) {
                            // v is the clicked coupon row, so its text view is found inside that
                            // row rather than through a holder.
                            TextView specialOffersTv = (TextView) v.findViewById(R.id.tv_special_offers);
                            //更新满减
                            storeCommodityEntities.get(position).setSpecialOffersId(id);
                            // The entity is saved with its new coupon id before the label changes
                            // and before the event tells listeners that the cart changed.
                            storeCommodityModel.updateStoreCommodityEntity(storeCommodityEntities.get(position));
                            specialOffersTv.setText(data);
                            EventBus.getDefault().post(new EventCenter<>(201, true));
                        }

                        @Override
                        public void notUse(String data) {
                            TextView specialOffersTv = (TextView) v.findViewById(R.id.tv_special_offers);
                            specialOffersTv.setText(data);
                            // -1 is the same value that binding reads as no coupon chosen.
                            storeCommodityEntity.setSpecialOffersId(-1);
                            //更新满减
                            storeCommodityModel.updateStoreCommodityEntity(storeCommodityEntities.get(position));
                            EventBus.getDefault().post(new EventCenter<>(201, true));
                        }
                    });
                }
            }
        }
    }

    class CartViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        CheckBox checkBox;
        ImageView imageView;
        ImageView imageTag;
        TextView title;
        TextView content;
        QuantityView quantityView;
        TextView price;
        RelativeLayout specialOffersRoot;
        TextView specialOffersTv;

        private CartViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.ll_root);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
            imageTag = (ImageView) itemView.findViewById(R.id.image_tag);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            quantityView = (QuantityView) itemView.findViewById(R.id.quantityView_count);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            specialOffersRoot = (RelativeLayout) itemView.findViewById(R.id.ll_special_offers);
            specialOffersTv = (TextView) itemView.findViewById(R.id.tv_special_offers);
        }
    }
}
