/*
 * Runs the whole app on Robolectric as a session that is driven step by step instead of one that
 * asserts. A stack of Screen entries plays the part of the system's task list. follow starts every
 * screen the top one opens, and it pops finished ones, handing their result to the screen below.
 * After launch and after each step from the taps property, settle runs the main looper until
 * nothing has changed for 1.5 seconds. snap then draws the top window to a numbered PNG. Requests
 * aimed outside the app are kept in external for a later pick step.
 */
package com.privatix.saomiaoquan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.privatix.saomiaoquan.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

/**
 * The app's start, with Robolectric as its host (run by the README's start command only). It
 * launches WelcomeActivity and follows every screen the app opens, as the system would; the user's
 * part is the system property "taps", a comma-separated list of steps done in order on the top
 * screen (a showing dialog, else the top activity):
 * view-id (tap it), list-id#n (tap row n), type:view-id=text, pick:path;path (the gallery's answer to
 * the pending request), back, wait:ms. After each step a picture of the screen goes to
 * target/screens, and the toasts shown are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** The open screens, top first, each with the request that opened it. */
    private final Deque<Screen> stack = new ArrayDeque<>();
    /**
     * The last started request whose target is outside the app; a pick step answers it, and before
     * any such request a pick step fails on null.
     */
    private ShadowActivity.IntentForResult external;
    /**
     * How many toasts have been seen so far, so that settle prints each new one once.
     */
    private int toasts;
    /**
     * Numbers the pictures, and goes up by one with each picture.
     */
    private int step;

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The welcome screen sits at the bottom with no request; follow never pops the last
        // screen, so that null is never read.
        stack.push(new Screen(Robolectric.buildActivity(WelcomeActivity.class).setup(), null));
        snap();
        settle();
        String taps = System.getProperty("taps", "");
        // An empty property yields no steps; otherwise the steps are split on commas and trimmed.
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            System.out.println("step: " + tap);
            act(tap.trim());
            settle();
        }
    }

    private Activity top() {
        return stack.peek().controller.get();
    }

    /** The topmost showing dialog (one may open over another) of a screen still open, or null. */
    private static Dialog dialog() {
        // Searches from the newest dialog, and skips dialogs that are hidden or whose owner is
        // finishing.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing() && (dialog.getOwnerActivity() == null || !dialog.getOwnerActivity().isFinishing())) {
                return dialog;
            }
        }
        return null;
    }

    private View window() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private void act(String tap) throws Exception {
        if (tap.equals("back")) {
            Dialog dialog = dialog();
            if (dialog != null) {
                dialog.onBackPressed();
            } else {
                top().onBackPressed();
            }
        } else if (tap.startsWith("wait:")) {
            // Counts wall-clock time, idling the looper in 50 ms rounds until the given
            // milliseconds have passed.
            long end = System.currentTimeMillis() + Long.parseLong(tap.substring(5));
            while (System.currentTimeMillis() < end) {
                idle();
            }
        } else if (tap.startsWith("pick:")) {
            ArrayList<LocalMedia> list = new ArrayList<>();
            for (String path : tap.substring(5).split(";")) {
                LocalMedia media = new LocalMedia();
                media.setPath(new File(path).getAbsolutePath());
                list.add(media);
            }
            Intent data = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, list);
            // Delivers the picks as the answer to the request kept in external.
            shadowOf(top()).receiveResult(external.intent, Activity.RESULT_OK, data);
        } else if (tap.startsWith("type:")) {
            // The limit of 2 lets the text itself contain '=': "edt_content=a=b" sets the text to
            // "a=b".
            String[] parts = tap.substring(5).split("=", 2);
            ((EditText) find(parts[0])).setText(parts[1]);
        } else if (tap.contains("#")) {
            RecyclerView list = (RecyclerView) find(tap.substring(0, tap.indexOf('#')));
            // Both the activity window and any dialog window are laid out, since the list may sit
            // in either one.
            TestKit.layout(top().getWindow().getDecorView());
            TestKit.layout(window());
            list.findViewHolderForAdapterPosition(Integer.parseInt(tap.substring(tap.indexOf('#') + 1))).itemView.performClick();
        } else {
            find(tap).performClick();
        }
    }

    private View find(String name) {
        // Resolves the view name as an id in the top activity's package; an unknown name gives id
        // 0.
        int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
        // Prefers the copy that is actually on screen, then any match in the dialog or activity
        // window, then the activity itself.
        View view = shown(window(), id);
        view = view != null ? view : window().findViewById(id);
        return view != null ? view : top().findViewById(id);
    }

    /** The view with this id that is on screen (pages of a pager share ids). */
    private static View shown(View view, int id) {
        // getGlobalVisibleRect is false for views that are not on screen, such as the pages a
        // pager is not showing.
        if (view.getId() == id && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // The pause gives work on other threads time to post back to the main thread before
            // the next idle.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs the app until it rests: screens it opens are started, finished ones closed with their
     * result handed back, and nothing is loading.
     */
    private void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        // Gives up after two minutes. Otherwise it stops once 1.5 s pass with no new screen, no
        // closed screen, no new toast and no progress dialog showing.
        long end = quietSince + 120_000;
        while (System.currentTimeMillis() < end) {
            idle();
            boolean changed = follow();
            if (ShadowToast.shownToastCount() != toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                changed = true;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (changed || dialog instanceof ProgressDialog && dialog.isShowing()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1500) {
                break;
            }
        }
        snap();
    }

    private boolean follow() throws Exception {
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        // Robolectric records plain starts here too, with a request code below zero, which is why
        // a result is only returned when the code is at least zero.
        while ((next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            changed = true;
            Class<?> cls = next.intent.getComponent() == null ? null : Class.forName(next.intent.getComponent().getClassName());
            // A request with no component, or one outside the com.privatix and com.calbevik
            // packages, is not started; it is kept for a pick step.
            if (cls == null || !cls.getName().startsWith("com.privatix") && !cls.getName().startsWith("com.calbevik")) {
                external = next;
                System.out.println("outside the app: " + next.intent);
                continue;
            }
            // The order follows the system's: pause the screen below, create and resume the new
            // one, and only then stop the one below.
            ActivityController<? extends Activity> below = stack.peek().controller.pause();
            stack.push(new Screen(Robolectric.buildActivity(cls.asSubclass(Activity.class), next.intent).setup(), next));
            below.stop();
            System.out.println("screen: " + cls.getSimpleName());
        }
        // Finishing screens under the top are dropped with no lifecycle calls and no result.
        stack.removeIf(screen -> screen != stack.peek() && screen.controller.get().isFinishing());
        // At least one screen always stays, so the welcome screen is never popped.
        while (stack.size() > 1 && top().isFinishing()) {
            changed = true;
            Screen finished = stack.pop();
            finished.controller.pause();
            if (finished.request.requestCode >= 0) {
                ShadowActivity result = shadowOf(finished.controller.get());
                shadowOf(top()).receiveResult(finished.request.intent, result.getResultCode(), result.getResultIntent());
            }
            // The screen below comes back through restart and resume before the finished one is
            // stopped and destroyed.
            stack.peek().controller.restart().resume();
            finished.controller.stop().destroy();
            System.out.println("back to: " + top().getClass().getSimpleName());
        }
        return changed;
    }

    private void snap() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        View root = window();
        TestKit.layout(root);
        // 1080 by 1920, the same size TestKit.layout gives the window, so the whole screen fits.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Step 3 on MainActivity, for example, gives 03-MainActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", step++, top().getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file);
    }

    /**
     * One open activity, with the request that started it, or null for the launch screen.
     */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final ShadowActivity.IntentForResult request;

        Screen(ActivityController<? extends Activity> controller, ShadowActivity.IntentForResult request) {
            this.controller = controller;
            this.request = request;
        }
    }
}
