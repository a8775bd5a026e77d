/*
 * Shows the address list passed in by the caller. The user can pick one, set one as default,
 * delete one, or add one through StoreAddAddressActivity. Setting a default and deleting both call
 * the server, and the adapter's list changes only when the response code is "1". A new address
 * comes back through onActivityResult and is appended. The overridden finish puts the current list
 * and the user id into the result, whether the activity ends by picking an item, by the back
 * button or by event 376.
 */
package com.pelrolio.storecomponent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.AddressEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.Dialog;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.adapter.StoreAddressListAdapter;
import com.pelrolio.storecomponent.listener.StoreAddressDefaultListener;
import com.pelrolio.storecomponent.listener.StoreAddressDeleteListener;
import com.pelrolio.storecomponent.listener.StoreAddressEditListener;

import java.util.ArrayList;

/**
 * 收货地址列表
 */
public class StoreAddressListActivity extends BaseActivity implements StoreAddressDefaultListener, StoreAddressDeleteListener, StoreAddressEditListener, AdapterView.OnItemClickListener, View.OnClickListener {

    private StoreAddressListAdapter addressListAdapter;
    private ArrayList<AddressEntity> addressEntities = new ArrayList<>();
    public static final String ADDRESS_LIST = "address_list";
    public static final String ADDRESS_LIST_NEW = "address_list_new";
    /**
     * Request code for StoreAddAddressActivity, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE = 0X0111;
    /**
     * Taken from the application in initViewsAndEvents. If it is still empty when an add result
     * arrives, it falls back to the user id returned by StoreAddAddressActivity.
     */
    private String userId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // The extras are copied into addressEntities, which is the list given to the adapter
            // and returned from finish. A missing extra leaves the list empty.
            ArrayList<AddressEntity> addressEntitiesBundle = extras.getParcelableArrayList(ADDRESS_LIST);
            if (addressEntitiesBundle != null)
                addressEntities.addAll(addressEntitiesBundle);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.store_activity_addresslist;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (eventCenter != null && 376 == eventCenter.getEventCode()) {
            if ((boolean) eventCenter.getData()) {
                finish();
            }
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        if (TextUtils.isEmpty(userId)) {
            userId = AppApplication.getInstance().getUserId_2();
        }
        setTitle("收货地址");
        TextView addAddress = (TextView) findViewById(R.id.tv_add_address);
        ListView listView = (ListView) findViewById(R.id.listview_address);
        addressListAdapter = new StoreAddressListAdapter(addressEntities, mContext, this, this, this);
        listView.setAdapter(addressListAdapter);
        listView.setOnItemClickListener(this);
        addAddress.setOnClickListener(this);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    public void addressDefault(int position) {
        // position comes from the adapter callback and is used as an index into addressEntities.
        AddressEntity addressEntity = addressEntities.get(position);
        setDefault(addressEntity.getId(), position);
    }

    private void setDefault(String id, final int position) {
        HttpClient client = new HttpClient.Builder()
                .url("api/sp/product/spAddress/updateDefault")
                .params("id", id)
                .params("userId", userId)
                .bodyType(3, new TypeToken<BaseResultEntity>() {
                }.getType())
                .build();
        client.post(mContext, new OnResultListener<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity result) {
                if (result != null) {
                    if ("1".equals(result.getCode())) {
                        // On success every flag is cleared first, so only the chosen entry ends up
                        // "1". With defaults "1","0","0", choosing position 2 gives "0","0","1".
                        for (AddressEntity entity : addressListAdapter.getAddressEntities()) {
                            entity.setIsDefault("0");
                        }
                        addressListAdapter.getAddressEntities().get(position).setIsDefault("1");
                        addressListAdapter.notifyDataSetChanged();
                    } else {
                        // A non-"1" code shows the server's message and leaves the flags as they
                        // were.
                        showToast(result.getMessage());
                    }
                } else {
                    showToast(mContext.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int code, String message) {
                showToast(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                showToast(mContext.getString(R.string.common_error_friendly_msg));
            }
        });
    }

    @Override
    public void addressDelete(final int position) {
        Dialog.showSelectDialog(mContext, "你确定要删除本地址吗", new Dialog.DialogClickListener() {
            @Override
            public void confirm() {
                // The entry is looked up only when the user confirms the dialog. Cancelling does
                // nothing.
                AddressEntity addressEntity = addressEntities.get(position);
                delateAddress(addressEntity.getId(), position);
            }

            @Override
            public void cancel() {

            }
        });

    }

    @Override
    public void editAddress(int positon) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Marks only the tapped entry as selected ("1"). finish() then sets the result again with
        // the same list plus the user id.
        for (AddressEntity entity : addressEntities) {
            entity.setIsSelected("0");
        }
        addressEntities.get(position).setIsSelected("1");
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(ADDRESS_LIST_NEW, addressEntities);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        // Every way of closing goes through here, so the caller always receives the current list
        // under ADDRESS_LIST_NEW.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(ADDRESS_LIST_NEW, addressEntities);
        intent.putExtra(StoreAddAddressActivity.ADDRESS_USER_ID, userId);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_add_address) {
            //新增收货地址
            Bundle bundle = new Bundle();
            // With an empty list the new address is sent as default ("1"). Otherwise the key is
            // left out and the add screen uses "0".
            if (addressEntities.size() == 0) {
                bundle.putString(StoreAddAddressActivity.IS_EMPTY_LIST, "1");
            }
            readyGoForResult(StoreAddAddressActivity.class, REQUEST_CODE, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE == requestCode) {
            // Only an OK result with data adds an entry. If the list then holds exactly one
            // address, it is marked default, matching the isDefault "1" that was sent for an empty
            // list.
            if (resultCode == RESULT_OK && data != null) {
                AddressEntity addressEntity = data.getParcelableExtra(StoreAddAddressActivity.ADDRESS_ID);
                if (TextUtils.isEmpty(userId)) {
                    userId = data.getStringExtra(StoreAddAddressActivity.ADDRESS_USER_ID);
                }
                addressListAdapter.getAddressEntities().add(addressEntity);
                if (addressListAdapter.getCount() == 1) {
                    addressListAdapter.getAddressEntities().get(0).setIsDefault("1");
                }
                addressListAdapter.notifyDataSetChanged();
            }
        }
    }

    private void delateAddress(String id, final int position) {
        // The entity is captured before the request, so the success path removes this object
        // rather than whatever sits at position when the response arrives.
        final AddressEntity deletedEntity = addressListAdapter.getAddressEntities().get(position);
        HttpClient httpClient = new HttpClient.Builder()
                .url("api/sp/product/spAddress/delete")
                .params("id", id)
                .params("userId", userId)
                .bodyType(3, new TypeToken<BaseResultEntity>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity result) {
                if (result != null) {
                    if ("1".equals(result.getCode())) {
                        // Removes the entry that was at position when the user confirmed the delete
                        // dialog.
                        addressListAdapter.getAddressEntities().remove(deletedEntity);
                        addressListAdapter.notifyDataSetChanged();
                    } else {
                        // A non-"1" code shows the server's message and keeps the entry in the
                        // list.
                        showToast(result.getMessage());
                    }
                } else {
                    showToast(mContext.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onFailure(String message) {
                showToast(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int code, String message) {
                showToast(mContext.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
