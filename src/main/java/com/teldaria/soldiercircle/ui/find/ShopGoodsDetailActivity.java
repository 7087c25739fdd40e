/*
 * Shows one shop product: at startup it reads the stored login and the goods id, then fetches the
 * product detail. Logged-in users send their id and token with the request; guests don't. The
 * response fills the banner, price, name, recommendation grid and first comment, and a WebView
 * loads the description page. Taps on cart, favourite, service and buy first check for a login;
 * cart and favourite then post their own requests under a shared progress dialog. A scroll
 * listener fades the title bar in as the banner scrolls away. EventBus is registered in initView
 * and unregistered in onDestroy.
 */
package com.teldaria.soldiercircle.ui.find;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.ShopRecommendAdapter;
import com.teldaria.soldiercircle.bean.GoodsCommentBean;
import com.teldaria.soldiercircle.bean.GoodsDetailBean;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.bean.MoreRecommendBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.ui.LoginActivity;
import com.teldaria.soldiercircle.ui.bingquan.ViewPageAvtivity;
import com.teldaria.soldiercircle.ui.mine.ServiceActivity;
import com.teldaria.soldiercircle.utils.DateUtils;
import com.teldaria.soldiercircle.utils.DensityUtil;
import com.teldaria.soldiercircle.utils.GridSpacingItemDecoration;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.CircleImageView;
import com.teldaria.soldiercircle.view.MyScrollView;
import com.teldaria.soldiercircle.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements MyScrollView.OnScrollListener so that onScroll receives the outer scroll view's
 * vertical offset once initView attaches it.
 */
