/*
 * Shows a list of addresses in a ListView-style adapter, one store_address_item row per entry,
 * with rows reused through a ViewHolder kept in each view's tag. Each row shows the default flag,
 * the name, a phone number and the address. Taps on delete, edit and the default check box go to
 * the three listeners with the row position. A default tap also rewrites the isDefault flags in
 * the adapter's list so that only the tapped entry holds "1", then redraws. The constructor keeps
 * the caller's list by reference, and getAddressEntities returns that same list.
 */
package com.pelrolio.storecomponent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelrolio.app.entity.AddressEntity;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.listener.StoreAddressDefaultListener;
import com.pelrolio.storecomponent.listener.StoreAddressDeleteListener;
import com.pelrolio.storecomponent.listener.StoreAddressEditListener;

import java.util.ArrayList;

public class StoreAddressListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Same list object the caller passed in, so changes made here, such as the default flags, are
     * seen by the caller too.
     */
    private ArrayList<AddressEntity> addressEntities;
    private LayoutInflater layoutInflater;
    private StoreAddressDeleteListener deleteListener;
    private StoreAddressEditListener editListener;
    private StoreAddressDefaultListener defaultListener;

    public StoreAddressListAdapter(ArrayList<AddressEntity> addressEntities, Context context, StoreAddressDeleteListener deleteListener, StoreAddressEditListener editListener, StoreAddressDefaultListener defaultListener) {
        this.addressEntities = addressEntities;
        this.context = context;
        this.deleteListener = deleteListener;
        this.editListener = editListener;
        this.defaultListener = defaultListener;
        // The inflater is fetched once from the context's system service, so a non-null context is
        // required at construction.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ArrayList<AddressEntity> getAddressEntities() {
        return addressEntities;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return addressEntities == null ? 0 : addressEntities.size();
    }

    @Override
    public Object getItem(int i) {
        return addressEntities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id.
        return i;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row inflates the layout and caches its child views in a ViewHolder stored as the
        // tag, so recycled rows skip the findViewById lookups.
        if (null == convertView){
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.store_address_item, null);
            viewHolder.defaultCb = (CheckBox) convertView.findViewById(R.id.cb_default);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.phoneNumTv = (TextView) convertView.findViewById(R.id.tv_phone_num);
            viewHolder.addressTv = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.deleteTv = (TextView) convertView.findViewById(R.id.tv_delete);
            viewHolder.editTv = (TextView) convertView.findViewById(R.id.tv_edit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AddressEntity addressEntity = addressEntities.get(position);
        // Checked only when isDefault equals "1"; calling equals on the literal also covers a null
        // flag, which shows unchecked.
        viewHolder.defaultCb.setChecked("1".equals(addressEntity.getIsDefault()));
        viewHolder.nameTv.setText(addressEntity.getName());
        // The mobile number is shown when it is non-empty; otherwise the fixed-line number is
        // shown, even if that is empty too.
        if(!TextUtils.isEmpty(addressEntity.getPhone()))
        viewHolder.phoneNumTv.setText(addressEntity.getPhone());
        else
        viewHolder.phoneNumTv.setText(addressEntity.getFixPhone());
        viewHolder.addressTv.setText(addressEntity.getReceiverAddress());
        // Listeners are set again on every bind because rows are recycled, and each one captures
        // the position of this bind.
        viewHolder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteListener.addressDelete(position);
            }
        });
        viewHolder.editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editListener.editAddress(position);
            }
        });
        viewHolder.defaultCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told first, then the flags are set locally; with three entries
                // and position 1 the flags become "0", "1", "0".
                defaultListener.addressDefault(position);
                for (int i = 0; i < addressEntities.size(); i++) {
                    if (i == position) {
                        addressEntities.get(position).setIsDefault("1");
                    }else {
                        addressEntities.get(i).setIsDefault("0");
                    }
                }
                // A full redraw unchecks the boxes of the other visible rows.
                notifyDataSetChanged();

            }
        });
        return convertView;
    }

    class ViewHolder{
        CheckBox defaultCb;
        TextView nameTv;
        TextView phoneNumTv;
        TextView addressTv;
        TextView deleteTv;
        TextView editTv;
    }
}
