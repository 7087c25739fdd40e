/*
 * Shows one tab of the user's orders, picked by the "param" argument: 0 to 4 map to all, wait_pay,
 * wait_send, wait_receive and wait_comment. onCreateView binds the views and calls initview, which
 * registers for events, reads the user id and token, and requests that tab's list. Each successful
 * response appends to list and builds a new OrderAdapter with the tab position. An "orderCancle"
 * event clears the list and asks for the same tab again. page is never changed here, so every
 * request asks for page 1.
 */
package com.teldaria.soldiercircle.fragment.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.OrderAdapter;
import com.teldaria.soldiercircle.bean.OrderBean;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class OrderFragment extends Fragment {


    @BindView(R.id.lv_data)
    ListView lvData;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Kept across view recreations, so preferences are looked up only once.
     */
    private SharedPreferences preferences;
    private int userId;
    private String token;
    private List<OrderBean.OrderListBean> list = new ArrayList<>();
    private int page = 1;
    private OrderAdapter orderAdapter;
    /**
     * The tab index from the arguments. It chooses the type string and is also passed to
     * OrderAdapter.
     */
    private int pos;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);

        unbinder = ButterKnife.bind(this, view);
        initview(view);
        return view;



    }
    /**
     * A cancel event reloads this tab's orders.
     */
    @Subscriber(tag = "orderCancle")
    public void orderCancle(String s) {
        list.clear();
        // The adapter is still null if no response has come yet, hence the check before notifying.
        if (orderAdapter != null) orderAdapter.notifyDataSetChanged();
        // The array index is the tab position, with the same mapping as the switch in initview;
        // for example, pos 2 gives "wait_send".
        getOrderList(new String[]{"all", "wait_pay", "wait_send", "wait_receive", "wait_comment"}[pos]);

    }

    private void initview(View view) {

        // Registration happens on each view creation and ends with the view.
        EventBus.getDefault().register(this);

        if (preferences == null) {
            preferences = getActivity().getSharedPreferences("user_id", Context.MODE_PRIVATE);
        }
        userId = preferences.getInt("user_id", -1);
        token = preferences.getString("token", null);
        Bundle arguments = this.getArguments();
        // Bundle.getInt returns 0 for a missing key, which selects the "all" tab.
        pos = arguments.getInt("param");
        // A value outside 0 to 4 matches no case, so no request is made.
        switch (pos) {
            case 0:
                list.clear();
                getOrderList("all");
                break;
            case 1:
                list.clear();
                getOrderList("wait_pay");
                break;
            case 2:
                list.clear();
                getOrderList("wait_send");
                break;
            case 3:
                list.clear();
                getOrderList("wait_receive");
                break;
            case 4:
                list.clear();
                getOrderList("wait_comment");
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Posts the user id, token, page and tab type. The response is added to whatever list holds,
     * so callers clear it first.
     */
    private void getOrderList(String type) {
        OkHttpUtils.post().url("https://www.app.example/index.php/api/Order/OrderList")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("page_num", "" + page)
                .addParams("type", type)
                .build().execute(new StringCallback() {
            // Errors are ignored here. No message is shown and the list keeps what it holds.
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // The response can arrive after the view is destroyed, when unbinding has left
                // lvData null, and it is then dropped.
                if (lvData == null) return;
                OrderBean orderBean = GsonUtils.deserialize(response, OrderBean.class);
                switch (orderBean.getStatus()) {
                    case 200:
                        list.addAll(orderBean.getOrder_list());
                        // A new adapter is built on every success instead of notifying the old
                        // one, and orderCancle uses this field to clear the screen at once.
                        orderAdapter = new OrderAdapter(getActivity(), list, pos);
                        lvData.setAdapter(orderAdapter);
                        break;
                    default:
                        // Any status other than 200 shows the server's message and leaves the list
                        // unchanged.
                        T.showShort(orderBean.getMessage());
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

}
