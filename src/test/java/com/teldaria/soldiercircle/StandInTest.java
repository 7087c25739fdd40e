package com.teldaria.soldiercircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.leau.utils.okhttp.OkHttpUtils;
import com.teldaria.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a fresh backend stand-in for each test, the app's OkHttpUtils pointed at it
 * (every host the app names goes to the stand-in), and a wait until the network and the main looper settle.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected StandInServer server;
    private OkHttpClient client;

    @Before
    public void startStandIn() throws IOException {
        server = new StandInServer(0);
        final HttpUrl standIn = HttpUrl.get(server.url());
        // a reply a test holds back (or a busy machine) may take longer than OkHttp's 10 s default
        client = new OkHttpClient.Builder().readTimeout(1, TimeUnit.MINUTES).addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host(standIn.host()).port(standIn.port()).build())
                .build())).build();
        // settle() watches this client's dispatcher, so only calls the app makes through
        // OkHttpUtils on this client are waited for.
        OkHttpUtils.initClient(client);
        // images stay on their placeholders: Glide fetches nothing
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public DataFetcher<InputStream> getResourceFetcher(final GlideUrl url, int width, int height) {
                                return new DataFetcher<InputStream>() {
                                    @Override
                                    public InputStream loadData(Priority priority) throws IOException {
                                        // Failing at once leaves no image request open while the
                                        // test runs.
                                        throw new IOException("not fetched here: " + url);
                                    }

                                    @Override
                                    public void cleanup() {
                                    }

                                    @Override
                                    public String getId() {
                                        // Glide keys its cache on this id, so each URL keeps its
                                        // own entry.
                                        return url.toString();
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                };
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    @After
    public void stopStandIn() {
        // Each test stops its own server, so the next test starts with fresh state.
        server.stop();
    }

    /** Runs the main looper until no call is in flight and nothing is left to run. */
    protected void settle() {
        // At most 1000 rounds of 10 ms, about 10 s of waiting, before the test fails.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Both checks are needed: a finished call posts its callback to the main looper, and
            // that callback may send a new call.
            if (client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("the network calls did not settle");
    }

    /** Starts a screen with an intent (aimed at that screen) and lets the requests it sends settle. */
    protected <A extends Activity> A open(Class<A> type, Intent intent) {
        // setClass aims the intent at this screen whatever class the caller set; setup() runs
        // create, start, resume and visible before the first settle.
        A activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        settle();
        return activity;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Clicks a view, then runs what the click posted (ButterKnife takes no second click before that). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A layout pass that moves the list (as when something above it grows) without measuring it again: a list that missed a change throws. */
    protected static void layOut(View list) {
        // Top and bottom both move by 1 px, so the height stays the same.
        list.layout(list.getLeft(), list.getTop() + 1, list.getRight(), list.getBottom() + 1);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the first row's follow button; the stand-in answers once the list is scrolled to the last row. */
    protected void followThenScrollAway(ListView list, int last) {
        synchronized (server) {
            click(list.getChildAt(0).findViewById(R.id.user_focus));
            list.setSelection(last);
            // This layout pass applies the selection, so the first row has left the screen before
            // settle() lets the reply in.
            list.layout(0, 0, 480, 300);
        }
        settle();
    }

    /** Calls the stand-in directly (not through the app), e.g. to read its state as another device would. */
    protected JsonObject call(String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Params go in name/value pairs, e.g. ("mobile", m, "pwd", p); an odd count throws on
        // params[i + 1].
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + "/index.php/api/" + path).post(form.build()).build();
        // This goes through the same client and interceptor as the app, with its one-minute read
        // timeout.
        try (Response response = client.newCall(request).execute()) {
            // A body that is not a JSON object throws here.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Signs a user in through the real login endpoint and writes the prefs as LoginActivity does. */
    protected int signIn(String mobile, String pwd) throws IOException {
        // A failed login reply has no "user", so a wrong password fails the test with a
        // NullPointerException below.
        JsonObject user = call("user/login", "mobile", mobile, "pwd", pwd).getAsJsonObject("user");
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences("user_id", 0).edit();
        editor.putInt("user_id", user.get("id").getAsInt());
        editor.putString("token", user.get("token").getAsString());
        editor.putString("icon_head", user.get("avatar").getAsString());
        editor.putString("nickname", user.get("nickname").getAsString());
        // commit() writes before returning, so a screen opened next reads the signed-in user.
        editor.commit();
        return user.get("id").getAsInt();
    }

    /** The last code the stand-in "sent by SMS" to the mobile. */
    protected String smsCode(String mobile) {
        return server.db.getAsJsonObject("sms").get(mobile).getAsString();
    }
}
