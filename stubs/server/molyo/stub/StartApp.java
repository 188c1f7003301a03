/*
 * The start of the app (no class of the app replaced): the README's start command runs this JUnit
 * class under Robolectric. It starts the stub backend (BackendServer, which logs each request),
 * points ApiUrls.baseUrl at it and starts the app as the launcher would: the launcher intent
 * (MAIN/LAUNCHER) the package manager gives for the app. Then it plays the host: runs the main
 * looper with the clock following real time, starts the services and the activities the app asks
 * for, and prints each screen it reaches with the texts it shows. First run: splash, guide (paged
 * through, then "start"), the main screen and its four tabs. Then a process-like restart (the
 * in-memory state of AppHelper dropped, the stored one kept): splash, main screen.
 * Not matched by surefire's default includes, so `mvn test` doesn't run it.
 */
package molyo.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalreno.molyo.App;
import com.dalreno.molyo.R;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    static final long STEP = 20;
    final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    final Map<String, Service> services = new HashMap<>();
    Application app;
    Dialog lastDialog;

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer();
        ApiUrls.baseUrl = "http://127.0.0.1:" + server.start(0) + "/";
        app = RuntimeEnvironment.getApplication();
        try {
            System.out.println("==== first run");
            Activity guide = launch();
            ViewPager pager = find(guide.getWindow().getDecorView(), ViewPager.class);
            for (int i = 1; i < pager.getAdapter().getCount(); i++) {
                pager.setCurrentItem(i, false);
                run(300);
                show(guide, "page " + (i + 1));
            }
            guide.findViewById(R.id.start_btn).performClick();
            Activity main = follow(next(10000));
            tabs(main);

            System.out.println("==== restart (the app's process ends, its stored data stays)");
            restart();
            tabs(launch());
        } finally {
            server.stop();
        }
    }

    /** Starts the app from the launcher intent and follows it past the splash; returns the screen reached. */
    Activity launch() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        show(open(launcher), "splash");
        return follow(next(20000));
    }

    /** Opens the started activity, lets its requests land and prints it. */
    Activity follow(Intent intent) throws Exception {
        Activity a = open(intent);
        run(2000);
        show(a, null);
        return a;
    }

    Activity open(Intent intent) throws Exception {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The activity is driven through its whole start with setup(), but the activity opened
        // before it is never paused or stopped and stays in activities until restart, unlike
        // Android, which pauses the previous foreground activity before resuming the new one.
        ActivityController<? extends Activity> ac = Robolectric.buildActivity(c, intent).setup();
        activities.add(ac);
        return ac.get();
    }

    /** The bottom tabs of the main screen, each with its first screen. */
    void tabs(Activity main) {
        int[] tabs = {R.id.tab_search_click_view, R.id.tab_discover_click_view, R.id.tab_my_click_view, R.id.tab_home_click_view};
        for (int id : tabs) {
            main.findViewById(id).performClick();
            run(2000);
            show(main, "tab " + ((TextView) ((ViewGroup) main.findViewById(id)).getChildAt(0)).getText());
        }
    }

    /** Runs the host for ms of real time, the looper's clock moving along; returns a started activity, or null. */
    Intent run(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
            Intent s;
            while ((s = shadowOf(app).getNextStartedService()) != null) {
                startService(s);
            }
            Intent a = shadowOf(app).getNextStartedActivity();
            if (a != null && a.getComponent() == null) { // for another app, such as a browser: printed only
                System.out.println("[host] " + a.getAction() + " " + a.getData());
            } else if (a != null) {
                return a;
            }
            dialogAndToast();
            try {
                Thread.sleep(STEP);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        return null;
    }

    Intent next(long ms) {
        Intent a = run(ms);
        if (a == null) {
            throw new AssertionError("no screen opened within " + ms + " ms");
        }
        System.out.println("[host] start " + a.getComponent().getShortClassName() + (a.getExtras() == null ? "" : " " + a.getExtras()));
        return a;
    }

    void startService(Intent intent) {
        try {
            String name = intent.getComponent().getClassName();
            System.out.println("[host] start service " + name + " " + intent.getAction());
            Service s = services.get(name);
            if (s == null) {
                s = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
                services.put(name, s);
            }
            // The start id passed is services.size(), the number of distinct services built so
            // far, so repeated starts of one service reuse an id; Android hands a new increasing
            // start id to each start request, and the flags are always 0 here.
            s.onStartCommand(intent, 0, services.size());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Prints a dialog or toast that appeared; a question dialog is answered yes, as a user might. */
    void dialogAndToast() {
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d != lastDialog && d.isShowing()) {
            lastDialog = d;
            System.out.println("  dialog:" + texts(d.getWindow().getDecorView()));
            if (d instanceof AlertDialog && ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                System.out.println("  [user] taps " + ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).getText());
                ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
    }

    void show(Activity a, String part) {
        System.out.println("---- " + a.getClass().getSimpleName() + (part == null ? "" : " (" + part + ")") + ":"
                + texts(a.getWindow().getDecorView()));
    }

    /** The texts of the views shown on screen, in tree order. */
    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        walk(root, sb);
        return sb.length() == 0 ? " (no text: an image)" : sb.toString();
    }

    static void walk(View v, StringBuilder sb) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText) {
                t = "<" + ((EditText) v).getHint() + ">";
            }
            if (t.length() > 0) {
                sb.append(" | ").append(t.toString().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                walk(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    static <T> T find(View v, Class<T> c) {
        if (c.isInstance(v)) {
            return c.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), c);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Ends the activities and services, drops what the process held in memory, and starts the App again. */
    void restart() throws Exception {
        for (ActivityController<? extends Activity> ac : activities) {
            if (!ac.get().isDestroyed()) {
                ac.pause().stop().destroy();
            }
        }
        activities.clear();
        for (Service s : services.values()) {
            s.onDestroy();
        }
        services.clear();
        // Only AppHelper's non-final static fields are cleared here, booleans to false and the
        // rest to null; static fields of every other class keep their values, unlike the end of a
        // real process, which drops all of them.
        for (Field f : AppHelper.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                f.setAccessible(true);
                f.set(null, f.getType() == boolean.class ? (Object) false : null);
            }
        }
        App.getInstance().onCreate();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the finished process's pending starts are dropped
        }
    }
}
