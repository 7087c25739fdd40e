/*
 * Builds a shop home screen from one POST request: a rotating image banner, a category grid, four
 * fixed recommendation images and a two-column grid of further recommendations. The views are
 * bound in onCreateView, and onActivityCreated then registers for events and runs initView.
 * initView hands the adapters the same list fields that the response callback later clears,
 * refills and notifies. As the outer scroll view moves past the banner, the title bar fades in.
 * Cart and collection taps go to login while the stored user id is -1, and an "exitLogin" event
 * rereads that id.
 */
package com.teldaria.soldiercircle.fragment.shop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.teldaria.soldiercircle.ui.LoginActivity;
import com.teldaria.soldiercircle.ui.find.AddShopingActivity;
import com.teldaria.soldiercircle.ui.find.GoodsCellectListActivity;
import com.teldaria.soldiercircle.ui.find.GoodsListActivity;
import com.teldaria.soldiercircle.ui.find.ShopCategoryActivity;
import com.teldaria.soldiercircle.ui.find.ShopSearchActivity;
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

public class ShopFragment extends Fragment implements MyScrollView.OnScrollListener {

    /**
     * Auto-play starts in onResume and stops in onStop, and onScroll uses its height as the upper
     * end of the title fade range.
     */
    @BindView(R.id.banner)
    XBanner banner;

