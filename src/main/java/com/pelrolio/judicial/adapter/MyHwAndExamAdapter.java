/*
 * Renders homework or exam items as rows of app_item_hw_list, with pageState fixed at construction
 * choosing labels, visible rows and which date is shown. onBindViewHolder fills the text, then
 * picks buttons through isDoExam: finished items offer again and report, unfinished ones offer
 * start. In exam mode an unfinished item may offer continue instead. initViewState looks up its
 * saved-answer history once in the background, caches it on the entity as hasHistory, and rebinds
 * the row when a matching record arrives. Button clicks go through the ViewHolder to the single
 * OnItemClickListener, if one is set.
 */
package com.pelrolio.judicial.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrolio.app.base.BaseRvAdapter;
import com.pelrolio.app.db.QuestionHistoryEntity;
import com.pelrolio.app.entity.LearnExamEntity;
import com.pelrolio.app.utils.QuestionHistoryUtils;
import com.pelrolio.judicial.R;

public class MyHwAndExamAdapter extends BaseRvAdapter<LearnExamEntity, MyHwAndExamAdapter.ViewHolder> {

    public static final String STATE_HOME_WORK = "homeWork";//我的作业
    public static final String STATE_EXAMINATION = "examination";//考试
    /**
     * Compared with the two constants above; any other value gets the homework labels in
     * onBindViewHolder but never shows the overdue tip.
     */
    public String pageState;

    public MyHwAndExamAdapter(String pageState) {
        this.pageState = pageState;
    }

