/*
 * Shows the user's points screen: the point total, a seven-slot daily sign-in strip, a task list,
 * and actions to sign in or to exchange points. At start it reads the user id, token and a stored
 * signed flag from shared preferences. requestMyPoints then loads the total, streak and tasks,
 * fills the strip through signedStatus and the adapter, and may start requestSignIn on its own.
 * Sign-in and exchange post to the server and, on status 200, update the local total, write it to
 * preferences and post an EventBus "refreshInfo" event so other screens can reload. The pending
 * points and sign-in calls are kept in fields so onDestroy can cancel them.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.leau.utils.okhttp.request.RequestCall;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.ScoreTaskAdapter;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.bean.MsgBean;
import com.teldaria.soldiercircle.bean.MyScoreBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Screen that owns the points state (total_point, continue_days, next_reward_points) and keeps it
 * in step with the server and with the shared preferences file "user_id".
 */
public class MineScoreActivity extends BaseActivity {


    /**
     * Task list; it is filled from the myPoints response through the shared list and
     * scoreTaskAdapter.
     */
    @BindView(R.id.rv_task)
    RecyclerView rv;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.home_top_bar)
    RelativeLayout homeTopBar;
    /**
     * The add_score, img_dot and img_singed views form the seven numbered slots of the weekly
     * sign-in strip. Slot 07 has only a dot and an icon, with no score label.
     */
    @BindView(R.id.add_score_01)
    TextView addScore01;
    @BindView(R.id.img_dot_01)
    ImageView imgDot01;
    @BindView(R.id.img_singed_01)
    ImageView imgSinged01;
    @BindView(R.id.add_score_02)
    TextView addScore02;
    @BindView(R.id.img_dot_02)
    ImageView imgDot02;
    @BindView(R.id.img_singed_02)
    ImageView imgSinged02;
    @BindView(R.id.add_score_03)
    TextView addScore03;
    @BindView(R.id.img_dot_03)
    ImageView imgDot03;
    @BindView(R.id.img_singed_03)
    ImageView imgSinged03;
    @BindView(R.id.add_score_04)
    TextView addScore04;
    @BindView(R.id.img_dot_04)
    ImageView imgDot04;
    @BindView(R.id.img_singed_04)
    ImageView imgSinged04;
    @BindView(R.id.add_score_05)
    TextView addScore05;
    @BindView(R.id.img_dot_05)
    ImageView imgDot05;
    @BindView(R.id.img_singed_05)
    ImageView imgSinged05;
    @BindView(R.id.add_score_06)
    TextView addScore06;
    @BindView(R.id.img_dot_06)
    ImageView imgDot06;
    @BindView(R.id.img_singed_06)
    ImageView imgSinged06;
    @BindView(R.id.img_dot_07)
    ImageView imgDot07;
    @BindView(R.id.img_singed_07)
    ImageView imgSinged07;
    /**
     * Sign-in button. Only requestMyPoints enables it, so a tap can only happen after the server
     * state has loaded.
     */
    @BindView(R.id.btn_signed)
    ImageButton btnSigned;
    @BindView(R.id.tv_signed_day)
    TextView tvSignedDay;
    @BindView(R.id.tv_score_num)
    TextView tvScoreNum;
    /**
     * Exchange dialog. It is rebuilt on each exchange tap, and the confirm listener dismisses
     * whatever this field holds when it is clicked.
     */
    private Dialog dialogExchange;
    private SharedPreferences sp;
    private int userId;
    private String token;
    /**
     * Signed flag read from preferences at start; -1 if it was never stored. It is set to 1 after
     * a successful sign-in, which stops the automatic sign-in in requestMyPoints from firing
     * again.
     */
    private int isSigned;
    /**
     * Points for the next sign-in, sent as the "points" parameter. It stays 0 until the first
     * myPoints response arrives.
     */
    private int next_reward_points;
    private int total_point;
    private int continue_days;
    /**
     * The last request built for each endpoint, kept only so onDestroy can cancel it.
     */
    private RequestCall pointsCall;
    private RequestCall signInCall;
    /**
     * Backing list shared with scoreTaskAdapter. It is changed in place and followed by
     * notifyDataSetChanged, never replaced, so the adapter keeps the same reference.
     */
    List<MyScoreBean.TaskInfoBean.TaskListBean> list = new ArrayList<>();
    private ScoreTaskAdapter scoreTaskAdapter;
    /**
     * Intent extra "signed" (-1 when absent). A value of 0 asks for an automatic sign-in once the
     * points have loaded.
     */
    private int type;

    @Override
    public int getLayoutID() {
        return R.layout.activity_mine_score;
    }


    /**
     * Turns on the light status bar flag so the status bar icons draw dark over the returned
     * gray_main color.
     */
    @Override
    public int setStatusBarColor() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return getResources().getColor(R.color.gray_main);
    }


    /**
     * Registers for EventBus before any request can post, reads the stored session values, sets up
     * the top bar, and then starts the first points request.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // userId falls back to -1 and token to null when nothing is stored. Both are still sent as
        // they are in every request.
        sp = getSharedPreferences("user_id", MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        isSigned = sp.getInt("is_signed", -1);
        type = getIntent().getIntExtra("signed", -1);

        ivBack.setImageResource(R.mipmap.back);
        tvTitle.setText("我的积分");
        tvRight.setText("积分详情");
        tvTitle.setTextColor(getColor(R.color.black));
        tvRight.setTextColor(getColor(R.color.black));
        homeTopBar.setBackgroundColor(getColor(R.color.white));
        // Both branches disable the button. The real enabled state is set later from the server's
        // is_signed value in requestMyPoints.
        if (isSigned == 0) {
            btnSigned.setEnabled(false);
            btnSigned.setBackgroundResource(R.mipmap.signed);
        } else {
            btnSigned.setEnabled(false);
            btnSigned.setBackgroundResource(R.mipmap.finish_signed);
        }
        // The adapter must be attached before requestMyPoints runs, because its response calls
        // notifyDataSetChanged on it.
        rv.setLayoutManager(new LinearLayoutManager(this));
        scoreTaskAdapter = new ScoreTaskAdapter(this, list);
        rv.setAdapter(scoreTaskAdapter);
        requestMyPoints();
    }

    @OnClick({R.id.iv_back, R.id.btn_exchange, R.id.img_score_rule, R.id.btn_signed, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_exchange:
                exchangeScoreDialog();
                break;
            case R.id.img_score_rule:
                startActivity(new Intent(this, SroreRuleActivity.class));
                break;
            case R.id.btn_signed:
                requestSignIn();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, ScoreDetailsActivity.class));
                break;
        }
    }

    /**
     * Builds and shows a fresh dialog on each call. The text entered is sent as the exchange
     * amount.
     */
    private void exchangeScoreDialog() {
        View dialogView = View.inflate(this, R.layout.dialog_change_score, null);
        Button sure = (Button) dialogView.findViewById(R.id.dialog_sure);
        final EditText editName = (EditText) dialogView.findViewById(R.id.edit_name);
        UserMsgActivity.setEditTextInputSpeChat(editName);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or blank input is ignored and the dialog stays open. Any other text is
                // sent as it is and the dialog closes right away, before the result comes back.
                String trim = editName.getText().toString().trim();
                if (!trim.equals("")) {
                    requestIntegralExchange(trim);
                    dialogExchange.dismiss();
                }
            }
        });
        dialogExchange = new Dialog(this);
        dialogExchange.setContentView(dialogView);
        dialogExchange.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Focus and the soft keyboard are requested in onShow, after the dialog window exists, so
        // the input method has a window to attach to.
        dialogExchange.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                editName.setFocusable(true);
                editName.setFocusableInTouchMode(true);
                editName.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editName, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        dialogExchange.show();
    }

    /**
     * Posts the exchange amount. On status 200 it lowers the local total by 1000 points per unit
     * and raises the stored "money" by the amount. Any other status shows the server message. The
     * progress dialog is dismissed on every path.
     */
    private void requestIntegralExchange(final String money) {
        final SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在兑换,请稍后....");
        sd.show();
        OkHttpUtils.post()
                .url("https://www.api.example/index.php/api/personal/integral_exchange")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("score", money)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort("兑换失败");
                        sd.dismiss();

                    }

                    @Override
                    public void onResponse(String response) {
                        MsgBean bean = GsonUtils.deserialize(response, MsgBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                SharedPreferences.Editor edit = sp.edit();
                                // Example: total_point 12000 and money "5" store a score of 12000
                                // - 5*1000 = 7000. The amount must parse as an int here and as a
                                // double on the next line.
                                edit.putInt("score", total_point - (Integer.parseInt(money) * 1000));
                                // The stored "money" is read as a string (default "0"), added to
                                // as a double and written back as a string. For "2.5" plus 5 this
                                // gives "7.5".
                                edit.putString("money", String.valueOf(Double.valueOf(sp.getString("money", "0")) + Double.parseDouble(money)));
                                edit.commit();
                                // Tells other subscribers to reload the user info that was just
                                // written to preferences.
                                EventBus.getDefault().post(1, "refreshInfo");
                                total_point = total_point - (Integer.parseInt(money) * 1000);
                                tvScoreNum.setText(String.valueOf(total_point));
                                break;
                            default:
                                T.showShort(bean.getMessage());
                                break;
                        }
                        sd.dismiss();
                    }
                });
    }

    /**
     * Sends the sign-in with the current next_reward_points. On status 200 it updates the
     * preferences, the counters and the strip, then reloads everything through requestMyPoints.
     */
    private void requestSignIn() {
        final SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在签到,请稍后....");
        sd.show();
        signInCall = OkHttpUtils.post()
                .url("https://www.api.example/index.php/api/personal/signIn")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("points", "" + next_reward_points)
                .build();
        signInCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort("签到失败");
                sd.dismiss();
            }

            @Override
            public void onResponse(String response) {
                MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        SharedPreferences.Editor edit = sp.edit();
                        // is_signed 1 is stored so that later screens start with the signed state.
                        edit.putInt("is_signed", 1);
                        // Example: total 300 and a reward of 10 store a score of 310. The same sum
                        // is applied to total_point just below.
                        edit.putInt("score", total_point + next_reward_points);
                        edit.commit();
                        EventBus.getDefault().post(1, "refreshInfo");
                        isSigned = 1;
                        total_point = total_point + next_reward_points;
                        continue_days = continue_days++;
                        tvScoreNum.setText("" + total_point);
                        // The label and the strip use continue_days + 1 as the day that includes
                        // today's sign-in.
                        tvSignedDay.setText("" + (continue_days + 1));
                        // A mode of 1 marks only today's slot and clears its "+N" label, without
                        // redrawing earlier slots.
                        signedStatus(continue_days + 1, next_reward_points, 1);
                        btnSigned.setEnabled(false);
                        btnSigned.setBackgroundResource(R.mipmap.finish_signed);
                        // The list is cleared before the reload; requestMyPoints refills it and
                        // notifies the adapter.
                        list.clear();
                        requestMyPoints();
                        break;
                    default:
                        T.showShort(bean.getMessage());
                        break;
                }
                sd.dismiss();
            }
        });
    }

    /**
     * Loads the total, streak, reward and tasks. It updates the labels, the button, the strip
     * (mode 0) and the list. It then either starts the automatic sign-in or saves the total and
     * posts "refreshInfo". Errors and statuses other than 200 only show a toast.
     */
    private void requestMyPoints() {
        pointsCall = OkHttpUtils.post()
                .url("https://www.api.example/index.php/api/personal/myPoints")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .build();
        pointsCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort("请求信息失败");
            }

            @Override
            public void onResponse(String response) {
                MyScoreBean bean = GsonUtils.deserialize(response, MyScoreBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        MyScoreBean.TaskInfoBean taskInfo = bean.getTask_info();
                        MyScoreBean.TaskInfoBean.SignInInfoBean signInInfo = taskInfo.getSign_in_info();
                        total_point = taskInfo.getTotal_point();
                        tvScoreNum.setText("" + total_point);
                        continue_days = signInInfo.getContinue_days();
                        tvSignedDay.setText("" + continue_days);
                        // The server's is_signed value, not the stored flag, decides whether the
                        // button is enabled.
                        if (signInInfo.getIs_signed() == 0) {
                            btnSigned.setEnabled(true);
                            btnSigned.setBackgroundResource(R.mipmap.signed);
                        } else {
                            btnSigned.setEnabled(false);
                            btnSigned.setBackgroundResource(R.mipmap.finish_signed);
                        }
                        next_reward_points = signInInfo.getNext_reward_points();
                        signedStatus(continue_days, next_reward_points, 0);
                        list.clear();
                        list.addAll(taskInfo.getTask_list());
                        scoreTaskAdapter.notifyDataSetChanged();
                        // An automatic sign-in happens only when the intent asked for it and the
                        // stored flag was 0. After it succeeds, isSigned is 1, so the reload that
                        // follows takes the else branch.
                        if (type == 0 && isSigned == 0) {
                            requestSignIn();
                        } else {
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putInt("score", total_point);
                            edit.commit();
                            EventBus.getDefault().post(1, "refreshInfo");
                        }
                        break;
                    default:
                        T.showShort("请求失败");
                        break;
                }
            }
        });
    }

    /**
     * Draws the seven-slot strip for a given day count. day % 7 picks the current slot. With mode
     * 0 (any value except 1), slots up to the current one are marked and the next slot shows the
     * "+money" reward. With mode 1, only the current slot is marked and its label is cleared. The
     * parameter type hides the field of the same name.
     */
    private void signedStatus(int day, int money, int type) {
        // Example: day 3, money 10, mode 0 gives case 3. Slots 1 to 3 are marked, and slot 4 gets
        // the reward icon and "+10". Day 9 gives case 2, and the marked slots use the violet icon
        // because day is at least 7.
        switch (day % 7) {
            // A day count that is a multiple of 7, including 0, shows the reward on the first slot
            // and marks nothing.
            case 0:
                imgSinged01.setImageResource(R.mipmap.dialog_score);
                addScore01.setText("+" + money);
                break;
            case 1:
                if (type == 1) {
                    addScore01.setText("");
                }
                signed01(day);
                if (type != 1) {
                    imgSinged02.setImageResource(R.mipmap.dialog_score);
                    addScore02.setText("+" + money);
                }
                break;
            case 2:
                // In the cases below, mode 1 clears the label of the current slot, which held the
                // "+N" reward shown earlier in mode 0.
                if (type == 1) {
                    addScore02.setText("");
                }
                signed02(day);
                if (type != 1) {
                    imgSinged03.setImageResource(R.mipmap.dialog_score);
                    addScore03.setText("+" + money);
                    signed01(day);
                }
                break;
            case 3:
                if (type == 1) {
                    addScore03.setText("");
                }
                signed03(day);
                if (type != 1) {
                    imgSinged04.setImageResource(R.mipmap.dialog_score);
                    addScore04.setText("+" + money);
                    signed01(day);
                    signed02(day);
                }
                break;
            case 4:
                if (type == 1) {
                    addScore04.setText("");
                }
                signed04(day);
                if (type != 1) {
                    imgSinged05.setImageResource(R.mipmap.dialog_score);
                    addScore05.setText("+" + money);
                    signed01(day);
                    signed02(day);
                    signed03(day);
                }
                break;
            case 5:
                if (type == 1) {
                    addScore05.setText("");
                }
                signed05(day);
                if (type != 1) {
                    imgSinged06.setImageResource(R.mipmap.dialog_score);
                    addScore06.setText("+" + money);
                    signed01(day);
                    signed02(day);
                    signed03(day);
                    signed04(day);
                }
                break;
            // Case 6 has no slot after it to show the reward, so it only marks slots 1 to 6.
            case 6:
                if (type == 1) {
                    addScore06.setText("");
                }
                signed06(day);
                if (type != 1) {
                    signed01(day);
                    signed02(day);
                    signed03(day);
                    signed04(day);
                    signed05(day);
                }
                break;
            case 7:
                if (type == 1) {
                    signed07(day);
                } else {
                    imgSinged01.setImageResource(R.mipmap.dialog_score);
                    addScore01.setText("+" + money);
                }
                break;
        }
    }

    /**
     * Marks slot 1 by giving its dot the dot_shape background. The icon is yellow for day counts
     * below 7 and violet otherwise. signed02 to signed06 do the same for their own slots.
     */
    private void signed01(int day) {
        imgDot01.setBackgroundResource(R.drawable.dot_shape);
        if (day < 7) {
            imgSinged01.setImageResource(R.mipmap.yellow_score);
        } else {
            imgSinged01.setImageResource(R.mipmap.violet_score);
        }
    }

    private void signed02(int day) {
        imgDot02.setBackgroundResource(R.drawable.dot_shape);
        if (day < 7) {
            imgSinged02.setImageResource(R.mipmap.yellow_score);
        } else {
            imgSinged02.setImageResource(R.mipmap.violet_score);
        }
    }

    private void signed03(int day) {
        imgDot03.setBackgroundResource(R.drawable.dot_shape);
        if (day < 7) {
            imgSinged03.setImageResource(R.mipmap.yellow_score);
        } else {
            imgSinged03.setImageResource(R.mipmap.violet_score);
        }
    }

    private void signed04(int day) {
        imgDot04.setBackgroundResource(R.drawable.dot_shape);
        if (day < 7) {
            imgSinged04.setImageResource(R.mipmap.yellow_score);
        } else {
            imgSinged04.setImageResource(R.mipmap.violet_score);
        }
    }

    private void signed05(int day) {
        imgDot05.setBackgroundResource(R.drawable.dot_shape);
        if (day < 7) {
            imgSinged05.setImageResource(R.mipmap.yellow_score);
        } else {
            imgSinged05.setImageResource(R.mipmap.violet_score);
        }
    }

    private void signed06(int day) {
        imgDot06.setBackgroundResource(R.drawable.dot_shape);
        if (day < 7) {
            imgSinged06.setImageResource(R.mipmap.yellow_score);
        } else {
            imgSinged06.setImageResource(R.mipmap.violet_score);
        }
    }

    /**
     * Slot 7 only gets its dot marked; its icon is left unchanged.
     */
    private void signed07(int day) {
        imgDot07.setBackgroundResource(R.drawable.dot_shape);
    }

    /**
     * Closes this screen when an event with the tag "jumpBinquan" arrives. The string payload is
     * ignored.
     */
    @Subscriber(tag = "jumpBinquan")
    public void jumpBinquan(String value) {
        finish();
    }


    /**
     * Cancels any pending points or sign-in request so its callback cannot touch views after
     * destruction, and removes the EventBus registration made in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pointsCall != null) {
            pointsCall.cancel();
            pointsCall = null;
        }
        if (signInCall != null) {
            signInCall.cancel();
            signInCall = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
