/*
 * Practice home that lists the device's collected books in a grid and shows one featured book with
 * its cover, title, description, percentage, word count and confirm count. getAttention posts the
 * device id and, on status 200, appends the collection to the adapter's list and fills the
 * featured card from recent_books. The featured book's cate_id is what the pass button hands to
 * PassActivity. From initView until onDestroy the activity listens on a simple EventBus. A
 * "refresh" event clears the list and reloads, and a "first_book" event swaps the featured card
 * for a given collection entry.
 */
package com.teldaria.soldiercircle.ui.find;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.leau.utils.okhttp.request.RequestCall;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.BookAdapter;
import com.teldaria.soldiercircle.bean.BookBean;
import com.teldaria.soldiercircle.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PracticeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.btn_pass)
    Button btnPass;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.gv_data)
    GridView gvData;
    @BindView(R.id.iv_one_book)
    ImageView ivOneBook;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_industory)
    TextView tvIndustory;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    private BookAdapter bookAdapter;
    /**
     * Is 0 until a response or a "first_book" event sets it, and is passed to PassActivity as the
     * "cate_id" extra.
     */
    private int cate_id;
    /**
     * Holds the most recent load request so onDestroy can cancel it; each reload replaces it.
     */
    private RequestCall build;

    @Override
    public int getLayoutID() {
        return R.layout.activity_practice;
    }

    /**
     * Is shared by reference with BookAdapter, so it is filled in place and then the adapter is
     * notified.
     */
    private List<BookBean.DataBean.MycollectionBean> list = new ArrayList<>();

    @Override
    public void initView() {
        // Registration is paired with unregister in onDestroy so the bus drops this activity when
        // it is destroyed.
        EventBus.getDefault().register(this);
        bookAdapter = new BookAdapter(this, list);
        gvData.setAdapter(bookAdapter);
        getAttention();
    }

    @OnClick({R.id.iv_back, R.id.iv_img, R.id.btn_pass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_img:
                startActivity(new Intent(this, BookTypeActivity.class));
                break;
            case R.id.btn_pass:
                // Sends the category of whichever book is featured now, either from the last load
                // or from the last "first_book" event.
                startActivity(new Intent(this, PassActivity.class).putExtra("cate_id", cate_id));
                break;
        }
    }

    /**
     * Loads the device's collection and most recent book, identifying the device by its id posted
     * as mobile_code.
     */
    private void getAttention() {
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(getActivity().TELEPHONY_SERVICE);
        String imei = telephonyManager.getDeviceId();
        build = OkHttpUtils
                .post()
                .url("https://api.service.example/index.php/api/spoken/books_collection_list")
                .addParams("mobile_code", imei)
                .build();
        build
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        BookBean bookBean = GsonUtils.deserialize(response, BookBean.class);
                        // A non-200 status leaves both the list and the card as they were, but the
                        // adapter is still notified below.
                        switch (bookBean.getStatus()) {
                            case 200:
                                // Appends rather than replaces, which is why refresh clears the
                                // list before reloading.
                                list.addAll(bookBean.getData().getMycollection());
                                Glide
                                        .with(PracticeActivity.this)
                                        .load(bookBean.getData().getRecent_books().getCover_photo())
                                        .crossFade()
                                        .into(ivOneBook);
                                tvName.setText(bookBean.getData().getRecent_books().getBookTitle());
                                tvIndustory.setText(bookBean.getData().getRecent_books().getBookDescription());
                                tvPercent.setText(bookBean.getData().getRecent_books().getPercentage());
                                // The word count is wrapped in the template, so 300 becomes
                                // "共300词".
                                tvNum.setText("共" + bookBean.getData().getRecent_books().getWord_number() + "词");
                                tvPass.setText(bookBean.getData().getRecent_books().getConfirm_num());
                                // Overwrites any category chosen by an earlier "first_book" event.
                                cate_id = bookBean.getData().getRecent_books().getCate_id();
                                break;
                        }
                        bookAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels the last started load and drops the reference when the screen is destroyed.
        if (build != null) {
            build.cancel();
            build = null;
        }
    }

    /**
     * The int payload does not affect the reload: any event with this tag clears the grid and
     * fetches the collection again.
     */
    @Subscriber(tag = "refresh")
    public void refresh(int id) {
        list.clear();
        getAttention();
    }

    /**
     * Fills the featured card from the given collection entry in the same way getAttention fills
     * it from recent_books. Only the card and cate_id change, not the grid.
     */
    @Subscriber(tag = "first_book")
    public void first_book(BookBean.DataBean.MycollectionBean mycollectionBean) {
        Glide
                .with(this)
                .load(mycollectionBean.getCover_photo())
                .crossFade()
                .into(ivOneBook);
        tvName.setText(mycollectionBean.getBookTitle());
        tvIndustory.setText(mycollectionBean.getBookDescription());
        tvPercent.setText(mycollectionBean.getPercentage());
        tvNum.setText("共" + mycollectionBean.getWord_number() + "词");
        tvPass.setText(mycollectionBean.getConfirm_num());
        cate_id = mycollectionBean.getCate_id();
    }
}
