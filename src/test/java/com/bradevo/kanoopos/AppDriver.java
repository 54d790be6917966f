package com.bradevo.kanoopos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the device under Robolectric: starts the activities that the app starts (keeping a back
 * stack, honouring CLEAR_TASK / CLEAR_TOP and results), lets time pass for the app's delayed work
 * and its background HTTP calls, and types, clicks and reads views by their resource names.
 * Used by StartApp (the README's start) and by the tests.
 */
public final class AppDriver {
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /** How long nothing may happen on the main thread before the app counts as waiting for input. */
    private static final long QUIET_MILLIS = 600;

    private final List<Entry> stack = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Creates the manifest's content providers, as the system does when the process starts. */
    public AppDriver() {
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo p : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends every activity still open, so nothing of this run hears the next one's events. */
    public void close() {
        while (!stack.isEmpty()) destroyTop();
    }

    /** Starts the manifest's launcher activity, as the home screen would. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new IllegalStateException("no LAUNCHER activity in the manifest");
        return start(intent);
    }

    public Activity start(Intent intent) {
        open(intent, -1);
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> cls) {
        Activity a = top();
        if (!cls.isInstance(a)) {
            throw new AssertionError("expected " + cls.getSimpleName() + " on top, but it is "
                    + (a == null ? "nothing" : a.getClass().getSimpleName()) + "\n" + screen());
        }
        return (T) a;
    }

    /** Intents the app sent to other apps (a browser, the settings, a store), newest last. */
    public final List<Intent> outside = new ArrayList<>();

    private void open(Intent intent, int requestCode) {
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            outside.add(intent);
            return;
        }
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the app starts a missing activity: " + name, e);
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) destroyTop();
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller.get().getClass() == cls) {
                    while (stack.size() > i) destroyTop();
                    break;
                }
            }
        }
        if (!stack.isEmpty()) stack.get(stack.size() - 1).controller.pause().stop();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(new Entry(c, intent, requestCode));
        c.setup();
    }

    private void destroyTop() {
        Entry e = stack.remove(stack.size() - 1);
        Activity a = e.controller.get();
        if (!a.isDestroyed()) {
            try {
                e.controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already partly torn down by finish()
            }
        }
    }

    /**
     * Runs what is due on the main thread, follows activities started or finished, lets the
     * app's background calls come back, and moves the clock through delayed work, for at most
     * {@code maxMillis} of app time.
     */
    public void settle(long maxMillis) {
        long deadline = System.currentTimeMillis() + 30000;
        long advanced = 0;
        long quietSince = System.currentTimeMillis();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (System.currentTimeMillis() < deadline) {
            boolean busy = !main.isIdle();
            main.idle();
            long now = System.currentTimeMillis();
            if (busy) quietSince = now;
            if (followActivities()) {
                quietSince = now;
                continue;
            }
            Duration next = main.getNextScheduledTaskTime();
            long due = next.toMillis() - android.os.SystemClock.uptimeMillis();
            if (next.toMillis() > 0 && due <= 0) {
                quietSince = now;
                continue;
            }
            boolean quiet = now - quietSince >= QUIET_MILLIS;
            if (quiet && next.toMillis() > 0 && advanced + due <= maxMillis) {
                main.idleFor(Duration.ofMillis(due));
                advanced += due;
                quietSince = now;
                continue;
            }
            if (quiet) return;
            sleep(30);
            display();
        }
    }

    public void settle() {
        settle(5000);
    }

    /** Lets {@code millis} of app time pass, e.g. for a countdown or an idle timer. */
    public void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle(0);
    }

    private boolean followActivities() {
        boolean changed = false;
        if (!stack.isEmpty()) {
            ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            if (next != null) {
                open(next.intent, next.requestCode);
                return true;
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            Activity a = e.controller.get();
            if (a.isFinishing() || a.isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                ShadowActivity sa = shadowOf(a);
                stack.remove(i);
                try {
                    if (!a.isDestroyed()) e.controller.pause().stop().destroy();
                } catch (RuntimeException ignored) {
                    // torn down already
                }
                if (wasTop && !stack.isEmpty()) {
                    Entry under = stack.get(stack.size() - 1);
                    if (e.requestCode >= 0) {
                        shadowOf(under.controller.get()).receiveResult(e.intent, sa.getResultCode(),
                                sa.getResultIntent());
                    }
                    under.controller.start().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    private Bitmap frame;

    /** Draws the screen, as the display does on every frame (animated drawables run on it). */
    private void display() {
        if (stack.isEmpty()) return;
        View root = top().getWindow().getDecorView();
        if (root.getWidth() <= 0 || root.getHeight() <= 0) return;
        if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
            frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        root.draw(new Canvas(frame));
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---- looking at the screen -------------------------------------------------------------

    /** The dialog on top of the activity, if one shows. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    private int id(String name) {
        String pkg = app.getPackageName();
        if (name.startsWith("android:")) {
            return app.getResources().getIdentifier(name.substring(8), "id", "android");
        }
        return app.getResources().getIdentifier(name, "id", pkg);
    }

    /** Finds a visible view by its id name, in the dialog on top first, then in the activity. */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(String idName) {
        int id = id(idName);
        if (id == 0) throw new AssertionError("no id named " + idName);
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) {
            View v = find(d.getWindow().getDecorView(), id);
            if (v != null) return (T) v;
        }
        View v = find(top().getWindow().getDecorView(), id);
        if (v == null) throw new AssertionError("no visible view " + idName + "\n" + screen());
        return (T) v;
    }

    public boolean has(String idName) {
        int id = id(idName);
        Dialog d = dialog();
        if (d != null && d.getWindow() != null && find(d.getWindow().getDecorView(), id) != null) return true;
        return id != 0 && top() != null && find(top().getWindow().getDecorView(), id) != null;
    }

    private static View find(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    // ---- acting on it ----------------------------------------------------------------------

    public void type(String idName, String text) {
        EditText e = view(idName);
        e.requestFocus();
        e.setText(text);
        settle();
    }

    public void click(String idName) {
        View v = view(idName);
        if (!v.performClick() && v instanceof CompoundButton) ((CompoundButton) v).toggle();
        settle();
    }

    /** Clicks row {@code position} of a list or recycler view. */
    public void item(String idName, int position) {
        View v = view(idName);
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else if (v instanceof RecyclerView) {
            RecyclerView.ViewHolder h = ((RecyclerView) v).findViewHolderForAdapterPosition(position);
            if (h == null) throw new AssertionError("no row " + position + " in " + idName);
            h.itemView.performClick();
        } else {
            throw new AssertionError(idName + " is not a list");
        }
        settle();
    }

    /** Presses a button of the dialog on top: "ok" (positive), "cancel" (negative), "neutral". */
    public void dialogButton(String which) {
        Dialog d = dialog();
        if (d == null) throw new AssertionError("no dialog shows\n" + screen());
        int id = "ok".equals(which) ? android.R.id.button1
                : "cancel".equals(which) ? android.R.id.button2 : android.R.id.button3;
        View b = d.getWindow().getDecorView().findViewById(id);
        if (b == null) throw new AssertionError("the dialog has no " + which + " button\n" + screen());
        b.performClick();
        settle();
    }

    public void back() {
        Dialog d = dialog();
        if (d != null) d.onBackPressed();
        else top().onBackPressed();
        settle();
    }

    // ---- printing ----------------------------------------------------------------------------

    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = top();
        sb.append("== ").append(a == null ? "(no activity)" : a.getClass().getSimpleName()).append('\n');
        if (a != null) dump(a.getWindow().getDecorView(), "  ", sb);
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) {
            sb.append("== dialog\n");
            dump(d.getWindow().getDecorView(), "  ", sb);
        }
        if (!outside.isEmpty()) sb.append("== sent outside the app: ").append(outside.get(outside.size() - 1)).append('\n');
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) sb.append("== toast: ").append(toast).append('\n');
        return sb.toString();
    }

    private void dump(View v, String indent, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        String name = "";
        if (v.getId() > 0) {
            try {
                name = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                // a generated id
            }
        }
        boolean interesting = !name.isEmpty() || v instanceof TextView;
        String text = "";
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            text = " \"" + t + "\"" + (t.length() == 0 && hint != null ? " (hint \"" + hint + "\")" : "");
        }
        if (v instanceof CompoundButton) text += ((CompoundButton) v).isChecked() ? " [x]" : " [ ]";
        String child = indent;
        if (interesting) {
            sb.append(indent).append(v.getClass().getSimpleName()).append(name).append(text).append('\n');
            child = indent + "  ";
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), child, sb);
        }
    }

    /** Draws the screen (and a dialog on it) into target/screenshots/NAME.png. */
    public File screenshot(String name) throws Exception {
        View root = top().getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) {
            View dv = d.getWindow().getDecorView();
            int dw = Math.min(w, dv.getWidth() > 0 ? dv.getWidth() : w * 9 / 10);
            dv.measure(View.MeasureSpec.makeMeasureSpec(dw, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            dv.layout(0, 0, dv.getMeasuredWidth(), dv.getMeasuredHeight());
            canvas.drawARGB(128, 0, 0, 0);
            canvas.save();
            canvas.translate((w - dv.getMeasuredWidth()) / 2f, (h - dv.getMeasuredHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        File png = new File("target/screenshots/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