    /**
     * May stay null, in which case onClick returns without doing anything.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder getViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final LearnExamEntity entity = mData.get(position);

        //examination 单独处理
        if (TextUtils.equals(pageState,STATE_EXAMINATION)) {
            holder.aihl_time_layout.setVisibility(View.VISIBLE);
            holder.aihl_class_layout.setVisibility(View.VISIBLE);
            holder.aihl_start.setText("开始考试");
            holder.aihl_continu.setText("继续考试");
            holder.aihl_again.setText("再考一次");
            //考试时间
            try {
                // The exam time is divided by 60 for the minute label; if anything here throws,
                // the field is cleared so a recycled row keeps no old duration.
                holder.aihl_time.setText(entity.getExamTime() / 60 + "分钟");
            } catch (Exception e) {
                e.printStackTrace();
                holder.aihl_time.setText("");
            }
            //考试班群
            holder.aihl_class.setText(entity.getClassName());
            //开始时间
            holder.aihl_date_pre.setText("开始时间：");
            holder.aihl_date.setText(entity.getStartTime().replace("-", "."));

            //主观题提交时间
            if (TextUtils.equals(entity.getCorrect(), "2")){
                holder.llPgTime.setVisibility(View.VISIBLE);
                holder.ivPgTip.setVisibility(View.VISIBLE);
                holder.tvPgTime.setText(entity.getCorrectDeadline());
            }else {
                holder.llPgTime.setVisibility(View.GONE);
                holder.ivPgTip.setVisibility(View.GONE);
            }
        } else {//homeWork
            // Homework mode sets no continue label, since continue is only ever shown in exam
            // mode; the deadline row and icon are hidden here.
            holder.aihl_start.setText("开始做题");
            holder.aihl_again.setText("再次练习");
            holder.aihl_date.setText(entity.getEndTime().replace("-", "."));

            holder.llPgTime.setVisibility(View.GONE);
            holder.ivPgTip.setVisibility(View.GONE);
        }

        holder.aihl_title.setText(entity.getTitle());

        //tips
        if (TextUtils.equals(pageState,STATE_HOME_WORK)) {
            // The tip shows only for homework whose current time is past its end date and that
            // isDoExam does not count as done, e.g. currentTime 200, endDate 100, zkg "1" and
            // exerciseStatus "0".
            if (entity.getCurrentTime() > entity.getEndDate() && !isDoExam(entity)) {
                holder.aihl_tips_layout.setVisibility(View.VISIBLE);
            } else {
                holder.aihl_tips_layout.setVisibility(View.GONE);
            }
        } else {
            holder.aihl_tips_layout.setVisibility(View.GONE);
        }

        //status
        if (isDoExam(entity)) {
            holder.aihl_start.setVisibility(View.GONE);
            holder.aihl_continu.setVisibility(View.GONE);
            holder.aihl_again.setVisibility(View.VISIBLE);
            holder.aihl_report.setVisibility(View.VISIBLE);
        } else {
            holder.aihl_again.setVisibility(View.GONE);
            holder.aihl_report.setVisibility(View.GONE);
            holder.aihl_continu.setVisibility(View.GONE);
            holder.aihl_start.setVisibility(View.VISIBLE);

            // Only exam mode looks up answer history; unfinished homework always keeps the start
            // button.
            if (TextUtils.equals(pageState,STATE_EXAMINATION)) {
                initViewState(holder, position);
            }
        }

        //zkg 4 不能查看报告
        if ("4".equals(entity.getZkg())) {
            holder.aihl_report.setVisibility(View.GONE);
        }

    }

    /* 展示 开始做题 和继续做题的切换 */
    private void initViewState(final ViewHolder holder, final int position) {
        // hasHistory acts as three states: null means not yet queried, true means a saved record
        // exists, false means none.
        final LearnExamEntity entity = mData.get(position);
        final Boolean hasHistory = entity.getHasHistory();
        //null 表示还没有查询数据库
        if (hasHistory == null) {
            try {
                //查询答题历史
                QuestionHistoryUtils.asyncGetHistoryDelayed(holder.itemView.getContext(), entity.getId(), entity.getClassId(), (QuestionHistoryEntity questionHistoryEntity) -> {
                    entity.setHasHistory(questionHistoryEntity != null);
                    // With no record, hasHistory is now false and nothing is redrawn; the start
                    // button already shown by onBindViewHolder stays correct.
                    if (questionHistoryEntity == null) {
                        return;
                    }
                    boolean idEquals = TextUtils.equals(questionHistoryEntity.getClassId(), entity.getClassId());
                    boolean cidEquals = TextUtils.equals(questionHistoryEntity.getId(), entity.getId());
                    if (null == holder) {
                        return;
                    }
                    if (null == holder.itemView) {
                        return;
                    }
                    // The record applies only when both its id and its class id match this
                    // entity's.
                    if (idEquals && cidEquals) {
                        holder.itemView.post(new Runnable() {
                            @Override
                            public void run() {
                                // The holder may have been recycled to another row during the
                                // delay, so it is updated only if it still sits at the original
                                // position.
                                if (holder.getLayoutPosition() == position) {
                                    setStartOrContinue(holder, entity);
                                }
                                // Rebinding makes onBindViewHolder run again, which now finds
                                // hasHistory set and shows continue through setStartOrContinue
                                // even when the position check above failed.
                                notifyItemChanged(position, false);
                            }
                        });
                    }
                }, 1500L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The result is cached, so the buttons are set at once without a query.
            setStartOrContinue(holder, entity);
        }
    }
    /* 展示 开始做题 和继续做题的切换 */
    private void setStartOrContinue(ViewHolder holder, LearnExamEntity entity) {
        // Reached only once hasHistory is non-null: from the cached branch, or after the callback
        // has set it to true.
        if (entity.getHasHistory()) {
            holder.aihl_start.setVisibility(View.GONE);
            holder.aihl_continu.setVisibility(View.VISIBLE);
        } else {
            holder.aihl_continu.setVisibility(View.GONE);
            holder.aihl_start.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches the row's views once per holder and routes the four button clicks to the listener.
     */
    class ViewHolder extends BaseRvAdapter.ViewHolder implements View.OnClickListener {
        TextView aihl_title;//标题
        TextView aihl_date_pre;//第一个日期
        TextView aihl_date;//第一个日期
        TextView aihl_start;
        TextView aihl_continu;
        TextView aihl_again;
        TextView aihl_report;//查看报告
        LinearLayout aihl_tips_layout;
        LinearLayout aihl_time_layout;
        TextView aihl_time;
        LinearLayout aihl_class_layout;
        TextView aihl_class;

        /**
         * 主观题提交时间
         */
        LinearLayout llPgTime;
        TextView tvPgTime;
        ImageView ivPgTip;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            aihl_title = itemView.findViewById(R.id.aihl_title);
            aihl_date_pre = itemView.findViewById(R.id.aihl_date_pre);
            aihl_date = itemView.findViewById(R.id.aihl_date);
            aihl_start = itemView.findViewById(R.id.aihl_start);
            aihl_continu = itemView.findViewById(R.id.aihl_continu);
            aihl_again = itemView.findViewById(R.id.aihl_again);
            aihl_report = itemView.findViewById(R.id.aihl_report);
            aihl_tips_layout = itemView.findViewById(R.id.aihl_tips_layout);
            aihl_time_layout = itemView.findViewById(R.id.aihl_time_layout);
            aihl_time = itemView.findViewById(R.id.aihl_time);
            aihl_class_layout = itemView.findViewById(R.id.aihl_class_layout);
            aihl_class = itemView.findViewById(R.id.aihl_class);

            llPgTime = itemView.findViewById(R.id.ll_pg_time);
            tvPgTime = itemView.findViewById(R.id.tv_pg_time);
            ivPgTip = itemView.findViewById(R.id.iv_pg_tip);

            aihl_start.setOnClickListener(this);
            aihl_continu.setOnClickListener(this);
            aihl_again.setOnClickListener(this);
            aihl_report.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The item is looked up by the holder's layout position at click time, not the
            // position it was bound with.
            final LearnExamEntity data = mData.get(getLayoutPosition());
            if (onItemClickListener == null) {
                return;
            }
            // Each button id maps to one listener method; any other id is ignored.
            switch (v.getId()) {
                case R.id.aihl_start:
                    onItemClickListener.start(data);
                    break;
                case R.id.aihl_continu:
                    onItemClickListener.continu(data);
                    break;
                case R.id.aihl_again:
                    onItemClickListener.again(data);
                    break;
                case R.id.aihl_report:
                    onItemClickListener.report(data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.app_item_hw_list;
    }

    public interface OnItemClickListener {
        void start(LearnExamEntity entity);
        void continu(LearnExamEntity entity);
        void again(LearnExamEntity entity);
        void report(LearnExamEntity entity);
    }

    /**
     * An item counts as done when zkg "1" has exerciseStatus "2", or zkg "2" or "4" has
     * exerciseStatus "1"; every other pair, null fields included, returns false. For example, zkg
     * "2" with status "2" is not done.
     */
    public boolean isDoExam(LearnExamEntity entity) {
        if (TextUtils.equals(entity.getZkg(), "1")) {
            if (TextUtils.equals(entity.getExerciseStatus(), "2")) {
                return true;
            }
        }
        if (TextUtils.equals(entity.getZkg(), "2")) {
            if (TextUtils.equals(entity.getExerciseStatus(), "1")) {
                return true;
            }
        }
        if (TextUtils.equals(entity.getZkg(), "4")) {
            if (TextUtils.equals(entity.getExerciseStatus(), "1")) {
                return true;
            }
        }
        return false;
    }

}
