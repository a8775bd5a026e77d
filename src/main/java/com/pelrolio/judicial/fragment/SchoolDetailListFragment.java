/*
 * Lists the titles of one section of a school's details and opens a web page for the tapped entry.
 * The section is chosen by comparing getName() with four fixed titles. The same comparison drives
 * both filling the list and mapping a tap back to an entry id. setListData must supply the
 * SchoolDetailsEntity before the fragment first becomes visible, because initData returns without
 * loading while the entity is null.
 */
package com.pelrolio.judicial.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.activity.SchoolDetailWebViewActivity;
import com.pelrolio.judicial.adapter.SchoolDetailsFragmentLvAdapter;
import com.pelrolio.judicial.entity.SchoolDetailsEntity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.widgets.WrapHeightListView;

import java.util.ArrayList;
import java.util.List;

public class SchoolDetailListFragment extends BaseFragment {

    public static String LIST_DATA="list_data";

    Unbinder unbinder;

    @BindView(R.id.school_detail_lv)
    WrapHeightListView schoolDetailLv;
    private SchoolDetailsFragmentLvAdapter adapter;
    /**
     * Section names matched against getName(); a name outside these four loads nothing, and taps
     * then do nothing.
     */
    private String ZSJZ="招生简章";
    private String ZSZY="招生专业";
    private String FSXX="复试信息";
    private String TJ="调剂";
    /**
     * A reused buffer of titles that is cleared before each fill and then passed to
     * adapter.addData.
     */
    private ArrayList<String> listData=new ArrayList<>();
    private SchoolDetailsEntity schoolDetailsEntity;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_school_detail_list;
    }

    @Override
    protected void initViewsAndEvents() {
        adapter = new SchoolDetailsFragmentLvAdapter(mContext);
        schoolDetailLv.setAdapter(adapter);
        schoolDetailLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String id1=null;
                String name=getName();
                if(name.equals(ZSJZ)){
                    List<SchoolDetailsEntity.JzListBean> jzList = schoolDetailsEntity.getJzList();
                    id1 = jzList.get(position).getId();
                }else if(name.equals(ZSZY)){
                    List<SchoolDetailsEntity.MlListBean> mlList = schoolDetailsEntity.getMlList();
                    id1 = mlList.get(position).getId();
                }else if(name.equals(FSXX)){
                    List<SchoolDetailsEntity.FShiListBean> fShiList = schoolDetailsEntity.getFShiList();
                    id1 = fShiList.get(position).getId();
                }else if(name.equals(TJ)){
                    List<SchoolDetailsEntity.TjListBean> tjList = schoolDetailsEntity.getTjList();
                    id1 = tjList.get(position).getId();
                }
                // An entry without an id, or an unmatched section name, opens nothing.
                if(!TextUtils.isEmpty(id1)){
                    Bundle bundle=new Bundle();
                    bundle.putString(SchoolDetailWebViewActivity.ID,id1);
                    readyGo(SchoolDetailWebViewActivity.class,bundle);
                }
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        // Set on every visibility so the list does not take focus when shown.
        schoolDetailLv.setFocusable(false);
        initData();
    }

    @Override
    protected void onUserVisible() {
        schoolDetailLv.setFocusable(false);
    }

    @Override
    protected void onUserInvisible() {

    }

    private void initData() {
        // Returns early until setListData has supplied an entity and getName() is non-empty.
        if (schoolDetailsEntity == null||TextUtils.isEmpty(getName())) return;
        String name = getName();
        // Creates the adapter and click listener here if initViewsAndEvents has not run yet, since
        // every branch below calls adapter.addData.
        if(adapter==null){
           initViewsAndEvents();
        }
        if(name.equals(ZSJZ)){
            List<SchoolDetailsEntity.JzListBean> jzList = schoolDetailsEntity.getJzList();
            // A null or empty section list leaves the adapter as it was.
            if(jzList!=null&&jzList.size()>0){
                listData.clear();
                for(int i=0;i<jzList.size();i++){
                    String title = jzList.get(i).getTitle();
                    listData.add(title);
                }
                adapter.addData(listData);
            }
        }else if(name.equals(ZSZY)){
            List<SchoolDetailsEntity.MlListBean> mlList = schoolDetailsEntity.getMlList();
            if(mlList!=null&&mlList.size()>0){
                listData.clear();
                for(int i=0;i<mlList.size();i++){
                    String title = mlList.get(i).getTitle();
                    listData.add(title);
                }
                adapter.addData(listData);
            }
        }else if(name.equals(FSXX)){
            List<SchoolDetailsEntity.FShiListBean> fShiList = schoolDetailsEntity.getFShiList();
            if(fShiList!=null&&fShiList.size()>0){
                listData.clear();
                for(int i=0;i<fShiList.size();i++){
                    String title = fShiList.get(i).getTitle();
                    listData.add(title);
                }
                adapter.addData(listData);
            }

        }else if(name.equals(TJ)){
            List<SchoolDetailsEntity.TjListBean> tjList = schoolDetailsEntity.getTjList();
            if(tjList!=null&&tjList.size()>0){
                listData.clear();
                for(int i=0;i<tjList.size();i++){
                    String title = tjList.get(i).getTitle();
                    listData.add(title);
                }
                adapter.addData(listData);
            }
        }

    }

    public void setListData(SchoolDetailsEntity schoolDetailsEntity){
        // A null argument is ignored, keeping any entity set earlier. The entity is read only on
        // first visibility, so setting it later does not refresh the list.
        if(schoolDetailsEntity!=null){
            this.schoolDetailsEntity=schoolDetailsEntity;
        }

    }

    @Override
    protected View getLoadingTargetView() {
        return view.findViewById(R.id.school_detail_lv);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
