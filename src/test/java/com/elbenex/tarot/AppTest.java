package com.elbenex.tarot;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.elbenex.tarot.Activity.MainActivity;
import com.elbenex.tarot.Activity.SharedDatas;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the app's tests: start the app as the launcher does, follow the activity it
 * opens next, and let the main looper run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * SharedDatas keeps the context it was first made with; each test has a new application, as
     * a new process of the app would.
     */
    @Before
    public void freshSharedDatas() throws Exception {
        Field instance = SharedDatas.class.getDeclaredField("single_instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The MainActivity startApp started, to pause and resume it as Android does. */
    protected ActivityController<MainActivity> started;

    /** Starts MainActivity through the manifest's launcher intent and runs the looper for 3 s. */
    protected MainActivity startApp() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.elbenex.tarot");
        started = Robolectric.buildActivity(MainActivity.class, launch).setup();
        idle(3000);
        return started.get();
    }

    /** Makes the cloud functions fail as a server error would, by leaving them no data to read. */
    protected static void cloudFails() throws Exception {
        cloudData().set(null, new JSONObject());
    }

    @After
    public void cloudWorks() throws Exception {
        cloudData().set(null, null);
    }

    private static Field cloudData() throws Exception {
        Field data = Class.forName("com.google.firebase.functions.CloudFunctions").getDeclaredField("data");
        data.setAccessible(true);
        return data;
    }

    /** Builds and shows the next activity of that type that {@code from} started, as Android would. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        while (!type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("no " + type.getSimpleName() + " was started", intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(0);
        return activity;
    }

    /** The drawable the app had Glide load into the view (legacy graphics keep no pixels), or 0. */
    protected static int picture(ImageView view) {
        Request request = new DrawableImageViewTarget(view).getRequest();
        Matcher m = Pattern.compile("\\[model=(\\d+),").matcher(String.valueOf(request));
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    /** Runs the main looper for {@code millis} of simulated time (all due tasks when 0). */
    protected static void idle(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(millis, TimeUnit.MILLISECONDS);
        looper.idle();
    }
}
