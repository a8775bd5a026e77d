/*
 * Shows one store commodity's details: its picture, name, remarks, discounted price,
 * struck-through original price and an HTML description in a WebView. The commodity either arrives
 * as a parcelable, through the autowired extras or the COMMODITY bundle entry, or is fetched
 * through StoreDetailsPresenter by teacher_id or id. The presenter reports back through
 * getStoreDetails, which fills the views. The count LiveData of an activity-scoped
 * StoreCommodityModel drives the cart badge. The bottom buttons open the dialer, open the cart,
 * add the commodity to the model, or go to immediate purchase.
 */
package com.pelrolio.storecomponent.activity;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.HtmlUtils;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.model.StoreCommodityModel;
import com.pelrolio.storecomponent.presenter.StoreDetailsPresenter;
import com.pelrolio.storecomponent.presenter.impl.StoreDetailsPresenterImpl;
import com.pelrolio.storecomponent.view.StoreDetailsView;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;

@RouteNode(path ="/storeCommodityDetail",desc = "商品详情页")
public class StoreDetailsActivity extends BaseActivity implements View.OnClickListener, StoreDetailsView {

    public static final String COMMODITY = "commodity";

    @Autowired
    public String teacher_id;

    /**
     * Filled from the "id" extra and checked after teacher_id, so a non-empty teacher_id wins when
     * both are present.
     */
    @Autowired
    public String id_3;

    @Autowired
    public StoreCommodityEntity storeCommodityEntity;

    private LinearLayout root;
    private ImageView imgIcon;
    private TextView name;
    private TextView content;
    private TextView price;
    private TextView oldPrice;
    private WebView webView;

    private StoreCommodityModel commodityModel;

    private StoreDetailsPresenter storeDetailsPresenter;

    private TextView count;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The null check keeps an autowired commodity instead of overwriting it with the bundle
        // entry.
        if (extras != null&&storeCommodityEntity==null) {
            storeCommodityEntity = extras.getParcelable(COMMODITY);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.store_activity_details;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return root;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("商品详情");
        findIds();
        initView();
        // ViewModelProviders scopes the model to this activity, so the count survives
        // configuration changes. It must be set here, before any click, because the add-to-cart
        // branch of onClick uses it.
        commodityModel = ViewModelProviders.of(this).get(StoreCommodityModel.class);
        observeCommodityNum(commodityModel);
    }

    private void findIds() {
        imgIcon = findViewById(R.id.iv_img);
        name = findViewById(R.id.tv_commodity_name);
        content = findViewById(R.id.tv_content);
        price = findViewById(R.id.tv_price);
        oldPrice = findViewById(R.id.tv_old_price);
        // setFlags adds the strike-through flag to the paint's existing flags, so this
        // crosses out the old price.
        oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG);
        webView = findViewById(R.id.webView);
        count = findViewById(R.id.count);
        root = findViewById(R.id.ll_store_details);

        ImageView phone = findViewById(R.id.iv_phone);
        ImageView cart = findViewById(R.id.iv_cart);
        TextView addCart = findViewById(R.id.tv_add_cart);
        TextView buy = findViewById(R.id.tv_buy);

        phone.setOnClickListener(this);
        cart.setOnClickListener(this);
        addCart.setOnClickListener(this);
        buy.setOnClickListener(this);

    }

    private void observeCommodityNum(StoreCommodityModel commodityModel) {
        commodityModel.getMyCount().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // A null count is shown as 0 on the badge.
                if (integer==null){
                    cartNum = 0;
                }else {
                    cartNum = integer;
                }
                // Appending "" turns the int into text; passing the int directly would make
                // setText treat it as a string resource ID.
                count.setText(cartNum+"");
            }
        });
    }
    private int cartNum;

    private void initView() {
        // Source order: a non-empty teacher_id fetches by teacher, otherwise a non-empty id_3
        // fetches by id, otherwise the commodity already passed in is shown directly.
        if (teacher_id != null && !teacher_id.equals("")) {
            storeDetailsPresenter = new StoreDetailsPresenterImpl(mContext, this);
            if (NetUtils.isNetworkConnected(mContext)) {
                if (root != null){
                    // A zero-delay post defers the request until after initViewsAndEvents returns,
                    // so view setup and model observation finish first; if root is null, no
                    // request is made.
                    root.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            storeDetailsPresenter.getStoreDetails(TAG_LOG, teacher_id, "teacher_id");
                        }
                    }, 0);
                }
            } else {
                // Offline at start, the error view's click retries the same teacher_id fetch only
                // if the network is back by then; otherwise the click does nothing.
                toggleNetworkError(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetUtils.isNetworkConnected(mContext)) {
                            storeDetailsPresenter.getStoreDetails(TAG_LOG, teacher_id, "teacher_id");
                        }
                    }
                });
            }
        } else if (id_3 != null && !id_3.equals("")) {
            storeDetailsPresenter = new StoreDetailsPresenterImpl(mContext, this);
            if (NetUtils.isNetworkConnected(mContext)) {
                if (root != null){
                    root.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            storeDetailsPresenter.getStoreDetails(TAG_LOG, id_3, "id");
                        }
                    }, 0);
                }
            } else {
                toggleNetworkError(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetUtils.isNetworkConnected(mContext)) {
                            storeDetailsPresenter.getStoreDetails(TAG_LOG, id_3, "id");
                        }
                    }
                });
            }

        } else {
            // With no teacher_id or id, storeCommodityEntity must already be set from the extras,
            // because initData reads it without a null check.
            initData();
        }
    }

    private void initData() {
        Glide.with(mContext)
                .load(storeCommodityEntity.getSmPic())
                .into(imgIcon);
        name.setText(storeCommodityEntity.getName());
        content.setText(storeCommodityEntity.getRemarks());
        // Prices show as "￥：" followed by the value's String form, so a getYhj() of 9.9 reads
        // "￥：9.9".
        price.setText("￥：" + String.valueOf(storeCommodityEntity.getYhj()));
        oldPrice.setText("￥：" + String.valueOf(storeCommodityEntity.getYj()));
        setHtmlData(storeCommodityEntity.getAppTsjj());

    }

    private void setHtmlData(String data) {
        // With a null base URL the page loads as about:blank, so relative links and images in the
        // description cannot resolve.
        webView.loadDataWithBaseURL(null, HtmlUtils.getHtmlData(data), "text/html", "UTF-8", null);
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
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_phone) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only opens the dialer with the number filled in and the user places the
            // call, so no CALL_PHONE permission is needed.
            Uri data = Uri.parse("tel:4000000000");
            intent.setData(data);
            startActivity(intent);
        } else if (id == R.id.iv_cart) {
            readyGo(StoreCartActivity.class);
        } else if (id == R.id.tv_add_cart) {
            // The badge follows through the getMyCount observer whenever the model updates its
            // count.
            commodityModel.updateStoreCommodityEntity(storeCommodityEntity,true);
        } else if (id == R.id.tv_buy) {
            Bundle bundle = new Bundle();
            // Passes the commodity under the key "immediately_commodity" for
            // StoreCartImmediatelyActivity to read.
            bundle.putParcelable("immediately_commodity", storeCommodityEntity);
            readyGo(StoreCartImmediatelyActivity.class, bundle);
        }
    }

    @Override
    public void getStoreDetails(StoreCommodityEntity  storeCommodityEntit) {
        // Presenter callback: a null result is ignored and the views stay empty, while a non-null
        // one replaces the commodity, so later add-to-cart and buy clicks use the fetched data.
        if (storeCommodityEntit != null){
            storeCommodityEntity =  storeCommodityEntit;
            initData();
        }
    }
}
