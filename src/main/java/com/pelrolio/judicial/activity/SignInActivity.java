/*
 * Shows the user's check-in records for one calendar year on a SignInCalendar, along with the
 * integrals, total and consecutive counts that the records endpoint returns. initViewsAndEvents
 * sets up the title bar and asks a config endpoint whether the goConvert entry should be shown. It
 * then fixes the request range to the current year, wires the clicks, and either loads the records
 * or shows a network error with a retry. The range lives in currentStartYear and currentEndYear,
 * which the calendar's date-change listener rewrites when paging leaves the opening year. The
 * load, the retries and showError all read these two fields.
 */
package com.pelrolio.judicial.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.base.BaseWebActivity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.RequestShowIntanalsStoreEntity;
import com.pelrolio.judicial.entity.RequestSignInEntity;
import com.pelrolio.judicial.entity.SignInEntity;
import com.pelrolio.judicial.widgets.SignInCalendar;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.StringEmptyUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 签到
 */

public class SignInActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.sign_in_calendar)
    SignInCalendar signInCalendar;
    @BindView(R.id.sign_in_tv_date)
    TextView tvDate;
    @BindView(R.id.tv_continuity)
    TextView tvContinuity;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.sign_in_iv_right)
    ImageView rightArrows;
    @BindView(R.id.sign_in_iv_left)
    ImageView leftArrows;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.go_convert)
    RelativeLayout goConvert;
    @BindView(R.id.integrals)
    TextView integrals;

    /**
     * Holds every date string received from the records endpoint; each successful load appends to
     * it and then marks the whole list on the calendar again.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * 当前年
     */
    private String currentStartYear;
    /**
     * Inclusive end of the requested range, always written as "<year>-12-31" for the same year as
     * currentStartYear.
     */
    private String currentEndYear;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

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
    protected View getLoadingTargetView() {
        return linearLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        textViewTitle.setText("打卡");
        textViewTitle.setTextColor(Color.WHITE);
        rightText.setText("规则");
        rightText.setTextColor(Color.WHITE);
        rightText.setVisibility(View.VISIBLE);
        // Runs in parallel with the records load below; its result only toggles goConvert's
        // visibility.
        isShowIntanalsStore();
        // Must come before the load, because it fills currentStartYear and currentEndYear, which
        // would otherwise be sent as null.
        initDate();
        setClick();
        if (NetUtils.isNetworkConnected(mContext)) {
            if (linearLayout != null) {
                // A zero delay still defers showLoading and the request to a later pass of the
                // main looper, after initViewsAndEvents has returned.
                linearLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoading("", true);
                        getListDate(currentStartYear, currentEndYear);
                    }
                }, 0);
            }
        } else {
            // Offline start: nothing is requested, and the retry click only loads if a connection
            // exists by then.
            toggleNetworkError(true,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetUtils.isNetworkConnected(mContext)) {
                                getListDate(currentStartYear, currentEndYear);
                            }
                        }
                    });
        }
    }

    /**
     * Serializes the range into RequestSignInEntity, sends it as JSON under the "data" parameter,
     * and has the response parsed as BaseResultEntity<SignInEntity> through the TypeToken.
     */
    private void getListDate(String startTime, String endTime) {
        RequestSignInEntity entity = new RequestSignInEntity();
        entity.setStartTime(startTime);
        entity.setEndTime(endTime);
        HttpClient httpClient = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/sys/sysusersign/punch/records")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, (new TypeToken<BaseResultEntity<SignInEntity>>() {
                }).getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<SignInEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<SignInEntity> result) {
                hideLoading();
                if (result != null) {
                    // Only code "1" with non-null data updates the views; any other outcome leaves
                    // them as they were, but the loading indicator has already been hidden.
                    if ("1".equals(result.getCode())) {
                        if (result.getData() != null) {
                            SignInEntity signInEntity = result.getData();
                            // Appending "" turns the returned value into the String that setText
                            // receives.
                            integrals.setText(StringEmptyUtils.isEmptyResuleStringInt(signInEntity.getIntegrals()) + "");
                            tvCount.setText(signInEntity.getTotalCount());
                            tvContinuity.setText(signInEntity.getContinuityCount());
                            List<String> list = signInEntity.getList();
                            dateList.addAll(list);
                            for (int i = 0; i < dateList.size(); i++) {
                                String temp = dateList.get(i);
                                // results unused; only checks that the date parses as yyyy-MM-dd
                                Integer.parseInt(temp.substring(0, temp.indexOf("-")));
                                Integer.parseInt(temp.substring(temp.indexOf("-") + 1, temp.lastIndexOf("-")));
                                // Each date goes to the calendar as the full yyyy-MM-dd string and
                                // gets the calendar_history drawable as its day background.
                                signInCalendar.setCalendarDayBgColor(dateList.get(i), R.drawable.calendar_history);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // The listener's default handling runs first; the loading indicator is hidden on
                // every outcome.
                super.onError(errCode, errMsg);
                hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                hideLoading();
            }
        });
    }

    /**
     * All four views share this activity's onClick, which tells them apart by view id.
     */
    private void setClick() {
        leftArrows.setOnClickListener(this);
        rightArrows.setOnClickListener(this);
        rightText.setOnClickListener(this);
        goConvert.setOnClickListener(this);
    }

    /**
     * The request range comes from the system clock's year, while the header text comes from the
     * calendar's own year and month.
     */
    private void initDate() {
        Calendar c = Calendar.getInstance();
        String mYear = c.get(Calendar.YEAR) + "";
        currentStartYear = mYear + "-01-01";
        currentEndYear = mYear + "-12-31";
        if (signInCalendar.getCalendarMonth() < 10) {
            // Months below 10 get a leading zero, so month 3 shows as "03月" and month 12 as "12月".
            tvDate.setText(signInCalendar.getCalendarYear() + "年" + "0" + signInCalendar.getCalendarMonth() + "月");
        } else {
            tvDate.setText(signInCalendar.getCalendarYear() + "年" + signInCalendar.getCalendarMonth() + "月");
        }
        signInCalendar.setOnCalendarDateChangedListener(new SignInCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(int year, int month) {
                // Compares against mYear, captured when the screen opened. Every month change that
                // lands outside that year requests the whole year again, and returning to the
                // opening year requests nothing.
                if (!mYear.equals(year + "")) {
                    Toast.makeText(mContext, year + "", Toast.LENGTH_SHORT).show();
                    currentStartYear = year + "-01-01";
                    currentEndYear = year + "-12-31";
                    showLoading("", false);
                    getListDate(currentStartYear, currentEndYear);
                }
                if (month < 10) {
                    tvDate.setText(year + "年" + "0" + month + "月");
                } else {
                    tvDate.setText(year + "年" + month + "月");
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_in_iv_left:
                // Paging is left to the calendar; any header or range update happens in the
                // listener set in initDate.
                signInCalendar.lastMonth();
                break;
            case R.id.sign_in_iv_right:
                signInCalendar.nextMonth();
                break;
            // Rules page: opens BaseWebActivity with a title, no bottom bar, and a URL built from
            // a fixed base plus the url field.
            case R.id.ib_rightTxt:
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_TITLE", "打卡规则");
                bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", false);
                // url is declared further down, but instance fields are initialized at
                // construction, so it is set long before any click.
                bundle.putString("BUNDLE_KEY_URL", "http://cms.example/site/fs/resources/app/" + url);

                readyGo(BaseWebActivity.class, bundle);
                break;
            case R.id.go_convert:
                // Opens a component route through UIRouter and passes no extras.
                UIRouter.getInstance().openUri(mContext, "DDComp://mine/mineLottery", null);
                break;
            default:
        }
    }

    @Override
    public void showError(String msg) {
        // The retry reloads whichever year range is current at the moment it is clicked.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListDate(currentStartYear, currentEndYear);
            }
        });
    }

    /**
     * Returns today in the device's default locale and time zone, in the same yyyy-MM-dd shape as
     * the record dates.
     */
    public String getCurrentTimeToday() {
        //SimpleDateFormat (String pattern)
        //构造一个SimpleDateFormat，使用指定的模式和默认的语言环境
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //Date 表示特定的瞬间，精确到毫秒
        Date date = new Date();
        //将"yyyy-MM-dd"这种格式的日期转成一个字符串
        return sdf.format(date);
    }

    /**
     * A relative page name that the rules click appends to its base URL.
     */
    private final String url = "clockRules.html";

    /**
     * 是否显示积分商城
     */
    private void isShowIntanalsStore() {
        RequestShowIntanalsStoreEntity requestShowIntanalsStoreEntity = new RequestShowIntanalsStoreEntity();
        // Asks the config endpoint for the value stored under this key.
        requestShowIntanalsStoreEntity.setKey("integralStoreFlag");
        HttpClient httpClient = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/sp/config/spDicConfig/anon/getSpDicConfigByKey")
                .params("data", GsonUtils.getJson(requestShowIntanalsStoreEntity))
                .bodyType(3, (new TypeToken<BaseResultEntity<String>>() {
                }).getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                // The flag is read from getMessage, not getData; "0" hides the entry, "1" shows
                // it, and any other value leaves the layout's visibility unchanged.
                if (result.getMessage().equals("0")) {
                    goConvert.setVisibility(View.GONE);
                } else if (result.getMessage().equals("1")) {
                    goConvert.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Failure paths use the listener's defaults and then hide the loading indicator.
                super.onError(errCode, errMsg);
                hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                hideLoading();
            }
        });
    }

}
