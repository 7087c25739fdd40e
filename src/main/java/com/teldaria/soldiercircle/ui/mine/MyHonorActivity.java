/*
 * Shows the user's medals: a horizontal strip of received medals and three paged grids of all
 * medals, one per category, with a "received/total" counter. initView reads the user id and token
 * from preferences, builds the three grid pages and fires two independent POST requests. The
 * medal_list response fills the category lists and grid adapters. The receive_list response fills
 * the received list. An event tagged "honor" clears all four lists and repeats both requests. The
 * activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.HonorOneAdapter;
import com.teldaria.soldiercircle.adpater.HonorThreeAdapter;
import com.teldaria.soldiercircle.adpater.HonorTwoAdapter;
import com.teldaria.soldiercircle.adpater.MyHonorAdapter;
import com.teldaria.soldiercircle.adpater.ViewPagerAdatper1;
import com.teldaria.soldiercircle.bean.HonorBean;
import com.teldaria.soldiercircle.bean.MyHonorBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的勋章
 */
public class MyHonorActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * The grids live inside pages inflated in initView. They get adapters only after a successful
     * medal_list response, so they stay empty until then.
     */
    private GridView gvOne, gvTwo, gvThree;
    private MyHonorAdapter myHonorAdapter;
    private HonorOneAdapter oneAdapter;
    private HonorTwoAdapter twoAdapter;
    private HonorThreeAdapter threeAdapter;
    private SharedPreferences preferences;
    private int userId;
    private String token;
    /**
     * Each list holds one category's entries from medal_list. Their combined size is the counter's
     * denominator.
     */
    private List<HonorBean.DataBean.OneBean.SubBean> oneList = new ArrayList<>();
    private List<HonorBean.DataBean.TwoBean.SubBeanX> twoList = new ArrayList<>();
    private List<HonorBean.DataBean.ThreeBean.SubBeanXX> threeList = new ArrayList<>();
    /**
     * myList is filled in place and never replaced, and the strip's adapter is notified after
     * every receive_list response.
     */
    private List<MyHonorBean.DataBean> myList = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();
    private List mViewList;

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_honor;
    }

    @Override
    public void initView() {
        // Registration here is balanced by unregister in onDestroy. Running initView twice on one
        // instance would register twice.
        EventBus.getDefault().register(this);
        if (preferences == null) {
            preferences = getSharedPreferences("user_id", Context.MODE_PRIVATE);
        }
        // If no id is stored, -1 is sent as the user id. If no token is stored, token stays null.
        userId = preferences.getInt("user_id", -1);
        token = preferences.getString("token", null);
        //勋章
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // A horizontal layout makes the received medals a single scrolling row.
        rv.setLayoutManager(linearLayoutManager);
        myHonorAdapter = new MyHonorAdapter(this, myList);
        rv.setAdapter(myHonorAdapter);

        titleList.add("社交达人");
        titleList.add("超级学霸");
        titleList.add("购物狂魔");

        mViewList = new ArrayList<View>();
        getLayoutInflater();
        LayoutInflater lf = LayoutInflater.from(this);
        // Page order in mViewList must match titleList: social first, study second, shopping
        // third.
        View view1 = lf.inflate(R.layout.honor_list_one, null);
        gvOne = (GridView) view1.findViewById(R.id.gv_one);

        View view2 = lf.inflate(R.layout.honor_list_two, null);
        gvTwo = (GridView) view2.findViewById(R.id.gv_two);

        View view3 = lf.inflate(R.layout.honor_list_three, null);
        gvThree = (GridView) view3.findViewById(R.id.gv_three);

        mViewList.add(view1);
        mViewList.add(view2);
        mViewList.add(view3);

        vp.setAdapter(new ViewPagerAdatper1(mViewList, titleList));
        tablayout.setupWithViewPager(vp);

        // The two requests run independently, and their responses can arrive in either order.
        getHonorList();
        getMyHonorList();


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int setStatusBarColor() {
        // Supplies the medal screen's own color resource as the status bar color.
        return getResources().getColor(R.color.honor_color);
    }

    private void getHonorList() {
        // The user id is sent as a decimal string, for example "-1" when none is stored.
        OkHttpUtils.post().url("https://www.appserver.example/index.php/api/Medal/medal_list")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .build().execute(new StringCallback() {
            // A failed request is ignored: the lists, grids and counter stay unchanged, and no
            // message is shown.
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                HonorBean honorBean = GsonUtils.deserialize(response, HonorBean.class);
                // Only status 200 counts as success. Any other status shows the server's message
                // as a toast.
                switch (honorBean.getStatus()) {
                    case 200:
                        oneList.addAll(honorBean.getData().getOne().getSub());
                        twoList.addAll(honorBean.getData().getTwo().getSub());
                        threeList.addAll(honorBean.getData().getThree().getSub());
                        // Fresh adapters are built on every success, so a reload triggered by the
                        // "honor" event rebinds the grids to the refilled lists.
                        oneAdapter = new HonorOneAdapter(MyHonorActivity.this, oneList);
                        twoAdapter = new HonorTwoAdapter(MyHonorActivity.this, twoList);
                        threeAdapter = new HonorThreeAdapter(MyHonorActivity.this, threeList);
                        gvOne.setAdapter(oneAdapter);
                        gvTwo.setAdapter(twoAdapter);
                        gvThree.setAdapter(threeAdapter);
                        // The counter is also set in the other callback because either response
                        // may arrive last. For example, 2 received and categories of 4, 3 and 5
                        // give "成就勋章2/12". If receive_list arrives first, it briefly shows "2/0".
                        tvNum.setText("成就勋章" + myList.size() + "/" + (oneList.size() + twoList.size() + threeList.size()));
                        break;
                    default:
                        T.showShort(honorBean.getMessage());

                        break;
                }
            }
        });

    }

    private void getMyHonorList() {
        OkHttpUtils.post().url("https://www.appserver.example/index.php/api/Medal/receive_list")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                MyHonorBean myHonorBean = GsonUtils.deserialize(response, MyHonorBean.class);
                switch (myHonorBean.getStatus()) {
                    case 200:
                        myList.addAll(myHonorBean.getData());
                        tvNum.setText("成就勋章" + myList.size() + "/" + (oneList.size() + twoList.size() + threeList.size()));

                        break;
                    default:
                        T.showShort(myHonorBean.getMessage());

                        break;
                }
                // The strip is refreshed even on a non-200 status, in which case it redraws the
                // unchanged list.
                myHonorAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 清空列表并重新加载勋章
     */
    @Subscriber(tag = "honor")
    public void honor(String s) {
        // The lists are cleared before re-requesting because both callbacks use addAll; without
        // this, every reload would duplicate entries and inflate the counter.
        oneList.clear();
        twoList.clear();
        threeList.clear();
        myList.clear();
        getHonorList();
        getMyHonorList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops "honor" events from reaching the activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