public class ShopGoodsDetailActivity extends BaseActivity implements MyScrollView.OnScrollListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.my_scrollview)
    MyScrollView mScrollview;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.img_shop_cart)
    ImageView imgShopCart;
    @BindView(R.id.img_cellect)
    ImageView imgCellect;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.wv)
    WebView wv;

    /**
     * Preferences file holding the login values, reread whenever an "exitLogin" event arrives.
     */
    private SharedPreferences sp;
    /**
     * Holds -1 when no user id is stored; every login check in this class compares against that
     * value.
     */
    private int userId;
    /**
     * Sent with every request that carries user_id; null when nothing is stored.
     */
    private String token;
    /**
     * Taken from the "goodsId" intent extra, falling back to 1270 when the extra is absent; used
     * by every request and by the description URL.
     */
    private int goodsId;
    private ShopRecommendAdapter shopRecommendAdapter;
    /**
     * The same list object is handed to shopRecommendAdapter, so changing it and calling
     * notifyDataSetChanged is how the grid updates.
     */
    private List<MoreRecommendBean> moreRecommendList = new ArrayList<>();
    /**
     * Progress dialog reused by the cart and favourite requests; each new request replaces it, and
     * the callbacks dismiss whichever dialog is current.
     */
    private SweetAlertDialog sd;
    /**
     * Null until the first successful detail response; the banner click handler passes it to the
     * image viewer.
     */
    private List<String> banners;
    /**
     * Null until a detail response with status 200 arrives, so the favourite and buy handlers
     * return early before then.
     */
    private GoodsDetailBean.DataBean data;
    /**
     * Starts at 1 and becomes 2 after the banner is first filled, so a later reload leaves the
     * banner untouched.
     */
    int requestFlag = 1;

    @Override
    public int getLayoutID() {
        return R.layout.activity_shop_goods_detail;
    }


    @Override
    public int setStatusBarColor() {
        // Lays content out under the status bar so the transparent title bar can sit over the
        // banner; the returned colour goes to BaseActivity.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        return getResources().getColor(R.color.gray_main3);
    }


    @Override
    public void initView() {
        // Must happen before any "exitLogin" event can be delivered; onDestroy undoes it.
        EventBus.getDefault().register(this);
        sp = getSharedPreferences("user_id", MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        goodsId = getIntent().getIntExtra("goodsId", 1270);
        // Tapping a banner page opens the full-screen viewer with the whole image list and the
        // tapped index, so it can start on that image.
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {

            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Intent intent = new Intent(ShopGoodsDetailActivity.this, ViewPageAvtivity.class);
                intent.putStringArrayListExtra("list", (ArrayList<String>) banners);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        banner.setPageTransformer(Transformer.Default);
        // The title bar starts fully transparent, matching the zero alpha onScroll gives near the
        // top.
        setViewBackgroundAlpha(rlTitle, 0);
        mScrollview.setOnScrollListener(this);
        rv.setHasFixedSize(true);
        commentRv.setHasFixedSize(true);
        // With nested scrolling off, both lists move with the outer MyScrollView rather than
        // scrolling inside it.
        rv.setNestedScrollingEnabled(false);
        commentRv.setNestedScrollingEnabled(false);
        // Horizontal scrolling is turned off for both layout managers, so only the outer view
        // handles gestures.
        commentRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        rv.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Two columns with 12dp gaps converted to pixels; the true flag also puts the gap on the
        // outer edges.
        rv.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(this, 12), true));
        shopRecommendAdapter = new ShopRecommendAdapter(this, moreRecommendList);
        rv.setAdapter(shopRecommendAdapter);

        // Picks the request by login state: guests get the plain detail, and logged-in users also
        // get their favourite status.
        if (userId == -1) {
            requestGoodsDetail();
        } else {
            requestUserGoodsDetail();
        }

        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The description page needs JavaScript enabled, and it is also allowed to open windows by
        // itself.
        webSettings.setJavaScriptEnabled(true);
        // The description page loads independently of the detail request, keyed only by goodsId.
        wv.loadUrl("http://www.shopapi.example/index.php/api/notice/goods_detail?id=" + goodsId);
    }

    /**
     * One handler for all six clickable views, dispatched by view id; four branches require a
     * login.
     */
    @OnClick({R.id.iv_back, R.id.all_comment, R.id.ll_shop_cart, R.id.ll_cellcet, R.id.ll_service,  R.id.btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.all_comment:
                startActivity(new Intent(this, GooodsAllCommentActivity.class)
                        .putExtra("goods_id", goodsId));
                break;
            case R.id.ll_shop_cart:
                // Without a login it shows a prompt, opens LoginActivity and returns without
                // touching the cart.
                if (userId == -1) {
                    T.showShort("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                requestAddCart();
                break;
            case R.id.ll_cellcet:
                if (userId == -1) {
                    T.showShort("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // Nothing happens until the detail has loaded, because the favourite status comes
                // from data.
                if (data == null) {
                    return;
                }
                // A status of 0 means not yet favourited, so only then is the collect request
                // posted; otherwise a notice is shown.
                if (data.getCollect_status() == 0) {
                    requestAddCellect();
                } else {
                    T.showShort("已经添加到收藏,请在收藏中查看~");
                }

                break;
            case R.id.ll_service:
                if (userId == -1) {
                    T.showShort("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), ServiceActivity.class));
                break;
            case R.id.btn_buy:
                if (userId == -1) {
                    T.showShort("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if (data == null) {
                    return;
                }
                // Builds a one-item order array; for goods id 1270 the extra is [{"id":
                // 1270,"goods_num": 1}], which SureOrderFormActivity receives as "json".
                String str = "{\"id\": " + data.getGoods_id() + ",\"goods_num\": 1}";
                startActivity(new Intent(this, SureOrderFormActivity.class)
                        .putExtra("json", "[" + str + "]"));
                break;
        }
    }

    /**
     * Guest version of the detail request: sends only the goods id and the device id, then updates
     * the views on the main callback.
     */
    public void requestGoodsDetail() {
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(TELEPHONY_SERVICE);
        // TelephonyManager.getDeviceId supplies the device identifier that is sent as the "code"
        // parameter.
        String imei = tm.getDeviceId();
        OkHttpUtils
                .get()
                .url("https://www.shopapi.example/index.php/api/Shop/detail")
                .addParams("id", goodsId + "")
                .addParams("code", imei)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e) {
                                 T.showShort("请求数据失败");
                             }

                             @Override
                             public void onResponse(String response) {
                                 // Returns early if the activity was closed while waiting, so no
                                 // destroyed views get updated.
                                 if (isDestroyed()) return;
                                 GoodsDetailBean goodsDetailBean = GsonUtils.deserialize(response, GoodsDetailBean.class);
                                 // Only status 200 updates the screen; any other status shows the
                                 // server's message and leaves the views as they were.
                                 switch (goodsDetailBean.getStatus()) {
                                     case 200:
                                         data = goodsDetailBean.getData();
                                         // The banner adapter is built just once; later responses
                                         // go straight to the text fields.
                                         if (requestFlag == 1) {
                                             banners = data.getBanners();
                                             banner.setData(banners, null);
                                             XBannerAdapter xBannerAdapter = new XBannerAdapter(banners);
                                             banner.setmAdapter(xBannerAdapter);
                                             requestFlag = 2;
                                         }
                                         tvGoodsMoney.setText(data.getShop_price());
                                         tvGoodsName.setText(data.getGoods_name());
                                         // Adds the pushed goods to the list the grid shows; this
                                         // path does not clear the list first.
                                         moreRecommendList.addAll(data.getPush_goods());
                                         shopRecommendAdapter.notifyDataSetChanged();
                                         int commentsnum = data.getComments_num();
                                         // A count of zero hides the whole comment block;
                                         // otherwise the block shows the count and the single
                                         // comment the response carries.
                                         if (commentsnum == 0) {
                                             llComment.setVisibility(View.GONE);
                                         } else {
                                             llComment.setVisibility(View.VISIBLE);
                                             GoodsCommentBean goodsCommentBean = data.getComment();
                                             commentNum.setText("宝贝评价 (" + commentsnum + ")");
                                             Glide.with(ShopGoodsDetailActivity.this).load(goodsCommentBean.getAvatar()).into(userHead);
                                             userName.setText(goodsCommentBean.getUsername());
                                             tvContent.setText(goodsCommentBean.getContent());
                                             ratingBar.setClickable(false);
                                             // The bar is made non-clickable and always set to
                                             // five stars; no rating is read from the comment.
                                             ratingBar.setStar(5);
                                             // DateUtils.getTime2 formats the comment's creation
                                             // time for display.
                                             tvTime.setText(DateUtils.getTime2(goodsCommentBean.getCreate_time()));
                                         }
                                         break;
                                     default:
                                         T.showShort(goodsDetailBean.getMessage());
                                         break;
                                 }
                             }
                         }

                );
    }

    /**
     * Logged-in version of the detail request: it also sends user_id and token and uses the
     * response's favourite status. receiveExitLogin calls it again, so it can run more than once
     * per screen.
     */
    public void requestUserGoodsDetail() {
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        OkHttpUtils
                .get()
                .url("https://www.shopapi.example/index.php/api/Shop/detail")
                .addParams("id", goodsId + "")
                .addParams("code", imei)
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e) {
                                 T.showShort("请求数据失败");
                             }

                             @Override
                             public void onResponse(String response) {
                                 // Returns early if the activity was closed while waiting, so no
                                 // destroyed views get updated.
                                 if (isDestroyed()) return;
                                 GoodsDetailBean goodsDetailBean = GsonUtils.deserialize(response, GoodsDetailBean.class);
                                 switch (goodsDetailBean.getStatus()) {
                                     case 200:
                                         data = goodsDetailBean.getData();
                                         if (requestFlag == 1) {
                                             banners = data.getBanners();
                                             banner.setData(banners, null);
                                             XBannerAdapter xBannerAdapter = new XBannerAdapter(banners);
                                             banner.setmAdapter(xBannerAdapter);
                                             requestFlag = 2;
                                         }
                                        /*
                                        用户是否收藏了此商品，0为未收藏
                                         */
                                         if (data.getCollect_status() == 0) {
                                             // Grey icon for a product that is not favourited; the
                                             // red icon below marks one that is.
                                             imgCellect.setImageResource(R.mipmap.goods_cellect);
                                         } else {
                                             imgCellect.setImageResource(R.mipmap.goods_cellect_rerd);
                                         }
                                         tvGoodsMoney.setText(data.getShop_price());
                                         tvGoodsName.setText(data.getGoods_name());
                                         // Clearing first lets a repeated call, such as after an
                                         // "exitLogin" event, replace the recommendations instead
                                         // of duplicating them.
                                         moreRecommendList.clear();
                                         moreRecommendList.addAll(data.getPush_goods());
                                         shopRecommendAdapter.notifyDataSetChanged();
                                         int commentsnum = data.getComments_num();
                                         if (commentsnum == 0) {
                                             llComment.setVisibility(View.GONE);
                                         } else {
                                             llComment.setVisibility(View.VISIBLE);
                                             // Reached only when the count is non-zero, so a
                                             // comment object is expected in the response.
                                             GoodsCommentBean goodsCommentBean = data.getComment();
                                             commentNum.setText("宝贝评价 (" + commentsnum + ")");
                                             Glide.with(ShopGoodsDetailActivity.this).load(goodsCommentBean.getAvatar()).into(userHead);
                                             userName.setText(goodsCommentBean.getUsername());
                                             tvContent.setText(goodsCommentBean.getContent());
                                             ratingBar.setClickable(false);
                                             ratingBar.setStar(5);
                                             tvTime.setText(DateUtils.getTime2(goodsCommentBean.getCreate_time()));
                                         }
                                         break;
                                     default:
                                         T.showShort(goodsDetailBean.getMessage());
                                         break;
                                 }
                             }
                         }

                );
    }

    /**
     * Posts one unit of this product to the user's cart behind a progress dialog; on success the
     * cart icon turns red.
     */
    public void requestAddCart() {
        sd = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("正在加入购物车...");
        sd.show();
        OkHttpUtils
                .post()
                .url("https://www.shopapi.example/index.php/api/Shop/add_cart")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("goods_id", goodsId + "")
                .addParams("goods_number", "1")
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e) {
                                 T.showShort("请求失败");
                                 // Dismisses the dialog on a network failure as well, so it never
                                 // stays on screen.
                                 sd.dismiss();
                             }

                             @Override
                             public void onResponse(String response) {
                                 MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                                 switch (messageBean.getStatus()) {
                                     case 200:
                                         T.showShort("添加成功,请在购物车中查看～");
                                         // Only the icon changes here; data is not reloaded.
                                         imgShopCart.setImageResource(R.mipmap.shop_cart_red);
                                         break;
                                     default:
                                         T.showShort(messageBean.getMessage());
                                         break;
                                 }
                                 // Runs after either branch of the status switch, closing the
                                 // dialog opened in this method.
                                 sd.dismiss();
                             }
                         }

                );
    }

    /**
     * Posts a favourite for this product behind a progress dialog; on success it shows the red
     * favourite icon.
     */
    public void requestAddCellect() {
        sd = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("正在加入收藏...");
        sd.show();
        OkHttpUtils
                .post()
                .url("https://www.shopapi.example/index.php/api/Shop/collect")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("goods_id", goodsId + "")
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e) {
                                 T.showShort("请求失败");
                                 sd.dismiss();
                             }

                             @Override
                             public void onResponse(String response) {
                                 MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                                 switch (messageBean.getStatus()) {
                                     case 200:
                                         T.showShort("添加收藏成功");
                                         // Only the icon changes; data.getCollect_status() keeps
                                         // its old value until the detail is loaded again.
                                         imgCellect.setImageResource(R.mipmap.goods_cellect_rerd);
                                         break;
                                     default:
                                         T.showShort(messageBean.getMessage());
                                         break;
                                 }
                                 // Runs after either branch of the status switch, closing the
                                 // dialog opened in this method.
                                 sd.dismiss();
                             }
                         }

                );
    }