    @BindView(R.id.gv)
    NoScrollGridView gv;
    @BindView(R.id.img_recommend_01)
    RoundImageView imgRecommend01;
    @BindView(R.id.img_recommend_02)
    RoundImageView imgRecommend02;
    @BindView(R.id.img_recommend_03)
    RoundImageView imgRecommend03;
    @BindView(R.id.img_recommend_04)
    RoundImageView imgRecommend04;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.my_scrollview)
    MyScrollView mScrollview;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Released in onDestroyView, which clears the bound view fields; the response callback tests
     * banner against null for that reason.
     */
    Unbinder unbinder;
    private View view;

    private ShopRecommendAdapter shopRecommendAdapter;
    private ShoppingClassify shoppingClassify;

    //XBanner图片轮播的适配器
    private XBannerAdapter xBannerAdapter;
    //XBanner轮播图加载的图片和跳转地址
    private List<String> titleList = new ArrayList<>();
    private List<String> imgsList = new ArrayList<>();

    /**
     * The same instance is given to ShoppingClassify, so clearing and refilling it and then
     * calling notifyDataSetChanged updates the grid; the click handler reads cate_id and cate_name
     * from it by position.
     */
    private List<ShopHomeBean.DataBean.ShopCateBean> list = new ArrayList<>();
    /**
     * Stays null until a status-200 response arrives, then holds the hot items; only indices 0 to
     * 3 are read, one for each recommendation image.
     */
    private List<ShopHomeBean.DataBean.GoodThingsBean> good_things;
    /**
     * Shared by reference with ShopRecommendAdapter, in the same way that list is shared with the
     * category adapter.
     */
    private List<MoreRecommendBean> moreRecommendList = new ArrayList<>();
    /**
     * Last title alpha computed by onScroll, always kept within 0 to 255.
     */
    private int mAlpha = 0;
    /**
     * -1 is the default when no id is stored, and the cart and collection buttons treat it as
     * logged out.
     */
    private int userId;
    /**
     * Kept so receiveExitLogin can read the id again later without reopening the preferences file.
     */
    private SharedPreferences sp;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_shopping_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered once the view and activity exist and unregistered in onDestroyView, so events
        // never reach a fragment whose views are unbound.
        EventBus.getDefault().register(this);
        initView();
    }

    public void initView() {
        //获取本地存储的用户id
        sp = getActivity().getSharedPreferences("user_id", Context.MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        //XBanner图片轮播的点击事件
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
            }
        });

        //设置XBanner翻页的效果
        banner.setPageTransformer(Transformer.Default);
        //设置XBanner轮播的图片，不带文字
        banner.setData(imgsList, null);
        //加载图片
        xBannerAdapter = new XBannerAdapter(imgsList);
        // The adapter keeps the imgsList reference itself, so it sees whatever the list holds when
        // a page is loaded.
        banner.setmAdapter(xBannerAdapter);
        //商城分类
        shoppingClassify = new ShoppingClassify(list, getActivity());
        gv.setAdapter(shoppingClassify);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ShopCategoryActivity.class);
                // The intent receives the tapped position together with that entry's cate_id and
                // name, so the position must match list's current order.
                intent.putExtra("position", position);
                intent.putExtra("cate_id", list.get(position).getCate_id());
                intent.putExtra("name", list.get(position).getCate_name());
                startActivity(intent);
            }
        });

        //RecyclerView
        rv.setHasFixedSize(true);
        // With nested scrolling off, the grid does not scroll on its own, and MyScrollView carries
        // it along with the rest of the page.
        rv.setNestedScrollingEnabled(false);
        // Two columns, and horizontal scrolling is refused.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        //给rv设置item的间距
        rv.addItemDecoration(new GridSpacingItemDecoration(2,
                DensityUtil.dip2px(getActivity(), 12), true));
        shopRecommendAdapter = new ShopRecommendAdapter(getActivity(), moreRecommendList);
        rv.setAdapter(shopRecommendAdapter);

        // Starts fully transparent, which matches scrollY 0 before any scroll event arrives.
        setViewBackgroundAlpha(rlTitle, 0);
        mScrollview.setOnScrollListener(this);
        //请求商城主页接口
        requestShopHomeInfo();
    }

    @OnClick({R.id.iv_back, R.id.news_edit_comment, R.id.btn_shop_cart, R.id.btn_goods_collect, R.id.tv_recommend_more,
            R.id.img_recommend_01, R.id.img_recommend_02, R.id.img_recommend_03, R.id.img_recommend_04})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.news_edit_comment:
                startActivity(new Intent(getActivity(), ShopSearchActivity.class));
                break;
            case R.id.tv_recommend_more:
                Bundle bundle5 = new Bundle();
                // The bundle is empty, so GoodsListActivity opens with no cateId, unlike the four
                // image taps below.
                startActivity(new Intent(getActivity(), GoodsListActivity.class).putExtras(bundle5));
                break;
            case R.id.img_recommend_01:
                //点击热门推荐图片跳转至GoodsListActivity，数据在提交参数的方式是提交给GoodsListActivity的
                Intent intent01 = new Intent(getActivity(), GoodsListActivity.class);
                Bundle bundle01 = new Bundle();
                // good_things is only filled by a successful home request; a tap before that does
                // nothing (likewise for indices 1 to 3 below). A response with fewer than four
                // items fails here.
                if (good_things == null) return;
                bundle01.putString("cateId", good_things.get(0).getCate_id() + "");
                intent01.putExtras(bundle01);
                startActivity(intent01);
                break;
            case R.id.img_recommend_02:
                //点击热门推荐图片跳转至GoodsListActivity，数据在提交参数的方式是提交给GoodsListActivity的
                Intent intent02 = new Intent(getActivity(), GoodsListActivity.class);
                Bundle bundle02 = new Bundle();
                if (good_things == null) return;
                bundle02.putString("cateId", good_things.get(1).getCate_id() + "");
                intent02.putExtras(bundle02);
                startActivity(intent02);
                break;
            case R.id.img_recommend_03:
                //点击热门推荐图片跳转至GoodsListActivity，数据在提交参数的方式是提交给GoodsListActivity的
                Intent intent03 = new Intent(getActivity(), GoodsListActivity.class);
                Bundle bundle03 = new Bundle();
                if (good_things == null) return;
                bundle03.putString("cateId", good_things.get(2).getCate_id() + "");
                intent03.putExtras(bundle03);
                startActivity(intent03);
                break;
            case R.id.img_recommend_04:
                //点击热门推荐图片跳转至GoodsListActivity，数据在提交参数的方式是提交给GoodsListActivity的
                Intent intent04 = new Intent(getActivity(), GoodsListActivity.class);
                Bundle bundle04 = new Bundle();
                if (good_things == null) return;
                bundle04.putString("cateId", good_things.get(3).getCate_id() + "");
                intent04.putExtras(bundle04);
                startActivity(intent04);
                break;
            case R.id.btn_shop_cart:
                //购物车
                if (userId==-1){
                    T.showShort("请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), AddShopingActivity.class));
                }

                break;
            case R.id.btn_goods_collect:
                if (userId ==-1){
                    T.showShort("请先登录");
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), GoodsCellectListActivity.class));
                }

                break;
        }
    }

    public void requestShopHomeInfo() {
        // The request carries no parameters, and every section of the screen comes from this one
        // response.
        OkHttpUtils.post().url("https://www.shop-api.example/index.php/api/shop/MallHomepage").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort("请求数据失败");
            }

            @Override
            public void onResponse(String response) {
                // A reply after the view is gone (unbound) is dropped.
                if (banner == null) return;
                ShopHomeBean bean = GsonUtils.deserialize(response, ShopHomeBean.class);
                // Only status 200 updates the views; any other status just shows the server's
                // message as a toast.
                switch (bean.getStatus()) {
                    case 200:
                        //清空轮播图的数据
                        imgsList.clear();
                        titleList.clear();
                        // The adapter is rebuilt below from the refilled imgsList, after setData
                        // has been given the new lists.
                        xBannerAdapter = null;
                        //图片轮播
                        List<ShopHomeBean.DataBean.ShufflingBean> shuffling = bean.getData().getShuffling();
                        for (ShopHomeBean.DataBean.ShufflingBean shufflingBean : shuffling) {
                            imgsList.add(shufflingBean.getImage());
                            // Each banner entry adds its image and its skip URL at the same index,
                            // so both lists stay the same length and in step.
                            titleList.add(shufflingBean.getSkip_url());

                        }
                        // Here titleList is passed as the second list, replacing the null used in
                        // initView.
                        banner.setData(imgsList, titleList);
                        xBannerAdapter = new XBannerAdapter(imgsList);
                        banner.setmAdapter(xBannerAdapter);

                        //商城分类
                        List<ShopHomeBean.DataBean.ShopCateBean> shopCate = bean.getData().getShop_cate();
                        // Replaces the categories a previous view's request loaded; the positions
                        // passed to ShopCategoryActivity index into this list.
                        list.clear();
                        list.addAll(shopCate);
                        shoppingClassify.notifyDataSetChanged();

                        //热门推荐图片
                        good_things = bean.getData().getGood_things();
                        // Each image view shows the item at a fixed index, matching the cateId
                        // that the click handler reads for it.
                        Glide.with(getActivity()).load(good_things.get(0).getImage()).into(imgRecommend01);
                        Glide.with(getActivity()).load(good_things.get(1).getImage()).into(imgRecommend02);
                        Glide.with(getActivity()).load(good_things.get(2).getImage()).into(imgRecommend03);
                        Glide.with(getActivity()).load(good_things.get(3).getImage()).into(imgRecommend04);

                        //更多推荐
                        List<MoreRecommendBean> moreRecommend = bean.getData().getMore_recommend();
                        // Cleared before adding, so repeated requests replace the grid contents
                        // instead of appending to them.
                        moreRecommendList.clear();
                        moreRecommendList.addAll(moreRecommend);
                        shopRecommendAdapter.notifyDataSetChanged();
                        break;
                    default:
                        T.showShort(bean.getMessage());
                        break;
                }
            }
        });
    }

    /**
     * Auto-play runs only while the fragment is resumed; onStop pauses it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        //开始轮播广告
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //暂停图片轮播
        banner.stopAutoPlay();
    }

    /**
     * Loads the image URL at the page position into the page view, which the cast requires to be
     * an ImageView.
     */
    class XBannerAdapter implements XBanner.XBannerAdapter {
        private List<String> imgs = new ArrayList<>();

        public XBannerAdapter(List<String> imgs) {
            // The field initializer is overwritten with the caller's list, so this holds no copy
            // of its own.
            this.imgs = imgs;
        }

        @Override
        public void loadBanner(XBanner banner, Object model, View view, int position) {
            Glide.with(getActivity()).load(imgs.get(position)).into((ImageView) view);
        }
    }

    //设置title背景色渐变
    @Override
    public void onScroll(int scrollY) {
        // 50 is used both as a scroll threshold in pixels and, on the next line, as a height in dp
        // converted to pixels.
        int minHeight = 50;
        int maxHeight = banner.getHeight() - DensityUtil.dip2px(getActivity(), minHeight);
        if (scrollY <= minHeight) {
            mAlpha = 0;
        } else if (scrollY > maxHeight) {
            mAlpha = 255;
        } else {
            // Example: with a 600 px banner and dip2px giving 150 for 50, maxHeight is 450;
            // scrollY 250 gives (200*255)/400 = 127 by integer division, and any scrollY above 450
            // gives 255.
            mAlpha = ((scrollY - minHeight) * 255) / (maxHeight - minHeight);
        }

        // A fully transparent title gets a zero-alpha filter, and a fully opaque title gets an
        // opaque black one. Between the two, the icon tint moves from white toward black as the
        // bar becomes more opaque; for example, mAlpha 127 tints it gray 128.
        if (mAlpha <= 0) {
            //完全透明
            setViewBackgroundAlpha(rlTitle, 0);
            ivBack.setColorFilter(Color.argb(0, 255, 255, 255));
        } else if (mAlpha >= 255) {
            //完全不透明
            setViewBackgroundAlpha(rlTitle, 255);
            ivBack.setColorFilter(Color.argb(255, 0, 0, 0));
        } else {
            //部分透明
            setViewBackgroundAlpha(rlTitle, mAlpha);
            ivBack.setColorFilter(Color.argb(255, 255 - mAlpha, 255 - mAlpha, 255 - mAlpha));
        }
    }

    //设置view背景色透明度
    public void setViewBackgroundAlpha(View view, int alpha) {
        // A missing view or a view with no background is skipped silently, so calls before binding
        // or on a background-less title have no effect.
        if (view != null) {
            Drawable background = view.getBackground();
            if (background != null) {
                background.setAlpha(alpha);
            }
        }
    }

    // 退出登录之后 重新获取userId
    @Subscriber(tag = "exitLogin")
    public void receiveExitLogin(int i){
        userId = sp.getInt("user_id", -1);
    }

    @Override
    public void onDestroyView() {
        // Unbinding and unregistering here match the binding in onCreateView and the registration
        // in onActivityCreated for each view the fragment creates.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

}
