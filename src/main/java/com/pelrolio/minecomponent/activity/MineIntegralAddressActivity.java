/*
 * Collects shipping details, plus sex, height and weight for type-2 prizes, so that a won prize
 * can be exchanged. initViewsAndEvents runs initView, getIntentData and setAddress in that order.
 * The order matters: setAddress reads the type and prefill values that getIntentData stores.
 * initView binds the fields and creates the presenter. It also installs a global layout listener
 * that, together with the isChenge flag set by focus listeners, scrolls the form so the submit
 * button stays above the keyboard. The submit handler validates the fields in a fixed order and
 * passes them to the presenter. The presenter reports back through getMineConversion, which closes
 * the screen.
 */
package com.pelrolio.minecomponent.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.PhoneRegular;
import com.pelrolio.app.utils.StringUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.ToastUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineLotteryExchageResuleEntity;
import com.pelrolio.minecomponent.entity.MinePrizeEntity;
import com.pelrolio.minecomponent.presenter.MineConversionPresenter;
import com.pelrolio.minecomponent.presenter.impl.MineConversionPresenterImpl;
import com.pelrolio.minecomponent.view.MineConversionView;

/**
 * 奖品兑换收货地址
 */
public class MineIntegralAddressActivity extends BaseActivity implements MineConversionView {

