package com.teldaria.soldiercircle;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app from its launcher against the backend stand-in and prints each screen it reaches with its
 * visible texts: the first run (guide, then the main screen), a later run (the main screen as a guest) and,
 * given -Dstart.user=mobile:password, a run signed in through the real login endpoint (the "我的" tab).
 * Run: mvn -q test -Dtest=AppStart [-Dstart.user=13800000001:123456]
 */
public class AppStart extends StandInTest {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Permission and a fixed device id, so a phone-state read during start-up gives the same
        // result on every run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        System.out.println("== first run");
        Activity guide = launch(app);
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        // The enter button is pressed only after jumping to the last guide page.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        settle();
        show(guide);
        click(guide, R.id.btn_enter);
        open(shadowOf(guide).getNextStartedActivity());

        System.out.println("== later run");
        // The first run has already marked the guide as seen, so this launch goes straight to the
        // main screen.
        launch(app);

        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            System.out.println("== signed-in run as " + user);
            // Only the text between the first and second ':' is used as the password. A password
            // containing ':' is cut short, and a value without ':' throws.
            signIn(user.split(":")[0], user.split(":")[1]);
            Activity main = launch(app);
            click(main, R.id.id_tab_mine);
            settle();
            show(main);
        }
    }

    /** Starts the MAIN/LAUNCHER activity as the launcher does, lets the splash run and opens the screen it leads to. */
    private Activity launch(Context app) throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first launcher activity of the package is used; if none is found, get(0) throws.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(app, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity splash = open(launcher);
        // Up to 1000 rounds of settle plus 10 ms of real sleep, about 10 s in all, since the
        // splash may wait on the clock before starting the next screen.
        for (int i = 0; i < 1000; i++) {
            settle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return open(next);
            }
            Thread.sleep(10);
        }
        fail("the splash screen led nowhere");
        return null;
    }

    private Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
        show(activity);
        return activity;
    }

    private static void show(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println(activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // Hidden subtrees are skipped, and a text is collected only if it has some on-screen area.
        // Newlines become spaces so each screen prints on one line.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
