/*
 * Shows one ranking whose kind comes from the "type" argument. onCreateView binds the views and
 * attaches a RankAdapter, then sends one POST carrying the stored user id, token and type. When
 * the reply succeeds, the callback writes the first three entries straight into the header slots,
 * appends the rest to the list field that the adapter reads, and switches between the header and
 * the no-data image. onDestroyView releases the bindings made in onCreateView.
 */
package com.teldaria.soldiercircle.fragment.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.RankBean;
import com.teldaria.soldiercircle.common.Url;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 兵圈币排行榜（type：1 日榜，2 周榜，3 总榜）：前三名在上方，其余在列表里
 */
public class MoneyListFragment extends Fragment {
    /**
     * The three head/name pairs are indexed 0 to 2 in the arrays built in onResponse, so rank 1
     * goes to the *_01 views.
     */
    @BindView(R.id.user_head_01)
    CircleImageView userHead01;
    @BindView(R.id.user_name_01)
    TextView userName01;
    @BindView(R.id.user_head_02)
    CircleImageView userHead02;
    @BindView(R.id.user_name_02)
    TextView userName02;
    @BindView(R.id.user_head_03)
    CircleImageView userHead03;
    @BindView(R.id.user_name_03)
    TextView userName03;
    /**
     * Shown when the reply has at least one entry, hidden when it has none.
     */
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Visible exactly when llTop is hidden.
     */
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Holds only entries from the fourth onward; getView turns list position 0 into rank 4.
     */
    private List<RankBean.DataBean> list = new ArrayList<>();
    private RankAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_money_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        adapter = new RankAdapter();
        lv.setAdapter(adapter);
        // getArguments() must not be null here; if the bundle has no "type" key, getInt gives 0
        // and 0 is sent.
        requestRankList(getArguments().getInt("type"));
        return view;
    }

    private void requestRankList(int type) {
        // Reads the preferences file named "user_id"; a missing id is sent as "-1".
        SharedPreferences sp = getActivity().getSharedPreferences("user_id", Context.MODE_PRIVATE);
        OkHttpUtils.post().url(Url.SERVER_HOST + Url.RANK_LIST)
                .addParams("user_id", "" + sp.getInt("user_id", -1))
                .addParams("token", sp.getString("token", null))
                .addParams("type", "" + type)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort("请求失败");
            }

            @Override
            public void onResponse(String response) {
                RankBean bean = GsonUtils.deserialize(response, RankBean.class);
                // Only status 200 fills the views; any other status shows the reply's message and
                // leaves the screen unchanged.
                switch (bean.getStatus()) {
                    case 200:
                        CircleImageView[] heads = {userHead01, userHead02, userHead03};
                        TextView[] names = {userName01, userName02, userName03};
                        List<RankBean.DataBean> data = bean.getData();
                        // With 5 entries, indexes 0 to 2 fill the header slots and indexes 3 and 4
                        // are appended to list, shown as ranks 4 and 5; with 2 entries, the third
                        // slot keeps whatever it showed before.
                        for (int i = 0; i < data.size(); i++) {
                            if (i < 3) {
                                Glide.with(getActivity()).load(data.get(i).getAvatar()).into(heads[i]);
                                names[i].setText(data.get(i).getNickname());
                            } else {
                                list.add(data.get(i));
                            }
                        }
                        llTop.setVisibility(data.size() == 0 ? View.GONE : View.VISIBLE);
                        imgNoData.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                        // Needed because list was changed in place, so the ListView must re-read
                        // the count and rows.
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        T.showShort(bean.getMessage());
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes ButterKnife.bind so the fields no longer hold the destroyed view.
        unbinder.unbind();
    }

    class RankAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates a row only when there is no recycled view; a recycled row has all four
                // children set again below, so no old data stays.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_rank, parent, false);
            }
            RankBean.DataBean bean = list.get(position);
            ((TextView) convertView.findViewById(R.id.tv_num)).setText("" + (position + 4));
            Glide.with(getActivity()).load(bean.getAvatar()).into((ImageView) convertView.findViewById(R.id.user_head));
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getNickname());
            ((TextView) convertView.findViewById(R.id.tv_money)).setText(bean.getMoney());
            return convertView;
        }
    }
}
