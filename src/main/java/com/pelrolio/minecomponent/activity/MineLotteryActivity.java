/*
 * Integer-points screen: it loads the user's balance, a list of items to exchange and a prize
 * wheel, then lets the user exchange points for an item or spend a fixed cost on one spin. On each
 * resume, the draw presenter fetches everything, and getPrezeDrawResult fills the text views, the
 * list adapter and the wheel's prize list. The wheel bitmaps are then built off the main thread. A
 * spin needs confirmation in rotateBefore and a server draw in getMinePrize; only then does
 * goPosition turn the wheel, and rotateEnd maps the stop slot back to the prize. Physical prizes
 * from both the wheel and the exchange list go on to MineIntegralAddressActivity through
 * confirmhHarvestAddress.
 */
package com.pelrolio.minecomponent.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseWebActivity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.StringEmptyUtils;
import com.pelrolio.library.widgets.Dialog;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.adapter.MinePrizeAdapter;
import com.pelrolio.minecomponent.entity.MineLotteryEntity;
import com.pelrolio.minecomponent.entity.MineLotteryExchageResuleEntity;
import com.pelrolio.minecomponent.entity.MinePrizeDrawItemAsyEntity;
import com.pelrolio.minecomponent.entity.MinePrizeDrawItemEntity;
import com.pelrolio.minecomponent.entity.MinePrizeEntity;
import com.pelrolio.minecomponent.presenter.MineConversionPresenter;
import com.pelrolio.minecomponent.presenter.MineGetPrizePresenter;
import com.pelrolio.minecomponent.presenter.MinePrizeDrawPresenter;
import com.pelrolio.minecomponent.presenter.impl.MineConversionPresenterImpl;
import com.pelrolio.minecomponent.presenter.impl.MineGetPrizePresenterImpl;
import com.pelrolio.minecomponent.presenter.impl.MinePrizeDrawPresenterImpl;
import com.pelrolio.minecomponent.utils.PrizeDialogUtils;
import com.pelrolio.minecomponent.view.MineConversionView;
import com.pelrolio.minecomponent.view.MineGetPrizeView;
import com.pelrolio.minecomponent.view.MinePrizeDrawView;
import com.pelrolio.minecomponent.widgets.wheelsurf.RotateListener;
import com.pelrolio.minecomponent.widgets.wheelsurf.WheelSurfPanView;
import com.pelrolio.minecomponent.widgets.wheelsurf.WheelSurfView;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;

/**
 * 积分兑换页面
 */
