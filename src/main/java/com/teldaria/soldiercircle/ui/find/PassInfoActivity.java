/*
 * Shows one word of a study book (its confirm_number, spelling, phonetic symbol and translation)
 * and lets the user step to the previous or next word and hear its audio. initView reads the book
 * and category ids from the intent and loads the current word. The up and down buttons post the
 * same three parameters to neighbouring endpoints. On success they overwrite bookId and cateId
 * with the ids the server returns, so each later step starts from the word now on screen. Every
 * request shows a progress dialog that both callbacks dismiss, and audio keeps the source of the
 * last loaded word for the speaker icon.
 */
package com.teldaria.soldiercircle.ui.find;

import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.PassInfoBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;

import java.io.IOException;

import okhttp3.Call;

public class PassInfoActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.translation)
    TextView translation;
    @BindView(R.id.tv_symbol)
    TextView tvSymbol;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.btn_up)
    Button btnUp;
    @BindView(R.id.btn_down)
    Button btnDown;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Is -1 when the intent has no "bookId" extra, and is replaced by the server's books_id after
     * each successful up or down step.
     */
    private int bookId;
    /**
     * Is -1 when the intent has no "cate_id" extra, and is replaced together with bookId so the
     * pair always describes the same word.
     */
    private int cateId;
    /**
     * Stays null until a status-200 response arrives; playAudio does nothing while it is null.
     */
    private String audio;
    /**
     * Is reassigned to a new player on each speaker tap.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public int getLayoutID() {
        return R.layout.activity_pass_info;
    }

    @Override
    public void initView() {
        // The two extra keys differ in style ("bookId" against "cate_id"), so callers must use
        // these exact keys; a missing one is posted as "-1".
        bookId = getIntent().getIntExtra("bookId", -1);
        cateId = getIntent().getIntExtra("cate_id", -1);
        getWordInfo();
    }

    private void getWordInfo() {
        // The dialog is shown before the request, and onError and onResponse both dismiss it, so
        // it stays up until the request ends either way.
        final SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        sd.setTitleText("正在获取单词信息,请稍后");
        sd.show();
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(getActivity().TELEPHONY_SERVICE);
        // The device identifier is posted as mobile_code so the server answers for this device's
        // progress.
        String imei = telephonyManager.getDeviceId();
        OkHttpUtils
                .post()
                .url("https://api.service.example/index.php/api/spoken/confirm_info")
                .addParams("mobile_code", imei)
                .addParams("cate_id", "" + cateId)
                .addParams("books_id", "" + bookId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        sd.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        PassInfoBean passInfoBean = GsonUtils.deserialize(response, PassInfoBean.class);
                        // Only status 200 changes the screen; any other status just closes the
                        // dialog and leaves the previous word showing.
                        switch (passInfoBean.getStatus()) {
                            case 200:
                                tvTitle.setText(passInfoBean.getData().getConfirm_number());
                                tvWord.setText(passInfoBean.getData().getWord());
                                // The symbol is wrapped in brackets, so a symbol value s is shown
                                // as "[s]".
                                tvSymbol.setText("[" + passInfoBean.getData().getSymbol() + "]");
                                translation.setText(passInfoBean.getData().getTranslation());
                                audio = passInfoBean.getData().getAudio();
                                break;
                        }
                        sd.dismiss();
                    }
                });
    }

    /**
     * Asks the server for the word before the one identified by the current bookId and cateId.
     */
    private void getUpInfo() {
        final SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        sd.setTitleText("正在获取单词信息,请稍后");
        sd.show();
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(getActivity().TELEPHONY_SERVICE);
        String imei = telephonyManager.getDeviceId();
        OkHttpUtils
                .post()
                .url("https://api.service.example/index.php/api/spoken/books_up_question")
                .addParams("mobile_code", imei)
                .addParams("cate_id", "" + cateId)
                .addParams("books_id", "" + bookId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        sd.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        PassInfoBean passInfoBean = GsonUtils.deserialize(response, PassInfoBean.class);
                        switch (passInfoBean.getStatus()) {
                            case 200:
                                // State 1 means there is no earlier word, and the toast says it is
                                // already the first. The ids stay unchanged, so another tap
                                // repeats the same request.
                                if (passInfoBean.getData().getState() == 1) {
                                    T.showShort("已经是第一个了");
                                } else {
                                    // The ids are saved before the text is updated so the next up
                                    // or down request is relative to the word now shown.
                                    bookId = passInfoBean.getData().getBooks_id();
                                    cateId = passInfoBean.getData().getCate_id();
                                    tvTitle.setText(passInfoBean.getData().getConfirm_number());
                                    tvWord.setText(passInfoBean.getData().getWord());
                                    tvSymbol.setText("[" + passInfoBean.getData().getSymbol() + "]");
                                    translation.setText(passInfoBean.getData().getTranslation());
                                    audio = passInfoBean.getData().getAudio();
                                }
                                break;
                        }
                        sd.dismiss();
                    }
                });
    }

    /**
     * Mirrors getUpInfo against the next-question endpoint, but no state flag is checked, so any
     * status-200 response replaces the word and ids.
     */
    private void getNextInfo() {
        final SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        sd.setTitleText("正在获取单词信息,请稍后");
        sd.show();
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(getActivity().TELEPHONY_SERVICE);
        String imei = telephonyManager.getDeviceId();
        OkHttpUtils
                .post()
                .url("https://api.service.example/index.php/api/spoken/books_next_question")
                .addParams("mobile_code", imei)
                .addParams("cate_id", "" + cateId)
                .addParams("books_id", "" + bookId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        sd.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        PassInfoBean passInfoBean = GsonUtils.deserialize(response, PassInfoBean.class);
                        switch (passInfoBean.getStatus()) {
                            case 200:
                                bookId = passInfoBean.getData().getBooks_id();
                                cateId = passInfoBean.getData().getCate_id();
                                tvTitle.setText(passInfoBean.getData().getConfirm_number());
                                tvWord.setText(passInfoBean.getData().getWord());
                                tvSymbol.setText("[" + passInfoBean.getData().getSymbol() + "]");
                                translation.setText(passInfoBean.getData().getTranslation());
                                audio = passInfoBean.getData().getAudio();
                                break;
                        }
                        sd.dismiss();
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.btn_up, R.id.iv_notice, R.id.btn_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_up:
                getUpInfo();
                break;
            case R.id.btn_down:
                getNextInfo();
                break;
            case R.id.iv_notice:
                playAudio();
                break;
        }
    }

    private void playAudio() {
        // Tapping the speaker before any word has loaded does nothing.
        if (audio == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audio);
            // prepare() loads the source synchronously before start(). An IOException from
            // setDataSource or prepare is only printed, and no sound plays.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
