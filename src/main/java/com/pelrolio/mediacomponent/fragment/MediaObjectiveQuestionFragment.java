/*
 * Loads a teacher's objective-question list and shows it as a list whose groups stay expanded, or
 * shows an empty-data view when nothing comes back. initViewsAndEvents builds the list and its
 * adapter. When the fragment first becomes visible, it reads teacherId and name from the arguments
 * and passes the name to the adapter. It then posts a request whose JSON body holds the value from
 * getName() as the year, plus the teacher id. On success the data goes to the adapter and every
 * group is expanded. Errors and failures go unchanged to the listener's base handling.
 */
package com.pelrolio.mediacomponent.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.adapter.MediaObjectiveExpandableLvAdapter;
import com.pelrolio.mediacomponent.entity.MediaObjectiveListEntity;
import com.pelrolio.mediacomponent.entity.RequestMediaObjectiveListEntity;

import java.util.ArrayList;

public class MediaObjectiveQuestionFragment extends BaseFragment {

    private MediaObjectiveExpandableLvAdapter adapter;
    private ExpandableListView elv;
    private LinearLayout emptyData;
    private String teacherId;
    private String name;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_fragment_objective_list;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return view.findViewById(R.id.objective_fragment_patent);
    }

    @Override
    protected void initViewsAndEvents() {
        elv = (ExpandableListView) view.findViewById(R.id.teacher_expandablelistview);
        emptyData = (LinearLayout) view.findViewById(R.id.empty_data);
        // The adapter is created here with getName() and later given the name argument through
        // setTeacherName. onFirstUserVisible therefore relies on this method having run first.
        adapter = new MediaObjectiveExpandableLvAdapter(mContext,getName());
        elv.setAdapter(adapter);
        // Removes the default expand arrow, since group clicks are consumed and groups cannot be
        // toggled.
        elv.setGroupIndicator(null);
        // consume group clicks so the groups cannot be collapsed
        elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {
        // Both values are read from the arguments, which this code expects to be present.
        teacherId = getArguments().getString("teacherId");
        name = getArguments().getString("name");
        adapter.setTeacherName(name);
        initData();
    }

    private void initData() {
        RequestMediaObjectiveListEntity entity = new RequestMediaObjectiveListEntity();
        // The year field of the request is filled from getName(), not from the name argument.
        entity.setYear(getName());
        entity.setTeacherId(teacherId);
        HttpClient httpClient = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/other/freeclass/anon/object/list")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<MediaObjectiveListEntity>>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<ArrayList<MediaObjectiveListEntity>>>() {

            @Override
            public void onSuccess(BaseResultEntity<ArrayList<MediaObjectiveListEntity>> entity) {
                if (entity != null){
                    // A null or empty list is handled like a null response: the list is hidden and
                    // the empty view is shown.
                    if (entity.getData() == null || entity.getData().size() <= 0){
                        elv.setVisibility(View.GONE);
                        emptyData.setVisibility(View.VISIBLE);
                    }else{
                        elv.setVisibility(View.VISIBLE);
                        emptyData.setVisibility(View.GONE);
                        adapter.addData(entity.getData());
                        adapter.notifyDataSetChanged();
                        // Groups are expanded by index after the adapter is notified, so the new
                        // groups already exist. For example, three returned entries expand groups
                        // 0, 1 and 2.
                        for (int i = 0; i < entity.getData().size(); i++) {
                            elv.expandGroup(i);
                        }
                    }
                }else{
                    elv.setVisibility(View.GONE);
                    emptyData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
            }

            @Override
            public void onFailure(String errorMessage) {
                super.onFailure(errorMessage);
            }
        });
    }

    @Override
    protected void onUserInvisible() {

    }
}
