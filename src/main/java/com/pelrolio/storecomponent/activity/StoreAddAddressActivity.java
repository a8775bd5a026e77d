/*
 * Collects a recipient's name, phone, area and street address, posts them to the address save
 * endpoint, and on success hands the new address back to the caller as an activity result. Tapping
 * the area field sends MSG_LOAD_DATA to the main-thread handler. On the first tap the handler
 * starts a worker thread, which reads the area JSON through GsonUtils and turns it into parallel
 * name and id lists for province, city and county. When those lists are built, the thread posts
 * MSG_LOAD_SUCCESS and the handler shows a three-level picker. The user's choice stores the names
 * and ids through setArea, and those ids are sent when the save button passes validation.
 */
package com.pelrolio.storecomponent.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.base.PhoneRegular;
import com.pelrolio.app.entity.AddressEntity;
import com.pelrolio.app.entity.mineentity.AreaEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.StringEmptyUtils;
import com.pelrolio.library.utils.TLog;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.entity.StoreAddAddressResultEntity;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

/**
 * @Desc 新增收货人地址
 */
public class StoreAddAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes for the handler below. MSG_LOAD_DATA starts parsing the area data on a worker
     * thread the first time; while it runs a tap adds nothing, and after it a tap opens the picker
     * at once. MSG_LOAD_SUCCESS opens the picker once parsing is done.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private EditText nameEt;
    private EditText phoneEt;
    private TextView areaTv;
    private EditText addressDetailEt;
    private String userName;
    private String userArea;
    private String userPhone;
    private String userAddressDetail;
    /**
     * Null until the first tap on the area field and never reset after that, so it also marks that
     * parsing has started. Once it is no longer alive, every option list is complete.
     */
    private Thread thread;
    /**
     * Picker data kept as parallel lists. options1Items holds the provinces, options2Items.get(i)
     * holds the city names of province i, and options3Items.get(i).get(c) holds the county names
     * of city c. The two Id lists have exactly the same shape, so one triple of picker indexes
     * finds both a name and its id.
     */
    private ArrayList<AreaEntity> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2ItemsId = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3ItemsId = new ArrayList<>();
    public static final String ADDRESS_ID = "addressId";
    public static final String ADDRESS_USER_ID = "address_user_id";
    /**
     * Only assigned here, so the save request sends an empty id.
     */
    private String addressId = "";
    /**
     * "1" when the caller passes IS_EMPTY_LIST as "1", otherwise "0". It is sent as isDefault and
     * copied into the returned AddressEntity.
     */
    private String isEmptyList = "0";
    private HttpClient client;
    //保存地址是否默认 0 不默认，1 默认
    public static final String IS_EMPTY_LIST = "is_empty_list";
    /**
     * These six fields are set only by setArea after a picker choice, and stay empty until then.
     */
    private String provinceId = "";
    private String cityId = "";
    private String countyId = "";
    private String provinceName = "";
    private String cityName = "";
    private String countyName = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // If the key is missing the value falls back to "0", so the address is not saved as
            // default.
            isEmptyList = extras.getString(IS_EMPTY_LIST, "0");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.store_activity_add_address;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Event code 376 closes this screen only when its data is Boolean true. The cast needs the
        // event's data to be a Boolean.
        if (eventCenter != null && 376 == eventCenter.getEventCode()) {
            if ((boolean) eventCenter.getData()) {
                finish();
            }
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("添加新地址");
        rightText.setText("保存");
        rightText.setTextColor(Color.WHITE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);
        findIds();
    }

    private void findIds() {
        nameEt = (EditText) findViewById(R.id.et_name);
        phoneEt = (EditText) findViewById(R.id.et_phone);
        areaTv = (TextView) findViewById(R.id.tv_area);
        addressDetailEt = (EditText) findViewById(R.id.et_address_detail);
        areaTv.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_area) {
            hideInputMethod();
            // The picker is not opened here. The handler opens it once the worker thread has
            // parsed the areas.
            handler.sendEmptyMessage(MSG_LOAD_DATA);
        } else if (i == R.id.ib_rightTxt) {
            // Checks run in order, and the first one that fails shows its toast and stops the
            // save. Only the phone is trimmed: " 13800000000 " is checked as "13800000000", but a
            // name of only spaces still passes the isEmpty check.
            hideInputMethod();
            userName = nameEt.getText().toString();
            userPhone = phoneEt.getText().toString().trim();
            userArea = areaTv.getText().toString();
            userAddressDetail = addressDetailEt.getText().toString();
            boolean mobileExact = PhoneRegular.isMobileExact(userPhone, mContext);
            if (TextUtils.isEmpty(userName)) {
                showToast("请填写收货人姓名");
            } else if (TextUtils.isEmpty(userPhone)) {
                showToast("请填写收货人电话");
            } else if (!mobileExact) {
                showToast("请输入正确的电话");
            } else if (TextUtils.isEmpty(userArea)) {
                showToast("请选择收货所在地区");
            } else if (TextUtils.isEmpty(userAddressDetail)) {
                showToast("请填写详细地址");
            } else {
                // Disables save while the request is in flight so repeated taps can't post it
                // twice. Every non-success path turns it back on.
                rightText.setClickable(false);
                showLoading(mContext.getString(R.string.common_loading_message), false);
                AddAddress();
            }
        }
    }

    @Override
    public void onBackPressed() {
        hideInputMethod();
        super.onBackPressed();
    }

    private void AddAddress() {
        // Kept in a field so onDestroy can cancel the request by TAG_LOG.
        client = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/sp/product/spAddress/anon/save")
                .params("id", "" + addressId)
                .params("userId", "" + AppApplication.getInstance().getUserId_2())
                .params("name", userName)
                .params("phone", userPhone)
                .params("fixPhone", "")
                .params("provinceId", provinceId)
                .params("cityId", cityId)
                .params("countryId", countyId)
                .params("address", userAddressDetail)
                .params("postcode", "")
                .params("isDefault", isEmptyList)
                .bodyType(3, new TypeToken<BaseResultEntity<StoreAddAddressResultEntity>>() {
                }.getType())
                .build();
        client.post(mContext, new OnResultListener<BaseResultEntity<StoreAddAddressResultEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<StoreAddAddressResultEntity> result) {
                hideLoading();
                if (result != null) {
                    // Code "1" means saved. The result entity is built from the entered values
                    // plus the id from the server. The receiver address joins area text and detail
                    // with no separator, so "A B C" and "Road 1" give "A B CRoad 1".
                    if ("1".equals(result.getCode())) {
                        StoreAddAddressResultEntity resultEntity = result.getData();
                        String addressIdNew = resultEntity.getAddressId();
                        AddressEntity addressEntity = new AddressEntity();
                        addressEntity.setIsDefault(isEmptyList);
                        addressEntity.setName(userName);
                        addressEntity.setPhone(userPhone);
                        addressEntity.setReceiverAddress(userArea + userAddressDetail);
                        addressEntity.setId(addressIdNew);
                        Intent intent = new Intent();
                        intent.putExtra(ADDRESS_ID, addressEntity);
                        intent.putExtra(ADDRESS_USER_ID, resultEntity.getUserId());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if ("103".equals(result.getCode())) {
                        rightText.setClickable(true);
                        Bundle bundle = new Bundle();
                        bundle.putString("phoneNum", userPhone);
                        UIRouter.getInstance().openUri(mContext, "DDComp://login/loginHome", bundle);
                    } else {
                        rightText.setClickable(true);
                        showError(result.getMessage());
                    }
                } else {
                    // A null result is shown as the generic friendly error.
                    rightText.setClickable(true);
                    showError(mContext.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                hideLoading();
                rightText.setClickable(true);
                // Both failure callbacks re-enable the button and also attach the click listener
                // again before showing the generic error.
                rightText.setOnClickListener(StoreAddAddressActivity.this);
                showError(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                hideLoading();
                rightText.setClickable(true);
                rightText.setOnClickListener(StoreAddAddressActivity.this);
                showError(mContext.getString(R.string.common_error_friendly_msg));
            }
        });
    }

    /**
     * 三级联动
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_DATA: {
                    // 写子线程中的操作,解析省市区数据
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    } else if (!thread.isAlive()) {
                        ShowPickerView();
                    }
                    break;
                }
                case MSG_LOAD_SUCCESS:
                    ShowPickerView();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs on the worker thread and fills the option fields that ShowPickerView reads on the main
     * thread. MSG_LOAD_SUCCESS is sent only after every list is filled, so the picker never sees a
     * partial list.
     */
    private void initJsonData() {//解析数据

        String JsonData = GsonUtils.getJsonArea(mContext);
        ArrayList<AreaEntity> jsonBean = parseData(JsonData);//用Gson 转成实体

        // 添加省份数据
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<String> CityListId = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            ArrayList<ArrayList<String>> Province_AreaListId = new ArrayList<>();
            // Provinces whose city list is null or empty go to the else branch.
            if (jsonBean.get(i).getCities() != null
                    && jsonBean.get(i).getCities().size() != 0) {

                for (int c = 0; c < jsonBean.get(i).getCities().size(); c++) {//遍历该省份的所有城市
                    String CityName = jsonBean.get(i).getCities().get(c).getAreaName();
                    String CityId = jsonBean.get(i).getCities().get(c).getAreaId();
                    CityList.add(CityName);//添加城市,得到每个省份的第二级数据
                    CityListId.add(CityId);

                    ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                    ArrayList<String> City_AreaListId = new ArrayList<>();//该城市的所有地区列表

                    // Every city gets at least one county entry, using "" when it has none, so
                    // county index 0 exists under every city for the picker callback.
                    if (jsonBean.get(i).getCities().get(c).getCounties() != null
                            && jsonBean.get(i).getCities().get(c).getCounties().size() != 0) {

                        for (int d = 0; d < jsonBean.get(i).getCities().get(c).getCounties().size(); d++) {

                            String AreaName = jsonBean.get(i).getCities().get(c).getCounties().get(d).getAreaName();
                            String AreaId = jsonBean.get(i).getCities().get(c).getCounties().get(d).getAreaId();
                            City_AreaList.add(AreaName);

                            City_AreaListId.add(AreaId);
                        }
                    } else {//添加地区数据为空字符串
                        City_AreaList.add("");
                        City_AreaListId.add("");
                    }
                    Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                    Province_AreaListId.add(City_AreaListId);//添加该省所有地区数据

                }
            } else {
                // A province with no cities gets a single "" city at index 0, with a single ""
                // county at index 0.
                CityList.add("");
                CityListId.add("");
                Province_AreaList.add(new ArrayList<String>(Collections.singletonList("")));
                Province_AreaListId.add(new ArrayList<String>(Collections.singletonList("")));
            }
            // Appended once per province in jsonBean order, which keeps province indexes aligned
            // across the name and id lists.
            options2Items.add(CityList);
            options2ItemsId.add(CityListId);
            options3Items.add(Province_AreaList);
            options3ItemsId.add(Province_AreaListId);
        }
        handler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Each element of the JSON array is mapped to an AreaEntity with Gson. Any exception, such as
     * text that is not a JSON array or an element that is not an object, ends the loop and returns
     * the entries parsed so far. When the text can't be parsed at all, the list is empty and the
     * picker has no provinces.
     */
    public ArrayList<AreaEntity> parseData(String result) {//Gson 解析
        ArrayList<AreaEntity> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                AreaEntity entity = gson.fromJson(data.optJSONObject(i).toString(), AreaEntity.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return detail;
    }

    /**
     * Builds a new picker on each call. The selection callback reads names and ids at the same
     * three indexes in the parallel lists. The province name comes from AreaEntity's
     * getPickerViewText, and the province id comes from getAreaId.
     */
    public void ShowPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                setArea(StringEmptyUtils.isEmptyResuleString(options1Items.get(options1).getPickerViewText()),
                        StringEmptyUtils.isEmptyResuleString(options2Items.get(options1).get(option2)),
                        StringEmptyUtils.isEmptyResuleString(options3Items.get(options1).get(option2).get(options3)),
                        StringEmptyUtils.isEmptyResuleString(options1Items.get(options1).getAreaId()),
                        StringEmptyUtils.isEmptyResuleString(options2ItemsId.get(options1).get(option2)),
                        StringEmptyUtils.isEmptyResuleString(options3ItemsId.get(options1).get(option2).get(options3))
                );

            }
        })
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Stores the ids sent by AddAddress and shows the names joined by single spaces. A province
     * with no cities, shown as P, yields "P  ", because the city and county are "".
     */
    private void setArea(String province, String city, String county, String provinceId, String cityId, String countyId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.countyId = countyId;
        provinceName = province;
        cityName = city;
        countyName = county;
        TLog.e("pickerViewText", province + "*****" + city + "*****" + county + "*****" + provinceId + "*****" + cityId + "*****" + countyId);
        areaTv.setText(province + " " + city + " " + county);

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(thread);
        // client is null when save was never tapped. Otherwise, requests tagged TAG_LOG are
        // cancelled so no callback reaches the destroyed activity.
        if (client != null) {
            client.cancel(TAG_LOG);
        }
        super.onDestroy();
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
}