    private EditText sex;//性别
    private EditText height;//身高
    private EditText weight;//体重
    private EditText name;//名字
    private EditText phone;//电话
    private EditText porvice;//省
    private EditText city;//市
    private EditText country;//区
    private EditText address;//详细地址
    private View sexLine;//性别
    private View heightLine;//身高
    private View weightLine;//体重
    private View nameLine;//名字
    private View phoneLine;//电话
    private View porviceLine;//省
    private View cityLine;//市
    private View countryLine;//区
    private View addressLine;//详细地址
    private Button commit;//提交
    private MineConversionPresenter mineConversionPresenter;
    private String prizeId;
    private String prizeName;
    private int type;//type==2时需填写性别、身高、体重
    private String sexIntent;
    private String heightIntent;
    private String ifPrizeId;
    private String weightIntent;
    private LinearLayout linParent;
    /**
     * The flag is true while one of the lower fields (weight, province, city, district, address)
     * last gained focus. It is false after name, phone, sex or height gained focus. Only the
     * layout listener reads it.
     */
    private boolean isChenge = false;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_integral_address;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return linParent;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("确认收货信息");
        initView();
        getIntentData();
        setAddress();
    }

    private void getIntentData() {
        // Extras are read straight from the launching intent, not through getBundleExtras. A
        // missing type becomes 0 and missing strings become null. setText(null) on the prefilled
        // fields shows empty text.
        type = getIntent().getIntExtra("type", 0);
        prizeId = getIntent().getStringExtra("prizeId");
        prizeName = getIntent().getStringExtra("prizeName");
        sexIntent = getIntent().getStringExtra("sex");
        heightIntent = getIntent().getStringExtra("height");
        weightIntent = getIntent().getStringExtra("weight");
        ifPrizeId = getIntent().getStringExtra("ifPrizeId");
        Log.e("-=-=-=-=", "prizeName:" + prizeName + " prizeId" + ifPrizeId);
    }

    private void initView() {
        address = (EditText) findViewById(R.id.mine_address_address);
        addressLine = findViewById(R.id.mine_address_address_line);
        porvice = (EditText) findViewById(R.id.mine_address_provice);
        porviceLine = findViewById(R.id.mine_address_provice_line);
        city = (EditText) findViewById(R.id.mine_address_city);
        cityLine = findViewById(R.id.mine_address_city_line);
        country = (EditText) findViewById(R.id.mine_address_country);
        countryLine = findViewById(R.id.mine_address_country_line);
        height = (EditText) findViewById(R.id.mine_address_height);
        heightLine = findViewById(R.id.mine_address_height_line);
        name = (EditText) findViewById(R.id.mine_address_name);
        nameLine = findViewById(R.id.mine_address_name_line);
        phone = (EditText) findViewById(R.id.mine_address_phone);
        phoneLine = findViewById(R.id.mine_address_phone_line);
        sex = (EditText) findViewById(R.id.mine_address_sex);
        sexLine = findViewById(R.id.mine_address_sex_line);
        weight = (EditText) findViewById(R.id.mine_address_weight);
        weightLine = findViewById(R.id.mine_address_weight_line);
        commit = (Button) findViewById(R.id.mine_address_commit);
        linParent = (LinearLayout) findViewById(R.id.mine_address_lin);

        // The presenter is created once, with this activity as its view, so conversionResult
        // answers through getMineConversion.
        if (mineConversionPresenter == null) {
            mineConversionPresenter = new MineConversionPresenterImpl(mContext, this, new MinePrizeEntity());
        }
        // The listener is attached before the focus listeners exist. It reads isChenge only when a
        // layout pass happens, such as the keyboard opening or closing.
        addLayoutListener(linParent, commit);

        //输入框获取焦点时记录键盘弹出后是否需要上移布局
        weight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus changes the flag; losing focus leaves it as it was.
                if (hasFocus) {
                    isChenge = true;
                }
            }
        });
        porvice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isChenge = true;
                }
            }
        });
        city.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isChenge = true;
                }
            }
        });
        country.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isChenge = true;
                }
            }
        });
        address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isChenge = true;
                }
            }
        });
        // Focus on name, phone, sex or height clears the flag, so no keyboard-driven scroll is
        // applied to the form for them.
        name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isChenge = false;
                }
            }
        });
        phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isChenge = false;
                }
            }
        });
        sex.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isChenge = false;
                }
            }
        });
        height.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isChenge = false;
                }
            }
        });

    }

    private void addLayoutListener(final LinearLayout linParent, final Button commit) {
        linParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                linParent.getWindowVisibleDisplayFrame(r);
                //不可见区域高度
                int mainInvisibleHeight = linParent.getRootView().getHeight() - r.bottom;
                int screenHeight = linParent.getRootView().getHeight();//屏幕高度
                // The keyboard is judged open when the hidden part exceeds a quarter of the root
                // height. For example, with a root height of 2000 and r.bottom 1200, 800 > 500
                // qualifies, while a 300 px gap would not.
                if (isChenge && mainInvisibleHeight > screenHeight / 4) {
                    int[] location = new int[2];
                    commit.getLocationInWindow(location);
                    // The scroll moves the button's bottom edge up to the visible bottom. With the
                    // button at window y 1500, height 100 and r.bottom 1200, the form scrolls by
                    // 400. A negative result scrolls the other way.
                    int srollHeight = ((location[1] + commit.getHeight()) - r.bottom);
                    linParent.scrollTo(0, srollHeight);
                } else {
                    // Any other layout pass, for example after the keyboard closes, resets the
                    // scroll so the form returns to its normal position.
                    linParent.scrollTo(0, 0);
                }
            }
        });
    }

    private void setAddress() {
        // For type 2 the sex, height and weight fields and their divider lines are shown and
        // prefilled from the intent. For other types their visibility is left as the layout sets
        // it.
        if (type == 2) {
            sex.setVisibility(View.VISIBLE);
            height.setVisibility(View.VISIBLE);
            weight.setVisibility(View.VISIBLE);
            sexLine.setVisibility(View.VISIBLE);
            heightLine.setVisibility(View.VISIBLE);
            weightLine.setVisibility(View.VISIBLE);
            sex.setText(sexIntent);
            height.setText(heightIntent);
            weight.setText(weightIntent);
        }
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone format check runs on the trimmed text before any other check. Its
                // result is used only after the name and empty-phone checks pass.
                boolean isPhone = PhoneRegular.isMobileExact(phone.getText().toString().trim(), mContext);
                // For type 2 the body fields are checked first, in the order height, sex, weight.
                // The first empty one stops submission with its own toast.
                if (type == 2) {
                    if (StringUtils.isEmpty(height.getText())) {
                        showToast("身高不能为空");
                        return;
                    } else if (StringUtils.isEmpty(sex.getText())) {
                        showToast("性别不能为空");
                        return;
                    } else if (StringUtils.isEmpty(weight.getText())) {
                        showToast("体重不能为空");
                        return;
                    }
                }
                // The shipping fields are checked in order: name, phone present, phone format,
                // province, city, district, detail address. Only the first failure is reported.
                if (StringUtils.isEmpty(name.getText())) {

                    showToast("请输入收货人姓名");
                } else if (StringUtils.isEmpty(phone.getText())) {
                    showToast("请输入收货人电话");

                } else if (!isPhone) {
                    showToast("请输入正确的电话号码");

                } else if (StringUtils.isEmpty(porvice.getText())) {
                    showToast("省不能为空");
                } else if (StringUtils.isEmpty(city.getText())) {
                    showToast("市不能为空");
                } else if (StringUtils.isEmpty(country.getText())) {
                    showToast("区不能为空");
                } else if (StringUtils.isEmpty(address.getText())) {
                    showToast("请输入详细地址");
                } else {
                    // The request is sent only when a network is connected. Otherwise the user is
                    // told to check the network and nothing is submitted.
                    if (NetUtils.isNetworkConnected(mContext)) {
                        // Sex, weight and height texts are sent for every type, so for types other
                        // than 2 they are whatever those fields hold. The type goes as a string,
                        // and the last argument is null.
                        mineConversionPresenter.conversionResult(TAG_LOG, AppApplication.getInstance().getUserId_2(),
                                name.getText().toString(),
                                phone.getText().toString()
                                , sex.getText().toString(), weight.getText().toString(),
                                height.getText().toString()
                                , porvice.getText().toString(), city.getText().toString(),
                                country.getText().toString(), address.getText().toString(),
                                prizeId, prizeName, "" + type, ifPrizeId, null);
                    } else {
                        ToastUtils.showShortToast(mContext, "请检查你的网络");
                    }
                }
            }
        });
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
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
    public void getMineConversion(MineLotteryExchageResuleEntity baseResultEntity, MinePrizeEntity prizeEntity) {

        showToast("提交成功！");
        finish();
    }

}
