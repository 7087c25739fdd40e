/*
 * Shows a paged list of community questions in a ListView inside a pull-to-refresh layout, in one
 * of two modes chosen from the fragment arguments: a user's own page when range is -1 and userName
 * is given, otherwise the general list filtered by range. The user id and token come from shared
 * preferences, and each request posts them with the page number and a limit of 10. Results with
 * status 200 are appended to QuestionList and the adapter is notified. Pull-to-refresh resets the
 * page to 1 and clears the list, load-more raises the page, and every response or error ends both
 * spinners.
 */
package com.teldaria.soldiercircle.fragment.bingquan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.QuestionBean;
import com.teldaria.soldiercircle.bean.QuestionListBean;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class QuestionFragment extends Fragment {

    Unbinder unbinder;
    /**
     * The default -1, when no range argument is given, together with a non-null userName selects
     * the user page request instead of the range-filtered list.
     */
    private int range;
    private String userName;
    @BindView(R.id.lv_user)
    ListView lvUser;//列表
    @BindView(R.id.user_refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新控件
    /**
     * 1-based page number sent as page_num; reset to 1 on refresh, raised by load-more and lowered
     * on a failed request, but never below 1.
     */
    private int page = 1;
    private QuestionAdapter questionAdapter;//适配器
    /**
     * Backing list for the adapter; pages are appended here, so it holds every page loaded since
     * the last refresh.
     */
    private List<QuestionListBean> QuestionList;

    private SharedPreferences sp;
    private int userId;
    private String token;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_user, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle.
        range = getArguments().getInt("range", -1);
        userName = getArguments().getString("userName", null);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing user_id gives -1 and a missing token gives null, which token + "" then sends
        // as the text null.
        sp = getActivity().getSharedPreferences("user_id", Context.MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        page = 1;
        QuestionList = new ArrayList<>();
        // The listeners use questionAdapter, which is assigned just below, but they only fire on
        // user gestures after this method has returned.
        setRefreshListener();
        //适配器
        questionAdapter = new QuestionAdapter();
        lvUser.setAdapter(questionAdapter);
        lvUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                T.showShort("item=" + position);
            }
        });
        // Same mode test as in both refresh listeners, so the first page and all later pages come
        // from the same endpoint.
        if (range == -1 && userName != null) {
            requestUserQuestionList();
        } else {
            requestQuestionList();
        }
    }

    private void requestQuestionList() {
        OkHttpUtils
                .post()
                .url("https://www.community.example/index.php/api/Community/questionList")
                .addParams("user_id", userId + "")
                .addParams("token", token + "")
                .addParams("range", range + "")
                .addParams("page_num", page + "")//默认第一页
                .addParams("limit", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The guard leaves page at 1 when an initial or refresh request fails,
                        // since those never raised it.
                        if (page > 1) page--;
                        stopRefreshLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        QuestionBean bean = GsonUtils.deserialize(response, QuestionBean.class);
                        // Only status 200 changes the list; any other status goes straight to
                        // stopRefreshLoad.
                        switch (bean.getStatus()) {
                            case 200:
                                QuestionList.addAll(bean.getQuestion_list());
                                // refreshLayout is checked because the response can arrive after
                                // onDestroyView has unbound the views.
                                if (refreshLayout != null) {
                                    // A page shorter than the limit of 10 counts as the last one:
                                    // 7 items turns load-more off, while exactly 10 keeps it on,
                                    // so a final page of exactly 10 still allows one more load
                                    // that returns nothing.
                                    if (bean.getQuestion_list().size() < 10) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                }
                                questionAdapter.notifyDataSetChanged();
                                break;
                        }
                        stopRefreshLoad();
                    }
                });
    }

    //战友个人社区
    private void requestUserQuestionList() {
        // Uses the same paging as requestQuestionList but selects the page by user_name instead of
        // range.
        OkHttpUtils
                .post()
                .url("https://www.community.example/index.php/api/Community/userPage")
                .addParams("user_id", userId + "")
                .addParams("token", token + "")
                .addParams("type", "2")
                .addParams("user_name", userName)
                .addParams("page_num", page + "")
                .addParams("limit", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (page > 1) page--;
                        stopRefreshLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        QuestionBean bean = GsonUtils.deserialize(response, QuestionBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                // When the community account does not exist, nothing is added, but
                                // stopRefreshLoad below still ends a pull or load-more that led here.
                                if (bean.getUser_info().getIs_exist() != 0) {//社区号存在
                                    if (refreshLayout != null) {
                                        if (bean.getQuestion_list().size() < 10) {
                                            refreshLayout.setEnableLoadMore(false);
                                        } else {
                                            refreshLayout.setEnableLoadMore(true);
                                        }
                                    }
                                    QuestionList.addAll(bean.getQuestion_list());
                                    questionAdapter.notifyDataSetChanged();
                                    // This break and the one underneath both reach stopRefreshLoad
                                    // below.
                                    break;
                                }
                                break;
                        }
                        stopRefreshLoad();
                    }
                });
    }

    /**
     * 设置刷新事件
     */
    private void setRefreshListener() {
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting and clearing before the request makes the new first page replace the
                // old rows rather than extend them, and notifying now empties the list on screen
                // while it loads.
                page = 1;
                QuestionList.clear();
                questionAdapter.notifyDataSetChanged();
                if (range == -1 && userName != null) {
                    requestUserQuestionList();
                } else {
                    requestQuestionList();
                }
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request and taken back on error, so a failed
                // load-more asks for the same page next time.
                page++;
                if (range == -1 && userName != null) {
                    requestUserQuestionList();
                } else {
                    requestQuestionList();
                }
            }
        });
    }

    /**
     * Both animations are finished because the callbacks do not track whether a refresh or a
     * load-more started the request.
     */
    private void stopRefreshLoad() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    // 宽度取屏幕宽度的三分之二，高度取宽度的三分之二
    private void setViewWidthByHeight(final View mv, final View itemView) {
        // Sizes mv once, just before its next draw, from the screen width read through itemView's
        // resources; on a 1080 px screen the width is 1080 / 3 * 2 = 720 and the height is 720 / 3
        // * 2 = 480, with integer division rounding down at each step.
        ViewTreeObserver vto = mv.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                ViewGroup.LayoutParams lp = mv.getLayoutParams();
                lp.width = itemView.getResources().getDisplayMetrics().widthPixels / 3 * 2;
                lp.height = lp.width / 3 * 2;
                mv.setLayoutParams(lp);
                ViewTreeObserver vto = mv.getViewTreeObserver();
                // Removing the listener after one pass stops it from resizing on every frame, and
                // returning true lets the current draw go ahead.
                vto.removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views bound in onCreateView, so callbacks from requests still in flight then
        // see a null refreshLayout.
        unbinder.unbind();
    }

    class QuestionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reports 0 rows before onActivityCreated has created the list.
            return QuestionList != null ? QuestionList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return QuestionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids change when the list is refreshed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A null convertView means a new row must be inflated; otherwise the row is recycled
            // and its ViewHolder is read back from the tag set here.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_question_list, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            QuestionListBean item = QuestionList.get(position);
            vh.questionTitle.setText(item.getTitle());
            // getPic() must not be null; an empty string hides the image and frees its space, and
            // any other value is loaded by Glide with a placeholder shown until the image arrives.
            if (item.getPic().length() > 0) {
                vh.questionImg.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(item.getPic())
                        .placeholder(R.mipmap.placeholder_topic)
                        .into(vh.questionImg);
            } else {
                vh.questionImg.setVisibility(View.GONE);
            }
            // Runs for every bound row, new or recycled, adding one self-removing pre-draw
            // listener each time.
            setViewWidthByHeight(vh.questionImg, convertView);
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.question_title)
            TextView questionTitle;
            @BindView(R.id.question_img)
            ImageView questionImg;

            ViewHolder(View view) {
                // ButterKnife uses the generated ViewHolder binding for this, which fills
                // questionTitle and questionImg from the row view.
                ButterKnife.bind(this, view);
            }
        }
    }
}
