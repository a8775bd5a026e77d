/*
 * One page of a five-step questionnaire shown inside DiagnoseActivity's pager. The page number, 1
 * to 5, arrives in the arguments under POSITION and selects both the question title and the answer
 * list. When the page first becomes visible, it reads that number, fetches the answer array from
 * the host activity and builds the list. Tapping an answer writes its text into this page's slot
 * of that array; page 5 instead opens a date picker and stores the computed age. The next button
 * moves on, or on page 5 submits, only once that slot is non-null.
 */
package com.pelrolio.judicial.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.activity.DiagnoseActivity;
import com.pelrolio.judicial.adapter.DiagnoseAdapter;
import com.pelrolio.library.eventbus.EventCenter;

import java.util.Calendar;
import java.util.Date;

public class DiagnoseFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {


    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.tv_next)
    TextView next;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_age)
    TextView age;

    //1.用于viewpage传递的position
    public static final String POSITION = "position_viewpager";
    //2.初始化viewpage第一个数据
    private int position4Viewpager = 1;

    private DiagnoseAdapter diagnoseAdapter = null;

    /**
     * Answer array taken from the host activity, one slot per page. A null slot means the page is
     * still unanswered, which onClick checks before letting the user continue.
     */
    private String[] selectedPosition;

    private String[] titles = {"您是法本还是非法本？", "您之前参加过法考吗？", "您现在是？", "您是什么时候开始复习的？", "您的年龄是？"};
    private String[] laws = {"法本", "非法本"};
    private String[] examine = {"考过", "没考过"};
    private String[] now = {"在校准备法考", "在职准备法考", "脱产准备法考", "其他"};
    private int[] nowIcon = {R.mipmap.xxzd_icon1_n, R.mipmap.xxzd_icon2_n, R.mipmap.xxzd_icon3_n, R.mipmap.xxzd_icon4_n};
    public static final String[] time = new String[]{"11月中旬前", "11月中旬-5月底", "6月-6月底", "7月-8月中旬", "8月中旬后到考试前"};
    /**
     * Page 5 lists a single blank row, which serves only as the tap target that opens the date
     * picker.
     */
    private String[] empty = new String[]{" "};

    @Override
    protected void onFirstUserVisible() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            position4Viewpager = bundle.getInt(POSITION);
            // Only the last page shows the age label, and there the next button reads as a finish
            // button.
            if (position4Viewpager == 5) {
                age.setVisibility(View.VISIBLE);
                next.setText("完成");
            }
        }
        // Fetched after the page number is known, because onItemClick and onClick both index this
        // array by that number.
        selectedPosition = ((DiagnoseActivity) mContext).getSelectedPosition();
        next.setOnClickListener(this);
        initData();
    }

    private void initData() {
        title.setText(titles[position4Viewpager - 1]);
        // Pages 1, 2 and 4 show text-only options, and page 3 adds icons. Any other number leaves
        // the adapter null, so no click listener is set.
        if (position4Viewpager == 1)
            diagnoseAdapter = new DiagnoseAdapter(mContext, null, laws);
        else if (position4Viewpager == 2)
            diagnoseAdapter = new DiagnoseAdapter(mContext, null, examine);
        else if (position4Viewpager == 3)
            diagnoseAdapter = new DiagnoseAdapter(mContext, nowIcon, now);
        else if (position4Viewpager == 4)
            diagnoseAdapter = new DiagnoseAdapter(mContext, null, time);
        else if (position4Viewpager == 5)
            diagnoseAdapter = new DiagnoseAdapter(mContext, null, empty);

        if (diagnoseAdapter != null) {
            listView.setAdapter(diagnoseAdapter);
            listView.setOnItemClickListener(this);
        }

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_diagnose;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position4Viewpager != 5) {
            // Stores the option's text rather than its index, then marks the tapped row so the
            // adapter can draw it as chosen.
            selectedPosition[position4Viewpager - 1] = (String) diagnoseAdapter.getItem(position);
            diagnoseAdapter.setClickPosition(position);
            diagnoseAdapter.notifyDataSetChanged();
        } else {
            TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    Calendar calendarUser = Calendar.getInstance();
                    calendarUser.setTime(date);

                    Calendar calendar = Calendar.getInstance();

                    // Whole years between the birth year and now, reduced by one when this year's
                    // birthday is still ahead. For example, with a year gap of 24 and a birth
                    // month two months after the current one, month is -2, so age becomes 23.
                    // Within the same month, a birth day later than today has the same effect.
                    int age = calendar.get(Calendar.YEAR) - calendarUser.get(Calendar.YEAR);

                    int month = calendar.get(Calendar.MONTH) - calendarUser.get(Calendar.MONTH);

                    int day = calendar.get(Calendar.DAY_OF_MONTH) - calendarUser.get(Calendar.DAY_OF_MONTH);

                    if (month < 0) {
                        age = age - 1;
                    } else if (month == 0) {
                        if (day < 0) {
                            age = age - 1;
                        }
                    }
                    // A future date yields a negative age and is rejected with a toast, leaving
                    // the slot unchanged. Picking today gives age 0, which is accepted.
                    if (age >= 0) {
                        diagnoseAdapter.setAge(String.valueOf(age));
                        selectedPosition[position4Viewpager - 1] = String.valueOf(age);
                    } else {
                        showToast("请正确选择您的出生日期");
                    }

                }
            })
                    .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                    .build();

            // The picker opens on today's date.
            pvTime.setDate(Calendar.getInstance());
            pvTime.show();
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_next) {
            // Blocks moving on until this page's slot holds an answer, whether an option text or
            // an age.
            if (selectedPosition[position4Viewpager - 1] == null) {
                Toast.makeText(mContext, "请选择后继续", Toast.LENGTH_SHORT).show();
            } else {
                if (position4Viewpager == 5) {
                    ((DiagnoseActivity) mContext).submitInfo();
                } else {
                    ((DiagnoseActivity) mContext).goNextPage();
                }
            }
        }
    }
}
