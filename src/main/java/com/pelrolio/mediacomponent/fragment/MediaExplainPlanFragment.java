/*
 * Shows a month's upload plan as one row per calendar day, with a header whose back and forward
 * arrows change the month. The month is held in three fields that must stay in step: date as a
 * "yyyy-MM" string sent to the presenter, mYear and mMonth used to count the days, and
 * distanceDayNum as the offset in months from the current month. onFirstUserVisible builds the
 * list and header before the first load. Each arrow tap recomputes all three and reloads, and the
 * presenter's result arrives in getMediaPlan, which spreads the entries over the day rows.
 */
package com.pelrolio.mediacomponent.fragment;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.adapter.MediaExplainPlanAdapter;
import com.pelrolio.mediacomponent.entity.MediaPlanEntity;
import com.pelrolio.mediacomponent.presenter.MediaPlanPresenter;
import com.pelrolio.mediacomponent.presenter.impl.MediaPlanPresenterImpl;
import com.pelrolio.mediacomponent.view.MediaPlanView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MediaExplainPlanFragment extends BaseFragment implements MediaPlanView, View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * The initialiser runs at construction, so the first request targets the month the fragment
     * was created in.
     */
    private String date = getStringDate(0);
    private MediaExplainPlanAdapter explainPlanAdapter;
    private MediaPlanPresenter mediaPlanPresenter;

    private TextView titleTime;
    /**
     * Offset in months from the current month, passed to getStringDate; forward adds one and back
     * subtracts one.
     */
    private int distanceDayNum;
    private int mYear;
    private int mMonth;

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return view.findViewById(R.id.mRecyclerView);
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_fragment_explainplan;
    }

    @Override
    protected void onFirstUserVisible() {
        recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        explainPlanAdapter = new MediaExplainPlanAdapter();
        recyclerView.setAdapter(explainPlanAdapter);
        setHeader(recyclerView);
        // The initial year and month come straight from the clock; the "M" pattern gives an
        // unpadded month such as "3", which Integer.valueOf accepts.
        mYear = Integer.valueOf(getDateYear());
        mMonth = Integer.valueOf(getDateMonth());
        loadData();
    }

    private void loadData() {
        // A new presenter is created on every load, including each month change.
        mediaPlanPresenter = new MediaPlanPresenterImpl(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (null != recyclerView) {
                // A zero-delay post defers the request until the current main-thread work has
                // finished, instead of running it inline.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaPlanPresenter.getMediaPlan(TAG_LOG, date);
                    }
                }, 0);
            }
        } else {
            // When offline, the network error view is shown; tapping it retries only if
            // connectivity has returned, otherwise nothing happens.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        mediaPlanPresenter.getMediaPlan(TAG_LOG, date);
                    }
                }
            });
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void showError(String msg) {
        // Retrying re-requests whatever month date holds at the time of the tap.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlanPresenter.getMediaPlan(TAG_LOG, date);
            }
        });
    }

    @Override
    public void getMediaPlan(ArrayList<MediaPlanEntity> mediaPlanEntities) {
        // Builds one entity per day of the selected month; days with no matching upload keep only
        // their day number.
        ArrayList<MediaPlanEntity> entityArrayList = new ArrayList<>();
        int days = getCurrentDays(mYear, mMonth);

        for (int i = 0; i < days; i++) {
            MediaPlanEntity entity = new MediaPlanEntity();
            entity.setDays(i + 1);
            for (int j = 0; j < mediaPlanEntities.size(); j++) {
                String uploadDate = mediaPlanEntities.get(j).getUploadDate();
                // The day is read from the last two characters, so uploadDate must end in a
                // two-digit day: an ending of "07" matches i = 6, which is day 7. If several
                // entries fall on the same day, the last one in the list wins, because each match
                // overwrites the fields.
                String substring = uploadDate.substring(uploadDate.length() - 2, uploadDate.length());
                if (Integer.parseInt(substring) == i + 1) {
                    entity.setDescription(mediaPlanEntities.get(j).getDescription());
                    entity.setUploadDate(mediaPlanEntities.get(j).getUploadDate());
                    entity.setPhaseName(mediaPlanEntities.get(j).getPhaseName());
                }
            }
            entityArrayList.add(entity);

        }
        // The adapter receives the day count together with the full list of day rows.
        explainPlanAdapter.addDatas(days, entityArrayList);
    }

    private String getStringDate(int distanceMonth) {
        // Formatting and then parsing with "yyyy-MM" truncates to the month. Calendar.add rolls
        // the year, so an offset of -1 from January yields December of the previous year.
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        date.add(Calendar.MONTH, distanceMonth);
        Date endDate = null;
        try {
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dft.format(endDate);
    }

    private void setHeader(RecyclerView view) {
        View header = LayoutInflater.from(mContext).inflate(R.layout.media_plan_header, view, false);
        ImageView forward = (ImageView) header.findViewById(R.id.iv_forward);
        ImageView back = (ImageView) header.findViewById(R.id.iv_back);
        titleTime = (TextView) header.findViewById(R.id.tv_title_time);

        explainPlanAdapter.setHeaderView(header);
        forward.setOnClickListener(this);
        back.setOnClickListener(this);

        // The title starts at the current month, matching the initial value of date.
        titleTime.setText(getStringDate(0));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (R.id.iv_forward == viewId) {
            distanceDayNum++;
            date = getStringDate(distanceDayNum);
            titleTime.setText(date);
            // The first four characters are the year and the last two the month, so a string
            // ending in "-09" gives mMonth 9; both values feed getCurrentDays.
            mYear = Integer.decode(date.substring(0, 4));
            mMonth = Integer.parseInt(date.substring(date.length() - 2, date.length()));
            loadData();
        } else if (R.id.iv_back == viewId) {
            distanceDayNum--;
            date = getStringDate(distanceDayNum);
            titleTime.setText(date);
            mYear = Integer.decode(date.substring(0, 4));
            mMonth = Integer.parseInt(date.substring(date.length() - 2, date.length()));
            loadData();
        }

    }

    /**
     * 获得指定月份共有多少天
     */
    private int getCurrentDays(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // clear() resets the day of month to 1. Without it, today's day, for example the 31st,
        // could roll a shorter target month over into the next one.
        cal.clear();
        cal.set(Calendar.YEAR, year);
        // Calendar months are zero-based, so month 2 becomes 1 and getActualMaximum returns 28 or
        // 29.
        cal.set(Calendar.MONTH, month - 1);
        return cal.getActualMaximum(Calendar.DATE);
    }

    /**
     * 获取当前年份
     */
    public String getDateYear() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
        return format.format(new Date());
    }

    /**
     * 获取当前月份
     */
    public String getDateMonth() {
        // "M" gives an unpadded month, unlike the "MM" used in getStringDate.
        SimpleDateFormat format = new SimpleDateFormat("M", Locale.getDefault());
        return format.format(new Date());
    }
}
