/*
 * Hosts the app's main screen: five bottom tabs whose fragments share the single R.id.id_content
 * container, plus background startup work. initView reads the stored session from the "user_id"
 * preferences file. It fetches the profile when an id exists, opens phone binding when the bind
 * flag is 0, then asks the server which tab layout to use. requestUserInfo caches the profile in
 * the same preferences and posts a "refreshInfo" event. HideDanger's response makes the first
 * setTabSelection call, so no tab is shown until that request succeeds. Fragments are created
 * lazily and then only hidden or shown, never replaced.
 */
package com.teldaria.soldiercircle.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.NewsShowHiddenBean;
import com.teldaria.soldiercircle.bean.UserInfoBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.fragment.bingquan.SoldierFragment;
import com.teldaria.soldiercircle.fragment.find.FindFragment;
import com.teldaria.soldiercircle.fragment.mine.MineFragment;
import com.teldaria.soldiercircle.fragment.news.NewsFragment;
import com.teldaria.soldiercircle.fragment.shop.ShopFragment;
import com.teldaria.soldiercircle.ui.bingquan.PublishTextActivity;
import com.teldaria.soldiercircle.upload.ImageItem;
import com.teldaria.soldiercircle.upload.ImagePicker;
import com.teldaria.soldiercircle.utils.T;

