/*
 * Shows a list of days, each with its date and either a placeholder text or a nested list of live
 * sessions for that day. addList replaces the backing list, and each bind of a day row builds a
 * fresh inner MyAdapter over that day's sessions. Inner rows show the stage name, the title and an
 * HH:mm-HH:mm range. They enable the live or playback button by comparing session times with one
 * instant captured when the outer adapter was built. Button taps are forwarded to the
 * liveOnClickListenter given to the constructor.
 */
package com.pelrolio.minecomponent.adapter;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineThreeHunredEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MineCoursesAdapter extends RecyclerView.Adapter<MineCoursesAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private ArrayList<MineThreeHunredEntity> arrayList = new ArrayList<>();
    private Context context;
    /**
     * Taken once in the constructor and never refreshed, so every button state is judged against
     * this fixed instant until a new adapter is created.
     */
    private final long currentTimeMillis;
    private int days;

    /**
     * The listener is stored before any binding, because the click handlers set in MyAdapter call
     * it without a null check.
     */
    public MineCoursesAdapter(Context context, liveOnClickListenter listenter) {
        this.context = context;
        this.listenter = listenter;
        currentTimeMillis = System.currentTimeMillis();
        inflater = LayoutInflater.from(context);
    }

    public void setDays(int days) {
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the existing list rather than keeping a reference to the caller's list,
     * so later changes to the argument don't reach the adapter until addList is called again.
     */
    public void addList(int days, ArrayList<MineThreeHunredEntity> list) {
        this.days = days;
        arrayList.clear();
        arrayList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mine_item_parent_courses, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Null or empty session lists show the plan placeholder and hide the nested list.
        // Otherwise the placeholder is hidden and a new layout manager and adapter are attached,
        // so each bind rebuilds the inner list from this day's entity.
        holder.tvDate.setText(arrayList.get(position).getEveryday());
        List<MineThreeHunredEntity.LiveListEntity> liveList = arrayList.get(position).getLiveList();
        if (liveList == null || liveList.size() == 0) {
            holder.tvPlan.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.GONE);
        } else {
            holder.tvPlan.setVisibility(View.GONE);
            holder.recyclerView.setVisibility(View.VISIBLE);
            MineCoursesAdapter.MyAdapter adapter = new MineCoursesAdapter.MyAdapter(arrayList.get(position).getLiveList());
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView tvDate, tvPlan;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.item_recyclerview);
            tvDate = itemView.findViewById(R.id.mine_item_date);
            tvPlan = itemView.findViewById(R.id.item_plan);
        }
    }

    /**
     * Receives the live and playBack callbacks from inner rows, with the tapped session entity as
     * the argument.
     */
    liveOnClickListenter listenter;

    public interface liveOnClickListenter {
        void live(MineThreeHunredEntity.LiveListEntity liveListEntity);

        void playBack(MineThreeHunredEntity.LiveListEntity liveListEntity);
    }

    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        List<MineThreeHunredEntity.LiveListEntity> entityList;

        public MyAdapter(List<MineThreeHunredEntity.LiveListEntity> entityList) {
            this.entityList = entityList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.mine_item_courses, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // Times are epoch milliseconds. For example, with start 10:00, end 11:00 and the
            // stored instant 10:30, the first branch runs. With the instant at 09:00, the middle
            // branch greys both buttons. At 11:30 the last branch enables playback only when a
            // playback URL exists.
            final MineThreeHunredEntity.LiveListEntity entity = entityList.get(position);
            long startDate = entity.getStartDate();
            long endDate = entity.getEndDate();
            holder.tvName.setText(entity.getStageName()); //直播阶段名称
            holder.tvTime.setText(entity.getTitle() + " " + timeDate(entity.getStartDate(), entity.getEndDate()));
            // Both bounds are strict, so an instant equal to startDate or endDate falls through to
            // the else branch. There, currentTimeMillis <= endDate treats it as not yet started.
            if (startDate < currentTimeMillis && currentTimeMillis < endDate) {
                //直播进行中且liveUrl不为空，直播按钮高亮
                if (!TextUtils.isEmpty(entity.getLiveUrl())) {
                    holder.tvLive.setEnabled(true);
                    holder.tvLive.setTextColor(context.getResources().getColor(R.color.mine_answer));
                    holder.tvReturn.setEnabled(false);
                    holder.tvReturn.setTextColor(context.getResources().getColor(R.color.mine_9E));
                }
            } else {
                if (currentTimeMillis <= endDate) {
                    //还没到开播时间，按钮置灰
                    holder.tvReturn.setEnabled(false);
                    holder.tvReturn.setTextColor(context.getResources().getColor(R.color.mine_9E));
                    holder.tvLive.setEnabled(false);
                    holder.tvLive.setTextColor(context.getResources().getColor(R.color.mine_9E));


                } else {
                    if (!TextUtils.isEmpty(entity.getPlaybackUrl())) {
                        holder.tvReturn.setEnabled(true);
                        holder.tvReturn.setTextColor(context.getResources().getColor(R.color.mine_answer));
                        holder.tvLive.setEnabled(false);
                        holder.tvLive.setTextColor(context.getResources().getColor(R.color.mine_9E));
                    } else {
                        holder.tvReturn.setEnabled(false);
                        holder.tvReturn.setTextColor(context.getResources().getColor(R.color.mine_9E));
                        holder.tvLive.setEnabled(false);
                        holder.tvLive.setTextColor(context.getResources().getColor(R.color.mine_9E));

                    }
                }
            }


            // Listeners are reattached on every bind so that each one captures the entity now at
            // this position, since holders are reused across positions.
            holder.tvLive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listenter.live(entity);
                }
            });
            holder.tvReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty or null playback URL shows a short toast instead of calling
                    // playBack, so the listener only receives entities that have a URL.
                    if (TextUtils.isEmpty(entity.getPlaybackUrl())) {
                        Toast.makeText(context, "暂无回拨", Toast.LENGTH_SHORT).show();
                    } else {
                        listenter.playBack(entity);
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            return entityList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvDate, tvTime, tvLive, tvReturn, tvName;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvDate = itemView.findViewById(R.id.mine_item_date);
                tvName = itemView.findViewById(R.id.mine_item_name);
                tvTime = itemView.findViewById(R.id.mine_item_time);
                tvLive = itemView.findViewById(R.id.mine_item_live);
                tvReturn = itemView.findViewById(R.id.mine_item_return);
            }
        }
    }

    /**
     * Expects whole epoch seconds as decimal text. Integer.parseInt accepts the leading zeros
     * added by timeDate, but throws NumberFormatException for values above Integer.MAX_VALUE. The
     * HH:mm text uses the device's default time zone.
     */
    private static String time(String timeStr) {
        SimpleDateFormat sdr = new SimpleDateFormat("HH:mm");
        Long.valueOf(timeStr);
        int i = Integer.parseInt(timeStr);
        // Multiplying by 1000L widens to long before the multiply, so seconds converted to
        // milliseconds don't overflow int.
        return sdr.format(new Date(i * 1000L));
    }

    /**
     * Converts both millisecond bounds to seconds by integer division, which drops any sub-second
     * part. Each is zero-padded to ten digits before formatting; for example, 5000 ms becomes 5,
     * then "0000000005", which time parses back to 5. The two results are joined as "start-end".
     */
    private String timeDate(long startTime, long endTime) {
        startTime = startTime / 1000;
        String fmTime = String.format("%010d", startTime);
        String startTime1 = time(fmTime);

        endTime = endTime / 1000;
        String finTime = String.format("%010d", endTime);
        String endTime1 = time(finTime);

        return startTime1 + "-" + endTime1;
    }

}
