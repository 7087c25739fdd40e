/*
 * Runs a two-page pager with a posts page and a focus page under two top tab headers, and a
 * publish menu. The focus page and the publish menu need a stored user id; without one the
 * fragment shows a toast and opens LoginActivity. The publish menu is a bottom PopupWindow whose
 * options open publishing screens, or first request camera and audio permission and then launch a
 * camera, image grid or recorder flow. userId and token are read from SharedPreferences in
 * onActivityCreated and re-read when an "exitLogin" event arrives. Views are bound in onCreateView
 * before onActivityCreated uses them, and onDestroyView unbinds them and unregisters from
 * EventBus.
 */
package com.teldaria.soldiercircle.fragment.bingquan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.ui.LoginActivity;
import com.teldaria.soldiercircle.ui.bingquan.CustomRecordActivity;
import com.teldaria.soldiercircle.ui.bingquan.PublishTextActivity;
import com.teldaria.soldiercircle.ui.bingquan.PublishTopicActivity;
import com.teldaria.soldiercircle.ui.bingquan.SearchActivity;
import com.teldaria.soldiercircle.upload.CropImageView;
import com.teldaria.soldiercircle.upload.GlideImageLoader;
import com.teldaria.soldiercircle.upload.ImageGridActivity;
import com.teldaria.soldiercircle.upload.ImagePicker;
import com.teldaria.soldiercircle.utils.T;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SoldierFragment extends Fragment {

    /**
     * The bound view fields are assigned by SoldierFragment_ViewBinding when ButterKnife.bind
     * runs, and are set back to null by unbind.
     */
    @BindView(R.id.tv_top_posts)
    TextView tvTopPosts;
    @BindView(R.id.line_top_posts)
    View lineTopPosts;
    @BindView(R.id.top_tab_posts)
    RelativeLayout topTabPosts;
    @BindView(R.id.tv_top_focus)
    TextView tvTopFocus;
    @BindView(R.id.line_top_focus)
    View lineTopFocus;
    @BindView(R.id.top_tab_focus)
    RelativeLayout topTabFocus;
    @BindView(R.id.bingquan_vp)
    ViewPager bingquanVp;
    /**
     * Holds the binding returned in onCreateView so that onDestroyView can clear the view fields
     * and their click listeners.
     */
    Unbinder unbinder;
    /**
     * Index 0 is the posts page and index 1 is the focus page; onPageSelected and the tab clicks
     * rely on this order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private PagerAdapter mAdapter;
    private SharedPreferences sp;
    /**
     * Holds -1 when no id is stored, which the code treats as logged out before opening the focus
     * page or the publish menu.
     */
    private int userId;
    private String token;
    /**
     * A new window is built each time the menu opens; the option listeners check that this window
     * is still showing before they act.
     */
    private PopupWindow popupWindow;
    private View view;
    private ImagePicker imagePicker;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_soldier, container, false);
        // Binding has to happen here, because onActivityCreated reads the bound views straight
        // away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registers so that receiveExitLogin gets events; onDestroyView unregisters again.
        EventBus.getDefault().register(this);

        // Reads from a preferences file named "user_id" with the keys "user_id" and "token". The
        // values are read once here and again in receiveExitLogin.
        sp = getActivity().getSharedPreferences("user_id", Context.MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        // Highlights the posts tab by hand, because the pager starts on page 0 without calling
        // onPageSelected.
        tvTopPosts.setTextColor(getActivity().getColor(R.color.white));
        lineTopPosts.setVisibility(View.VISIBLE);

        fragments.add(new PostsFragment());
        fragments.add(new FocusFragment());
        // getItem returns the same fragment instances from the list and does not create new ones,
        // so position maps straight to list index.
        mAdapter = new FragmentPagerAdapter(getActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        bingquanVp.setAdapter(mAdapter);
        bingquanVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Dims both tabs first, so that only the selected tab ends up highlighted.
                resetTabBtn();
                switch (i) {
                    case 0:
                        tvTopPosts.setTextColor(getActivity().getColor(R.color.white));
                        lineTopPosts.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        // When logged out, the pager is sent back to page 0, which runs
                        // onPageSelected again with 0 and highlights posts, and then the login
                        // screen opens.
                        if (userId == -1) {
                            T.showShort("请先登录");
                            bingquanVp.setCurrentItem(0);
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            tvTopFocus.setTextColor(getActivity().getColor(R.color.white));
                            lineTopFocus.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Puts both tabs in the unselected state: labels use the white_01 color and both underlines
     * are GONE.
     */
    @SuppressLint("NewApi")
    protected void resetTabBtn() {
        tvTopPosts.setTextColor(getActivity().getColor(R.color.white_01));
        tvTopFocus.setTextColor(getActivity().getColor(R.color.white_01));
        lineTopPosts.setVisibility(View.GONE);
        lineTopFocus.setVisibility(View.GONE);
    }

    /**
     * The binding class's debouncing click listeners call this for the four ids listed here.
     */
    @OnClick({R.id.bingquan_search, R.id.bingquan_edit, R.id.top_tab_posts, R.id.top_tab_focus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bingquan_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.bingquan_edit:
                if (userId == -1) {
                    T.showShort("请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Dims the window to half opacity while the menu is open; poponDismissListener
                    // puts it back to 1 on dismiss.
                    bottomwindow(view);
                    backgroundAlpha(0.5f);
                }
                break;
            case R.id.top_tab_posts:
                bingquanVp.setCurrentItem(0);
                break;
            case R.id.top_tab_focus:
                bingquanVp.setCurrentItem(1);
                break;
        }
    }

    //tab键弹popupwindow
    private void bottomwindow(View view) {

        // A new popup is built only when none exists or the previous one is no longer showing, so
        // a second tap while the menu is open does nothing.
        if ((popupWindow == null) || !popupWindow.isShowing()) {
            LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.publish_popupwindow, null);
            //将layout以PopupWindow形式显示出来
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            //点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            //设置popupwindow出现和消失动画
            popupWindow.setAnimationStyle(com.teldaria.soldiercircle.R.style.Popupwindow);
            //这是获取点击的位置显示popupWindow，并显示在开关处
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The Y offset is the negated on-screen Y of the tapped view, taken from
            // getLocationOnScreen.
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);//相对屏幕
            //设置按钮点击事件
            setButtonListeners(layout);

            //popupWindow消失的时候调用
            popupWindow.setOnDismissListener(new poponDismissListener());

        }

    }

    /**
     * 点击框外消失是会调用
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        //在dismiss中恢复透明度
        public void onDismiss() {

            // Restores full opacity, undoing the 0.5 set in onViewClicked.
            backgroundAlpha(1f);

        }
    }

    /**
     * Looks up each option in the inflated popup layout and gives it a listener. Most options act
     * only while the popup is showing, and they dismiss it before starting anything.
     */
    private void setButtonListeners(LinearLayout layout) {
        Button cancel = layout.findViewById(R.id.cancel);
        LinearLayout publish_text = layout.findViewById(R.id.publish_text);
        LinearLayout publish_topic = layout.findViewById(R.id.publish_topic);
        LinearLayout publish_ask = layout.findViewById(R.id.publish_ask);
        LinearLayout publish_shoot = layout.findViewById(R.id.publish_shoot);
        LinearLayout publish_video = layout.findViewById(R.id.publish_video);
        LinearLayout publish_photo = layout.findViewById(R.id.publish_photo);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        publish_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    T.showShort("发布文字");
                    Intent intent = new Intent(getActivity(), PublishTextActivity.class);
                    startActivity(intent);
                }
            }
        });

        publish_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    T.showShort("发布话题");
                    Intent intent = new Intent(getActivity(), PublishTopicActivity.class);
                    // The topic screen gets type 0; the photo path in onActivityResult sends type
                    // 1 to PublishTextActivity, and the plain text option sends no type.
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            }
        });

        publish_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                T.showShort("暂未开放");
                popupWindow.dismiss();
            }
        });

        publish_shoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    T.showShort("拍摄");
                    // The type codes are handled in requestPermissionsCamera: 1 takes a picture, 2
                    // opens the image grid and 3 opens the recorder.
                    requestPermissionsCamera(1);
                }
            }
        });

        publish_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    T.showShort("视屏");
                    requestPermissionsCamera(3);
                }
            }
        });

        publish_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    T.showShort("相册");
                    requestPermissionsCamera(2);
                }
            }
        });
    }


    /**
     * Requests CAMERA and RECORD_AUDIO together; RxPermissions.request emits a single Boolean that
     * is true only when both are granted. Every option, including the photo grid, asks for both
     * permissions. Any type other than 1, 2 or 3 does nothing after the grant.
     */
    private void requestPermissionsCamera(int type) {
        RxPermissions rxPermission;
        rxPermission = new RxPermissions(getActivity());

        rxPermission
                .request(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Sets up the ImagePicker instance before takePicture uses it or the
                            // grid activity opens.
                            initImagePicker();
                            if (type == 1) {
                                // Starts capture with request code 2018; onActivityResult here
                                // handles only 2019.
                                imagePicker.takePicture(getActivity(), 2018);
                            } else if (type == 2) {
                                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                                startActivityForResult(intent, 2019);
                            } else if (type == 3) {
                                Intent intent = new Intent(getActivity(), CustomRecordActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            T.showShort("您没有授权该权限，请在设置中打开授权");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the image grid returns RESULT_OK under request code 2019 and the data is
        // not null; otherwise the result is ignored.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 2019)) {
            if (data != null) {
                //设置数据，刷新UI
                ImagePicker imagePicker = ImagePicker.getInstance();
                Intent intent = new Intent(getActivity(), PublishTextActivity.class);
                ArrayList images = (ArrayList) data.getSerializableExtra("extra_result_items");
                // Sends the selected images held by ImagePicker.getInstance() to
                // PublishTextActivity, together with type 1.
                intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        }
    }

    /**
     * Configures the instance from ImagePicker.getInstance() again on every granted request, with
     * cropping off and up to 9 images selectable. onActivityResult later reads the selected images
     * from that same instance.
     */
    private void initImagePicker() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                        //是否显示拍照按钮
        imagePicker.setCrop(false);                              //是否允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                      //是否按矩形区域保存
        imagePicker.setSelectLimit(9);                          //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);   //裁剪框的形状
        imagePicker.setFocusWidth(800);                           //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                          //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                             //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                             //保存文件的高度。单位像素

    }

    /**
     * 设置屏幕背景透明效果
     *
     * @param bgAlpha 透明度 0.0-1.0
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not only this fragment's view; 0.5 dims
        // it and 1 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        //不设置的话，背景并不会进行调暗处理
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering after unbind stops exitLogin events from reaching a fragment whose
        // bingquanVp has been set to null.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * A code of 0 sends the pager back to the posts page. The user id and token are re-read for
     * every code, so later checks see a logout.
     */
    @Subscriber(tag = "exitLogin")
    public void receiveExitLogin(int code) {
        if (code == 0) {
            bingquanVp.setCurrentItem(0);
        }
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
    }
}
