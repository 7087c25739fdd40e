/*
 * Shows the mall home screen: a banner carousel, a category grid, four themed recommendation
 * images and a two-column recommend list, all filled by one POST request made at the end of
 * initView. The response is spread across shared fields: imgsList and titleList feed the banner,
 * list feeds the ShoppingClassify grid, good_things backs the four images and their taps, and
 * moreRecommendList feeds ShopRecommendAdapter. Scrolling MyScrollView fades in the top bar
 * background and darkens the back icon. userId is read from SharedPreferences and refreshed by the
 * exitLogin event, and it gates the cart and favourites screens behind login.
 */
package com.teldaria.soldiercircle.ui.find;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.ShopRecommendAdapter;
import com.teldaria.soldiercircle.adpater.ShoppingClassify;
import com.teldaria.soldiercircle.bean.MoreRecommendBean;
import com.teldaria.soldiercircle.bean.ShopHomeBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.ui.LoginActivity;
import com.teldaria.soldiercircle.utils.DensityUtil;
import com.teldaria.soldiercircle.utils.GridSpacingItemDecoration;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.MyScrollView;
import com.teldaria.soldiercircle.view.NoScrollGridView;
import com.teldaria.soldiercircle.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 商城首页
 */
public class ShoppingHomeActivity extends BaseActivity implements MyScrollView.OnScrollListener {

    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.gv)
    NoScrollGridView gv;
    @BindView(R.id.img_recommend_01)
    RoundImageView imgRecommend01;//主题馆推荐商品
    @BindView(R.id.img_recommend_02)
    RoundImageView imgRecommend02;
    @BindView(R.id.img_recommend_03)
    RoundImageView imgRecommend03;
    @BindView(R.id.img_recommend_04)
    RoundImageView imgRecommend04;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_back)
    ImageView ivBack;//顶部返回键
    @BindView(R.id.my_scrollview)
    MyScrollView mScrollview;//自定义scrollview
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;//顶部搜索栏布局
    private XBannerAdapter xBannerAdapter; //轮播图片适配器
    /**
     * Skip URLs from the banner entries, handed to the banner alongside the images; filled only
     * from the response.
     */
    private List<String> titleList = new ArrayList<>();
    /**
     * Banner image URLs; this same list object is handed to XBannerAdapter, so the adapter reads
     * whatever this list holds.
     */
    private List<String> imgsList = new ArrayList<>();
    private ShoppingClassify shoppingClassify;
    private List<ShopHomeBean.DataBean.ShopCateBean> list = new ArrayList<>();
    /**
     * Null until a successful response arrives; the four recommend image taps check for null
     * before reading indexes 0 to 3.
     */
    private List<ShopHomeBean.DataBean.GoodThingsBean> good_things;
    private ShopRecommendAdapter shopRecommendAdapter;
    private List<MoreRecommendBean> moreRecommendList = new ArrayList<>();
    /**
     * Background alpha of the top bar, from 0 (transparent) to 255 (opaque), recomputed on each
     * scroll.
     */
    private int mAlpha = 0;//顶部导航的透明度
    private SharedPreferences sp;
    /**
     * The value -1 means no user is logged in; any other value is treated as logged in.
     */
    private int userId;

    @Override
    public int getLayoutID() {
        return R.layout.activity_shopping_home;
    }

    @Override
    public int setStatusBarColor() {
        // Lets the layout draw under the status bar, so the banner can sit behind it while the top
        // bar is still transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        return getResources().getColor(R.color.gray_main3);
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so receiveExitLogin gets exitLogin events
        // only while the activity exists.
        EventBus.getDefault().register(this);
        sp = getSharedPreferences("user_id", MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
            }
        });

        banner.setPageTransformer(Transformer.Default); //设置图片切换效果
        // The banner starts bound to the still-empty list and is rebound once the response
        // arrives.
        banner.setData(imgsList, null);
        xBannerAdapter = new XBannerAdapter(imgsList);
        banner.setmAdapter(xBannerAdapter);
        shoppingClassify = new ShoppingClassify(list, this);
        gv.setAdapter(shoppingClassify);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShoppingHomeActivity.this, ShopCategoryActivity.class);
                intent.putExtra("position", position);
                // Reads the category at the tapped grid position from list, the data given to
                // ShoppingClassify.
                intent.putExtra("cate_id", list.get(position).getCate_id());
                intent.putExtra("name", list.get(position).getCate_name());
                startActivity(intent);
            }
        });

        rv.setHasFixedSize(true);
        // Disabled so the grid moves with the enclosing MyScrollView instead of scrolling on its
        // own.
        rv.setNestedScrollingEnabled(false);
        GridLayoutManager manager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rv.setLayoutManager(manager);
        // The 12 dp spacing is converted to pixels for the current screen density.
        rv.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(this, 12), true));
        shopRecommendAdapter = new ShopRecommendAdapter(this, moreRecommendList);
        rv.setAdapter(shopRecommendAdapter);
        // The top bar starts fully transparent; onScroll raises its alpha as the page scrolls.
        setViewBackgroundAlpha(rlTitle, 0);
        mScrollview.setOnScrollListener(this);
        requestShopHomeInfo();
    }

    @OnClick({R.id.iv_back, R.id.news_edit_comment, R.id.tv_recommend_more, R.id.img_recommend_01, R.id.img_recommend_02, R.id.img_recommend_03, R.id.img_recommend_04, R.id.btn_shop_cart, R.id.btn_goods_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.news_edit_comment://点击搜索栏,跳转搜索页面
                startActivity(new Intent(this, ShopSearchActivity.class));
                break;
            case R.id.tv_recommend_more: //更多商品
                Bundle bundle5 = new Bundle();
                // No extras are set, so GoodsListActivity receives neither a "content" search text
                // nor a "cateId".
                startActivity(new Intent(this, GoodsListActivity.class).putExtras(bundle5));
                break;
            case R.id.img_recommend_01:
                Intent intent = new Intent(this, GoodsListActivity.class);
                Bundle bundle = new Bundle();
                // Indexes 0 to 3 of good_things map to the four recommend images; a tap before
                // the home data arrives (good_things null) does nothing.
                if (good_things == null) return;
                bundle.putString("cateId", "" + good_things.get(0).getCate_id());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.img_recommend_02:
                Intent intent2 = new Intent(this, GoodsListActivity.class);
                Bundle bundle2 = new Bundle();
                if (good_things == null) return;
                bundle2.putString("cateId", "" + good_things.get(1).getCate_id());
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            case R.id.img_recommend_03:
                Intent intent3 = new Intent(this, GoodsListActivity.class);
                Bundle bundle3 = new Bundle();
                if (good_things == null) return;
                bundle3.putString("cateId", "" + good_things.get(2).getCate_id());
                intent3.putExtras(bundle3);
                startActivity(intent3);
                break;
            case R.id.img_recommend_04:
                Intent intent4 = new Intent(this, GoodsListActivity.class);
                Bundle bundle4 = new Bundle();
                if (good_things == null) return;
                bundle4.putString("cateId", "" + good_things.get(3).getCate_id());
                intent4.putExtras(bundle4);
                startActivity(intent4);
                break;
            case R.id.btn_shop_cart: //购物车
                // When no user is logged in, a prompt is shown and the login screen opens instead
                // of the cart.
                if (userId == -1) {
                    T.showShort("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, AddShopingActivity.class));
                }
                break;
            case R.id.btn_goods_collect: //收藏
                if (userId == -1) {
                    T.showShort("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, GoodsCellectListActivity.class));
                }
                break;
        }
    }

    //商城首页
    public void requestShopHomeInfo() {
        OkHttpUtils.post()
                .url("https://www.shop-api.example/index.php/api/shop/MallHomepage")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort("请求数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        // The callback can arrive after the activity has been destroyed, and its
                        // views must not be touched then.
                        if (isDestroyed()) return;
                        ShopHomeBean bean = GsonUtils.deserialize(response, ShopHomeBean.class);
                        // Only status 200 fills the screen; any other status shows the server
                        // message as a toast.
                        switch (bean.getStatus()) {
                            case 200:
                                // Both banner lists are cleared first, so a repeated call replaces
                                // the carousel instead of adding to it.
                                imgsList.clear();
                                titleList.clear();
                                xBannerAdapter = null;
                                //设置轮播图
                                List<ShopHomeBean.DataBean.ShufflingBean> shufflingList = bean.getData().getShuffling();
                                for (ShopHomeBean.DataBean.ShufflingBean shufflingBean : shufflingList) {
                                    imgsList.add(shufflingBean.getImage());
                                    // titleList holds skip URLs in the same order as imgsList, so
                                    // banner position i pairs image i with link i.
                                    titleList.add(shufflingBean.getSkip_url());
                                }
                                banner.setData(imgsList, titleList);
                                xBannerAdapter = new XBannerAdapter(imgsList);
                                banner.setmAdapter(xBannerAdapter);

                                //商品分类
                                List<ShopHomeBean.DataBean.ShopCateBean> shopCateList = bean.getData().getShop_cate();
                                // Categories are appended to list, and the grid adapter is told to
                                // redraw.
                                list.addAll(shopCateList);
                                shoppingClassify.notifyDataSetChanged();

                                //主题馆推荐商品
                                good_things = bean.getData().getGood_things();
                                Glide.with(ShoppingHomeActivity.this).load(good_things.get(0).getImage()).into(imgRecommend01);
                                Glide.with(ShoppingHomeActivity.this).load(good_things.get(1).getImage()).into(imgRecommend02);
                                Glide.with(ShoppingHomeActivity.this).load(good_things.get(2).getImage()).into(imgRecommend03);
                                Glide.with(ShoppingHomeActivity.this).load(good_things.get(3).getImage()).into(imgRecommend04);

                                //今日推荐
                                List<MoreRecommendBean> more_recommendList = bean.getData().getMore_recommend();
                                // Recommendations are appended to the list backing
                                // ShopRecommendAdapter, which then redraws.
                                moreRecommendList.addAll(more_recommendList);
                                shopRecommendAdapter.notifyDataSetChanged();
                                break;
                            default:
                                T.showShort(bean.getMessage());
                                break;
                        }
                    }
                });
    }

    class XBannerAdapter implements XBanner.XBannerAdapter {
        private List<String> imgs = new ArrayList<>();

        public XBannerAdapter(List<String> imgs) {
            // Keeps the caller's list, so clearing or filling that list changes what loadBanner
            // reads.
            this.imgs = imgs;
        }

        @Override
        public void loadBanner(XBanner banner, Object model, View view, int position) {
            // Loads the image URL at the banner position into the page view with Glide.
            Glide.with(ShoppingHomeActivity.this).load(imgs.get(position)).into((ImageView) view);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Autoplay runs only while the screen is showing: it starts in onResume and stops in
        // onStop.
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    // 顶部标题栏背景渐变
    @Override
    public void onScroll(int scrollY) {

        // 计算背景透明度
        int minHeight = 50; // 最小高度
        // This is the scroll distance at which the bar becomes fully opaque: the banner height
        // minus 50 dp in pixels. For example, a 600 px banner at density 3 gives 600 - 150 = 450.
        int maxHeight = banner.getHeight() - DensityUtil.dip2px(this, minHeight); // 最大高度 减去 最小高度

        if (scrollY <= minHeight) {
            mAlpha = 0;
        } else if (scrollY > maxHeight) {
            mAlpha = 255;
        } else {
            // A linear ramp between the two bounds; with maxHeight 450 and scrollY 250, the result
            // is (250 - 50) * 255 / (450 - 50) = 127.
            mAlpha = (scrollY - minHeight) * 255 / (maxHeight - minHeight);
        }

        // 设置透明度
        if (mAlpha <= 0) {
            setViewBackgroundAlpha(rlTitle, 0);
            ivBack.setColorFilter(Color.argb(0, 255, 255, 255));
        } else if (mAlpha >= 255) {
            setViewBackgroundAlpha(rlTitle, 255);
            ivBack.setColorFilter(Color.argb(255, 0, 0, 0));
        } else {
            setViewBackgroundAlpha(rlTitle, mAlpha);
            ivBack.setColorFilter(Color.argb(255, 255 - mAlpha, 255 - mAlpha, 255 - mAlpha));
        }
    }

    /**
     * 设置view背景透明度
     *
     * @param view 需要设置背景的view
     */
    public void setViewBackgroundAlpha(View view, int alpha) {
        // A null view, or a view without a background, is left unchanged; alpha runs from 0 to 255
        // as Drawable.setAlpha expects.
        if (view != null) {
            Drawable drawable = view.getBackground();
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
        }
    }

    /**
     * 监听退出登录消息
     * 退出登录刷新界面
     */
    @Subscriber(tag = "exitLogin")
    public void receiveExitLogin(int value) {
        // Re-reads the stored id so the cart and favourites checks see the logout.
        userId = sp.getInt("user_id", -1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