@RouteNode(path = "/mineLottery", desc = "积分兑换页面")
public class MineLotteryActivity extends BaseActivity implements View.OnClickListener,
        MinePrizeDrawView, MineGetPrizeView, Dialog.DialogCouponClickListener, MineConversionView {
    private ScrollView scrollView;
    private WheelSurfView wheelSurfView;
    private ListView listview;
    /**
     * Page file names appended to the shared web base URL when the rules and draw-explanation
     * links are opened.
     */
    private String RULES_URL = "integration.html";
    private String LUCK_URL = "draw.html";
    private TextView scoreTV;
    private TextView howTv;
    private TextView recordTv;
    private TextView explainTv;
    private TextView announcementsTv;
    private TextView btnTv;
    private LinearLayout mLinearDial;


    /**
     * Each presenter reports back through the matching view interface this activity implements:
     * draw data, spin result or exchange result.
     */
    private MinePrizeDrawPresenter minePrizeDrawPresenter;
    private MineGetPrizePresenter mineGetPrizePresenter;
    private MineConversionPresenter mineConversionPresenter;

    /**
     * Wheel prizes as delivered by the server; their order fixes the slice index used by
     * initPrizeData, goPosition and rotateEnd.
     */
    private ArrayList<MinePrizeDrawItemEntity> minePrizeDrawItemEntities;

    /**
     * Set from the latest spin result and sent to the address page only when
     * confirmhHarvestAddress is called with from 1.
     */
    private String ifPrizeIdNew = "";
    private MinePrizeAdapter prizeAdapter;
    private int consumeInt;//消耗积分
    /**
     * Balance clamped to zero or more; rotateBefore and the exchange button compare it against
     * costs.
     */
    private int score;
    /**
     * Post-draw balance as text, shown in scoreTV once the wheel stops.
     */
    private String integrals;

    /**
     * Binds the views and attaches the prize adapter; initViewsAndEvents must run this before
     * setListener, which dereferences these fields.
     */
    private void findIds() {
        scrollView = findViewById(R.id.sl_root);
        wheelSurfView = findViewById(R.id.wheelSurfView);
        scoreTV = findViewById(R.id.tv_score);
        howTv = findViewById(R.id.tv_how);
        recordTv = findViewById(R.id.tv_record);
        explainTv = findViewById(R.id.tv_explain);
        btnTv = findViewById(R.id.tv_btn);
        announcementsTv = findViewById(R.id.tv_announcements);
        listview = findViewById(R.id.listview);
        listview.setFocusable(false);
        mLinearDial = findViewById(R.id.dial);

        setTitle("积分兑换");
        prizeAdapter = new MinePrizeAdapter(this, this);
        listview.setAdapter(prizeAdapter);
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_lottery;
    }

    @Override
    protected void initViewsAndEvents() {
        findIds();
        setListener();
        // The presenter is created only once, so repeated initialisation keeps the same instance
        // that initData and showError use.
        if (minePrizeDrawPresenter == null) {
            minePrizeDrawPresenter = new MinePrizeDrawPresenterImpl(this, this);
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }


    @Override
    protected View getLoadingTargetView() {
        return scrollView;
    }

    /**
     * Data is reloaded on every resume, so returning from the record or address pages shows the
     * updated balance and lists.
     */
    @Override
    protected void onResume() {
        super.onResume();

        initData();
    }

    /**
     * With no network, the base class error view is shown; its retry refetches only if a
     * connection exists at tap time, otherwise the tap does nothing.
     */
    private void initData() {
        if (NetUtils.isNetworkConnected(this)) {
            if (scrollView != null) {
                // The fetch runs 200 ms after posting to the scroll view; if scrollView is still
                // null, nothing is requested.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        minePrizeDrawPresenter.getPrizeDraw(TAG_LOG, AppApplication.getInstance().getUserId_2());

                    }
                }, 200);
            }
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(MineLotteryActivity.this)) {
                        minePrizeDrawPresenter.getPrizeDraw(TAG_LOG, AppApplication.getInstance().getUserId_2());
                    }
                }
            });
        }

    }

    /**
     * Presenter failures replace the content with an error state whose retry repeats the draw-data
     * request directly, without a connectivity check.
     */
    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minePrizeDrawPresenter.getPrizeDraw(TAG_LOG, AppApplication.getInstance().getUserId_2());
            }
        });
    }

    /**
     * Asks the server for a spin result; the reply arrives in getMinePrize, which starts the
     * wheel.
     */
    private void getPrizeInfo() {
        if (mineGetPrizePresenter == null) {
            mineGetPrizePresenter = new MineGetPrizePresenterImpl(this, this);
        }
        mineGetPrizePresenter.getPrizeDraw(TAG_LOG, AppApplication.getInstance().getUserId_2());
    }

    /**
     * Fills the page from one server response: the cost per spin, an optional notice in
     * parentheses, the balance and the exchange list. It then stores the wheel prize list.
     */
    @Override
    public void getPrezeDrawResult(MineLotteryEntity mineLotteryEntity) {
        String remarks = mineLotteryEntity.getRemarks();
        consumeInt = mineLotteryEntity.getConsumeInt();
        btnTv.setText(consumeInt + "积分/次");
        if (!TextUtils.isEmpty(remarks)) {
            announcementsTv.setVisibility(View.VISIBLE);
            announcementsTv.setText("(" + remarks + ")");
        }
        // The helper's string is parsed as an int; a negative balance such as -5 is shown and used
        // as 0.
        score = Integer.parseInt(StringEmptyUtils.isEmptyResuleStringInt(mineLotteryEntity.getIntegrals()));
        if (score < 0) {
            score = 0;
        }
        scoreTV.setText(String.valueOf(score));
        // The adapter gets the same clamped balance, then its list is cleared and refilled in
        // place so the adapter keeps its own list object.
        prizeAdapter.setIntegral((long) score);
        prizeAdapter.getMinePrizeEntities().clear();
        prizeAdapter.getMinePrizeEntities().addAll(mineLotteryEntity.getIntegralList());
        prizeAdapter.notifyDataSetChanged();
        minePrizeDrawItemEntities = mineLotteryEntity.getPrizeList();

        // The wheel section is shown only when the exchange list has entries, and the wheel images
        // are rebuilt on each such load.
        if (mineLotteryEntity.getIntegralList() == null || mineLotteryEntity.getIntegralList().size() == 0) {
            mLinearDial.setVisibility(View.GONE);
        } else {
            mLinearDial.setVisibility(View.VISIBLE);
            initPrizeData();
        }
    }

    /**
     * Handles a spin result: it stores the new balance and prize-record id, then finds the won
     * prize's index in the wheel list by id. The index is 1-based when passed on. If no id
     * matches, the wheel does not turn.
     */
    @Override
    public void getMinePrize(MinePrizeDrawItemEntity prizeDrawItemEntity) {
        integrals = String.valueOf(prizeDrawItemEntity.getIntegrals());
        prizeAdapter.setIntegral((long) prizeDrawItemEntity.getIntegrals());
        ifPrizeIdNew = StringEmptyUtils.isEmptyResuleString(prizeDrawItemEntity.getIfPrizeId());
        int prizeId = prizeDrawItemEntity.getId();
        for (int i = 0; i < minePrizeDrawItemEntities.size(); i++) {
            if (prizeId == minePrizeDrawItemEntities.get(i).getId()) {
                goPosition(i + 1, minePrizeDrawItemEntities.size());
                break;
            }
        }
    }

    /**
     * Called by the exchange presenter and also by rotateEnd with a null result for type 1 wheel
     * prizes. Only a non-null result updates the balance text.
     */
    @Override
    public void getMineConversion(MineLotteryExchageResuleEntity baseResultEntity, MinePrizeEntity prizeEntity) {
        if (baseResultEntity != null) {
            String emptyResuleStringInt = StringEmptyUtils.isEmptyResuleStringInt(baseResultEntity.getIntegrals());
            scoreTV.setText(emptyResuleStringInt);
        }
        // The coupon dialog's listener is this activity, whose confirm() opens the record page;
        // initData then reloads balance and lists.
        Dialog.showCouponDialog(this, prizeEntity.getImageUrl(), prizeEntity.getPrizeName(), this);
        initData();
    }

    /**
     * Wires the link buttons and the wheel callbacks. A tap leads to rotateBefore, which only asks
     * for confirmation; rotation itself starts later in goPosition.
     */
    private void setListener() {
        recordTv.setOnClickListener(this);
        howTv.setOnClickListener(this);
        explainTv.setOnClickListener(this);
        wheelSurfView.setRotateListener(new RotateListener() {
            @Override
            public void rotating(ValueAnimator va) {

            }

            @Override
            //结束时执行
            public void rotateEnd(int position, String des) {
                // Shows the post-draw balance saved in getMinePrize; the score field keeps its
                // earlier value until the next data load.
                scoreTV.setText(integrals);
                final MinePrizeDrawItemEntity drawItemEntity;
                // Reverses goPosition: slot 1 is index 0, and any other slot r gives index size +
                // 1 - r. For example, with 8 prizes, slot 7 gives index 2.
                if (position == 1) {
                    drawItemEntity = minePrizeDrawItemEntities.get(position - 1);
                } else {
                    drawItemEntity = minePrizeDrawItemEntities.get(minePrizeDrawItemEntities.size() + 2 - position - 1);
                }
                final MinePrizeEntity prizeEntity = new MinePrizeEntity();
                prizeEntity.setId(String.valueOf(drawItemEntity.getId()));
                prizeEntity.setPrizeName(drawItemEntity.getPrizeName());
                prizeEntity.setImageUrl(drawItemEntity.getImageUrl());
                // Prize type picks the follow-up. 0 gets a plain congratulation, 1 the coupon
                // dialog and reload, 2 a size form and the address page, 3 the address page
                // directly, and a negative type a "no luck" dialog.
                if (drawItemEntity.getType() == 0) {
                    PrizeDialogUtils.showPrizeDialog(MineLotteryActivity.this, drawItemEntity.getImageUrl(), "恭喜你获得", prizeEntity
                            .getPrizeName(), "确定", new PrizeDialogUtils
                            .OnPrizeClickListener() {
                        @Override
                        public void onPrizeEnd(android.app.Dialog alertDialog) {
                            alertDialog.dismiss();
                        }
                    });
                } else if (1 == drawItemEntity.getType()) {
                    // Passing null skips the balance update in getMineConversion; only the coupon
                    // dialog and the reload happen.
                    getMineConversion(null, prizeEntity);
                } else if (2 == drawItemEntity.getType()) {
                    PrizeDialogUtils.showPrizeDialog(MineLotteryActivity.this, drawItemEntity.getImageUrl(), "恭喜你获得", prizeEntity
                                    .getPrizeName(), "点我选择尺码", new PrizeDialogUtils
                            .OnPrizeClickListener() {
                        @Override
                        public void onPrizeEnd(android.app.Dialog alertDialog) {
                            alertDialog.dismiss();
                            // The prize id string was built from an int above, so parseInt gets it
                            // back. The form's confirm passes its chosen type string, which is
                            // parsed again for the address page.
                            Dialog.showInfoDialog(MineLotteryActivity.this, "2", Integer.parseInt(prizeEntity.getId()), prizeEntity.getPrizeName
                                    (), "", new Dialog.DialogClothesClickListener() {
                                @Override
                                public void confirm(String type, String gender, String stature, String weight, int id, String name, String
                                        ifPrizeId) {
                                    // from 1 makes the address page receive ifPrizeIdNew from the
                                    // spin result rather than the form's ifPrizeId.
                                    confirmhHarvestAddress(1, Integer.parseInt(type), id + "", name, stature, gender, weight, ifPrizeId);
                                }
                            });
                        }
                    });
                } else if (3 == drawItemEntity.getType()) {
                    final MinePrizeDrawItemEntity entity = drawItemEntity;
                    PrizeDialogUtils.showPrizeDialog(MineLotteryActivity.this, drawItemEntity.getImageUrl(), "恭喜你获得", prizeEntity
                                    .getPrizeName(), "立即领取", new PrizeDialogUtils
                            .OnPrizeClickListener() {
                        @Override
                        public void onPrizeEnd(android.app.Dialog alertDialog) {
                            alertDialog.dismiss();
                            // Height, gender and weight are null here because type 3 needs no size
                            // details.
                            confirmhHarvestAddress(1, entity.getType(), entity.getId() + "", entity.getPrizeName(), null, null, null, "");
                        }
                    });
                } else if (drawItemEntity.getType() < 0) {
                    // Negative types are non-winning slots and close with an acknowledgement only.
                    PrizeDialogUtils.showPrizeDialog(MineLotteryActivity.this, drawItemEntity.getImageUrl(), "很遗憾", prizeEntity
                            .getPrizeName(), "确定", new PrizeDialogUtils
                            .OnPrizeClickListener() {
                        @Override
                        public void onPrizeEnd(android.app.Dialog alertDialog) {
                            alertDialog.dismiss();
                        }
                    });
                }
            }

            @Override
            public void rotateBefore(ImageView goImg) {
                // The balance from the last data load must cover the per-spin cost. If it does
                // not, a notice appears and no request is made; both dialog buttons do nothing.
                if (score < consumeInt) {
                    Dialog.showSelectDialog(MineLotteryActivity.this, "你的积分数值不足" + consumeInt + "积分哦", new Dialog.DialogClickListener() {
                        @Override
                        public void confirm() {

                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    Dialog.showSelectDialog(MineLotteryActivity.this, "确定要花费" + consumeInt + "积分抽奖？", new Dialog.DialogClickListener() {
                        @Override
                        public void confirm() {
                            // Confirming sends the draw request; the wheel turns only after the
                            // server answers.
                            getPrizeInfo();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }

            }
        });
    }

    /**
     * Exchanges the adapter entry at position for points. Types 0 and 1 go straight to the server,
     * and 1 also sends the coupon id. Type 2 first collects size details, and type 3 opens the
     * address page directly.
     */
    private void conversion(int position) {
        ArrayList<MinePrizeEntity> prizeEntities = prizeAdapter.getMinePrizeEntities();
        final MinePrizeEntity prizeEntity = prizeEntities.get(position);
        //积分实物
        if (prizeEntity.getType() == 0) {
            // The presenter is created on first use with that entry and reused for later
            // conversions.
            if (mineConversionPresenter == null) {
                mineConversionPresenter = new MineConversionPresenterImpl(this, this, prizeEntity);
            }

            mineConversionPresenter.conversionResult(TAG_LOG
                    , AppApplication.getInstance().getUserId_2()
                    , null, null, null, null, null, null, null, null, null
                    , prizeEntity.getId()
                    , prizeEntity.getPrizeName(), prizeEntity.getType() + "", null, null);
        } else if (1 == prizeEntity.getType()) {    //优惠券
            if (mineConversionPresenter == null) {
                mineConversionPresenter = new MineConversionPresenterImpl(this, this, prizeEntity);
            }

            mineConversionPresenter.conversionResult(TAG_LOG
                    , AppApplication.getInstance().getUserId_2()
                    , null, null, null, null, null, null, null, null, null
                    , prizeEntity.getId()
                    , prizeEntity.getPrizeName(), prizeEntity.getType() + "", null, prizeEntity.getCouponId());
        } else if (2 == prizeEntity.getType()) {    //实物（衣服）
            // The size form's result goes to the address page with from 2, so the exchange item's
            // id is sent as prizeId.
            Dialog.showInfoDialog(this, "2", Integer.parseInt(prizeEntity.getId()), prizeEntity.getPrizeName(), "", new Dialog.DialogClothesClickListener() {
                @Override
                public void confirm(String type, String gender, String stature, String weight, int id, String name, String ifPrizeId) {
                    confirmhHarvestAddress(2, Integer.parseInt(type), id + "", name, stature, gender, weight, ifPrizeId);
                }
            });
        } else if (3 == prizeEntity.getType()) {    //直接领取（没图书没工本费）
            // Empty strings stand in for the size fields, and from 2 sends the item id as prizeId.
            confirmhHarvestAddress(2, prizeEntity.getType(), prizeEntity.getId(), prizeEntity.getPrizeName(), "", "", "", "");
        }
    }

    /**
     * Handles the record and link buttons, plus the exchange buttons inside list rows, all routed
     * here by view id.
     */
    @Override
    public void onClick(View view) {
        int clickId = view.getId();
        if (R.id.tv_record == clickId) {
            startActivity(new Intent(this, MineRecordActivity.class));
        } else if (R.id.tv_how == clickId) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_TITLE", "打卡规则");
            bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", false);
            bundle.putString("BUNDLE_KEY_URL", "http://cms.example/site/fs/resources/app/" + RULES_URL);
            readyGo(BaseWebActivity.class, bundle);
        } else if (R.id.tv_explain == clickId) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_TITLE", "抽奖说明");
            bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", false);
            bundle.putString("BUNDLE_KEY_URL", "http://cms.example/site/fs/resources/app/" + LUCK_URL);
            readyGo(BaseWebActivity.class, bundle);
        } else if (R.id.btn_commit == clickId) {     //兑换
            // The row button's tag must hold its Integer position in the adapter list; unboxing a
            // missing tag throws.
            final int position = (int) view.getTag();
            ArrayList<MinePrizeEntity> prizeEntities = prizeAdapter.getMinePrizeEntities();

            final MinePrizeEntity prizeEntity = prizeEntities.get(position);
            // The item's point cost is parsed from its string; exchange is offered only when the
            // clamped balance is at least that cost.
            if (score < Integer.valueOf(prizeEntity.getIntegrals())) {
                Dialog.showSelectDialog(this, "你的积分数值不足哦", new Dialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                    }

                    @Override
                    public void cancel() {

                    }
                });
            } else {
                Dialog.showSelectDialog(this, "确定要兑换此商品吗？", new Dialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        conversion(position);
                    }

                    @Override
                    public void cancel() {

                    }
                });

            }
        }


    }

    /**
     * Opens the address page with the prize details. from selects which id is sent: 1 sends the
     * stored wheel record id, 2 sends prizeId. Any other value sends neither, and the ifPrizeId
     * argument is only logged.
     */
    private void confirmhHarvestAddress(int from, int type, String prizeId, String prizeName
            , String height, String sex, String weight, String ifPrizeId) {
        Intent intent = new Intent(this, MineIntegralAddressActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("prizeName", prizeName);
        intent.putExtra("sex", sex);
        intent.putExtra("height", height);
        intent.putExtra("weight", weight);
        if (from == 1) {
            intent.putExtra("ifPrizeId", ifPrizeIdNew);
        } else if (from == 2) {
            intent.putExtra("prizeId", prizeId);
        }

        Log.e("----", "height:" + height + " weight:" + weight + " sex:" + sex + "ifPrizeId" + ifPrizeId);
        startActivity(intent);
    }

    /**
     * Builds one rotated image and one label per wheel prize in the background, then hands them
     * and alternating slice colours to the wheel panel.
     */
    @SuppressLint("StaticFieldLeak")
    private void initPrizeData() {
        final WheelSurfPanView panView = wheelSurfView.getmWheelSurfPanView();

        // Glide's into(w, h).get() blocks until the image is ready, so these loads must stay off
        // the main thread, as doInBackground is.
        new AsyncTask<ArrayList<MinePrizeDrawItemEntity>, Void, MinePrizeDrawItemAsyEntity>() {
            @SafeVarargs
            @Override
            protected final MinePrizeDrawItemAsyEntity doInBackground(ArrayList<MinePrizeDrawItemEntity>... arrayLists) {
                MinePrizeDrawItemAsyEntity asyEntity = new MinePrizeDrawItemAsyEntity();

                Bitmap bitmap;
                // Only the first argument is read; execute passes the current wheel list.
                ArrayList<MinePrizeDrawItemEntity> prizeDrawItemEntities = arrayLists[0];
                int size = prizeDrawItemEntities.size();

                ArrayList<Bitmap> bitmaps = new ArrayList<>();
                String[] des = new String[size];

                for (int i = 0; i < size; i++) {
                    MinePrizeDrawItemEntity drawItemEntity = prizeDrawItemEntities.get(i);
                    des[i] = drawItemEntity.getPrizeName();

                    try {
                        if (!TextUtils.isEmpty(prizeDrawItemEntities.get(i).getImageUrl())) {

                            // The load asks for a 500 by 500 image; the placeholder and error
                            // drawable come from getRequestOptions.
                            bitmap = Glide.with(MineLotteryActivity.this)
                                    .asBitmap()
                                    .load(prizeDrawItemEntities.get(i).getImageUrl())
                                    .apply(getRequestOptions())
                                    .into(500, 500)
                                    .get();
                            // A null result is replaced by the fallback drawable, which is added
                            // unrotated.
                            if (bitmap == null) {
                                bitmap = Glide.with(MineLotteryActivity.this)
                                        .asBitmap()
                                        .load(R.drawable.mine_bg_traslate)
                                        .into(500, 500)
                                        .get();
                                bitmaps.add(bitmap);
                            } else {
                                // Scale stays 1, so only rotation applies. Each image turns to its
                                // slice angle, 360 / size * i; with 6 prizes, index 2 turns 120
                                // degrees.
                                int ww = bitmap.getWidth();
                                int hh = bitmap.getHeight();
                                Matrix matrix = new Matrix();
                                float scaleWidht = 1, scaleHeight = 1;
                                matrix.postScale(scaleWidht, scaleHeight);
                                matrix.postRotate((360 / (float) size) * i);
                                Bitmap dstbmp = Bitmap.createBitmap(bitmap, 0, 0, ww, hh, matrix, true);
                                bitmaps.add(dstbmp);
                            }

                        } else {
                            bitmap = Glide.with(MineLotteryActivity.this)
                                    .asBitmap()
                                    .load(R.drawable.mine_bg_traslate)
                                    .into(500, 500)
                                    .get();
                            bitmaps.add(bitmap);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // After a failure, the fallback drawable is tried; if that fails too, a
                        // blank 500 by 500 ARGB_8888 bitmap is used. Each pass therefore adds
                        // exactly one bitmap, keeping images aligned with labels.
                        try {
                            bitmaps.add(Glide.with(MineLotteryActivity.this)
                                    .asBitmap()
                                    .load(R.drawable.mine_bg_traslate)
                                    .into(500, 500)
                                    .get());
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            bitmaps.add(Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888));
                        }
                    }
                }

                // Labels and bitmaps share index order with minePrizeDrawItemEntities, which
                // rotateEnd relies on to look up the won prize.
                asyEntity.setContents(des);
                asyEntity.setBitmaps(bitmaps);
                return asyEntity;
            }

            // Runs on the main thread. The slice count is the bitmap count, and invalidate redraws
            // the panel with the new data.
            @Override
            protected void onPostExecute(MinePrizeDrawItemAsyEntity minePrizeDrawItemAsyEntity) {
                panView.setmListBitmap(minePrizeDrawItemAsyEntity.getBitmaps());
                panView.setmTypeNum(minePrizeDrawItemAsyEntity.getBitmaps().size());
                panView.setmDeses(minePrizeDrawItemAsyEntity.getContents());
                Integer[] colors = new Integer[minePrizeDrawItemAsyEntity.getContents().length];

                // Slices alternate the first two colours by index parity. With an odd count, such
                // as 5, the last slice would match slice 0 beside it, so it takes the third
                // colour.
                String[] localColors = {"#FDAE2B", "#FDCA4E", "#FDB738"};
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = Color.parseColor(localColors[i % 2]);
                }

                if (colors.length % 2 != 0) {
                    colors[colors.length - 1] = Color.parseColor(localColors[2]);
                }

                panView.setmColors(colors);

                panView.invalidate();
            }
        }.execute(minePrizeDrawItemEntities);
    }


    /**
     * Turns the 1-based index into the wheel's slot number. 1 stays 1, and any other p becomes
     * size + 2 - p; with 8 prizes, p 3 becomes slot 7.
     */
    private void goPosition(int position, int size) {
        if (position == 1) {
            wheelSurfView.startRotate(position);
        } else {
            wheelSurfView.startRotate(size + 2 - position);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * Called from the coupon dialog shown by getMineConversion, and opens the record page.
     */
    @Override
    public void confirm() {
        startActivity(new Intent(this, MineRecordActivity.class));
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    /**
     * Uses the same transparent drawable for both the placeholder and the error image of wheel
     * image loads.
     */
    public static RequestOptions getRequestOptions() {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.mine_bg_traslate);
        requestOptions.error(R.drawable.mine_bg_traslate);
        return requestOptions;
    }
}
