/*
 * Runs a five-page job evaluation wizard in a ViewPager. The first four pages list answer options
 * for salary, industry, place and work experience, loaded from the server, and the fifth collects
 * name, phone and remark. Chosen option ids arrive through EventBus subscribers and are kept in
 * the id fields. Each page's next button moves on only once that page's id is nonzero. The last
 * button checks the text fields and posts every answer with the stored user id and token. On
 * success it shows a share dialog and resets the ids, so registration in initView must come before
 * any answers and is undone in onDestroy.
 */
package com.teldaria.soldiercircle.ui.news;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.AnswerAdapter;
import com.teldaria.soldiercircle.adpater.AnswerAdapter2;
import com.teldaria.soldiercircle.adpater.AnswerAdapter3;
import com.teldaria.soldiercircle.adpater.AnswerAdapter4;
import com.teldaria.soldiercircle.adpater.ViewPagerAdatper;
import com.teldaria.soldiercircle.bean.AnswerBean;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 评测中心
 */

public class AnswerActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.in_viewpager)
    ViewPager inViewpager;

    /**
     * Holds the five inflated pages in order, so a list index equals the ViewPager position.
     */
    private List mViewList;         //界面集合
    private Button btn1, btn2, btn3, btn4,btn5;
    private ListView lv1, lv2, lv3, lv4;
    private TextView tv1, tv2, tv3, tv4, tv5;
    private LayoutInflater mInflater;
    /**
     * Question titles from the init response; they stay null until it succeeds and are copied into
     * the page titles on selection.
     */
    private String one, two, three, four;
    /**
     * Each list is filled once by getEvaluateInit and handed by reference to a new adapter
     * whenever its page is selected.
     */
    private List<AnswerBean.DataBean.SalaryBean> list1 = new ArrayList<>();
    private List<AnswerBean.DataBean.IndustryBean> list2 = new ArrayList<>();
    private List<AnswerBean.DataBean.PlaceBean> list3 = new ArrayList<>();
    private List<AnswerBean.DataBean.WorkExperienceBean> list4 = new ArrayList<>();
    private AnswerAdapter oneAdapter;
    private AnswerAdapter2 twoAdapter;
    private AnswerAdapter3 threeAdapter;
    private AnswerAdapter4 fourAdapter;
    /**
     * For the four answer ids, 0 means unanswered, which is what onClick checks; userId is -1 when
     * no user id is stored.
     */
    private int salaryId, industryId, cityId, experienceId, userId;
    private EditText et_name, et_phone, et_remark;
    private SharedPreferences preferences;
    private String token;
    /**
     * A builder obtained for this activity and configured each time answerShare shows the success
     * dialog.
     */
    private NiftyDialogBuilder dialogBuilder;

    @Override
    public int getLayoutID() {
        return R.layout.activity_answer;
    }

    @Override
    public void initView() {
        // Registers before the fetch and before any page can post a choice, so the tagged
        // subscriber methods receive answer ids; onDestroy unregisters.
        EventBus.getDefault().register(this);

        dialogBuilder = NiftyDialogBuilder.getInstance(this);
        mInflater = LayoutInflater.from(this);

        if (preferences == null) {
            preferences = this.getSharedPreferences("user_id", Context.MODE_PRIVATE);
        }
        // Falls back to -1 and an empty token when nothing is stored, and these values are still
        // sent as they are by evaluateCreate.
        userId = preferences.getInt("user_id", -1);
        token = preferences.getString("token", "");

        // Starts the asynchronous fetch of titles and options; page one is bound from its
        // response.
        getEvaluateInit();


        mViewList = new ArrayList<>();

        getLayoutInflater();
        LayoutInflater lf = LayoutInflater.from(this);
        // Pages are inflated without a parent, because ViewPagerAdatper receives them as
        // standalone views.
        View view1 = lf.inflate(R.layout.common_answer1, null);
        View view2 = lf.inflate(R.layout.common_answer2, null);
        View view3 = lf.inflate(R.layout.common_answer3, null);
        View view4 = lf.inflate(R.layout.common_answer4, null);
        View view5 = lf.inflate(R.layout.common_answer5, null);

        lv1 = (ListView) view1.findViewById(R.id.lv_data1);
        lv2 = (ListView) view2.findViewById(R.id.lv_data2);
        lv3 = (ListView) view3.findViewById(R.id.lv_data3);
        lv4 = (ListView) view4.findViewById(R.id.lv_data4);

        tv1 = (TextView) view1.findViewById(R.id.tv_title1);
        tv2 = (TextView) view2.findViewById(R.id.tv_title2);
        tv3 = (TextView) view3.findViewById(R.id.tv_title3);
        tv4 = (TextView) view4.findViewById(R.id.tv_title4);
        tv5 = (TextView) view5.findViewById(R.id.tv_title5);

        // All five next buttons share this activity as listener, and onClick tells them apart by
        // view id.
        btn1 = (Button) view1.findViewById(R.id.btn_next1);
        btn2 = (Button) view2.findViewById(R.id.btn_next2);
        btn3 = (Button) view3.findViewById(R.id.btn_next3);
        btn4 = (Button) view4.findViewById(R.id.btn_next4);
        btn5 = (Button) view5.findViewById(R.id.btn_next5);
        et_name = (EditText) view5.findViewById(R.id.et_name);
        et_phone = (EditText) view5.findViewById(R.id.et_phone);
        et_remark = (EditText) view5.findViewById(R.id.et_remark);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);


        //视图加到ViewPager中
        mViewList.add(view1);
        mViewList.add(view2);
        mViewList.add(view3);
        mViewList.add(view4);
        mViewList.add(view5);

        //设置适配器
        inViewpager.setAdapter(new ViewPagerAdatper(mViewList));

        ivBack.setImageResource(R.mipmap.back);
        tvTitle.setText("岗位评测");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Rebinds a page each time it becomes selected, so titles and options that arrived after
        // inflation are shown. For example, swiping to position 2 sets tv3 to three and gives lv3
        // a new AnswerAdapter3 over list3.
        inViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        tv1.setText(one);
                        oneAdapter = new AnswerAdapter(AnswerActivity.this, list1);
                        lv1.setAdapter(oneAdapter);
                        break;
                    case 1:
                        tv2.setText(two);
                        twoAdapter = new AnswerAdapter2(AnswerActivity.this, list2);
                        lv2.setAdapter(twoAdapter);
                        break;
                    case 2:
                        tv3.setText(three);
                        threeAdapter = new AnswerAdapter3(AnswerActivity.this, list3);
                        lv3.setAdapter(threeAdapter);
                        break;
                    case 3:
                        tv4.setText(four);
                        fourAdapter = new AnswerAdapter4(AnswerActivity.this, list4);
                        lv4.setAdapter(fourAdapter);
                        break;
                    case 4:
                        // The contact page has a fixed title and no option list.
                        tv5.setText("5.请完善您的联系信息");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sends a GET, deserializes the body into AnswerBean and, on status 200, stores the four
     * titles and appends each option group. Page one is bound directly here, because it is shown
     * first without a page selection change. Any other status does nothing, which leaves the lists
     * empty and the titles null.
     */
    private void getEvaluateInit() {
        OkHttpUtils.get().url("https://www.appserver.example/index.php/api/Job/evaluate_init")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                AnswerBean answerBean = GsonUtils.deserialize(response, AnswerBean.class);
                switch (answerBean.getStatus()) {
                    case 200:
                        one = answerBean.getData().getSalary_title();
                        two = answerBean.getData().getIndustry_title();
                        three = answerBean.getData().getPlace_title();
                        four = answerBean.getData().getWork_experience_title();
                        // addAll appends, so each call adds the options to what the lists already
                        // hold.
                        list1.addAll(answerBean.getData().getSalary());
                        list2.addAll(answerBean.getData().getIndustry());
                        list3.addAll(answerBean.getData().getPlace());
                        list4.addAll(answerBean.getData().getWork_experience());
                        tv1.setText(one);
                        oneAdapter = new AnswerAdapter(AnswerActivity.this, list1);
                        lv1.setAdapter(oneAdapter);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each next button checks its own page's answer id. For example, btn_next2 with industryId
        // 0 shows a toast and stays, while industryId 7 moves to page 2. The last button submits
        // only when name and phone are present.
        switch (v.getId()) {
            case R.id.btn_next1:
                if (salaryId == 0) {
                    showToast(this, "请回答问题");
                } else {
                    inViewpager.setCurrentItem(1);
                }

                break;
            case R.id.btn_next2:
                if (industryId == 0) {
                    showToast(this, "请回答问题");
                } else {
                    inViewpager.setCurrentItem(2);
                }

                break;
            case R.id.btn_next3:
                if (cityId == 0) {
                    showToast(this, "请回答问题");
                } else {
                    inViewpager.setCurrentItem(3);
                }

                break;
            case R.id.btn_next4:
                if (experienceId == 0) {
                    showToast(this, "请回答问题");
                } else {
                    inViewpager.setCurrentItem(4);
                }
                break;
            case R.id.btn_next5:
                // The trim makes a name of only spaces count as empty; the remark is optional and
                // never checked.
                if (et_name.getText().toString().trim().equals("")) {
                    showToast(this, "请输入姓名");
                } else if (et_phone.getText().toString().trim().equals("")) {
                    showToast(this, "请输入电话号码");
                } else {
                    evaluateCreate();
                }
                break;
        }
    }

    /**
     * Each subscriber keeps only the latest id posted under its tag, so a later choice overwrites
     * an earlier one; the tags must match those used by the posting side.
     */
    @Subscriber(tag = "salary")
    public void salary(int id) {
        salaryId = id;
    }

    @Subscriber(tag = "industry")
    public void industry(int id) {
        industryId = id;
    }

    @Subscriber(tag = "city")
    public void city(int id) {
        cityId = id;
    }

    @Subscriber(tag = "experience")
    public void experience(int id) {
        experienceId = id;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts all answers as form fields, turning each int into a string by concatenation. For
     * example, with no stored user, user_id is sent as "-1".
     */
    private void evaluateCreate() {
        OkHttpUtils.post().url("https://www.appserver.example/index.php/api/Job/evaluate_create")
                .addParams("user_id", "" + userId)
                .addParams("token", "" + token)
                .addParams("name", et_name.getText().toString().trim())
                .addParams("mobile", et_phone.getText().toString().trim())
                .addParams("remark", et_remark.getText().toString().trim())
                .addParams("salary", "" + salaryId)
                .addParams("industry", "" + industryId)
                .addParams("city", "" + cityId)
                .addParams("work_experience", "" + experienceId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showToast(AnswerActivity.this, "请检查网络");
            }

            @Override
            public void onResponse(String response) {
                MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                // On status 200 it shows the dialog and resets the four ids to 0, so the next
                // buttons again require answers. Any other status shows the server's message.
                switch (messageBean.getStatus()) {
                    case 200:
                        showToast(AnswerActivity.this, "创建成功");
                        answerShare();
                        salaryId = 0;
                        industryId = 0;
                        cityId = 0;
                        experienceId = 0;
                        break;
                    default:
                        showToast(AnswerActivity.this, messageBean.getMessage());
                        break;
                }
            }
        });
    }

    /**
     * Inflates the share layout into the dialog: no title, not closed by touching outside, with a
     * 700 ms Fall animation. The close icon dismisses the dialog and then finishes the activity,
     * while the share button only finishes it.
     */
    private void answerShare() {
        View dialogView1 = mInflater.inflate(R.layout.dialog_share, null);

        ImageView iv_close = (ImageView) dialogView1.findViewById(R.id.iv_close);
        Button btn_share = (Button) dialogView1.findViewById(R.id.btn_share);

        dialogBuilder
                .withTitle(null)
                .isCancelableOnTouchOutside(false)
                .withDuration(700)
                .withEffect(Effectstype.Fall)
                .setCustomView(dialogView1, this)
                .show();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
                finish();
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
