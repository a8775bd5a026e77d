/*
 * Adds a draggable button to an activity, in its own application-level window that is shown while
 * the activity is resumed and removed on pause and destroy. On create it sets the window anchored
 * at the bottom-right and, for the class id the subclass supplies, requests a menu list from the
 * server into dataList. A tap on the button (a touch that moved less than 5 px) toggles a dialog
 * with a two-column grid of those entries, placed below or above the button depending on which
 * half of the screen it is in. Picking an entry opens a page chosen by its code through UIRouter
 * or PermissionIntent. isFloatingButtonVisible keeps the window view from being added or removed
 * twice.
 */
package com.pelrolio.app.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.R;
import com.pelrolio.app.adapter.FloatingDialogRvAdapter;
import com.pelrolio.app.entity.PublicPermissionEntity;
import com.pelrolio.app.entity.PublicRequestEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.app.utils.PermissionIntent;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.library.utils.JAnalyticsUtil;
import com.pelrolio.library.utils.StrUtil;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFloatingActivity extends BaseActivity {
    protected WindowManager windowManager;
    protected WindowManager.LayoutParams layoutParams;
    protected View floatingButton;
    /**
     * True only between a successful addView and the matching removeView; showFloatingButton and
     * hideFloatingButton both check it first.
     */
    protected boolean isFloatingButtonVisible = false;
    private Dialog dialog;
    private ImageView ivFloating;
    /**
     * Number of grid rows, half the item count rounded up, and used as the dialog height at 70 dp
     * per row; it stays 0 until a non-empty menu list arrives.
     */
    private int verticalNum;
    /**
     * 是否在前台活动
     */
    private boolean isActivityResumed = false;
    /**
     * One list object shared with the adapter: the response handler clears and refills it in
     * place, so items appear whether they arrive before or after the dialog is built.
     */
    private List<PublicPermissionEntity> dataList = new ArrayList<>();
    private FloatingDialogRvAdapter adapter;
    private String classId;
    /**
     * Set through setPageSource; only the WTFK entry needs it and refuses to open while it is
     * empty.
     */
    private String pageSource;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化 WindowManager
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        // 初始化悬浮按钮的 LayoutParams
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        // With END|BOTTOM gravity, x and y are offsets from the right and bottom edges, so larger
        // values move the button left and up; the drag code depends on this.
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;

        // 设置初始位置（距离底部 43dp）
        layoutParams.y = DensityUtils.dip2px(mContext, 43);

        // Read once and cached; the menu request and the routed pages all use this value.
        classId = getClassId();
        // An empty id only raises a toast here; setup continues, and getDyPermission then skips
        // the request, so the menu stays empty.
        if (shouldShowFloatingButton() && TextUtils.isEmpty(classId)){
            showToast("班级id不能为空");
        }

        // 获取权限列表
        getDyPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityResumed = true;
        // The delayed check re-tests isActivityResumed, so a pause inside those 100 ms cancels the
        // show.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (isActivityResumed && shouldShowFloatingButton() && !isFloatingButtonVisible) {
                showFloatingButton();
            }
        }, 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before hiding so a delayed show still pending from onResume does nothing.
        isActivityResumed = false;
        hideFloatingButton();
    }

    /**
     * Subclasses return the class id used for the menu request and passed to several routed pages.
     */
    protected abstract String getClassId();

    /**
     * Override to return false to keep the button hidden; onResume then never shows it and no
     * empty-id toast appears.
     */
    protected boolean shouldShowFloatingButton() {
        return true;
    }

    public void setPageSource(String source) {
        pageSource = source;
    }

    /**
     * Inflates the button only once and reuses it afterwards, so the single touch listener and its
     * drag state last across hide and show.
     */
    private void createFloatingButton() {
        if (floatingButton == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            floatingButton = inflater.inflate(R.layout.floating_button, null);
            ivFloating = floatingButton.findViewById(R.id.floating_icon);

            // 为悬浮按钮添加触摸监听器
            floatingButton.setOnTouchListener(new FloatingButtonTouchListener());
        }
    }

    /**
     * 显示悬浮按钮
     */
    protected void showFloatingButton() {
        if (isFinishing() || isDestroyed() || !isActivityResumed) {
            // 如果 Activity 已经结束、销毁或不在前台、避免崩溃
            return;
        }

        createFloatingButton();

        // On BadTokenException the flag stays false, so the next onResume can try adding again.
        if (!isFloatingButtonVisible) {
            try {
                // 添加悬浮按钮到 WindowManager
                windowManager.addView(floatingButton, layoutParams);
                isFloatingButtonVisible = true;
            } catch (WindowManager.BadTokenException e) {
                String msg = "Error adding floating button: " + e.getMessage();
            }
        }
    }

    /**
     * 隐藏悬浮按钮
     */
    protected void hideFloatingButton() {
        // Removing the window also closes the dialog, so the menu never stays open after a pause.
        if (isFloatingButtonVisible && floatingButton != null) {
            try {
                windowManager.removeView(floatingButton);
                isFloatingButtonVisible = false;

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // 处理 View 未附加的情况（例如多次 remove）
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideFloatingButton(); // 销毁时隐藏按钮
    }

    /**
     * 切换弹窗显示/隐藏状态
     */
    private void toggleDialog() {
        // The dialog is built lazily on the first tap and reused afterwards.
        if (dialog == null) {
            createDialog();
        }

        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            JAnalyticsUtil.course_detail_fab();

            // Switches to the close icon when opening; the dismiss listener set in createDialog
            // puts the normal icon back however the dialog closes.
            ivFloating.setImageResource(R.mipmap.icon_floating_button_close);
            // 显示 Dialog 并设置位置
            showDialog();
        }
    }

    /**
     * 创建 Dialog
     */
    private void createDialog() {
        dialog = new Dialog(this, com.pelrolio.library.R.style.DialogStyle);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.floating_pop, null);
        dialog.setContentView(dialogView);

        RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_view);
        // Two columns, which is why getVerticalNum halves the item count to size the dialog.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        adapter = new FloatingDialogRvAdapter(dataList, mContext);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(R.id.ll_root, new BaseRecycleViewAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View v, int position) {
                // position indexes dataList directly, since the adapter was built on that same
                // list; the dismiss that follows also resets the button icon.
                startPage(dataList.get(position));
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true); // 点击外部关闭 Dialog

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 弹窗关闭，恢复悬浮按钮图标
                ivFloating.setImageResource(R.mipmap.icon_floting_button);
            }
        });
    }

    /**
     * Logs the tap with the entity name, then routes by code: six codes open fixed router URIs,
     * adding the class id and, for the two report pages, the entity's jumpUrl as plan or online
     * id; any other code goes to PermissionIntent.
     */
    private void startPage(PublicPermissionEntity publicPermissionEntity){
        JAnalyticsUtil.fab_content(publicPermissionEntity.getName());

        if (TextUtils.equals(publicPermissionEntity.getCode(), "DY")){
            UIRouter.getInstance().openUri(mContext, "DDComp://mine/MineQaServiceActivity", null);
        }else if (TextUtils.equals(publicPermissionEntity.getCode(), "CT")){
            Bundle bundle = new Bundle();
            bundle.putString(PublicCode.TITLE, "错题本");
            bundle.putBoolean(PublicCode.HAS_PER, true);
            UIRouter.getInstance().openUri(mContext, "DDComp://mine/MineCtb", bundle);
        }else if (TextUtils.equals(publicPermissionEntity.getCode(), "SC")){
            Bundle bundle = new Bundle();
            bundle.putString(PublicCode.TITLE,"收藏本");
            UIRouter.getInstance().openUri(mContext,"DDComp://mine/MineCollect",bundle);
        }else if (TextUtils.equals(publicPermissionEntity.getCode(), "WTFK")){
            // Without a page source nothing opens; the click listener still dismisses the dialog
            // afterwards.
            if (TextUtils.isEmpty(pageSource)){
                showToast("页面来源不可为空");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(PublicCode.CLASS_ID,classId);
            bundle.putString(PublicCode.SOURCE,pageSource);
            UIRouter.getInstance().openUri(mContext, "DDComp://mine/MineFeedbackActivity", bundle);
        }else if (TextUtils.equals(publicPermissionEntity.getCode(), "BG24")){
            Bundle bundle = new Bundle();
            bundle.putString(PublicCode.CLASS_ID,classId);
            // For BG24 the jumpUrl field is passed on as the plan id.
            bundle.putString(PublicCode.PLAN_ID,publicPermissionEntity.getJumpUrl());
            UIRouter.getInstance().openUri(mContext,"DDComp://mine/ZxxReport",bundle);
        }else if (TextUtils.equals(publicPermissionEntity.getCode(), "DXYBG")) {
            Bundle bundle = new Bundle();
            bundle.putString(PublicCode.CLASS_ID,classId);
            // For DXYBG the jumpUrl field is passed on as the online id.
            bundle.putString(PublicCode.ONLINE_ID,publicPermissionEntity.getJumpUrl());
            UIRouter.getInstance().openUri(mContext,"DDComp://app/StudyCampCourseReport",bundle);
        }else{
            PermissionIntent.intent(mContext, publicPermissionEntity);
        }
    }

    /**
     * 显示 Dialog 并设置位置
     */
    private void showDialog() {
        // 获取按钮位置
        int[] location = new int[2];
        // Screen position of the button's top-left corner, used to place the dialog next to it.
        floatingButton.getLocationOnScreen(location);

        // 设置弹窗位置
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = DensityUtils.dip2px(mContext, 180);
        // Height is 70 dp per row; e.g. 5 items give 3 rows and 210 dp.
        params.height = DensityUtils.dip2px(mContext, verticalNum * 70);

        // 判断按钮在屏幕上方还是下方
        if (location[1] < getScreenHeight() / 2) {
            // Both branches use TOP|START so x and y are offsets from the screen's top-left. Upper
            // half: the dialog starts half a button height below the button's top edge, aligned
            // with its left edge.
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = location[0];
            params.y = location[1] + floatingButton.getHeight() / 2; // 按钮下方
        } else {
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = location[0];
            // Lower half: y moves up by the full dialog height plus half a button height; e.g.
            // button top at 1500 px, 3 rows at 3 px per dp (630 px) and a 120 px button give y =
            // 1500 - 690 = 810.
            params.y = location[1] - (DensityUtils.dip2px(mContext, verticalNum * 70) + floatingButton.getHeight() / 2); // 按钮上方
        }


        window.setAttributes(params);
        dialog.show();
    }

    /**
     * 获取屏幕高度
     */
    private int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Full display height in pixels, compared with the button's top edge to choose above or
        // below.
        return metrics.heightPixels;
    }

    /**
     * Tells a drag from a tap. Once the on-screen touch position moves 5 px or more from the
     * ACTION_DOWN point, the gesture counts as a drag.
     */
    private class FloatingButtonTouchListener implements View.OnTouchListener {
        private boolean isMove; // 记录是否发生了移动
        /**
         * mStartX and mStartY keep the ACTION_DOWN point for the tap threshold, while mTouchStartX
         * and mTouchStartY track the last event for step-by-step moves.
         */
        private int mStartX;
        private int mStartY;
        private int mTouchStartX;
        private int mTouchStartY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: // 按下
                    isMove = false;
                    // 记录触摸点坐标
                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();
                    mStartX = mTouchStartX;
                    mStartY = mTouchStartY;
                    break;
                case MotionEvent.ACTION_MOVE: // 移动
                    int rawx = (int) event.getRawX();
                    int rawy = (int) event.getRawY();
                    int dx = rawx - mTouchStartX; // 计算移动的距离
                    int dy = rawy - mTouchStartY;
                    // 根据移动距离修改控件位置
                    layoutParams.x -= dx;
                    layoutParams.y -= dy;
                    windowManager.updateViewLayout(floatingButton, layoutParams);
                    // 记录移动后的位置
                    mTouchStartX = rawx;
                    mTouchStartY = rawy;
                    // 处理移动小于阈值的情况
                    float distanceX = rawx - mStartX;
                    float distanceY = rawy - mStartY;
                    if (Math.abs(distanceX) >= 5 || Math.abs(distanceY) >= 5) {
                        isMove = true;
                    }
                    break;
                case MotionEvent.ACTION_UP: // 抬起
                    // Once marked as a drag, the gesture never toggles, even if the finger returns
                    // near its start, because isMove is reset only on the next ACTION_DOWN.
                    if (!isMove) {
                        // 没有移动就是点击
                        toggleDialog();
                    }
                    break;
            }
            return isMove; // 如果移动了就消费事件，不让父控件获取到，否则不处理
        }
    }

    /**
     * Posts the class id as JSON under "data". Only a success code with a non-empty list replaces
     * the menu. Empty lists, other codes, failures and errors leave the previous entries in place.
     */
    private void getDyPermission(){
        // No class id means no request, so the menu stays empty and verticalNum stays 0.
        if (TextUtils.isEmpty(classId)) return;
        PublicRequestEntity publicRequestEntity = new PublicRequestEntity();
        publicRequestEntity.setClassId(classId);
        new HttpClient.Builder()
                .tag("BaseFloatingActivity")
                .url("/api/center/menu/myMenu/getLearnMenuList")
                .params("data", GsonUtils.getJson(publicRequestEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<PublicPermissionEntity>>>() {
                }.getType())
                .build()
                .post(mContext, new OnResultListener<BaseResultEntity<ArrayList<PublicPermissionEntity>>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<ArrayList<PublicPermissionEntity>> result) {
                        if (result != null) {
                            if (CommonUtils.isSuccess(result.getCode())) {
                                ArrayList<PublicPermissionEntity> list = result.getData();
                                if (!CollectionUtils.isEmpty(list)){
                                    // Rows are recalculated before the refresh so the next
                                    // showDialog uses the new height.
                                    verticalNum = getVerticalNum(list.size());
                                    dataList.clear();
                                    dataList.addAll(list);
                                    // adapter is null until the first tap builds the dialog; the
                                    // shared list still holds the items for it.
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        super.onFailure(result);
                        String msg = "获取权限列表异常：" + StrUtil.isEmptyResult0(result);
                    }

                    @Override
                    public void onError(int errorNo, String message) {
                        super.onError(errorNo, message);
                        String msg = "获取权限列表异常：" + StrUtil.isEmptyResult0(message);
                    }

                });
    }

    /**
     * Rows for a two-column grid, rounded up: 5 items give (5 + 1) / 2 = 3 and 4 items give 2.
     */
    private int getVerticalNum(int size){
        return (size + 1) / 2;
    }
}
