/*
 * Shows the book category list, filling it first from a cached JSON array when one exists and then
 * always asking the server for a fresh copy keyed by the device identifier. A successful reply
 * replaces the list, is written back to the cache, and the adapter is told to redraw. A "data" bus
 * event empties the list and runs the same request again. Registration in initView is paired with
 * unregistration in onDestroy.
 */
package com.teldaria.soldiercircle.ui.find;

import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.BookTypeAdapter;
import com.teldaria.soldiercircle.bean.BookTypeBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.ACache;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 图书分类
 */
public class BookTypeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lv_data)
    ListView lvData;
    /**
     * Changed in place by the cache load, the response handler and the data event, and never
     * reassigned.
     */
    private List<BookTypeBean.DataBean> list = new ArrayList<>();
    private BookTypeAdapter bookTypeAdapter;
    private ACache mCache;

    @Override
    public int getLayoutID() {
        return R.layout.activity_book_type;
    }

    @Override
    public void initView() {
        mCache = ACache.get(this);
        EventBus.getDefault().register(this);
        bookTypeAdapter = new BookTypeAdapter(this, list);
        lvData.setAdapter(bookTypeAdapter);
        // A null array means nothing usable is cached. Both branches still call getBookList; the
        // cache only lets earlier categories fill the list before the reply arrives.
        JSONArray cacheJsonArray = mCache.getAsJSONArray("book");
        if (cacheJsonArray == null) {
            getBookList();
        } else {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // DataBean objects rather than untyped maps.
            Type listType = new TypeToken<List<BookTypeBean.DataBean>>() {
            }.getType();
            list.addAll(GsonUtils.mGson.fromJson(cacheJsonArray.toString(),listType));
            getBookList();
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getBookList() {
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(getActivity().TELEPHONY_SERVICE);
        // The device identifier is sent as mobile_code with every request made by this screen.
        String imei = telephonyManager.getDeviceId();
        OkHttpUtils.post().url("https://www.api-host.example/index.php/api/spoken/books_list")
                .addParams("mobile_code", imei)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    // Parsing the raw text as a JSONObject first means a reply that is not a JSON
                    // object ends in the catch block before the list is touched.
                    JSONObject jsonObject = new JSONObject(response);
                    BookTypeBean bookTypeBean = GsonUtils.deserialize(response, BookTypeBean.class);
                    // Only status 200 changes anything. Any other status leaves the list and cache
                    // as they were, though the adapter is still notified below.
                    switch (bookTypeBean.getStatus()) {
                        case 200:
                            list.clear();
                            // The data field is read again as a raw JSONArray only for caching.
                            // Because list.clear() has already run, a data value that is absent or
                            // not an array ends in the catch with the list left empty.
                            JSONArray array = new JSONArray(jsonObject.optString("data"));
                            list.addAll(bookTypeBean.getData());
                            // 缓存两天
                            mCache.put("book", array, 172800);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after success, after any other status and after a JSON parse failure alike,
                // so the view is refreshed to the list's current contents whenever a reply
                // arrives.
                bookTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "data")
    public void data(int i) {
        list.clear();
        bookTypeAdapter.notifyDataSetChanged();
        getBookList();
    }
}