/**
 * Inner adapter that loads each banner page from the URL list it is built with; being an inner
 * class, it can pass the activity to Glide.
 */
class XBannerAdapter implements XBanner.XBannerAdapter {
    private List<String> imgs = new ArrayList<>();

    public XBannerAdapter(List<String> imgs) {
        this.imgs = imgs;
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // Loads the URL at the page position into the page view, which XBanner is expected to
        // supply as an ImageView.
        Glide.with(ShopGoodsDetailActivity.this).load((imgs.get(position))).into((ImageView) view);
    }
}

    /********************************************
     * 滑动过程中监听透明度
     *************************************/
    private int mAlpha = 0;

    @Override
    public void onScroll(int scrollY) {
        // 50 is used both as a raw scroll offset in pixels and, converted from dp, as the amount
        // trimmed off the banner height.
        int heightPixels = 50;
        // Scroll offset at which the title bar becomes opaque: the banner height minus 50dp in
        // pixels, e.g. 600 - 100 = 500 at density 2.
        int height = banner.getHeight() - DensityUtil.dip2px(this, heightPixels);
        if (scrollY <= heightPixels) {
            mAlpha = 0;
        } else if (scrollY > height) {
            mAlpha = 255;
        } else {
            // Linear ramp between the two bounds; with height 500 and scrollY 275 this gives (225
            // * 255) / 450 = 127 after integer division.
            mAlpha = ((scrollY - heightPixels) * 255) / (height - heightPixels);
        }
        if (mAlpha <= 0) {  //全透明

            setViewBackgroundAlpha(rlTitle, 0);
            // A colour filter with zero alpha leaves the back icon in its own colours while the
            // bar is clear.
            ivBack.setColorFilter(Color.argb(0, 255, 255, 255));

        } else if (mAlpha >= 255) { //全不透明
            setViewBackgroundAlpha(rlTitle, 255);
            // Once the bar is opaque the back icon is tinted solid black.
            ivBack.setColorFilter(Color.argb(255, 0, 0, 0));

        } else {  //半透明
            setViewBackgroundAlpha(rlTitle, mAlpha);
            // The icon's grey level moves opposite to the bar's alpha; at alpha 127 each channel
            // is 128.
            ivBack.setColorFilter(Color.argb(255, 255 - mAlpha, 255 - mAlpha, 255 - mAlpha));

        }

    }

    /***
     * 设置View的透明度
     *
     * @param alpha 0~255. 0为完全透明,255为完全不透明
     */
    public void setViewBackgroundAlpha(View toolbar, int alpha) {
        // A missing view or background is skipped, so calls before layout or on views with no
        // background do nothing.
        if (toolbar != null) {
            Drawable background = toolbar.getBackground();
            if (background != null) {
                background.setAlpha(alpha);
            }
        }
    }

    /**
     * On the "exitLogin" event it rereads user_id and token from preferences and reloads through
     * the logged-in request, which refreshes the favourite icon and the recommendations.
     */
    @Subscriber(tag = "exitLogin")
    public void receiveExitLogin(int message) {
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        requestUserGoodsDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops delivering events to this
        // closed screen.
        EventBus.getDefault().unregister(this);
    }

}