import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class MainActivity extends BaseActivity {


    /**
     * Tab icons: resetBtn sets all five to their unselected images, and setTabSelection then swaps
     * in the selected image for the chosen tab.
     */
    @BindView(R.id.btn_tab_news)
    ImageView ivNews;
    @BindView(R.id.btn_tab_soldier)
    ImageView ivSoldier;
    @BindView(R.id.btn_tab_find)
    ImageView ivFind;
    @BindView(R.id.btn_tab_mine)
    ImageView ivMine;
    @BindView(R.id.btn_tab_shop)
    ImageView ivShop;

    /**
     * Tab labels, recoloured only in onViewClicked; setTabSelection and resetBtn never change
     * them.
     */
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.tv_find)
    TextView tvFind;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.tv_soldier)
    TextView tvSoldier;
    @BindView(R.id.tv_shop)
    TextView tvShop;

    /**
     * Clickable tab containers. setTabSelection finds some icons through them with findViewById,
     * and HideDanger changes their visibility.
     */
    @BindView(R.id.id_tab_news)
    RelativeLayout mNews;
    @BindView(R.id.id_tab_soldier)
    RelativeLayout mSoldier;
    @BindView(R.id.id_tab_shop)
    RelativeLayout mShop;
    @BindView(R.id.id_tab_find)
    RelativeLayout mFind;
    @BindView(R.id.id_tab_mine)
    RelativeLayout mMine;
    /**
     * Middle section of the bottom bar, hidden only in HideDanger's restricted branch.
     */
    @BindView(R.id.main_rl_mid)
    RelativeLayout mid;


    /**
     * Each fragment stays null until its tab is first selected; after that the same instance is
     * kept and toggled with hide/show, so its view and state survive tab switches.
     */
    private NewsFragment newsFragment;
    private MineFragment mineFragment;
    private SoldierFragment soldierFragment;
    private FindFragment findFragment;
    private ShopFragment shopFragment;
    /**
     * Assigned in initView before HideDanger runs, because HideDanger's callback calls
     * setTabSelection, which begins a transaction on it.
     */
    private FragmentManager fragmentManager;
    /**
     * Preferences file holding the session (user_id, token, bind) and the cached profile; a 90002
     * response clears all of it.
     */
    private SharedPreferences sp;
    /**
     * -1 is the "no stored user" sentinel read from preferences and gates the profile request.
     */
    private int userId;
    private String token;
    /**
     * Phone-binding flag from preferences; only 0 triggers BindPhoneActivity, and an absent key
     * reads as -1.
     */
    private int bind_state;

    @Override
    public int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Registration is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        sp = getSharedPreferences("user_id", MODE_PRIVATE);

        // Defaults of -1 and null mean a missing key; a null token is still sent as a request
        // parameter.
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        bind_state = sp.getInt("bind", -1);
        // Without a stored user id no profile is fetched, so the cached profile keys keep their
        // previous values or stay absent.
        if (userId != -1) {
            requestUserInfo();
        }

        // BindPhoneActivity is started on top, and this activity keeps initialising behind it.
        if (bind_state == 0) {
            Intent intent = new Intent(MainActivity.this,BindPhoneActivity.class);
            startActivity(intent);
        }
        // Must precede HideDanger, whose asynchronous callback uses fragmentManager through
        // setTabSelection.
        fragmentManager = getSupportFragmentManager();
        HideDanger();
    }
    @Override
    public int setStatusBarColor() {
        // Lays content out beneath the status bar with LAYOUT_FULLSCREEN and LAYOUT_STABLE, then
        // returns the gray_main3 colour from resources as this hook's result.
        Window window = getWindow();
        //内容布局延伸到状态栏下方
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                window.getDecorView().setSystemUiVisibility(option);
        return getResources().getColor(R.color.gray_main3);

    }




    /**
     * Each tab calls setTabSelection with its index and then recolours all five labels. For
     * example, tapping the shop tab passes 2, gives tvShop the select colour and gives the other
     * four the unselect colour. Icons and labels are updated separately, so both parts must change
     * together when a tab is added.
     */
    @OnClick({R.id.id_tab_news,R.id.id_tab_soldier,R.id.id_tab_shop,R.id.id_tab_find,R.id.id_tab_mine})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.id_tab_news:
                setTabSelection(0);
                tvNews.setTextColor(getColor(R.color.bottom_menu_select));
                tvSoldier.setTextColor(getColor(R.color.bottom_menu_unselect));
                tvFind.setTextColor(getColor(R.color.bottom_menu_unselect));
                tvMine.setTextColor(getColor(R.color.bottom_menu_unselect));
                tvShop.setTextColor(getColor(R.color.bottom_menu_unselect));
                break;
            case R.id.id_tab_soldier:
                setTabSelection(1);
                tvNews.setTextColor(getColor(R.color.bottom_menu_unselect));
                tvSoldier.setTextColor(getColor(R.color.bottom_menu_select));
                tvFind.setTextColor(getColor(R.color.bottom_menu_unselect));
                tvMine.setTextColor(getColor(R.color.bottom_menu_unselect));
                tvShop.setTextColor(getColor(R.color.bottom_menu_unselect));
                break;
            case R.id.id_tab_shop:
                setTabSelection(2);
                tvNews.setTextColor(getColor(R.color.bottom_menu_unselect));
                tvSoldier.setTextColor(getColor(R.color.bottom_menu_unselect));
                tvShop.setTextColor(getColor(R.color.bottom_menu_select));
                tvFind.setTextColor(getColor(R.color.bottom_menu_unselect));
                tvMine.setTextColor(getColor(R.color.bottom_menu_unselect));
                break;
            case R.id.id_tab_find:
                setTabSelection(3);
                tvNews.setTextColor(getColor(R.color.bottom_menu_unselect));
                tvSoldier.setTextColor(getColor(R.color.bottom_menu_unselect));
                tvFind.setTextColor(getColor(R.color.bottom_menu_select));
                tvMine.setTextColor(getColor(R.color.bottom_menu_unselect));
                tvShop.setTextColor(getColor(R.color.bottom_menu_unselect));
                break;
            case R.id.id_tab_mine:
                setTabSelection(4);
                tvNews.setTextColor(getColor(R.color.bottom_menu_unselect));
                tvSoldier.setTextColor(getColor(R.color.bottom_menu_unselect));
                tvFind.setTextColor(getColor(R.color.bottom_menu_unselect));
                tvMine.setTextColor(getColor(R.color.bottom_menu_select));
                tvShop.setTextColor(getColor(R.color.bottom_menu_unselect));
                break;
            default:
                break;
        }

    }

    /**
     * Takes effect only on Lollipop and later. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for
     * setStatusBarColor to paint the bar; on older versions the call does nothing.
     */
    private void setColor(int color){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(color);
        }
    }



    /**
     *
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index
     *            每个tab页对应的下标。0表示新闻，1表示兵圈，2表示商城，3表示发现，4表示我。
     */
    @SuppressLint("NewApi")
    private void setTabSelection(int index) {
        // 每次选中之前先清楚掉上次的选中状态
        resetBtn();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // An index outside 0–4 reaches default: every icon stays reset and every fragment stays
        // hidden, yet the transaction is still committed, leaving the container blank.
        switch (index) {
            case 0:
                // 当点击了新闻tab时，改变控件的图片
                ImageView iv = (ImageView) mNews.findViewById(R.id.btn_tab_news);
                iv.setImageResource(R.mipmap.news_select);

                // add runs once per fragment, and later selections only show the existing
                // instance, which hideFragments has just hidden in the same transaction.
                if (findFragment == null) {
                    // 如果FindFragment为空，则创建一个并添加到界面上
                    findFragment = new FindFragment();
                    transaction.add(R.id.id_content, findFragment);
                } else {
                    // 如果FindFragment不为空，则直接将它显示出来
                    transaction.show(findFragment);
                }
                break;

            case 1:
                // 当点击了兵圈tab时，改变控件的图片
                iv = (ImageView) mSoldier.findViewById(R.id.btn_tab_soldier);
                iv.setImageResource(R.mipmap.soldier_select);
                if (soldierFragment == null) {
                    // 如果SoldierFragment为空，则创建一个并添加到界面上
                    soldierFragment = new SoldierFragment();
                    transaction.add(R.id.id_content, soldierFragment);
                } else {
                    transaction.show(soldierFragment);
                }
                break;

            case 2:
                // 当点击了商城tab时，改变控件的图片
                ivShop.setImageResource(R.mipmap.up_select);
                if (newsFragment == null) {
                    newsFragment = new NewsFragment();
                    transaction.add(R.id.id_content, newsFragment);
                } else {
                    transaction.show(newsFragment);
                }
                break;
            case 3:
                // 当点击了发现tab时，改变控件的图片
                iv = (ImageView) mFind.findViewById(R.id.btn_tab_find);
                iv.setImageResource(R.mipmap.find_select);
                if (shopFragment == null) {
                    // 如果ShopFragment为空，则创建一个并添加到界面上
                    shopFragment = new ShopFragment();
                    transaction.add(R.id.id_content, shopFragment);
                } else {
                    transaction.show(shopFragment);
                }
                break;
            case 4:
                // 当点击了我tab时，改变控件的图片
                iv = (ImageView) mMine.findViewById(R.id.btn_tab_mine);
                iv.setImageResource(R.mipmap.mine_select);
                if (mineFragment == null) {
                    // 如果MineFragment为空，则创建一个并添加到界面上
                    mineFragment = new MineFragment();
                    transaction.add(R.id.id_content, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved, for example when HideDanger's network callback arrives late. Such a commit
        // may be lost on restore instead of throwing IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Resets icons only; label colours are handled in onViewClicked.
     */
    private void resetBtn() {
        ivNews.setImageResource(R.mipmap.news_unselect);
        ivSoldier.setImageResource(R.mipmap.soldier_unselect);
        ivFind.setImageResource(R.mipmap.find_unselect);
        ivMine.setImageResource(R.mipmap.mine_unselect);
        ivShop.setImageResource(R.mipmap.up_unselect);
    }

    /**
     *
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    @SuppressLint("NewApi")
    private void hideFragments(FragmentTransaction transaction) {
        // Null checks skip tabs never opened. Hiding every created fragment before one is shown
        // keeps at most one visible in the shared container.
        if (newsFragment != null) {
            transaction.hide(newsFragment);
        }
        if (soldierFragment != null) {
            transaction.hide(soldierFragment);
        }
        if (shopFragment != null) {
            transaction.hide(shopFragment);
        }
        if (findFragment != null) {
            transaction.hide(findFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }

    }

    @Override
    public void onBackPressed() {
        // The video player manager gets the back press first; the activity's default back handling
        // runs only when the manager returns false.
        if (!NiceVideoPlayerManager.instance().onBackPressd()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 2018 is handled; any other result is ignored
        // after the super call.
        super.onActivityResult(requestCode, resultCode, data);
        ImagePicker imagePicker = ImagePicker.getInstance();
        Intent intent = new Intent(this, PublishTextActivity.class);
        if (resultCode == RESULT_OK && requestCode == 2018) {
            // Passes the file ImagePicker recorded for the capture to galleryAddPic before it is
            // wrapped as an ImageItem.
            ImagePicker.galleryAddPic(this, imagePicker.getTakeImageFile());
            ImageItem item = new ImageItem();
            item.path = imagePicker.getTakeImageFile().getAbsolutePath();
            // Clearing first makes the selection contain exactly this one image at position 0,
            // whatever was selected before.
            imagePicker.clearSelectedImages();
            //添加当前图片到已选中的图片集合中
            imagePicker.addSelectedImageItem(0, item, true);
            imagePicker.getSelectedImages();
            // The selected list travels under "extra_result_items" with type 1 to
            // PublishTextActivity.
            intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
            intent.putExtra("type", 1);
            startActivity(intent);
        }

    }


    private void requestUserInfo() {
        // Posts user_id (turned into a string by concatenation) and the stored token; the callback
        // runs later, so initView continues without waiting.
        OkHttpUtils.post()
                .url("https://www.app-server.example/index.php/api/Personal/userInfo")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network failure only a toast appears; the cached profile in
                        // preferences is left unchanged.
                        T.showShort("请求信息失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        UserInfoBean user_info_bean = GsonUtils.deserialize(response, UserInfoBean.class);
                        // Dispatches on the status field of the parsed body: 200 caches the
                        // profile, 90002 ends the session, and any other status only shows a
                        // toast.
                        switch (user_info_bean.getStatus()) {
                            case 200:

                                UserInfoBean.MineInfoBean mineInfoBean = user_info_bean.getUser_info();
                                String user_nickname = mineInfoBean.getNickname();
                                String avatar = mineInfoBean.getAvatar();
                                String motto = mineInfoBean.getMotto();
                                int sex = mineInfoBean.getSex();
                                int score = mineInfoBean.getScore();
                                String money = mineInfoBean.getMoney();
                                String lv = mineInfoBean.getLv();
                                String mobile = mineInfoBean.getMobile();
                                int mobile_bind = mineInfoBean.getMobile_bind();
                                int wechat_bind = mineInfoBean.getWechat_bind();
                                int qq_bind = mineInfoBean.getQq_bind();
                                int ios_weibo_bind = mineInfoBean.getIos_weibo_bind();
                                int android_weibo_bind = mineInfoBean.getAndroid_weibo_bind();
                                int safe_status = mineInfoBean.getSafe_status();
                                int certification_status = mineInfoBean.getCertification_status();
                                int is_signed = mineInfoBean.getIs_signed();
                                int next_reward_points = mineInfoBean.getNext_reward_points();
                                String promo = mineInfoBean.getPromo();
                                int identity = mineInfoBean.getIdentity();
                                int is_news = mineInfoBean.getIs_news();
                                int weibo_num = mineInfoBean.getWeibo_num();
                                int follow_num = mineInfoBean.getFollow_num();
                                int fans_num = mineInfoBean.getFans_num();
                                List<String> medal_list = mineInfoBean.getMy_medals();

                                // The editor writes the profile fields into the same preferences
                                // file as the session. lv arrives as a string and is stored as an
                                // int through parseInt, while money stays a string.
                                SharedPreferences.Editor editor = sp.edit();

                                editor.putString("nickname", user_nickname);
                                editor.putString("avatar", avatar);
                                editor.putString("motto", motto);
                                editor.putInt("sex", sex);
                                editor.putInt("score", score);
                                editor.putString("money", String.valueOf(money));
                                editor.putInt("lv", Integer.parseInt(lv));
                                editor.putString("mobile", mobile);
                                editor.putString("promo", promo);
                                editor.putInt("identity", identity);
                                editor.putInt("is_news",is_news);

                                editor.putInt("weibo_num", weibo_num);
                                editor.putInt("follow_num", follow_num);
                                editor.putInt("fans_num", fans_num);
                                // Only the first three medals are kept, and missing slots are
                                // written as null. For example, a list of two gives medal_one and
                                // medal_two values and a null medal_three.
                                editor.putString("medal_one", medal_list.size() >= 1 ? medal_list.get(0) : null);
                                editor.putString("medal_two", medal_list.size() >= 2 ? medal_list.get(1) : null);
                                editor.putString("medal_three", medal_list.size() >= 3 ? medal_list.get(2) : null);

                                editor.putInt("mobile_bind", mobile_bind);
                                editor.putInt("wechat_bind", wechat_bind);
                                editor.putInt("qq_bind", qq_bind);
                                editor.putInt("ios_weibo_bind", ios_weibo_bind);
                                editor.putInt("android_weibo_bind", android_weibo_bind);
                                editor.putInt("safe_status", safe_status);
                                editor.putInt("certification_status", certification_status);
                                editor.putInt("is_signed", is_signed);
                                editor.putInt("next_reward_points", next_reward_points);


                                // commit is synchronous, so the values are saved before the event
                                // below is posted and subscribers that read the preferences see
                                // the new profile.
                                editor.commit();
                                // Listeners subscribed under the tag refreshInfo reload their
                                // displayed profile. The payload 1 carries no data; it is an int, as
                                // MineFragment's subscriber takes.
                                EventBus.getDefault().post(1, "refreshInfo");

                                break;

                            // This branch clears the whole preferences file, including user_id and
                            // token, and opens LoginActivity. finish removes this screen so back
                            // does not return to it.
                            case 90002:
                                //token失败
                                T.showShort("token验证失败,请重新登录");
                                sp.edit().clear().commit();
                                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                                break;

                            default:
                                T.showShort("请求失败");
                                break;
                        }
                    }
                });
    }

    /**
     * Returns the versionName of this app's own package; HideDanger compares it with the version
     * string sent by the server.
     */
    private String getVersionName() {
// 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
// getPackageName()是当前应用的包名
        PackageInfo packInfo =null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packInfo.versionName;
        int versionCode = packInfo.versionCode;
        return version;
    }

    /*
    * 根据服务端配置，当前版本需要时隐藏部分tab
    * */
    private void HideDanger() {
        // Fetches the server's tab configuration without parameters, and its success response
        // makes the initial tab selection.
        OkHttpUtils.get()
                .url("https://www.app-server.example/index.php/api/news/NewsShowHidden")
                .build()
                .execute(new StringCallback() {
                    // The error branch is empty, so after a failed request setTabSelection is
                    // never called from here and no tab is selected.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        NewsShowHiddenBean bean = GsonUtils.deserialize(response,NewsShowHiddenBean.class);

                        // A status other than 200 shows the server's message and selects no tab.
                        switch (bean.getStatus()) {
                            case 200:
                                String version = bean.getData().getVersion();
                                String version_name = getVersionName();
                                int type = bean.getData().getType();
                                // Restricted layout only when both match. For example, server
                                // version "1.2" with installed "1.2" and type 2 selects tab 1 and
                                // hides news, find, shop and the middle section, while type 1 or a
                                // different version takes the else branch.
                                if (version.equals(version_name)&&type==2) {
                                    setTabSelection(1);
                                    //news不显示
                                    mNews.setVisibility(View.GONE);
                                    //发现不显示
                                    mFind.setVisibility(View.GONE);
                                    //商城不显示
                                    mShop.setVisibility(View.GONE);
                                    //中间布局不显示
                                    mid.setVisibility(View.GONE);
                                }else{
                                    // This branch selects tab 2 and makes only news and find
                                    // visible; shop and the middle section keep whatever
                                    // visibility they already had.
                                    setTabSelection(2);
                                    //news显示
                                    mNews.setVisibility(View.VISIBLE);
                                    //发现显示
                                    mFind.setVisibility(View.VISIBLE);
                                }
                                break;

                            default:
                                T.showShort(bean.getMessage());
                                break;
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }
}
