/*
 * Lets the user pick a contact from the list the userList endpoint returns for the logged-in user,
 * and hands the pick back to the launching screen. A tapped row finishes with RESULT_OK and the
 * name in the form "@name ", while back, from the arrow or the system, finishes with RESULT_OK and
 * a single space. UserAdapter draws rows straight from userBeanList, so a ListView position is an
 * index into that list.
 */
package com.teldaria.soldiercircle.ui.bingquan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.FocusUserBean;
import com.teldaria.soldiercircle.bean.UserListBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class EitFriendActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_user)
    ListView lvUser;
    @BindView(R.id.home_top_bar)
    RelativeLayout homeTopBar;
    private SharedPreferences sp;
    private int userId;
    private String token;
    private UserAdapter userAdapter;
    /**
     * Filled only by requestFocusUserList and read by both the adapter and the item click
     * listener, so positions in the two always match.
     */
    private List<UserListBean> userBeanList;

    @Override
    public int getLayoutID() {
        return R.layout.activity_eit_friend;
    }

    /**
     * The light-status-bar flag gives dark status icons that show on the white bar; the return
     * value is the bar color.
     */
    @Override
    public int setStatusBarColor() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return getResources().getColor(R.color.white_250);
    }

    @Override
    public void initView() {
        sp = getSharedPreferences("user_id", MODE_PRIVATE);
        // -1 and null when nobody is logged in; the request still goes out with user id -1.
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        ivBack.setImageResource(R.mipmap.back_black);
        tvTitle.setText("联系人");
        tvTitle.setTextColor(getColor(R.color.color_51));
        homeTopBar.setBackgroundColor(getColor(R.color.white_250));
        userBeanList = new ArrayList<>();
        userAdapter = new UserAdapter();
        lvUser.setAdapter(userAdapter);
        requestFocusUserList();
        lvUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The result is the username with "@" in front and a space after, so a username ab
                // returns "@ab ".
                intent.putExtra("name", "@" + userBeanList.get(position).getUsername() + " ");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    /**
     * Sends the current user id as both user_id and uid. On status 200 the users are appended and
     * the list redrawn; any other status and any network error leave the list empty.
     */
    private void requestFocusUserList() {

        OkHttpUtils.get().url("https://www.community-api.example/index.php/api/Community/userList")
                .addParams("user_id", String.valueOf(userId))
                .addParams("uid",  String.valueOf(userId))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                FocusUserBean bean = GsonUtils.deserialize(response, FocusUserBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        // Appends without clearing, which is fine here because initView is the
                        // only caller, so this runs once per screen.
                        userBeanList.addAll(bean.getUser_list());
                        userAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Sent through onBackPressed so the arrow returns the same result as the system
                // back button.
                onBackPressed();
                break;
            case R.id.tv_title:
                break;
        }
    }

    /**
     * Finishes with RESULT_OK and a name of a single space rather than cancelling, so the caller
     * always gets a "name" extra.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("name", " ");
        setResult(RESULT_OK, intent);
        finish();
    }


    class UserAdapter extends BaseAdapter {


        @Override
        public int getCount() {

            // Guards the time before userBeanList is created in initView.
            return userBeanList != null ? userBeanList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return userBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Rows are inflated only when the ListView has no view to reuse; a reused view keeps
            // its ViewHolder in the tag, so the id lookups happen once per row view.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_eit_user_list, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            UserListBean item = userBeanList.get(position);

            // Each bind loads the avatar again, replacing the image a reused row showed for its
            // previous user.
            Glide.with(getActivity()).load(item.getAvatar()).into(vh.userHead);
            vh.uesrName.setText(item.getUsername());

            return convertView;
        }


        /**
         * Binds userHead and uesrName from the row view when the holder is created.
         */
        class ViewHolder {
            @BindView(R.id.user_head)
            CircleImageView userHead;
            @BindView(R.id.uesr_name)
            TextView uesrName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
