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
import android.widget.ImageView;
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

import pl.droidsonroids.gif.GifDrawable;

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

    /**
     * Creates the manifest's content providers, as the system does when the process starts,
     * grants the permissions the manifest asks for, as the terminal's owner has, and gives the
     * device its camera and NFC.
     */
    public AppDriver() {
        try {
            String[] asked = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (asked != null) shadowOf(app).grantPermissions(asked);
            // The terminal has a camera (the code scanner) and NFC, switched on.
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
            android.nfc.NfcAdapter nfc = android.nfc.NfcAdapter.getDefaultAdapter(app);
            if (nfc != null) shadowOf(nfc).setEnabled(true);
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

    /** Shows a fragment that no screen of the app hosts, alone in a bare activity, with these arguments. */
    public Activity show(androidx.fragment.app.Fragment fragment, android.os.Bundle args) {
        start(new Intent().setClassName(app, androidx.fragment.app.FragmentActivity.class.getName()));
        fragment.setArguments(args);
        ((androidx.fragment.app.FragmentActivity) top()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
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
                    if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                        // The screen found stays and hears of the intent (onNewIntent).
                        ActivityController<? extends Activity> kept = stack.get(i).controller;
                        boolean wasTop = i == stack.size() - 1;
                        if (wasTop) kept.pause();
                        while (stack.size() > i + 1) destroyTop();
                        kept.newIntent(intent);
                        if (!wasTop) kept.start();
                        kept.resume();
                        return;
                    }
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
            boolean busy = !main.isIdle() || callInFlight() || gifPlaying();
            main.idle();
            long now = System.currentTimeMillis();
            if (busy) quietSince = now;
            if (followActivities() || findBluetoothDevices()) {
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
                // A timer step (an animation frame, a countdown tick) only needs a short look for
                // work it started: a call it makes shows as in flight.
                quietSince = now - QUIET_MILLIS + 50;
                continue;
            }
            if (quiet) return;
            // What drawing the frame posts (the next frame of an animation) runs with the frame,
            // so that only what other threads post while we wait counts as work.
            display();
            main.idle();
            sleep(30);
        }
    }

    public void settle() {
        settle(5000);
    }

    private boolean gifPlaying() {
        return !stack.isEmpty() && gifPlaying(top().getWindow().getDecorView());
    }

    /** A GIF that plays a set number of loops is a wait that its screen ends on (the login one). */
    private static boolean gifPlaying(View v) {
        if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof GifDrawable) {
            GifDrawable gif = (GifDrawable) ((ImageView) v).getDrawable();
            if (gif.isRunning() && gif.getLoopCount() > 0) return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (gifPlaying(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /**
     * True while one of the app's background threads works: a call of the app on its way to or
     * back from the server, or the app's code or its HTTP client busy before or after it (building
     * the client, reading the reply), which a cold or loaded machine can stretch past QUIET_MILLIS.
     */
    private static boolean callInFlight() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey() == Thread.currentThread() || e.getKey().getState() != Thread.State.RUNNABLE) continue;
            for (StackTraceElement f : e.getValue()) {
                String c = f.getClassName();
                if (c.startsWith("com.bradevo.") || c.startsWith("okhttp3.") || c.startsWith("retrofit2.")) return true;
            }
        }
        return false;
    }

    /** Lets {@code millis} of app time pass, e.g. for a countdown or an idle timer. */
    public void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle(0);
    }

    private boolean followActivities() {
        boolean changed = false;
        if (!stack.isEmpty()) {
            // Every screen the top one started, in order: one may close the starter (e.g. back to
            // home, clearing the screens above it) before the next opens on top.
            ShadowActivity starter = shadowOf(top());
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            for (ShadowActivity.IntentForResult next; (next = starter.getNextStartedActivityForResult()) != null; ) {
                started.add(0, next); // Robolectric hands them back newest first
            }
            for (ShadowActivity.IntentForResult next : started) open(next.intent, next.requestCode);
            if (!started.isEmpty()) return true;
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
                        shadowOf(under.controller.get()).internalCallDispatchActivityResult(null, e.requestCode,
                                sa.getResultCode(), sa.getResultIntent());
                    }
                    under.controller.start().resume();
                } else if (i > 0 && e.requestCode >= 0) {
                    // It closed under a screen it opened itself (e.g. a success screen): its
                    // caller still hears the result.
                    shadowOf(stack.get(i - 1).controller.get()).internalCallDispatchActivityResult(null,
                            e.requestCode, sa.getResultCode(), sa.getResultIntent());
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
            // A closed screen's dialog went with its window.
            if (shown.get(i).isShowing() && !closed(owner(shown.get(i)))) return shown.get(i);
        }
        return null;
    }

    private static Activity owner(Dialog d) {
        android.content.Context c = d.getContext();
        while (c instanceof android.content.ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private static boolean closed(Activity a) {
        return a != null && (a.isFinishing() || a.isDestroyed());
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
        // A reply still on its way (a busy machine answers slowly) may bring the view: wait a little.
        long until = System.currentTimeMillis() + 10000;
        while (true) {
            Dialog d = dialog();
            if (d != null && d.getWindow() != null) {
                View v = find(d.getWindow().getDecorView(), id);
                if (v != null) return (T) v;
            }
            View v = top() == null ? null : find(top().getWindow().getDecorView(), id);
            if (v != null) return (T) v;
            if (System.currentTimeMillis() > until) throw new AssertionError("no visible view " + idName + "\n" + screen());
            sleep(100);
            display();
            settle(0);
        }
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
                if (offPage(g, g.getChildAt(i))) continue;
                View f = find(g.getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * True for a page of a pager (a ViewPager) other than the one it shows: the pages beside it
     * are laid out off the screen, and a finger can't reach them.
     */
    private static boolean offPage(ViewGroup g, View child) {
        if (!(g instanceof androidx.viewpager.widget.ViewPager) || g.getWidth() == 0
                || ((androidx.viewpager.widget.ViewPager.LayoutParams) child.getLayoutParams()).isDecor) {
            return false;
        }
        androidx.viewpager.widget.ViewPager p = (androidx.viewpager.widget.ViewPager) g;
        int pageWidth = p.getWidth() - p.getPaddingLeft() - p.getPaddingRight();
        // Where the pager has scrolled to: a page's place is relative, not its position times the
        // width (a pager rebuilt after its data changed counts from the page it showed).
        int shownLeft = p.getPaddingLeft() + p.getScrollX();
        return Math.abs(child.getLeft() - shownLeft) >= pageWidth / 2;
    }

    /** Types {@code code} into the code screen's field and sends it (the keyboard's action key). */
    public void enterCode(String code) {
        type("edt_redemption_code", code);
        enter("edt_redemption_code");
    }

    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /**
     * What a phone's camera reads from the QR code that the image view shows (decoded with zxing),
     * or null when it shows none.
     */
    public String qrCode(String idName) {
        android.graphics.drawable.Drawable d = ((android.widget.ImageView) view(idName)).getDrawable();
        if (!(d instanceof android.graphics.drawable.BitmapDrawable)) return null;
        Bitmap b = ((android.graphics.drawable.BitmapDrawable) d).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                    new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(
                            b.getWidth(), b.getHeight(), pixels)))).getText();
        } catch (com.google.zxing.ReaderException e) {
            return null;
        }
    }

    // ---- acting on it ----------------------------------------------------------------------

    public void type(String idName, String text) {
        View field = view(idName);
        // A text field of the material library: its box carries the id, the edit text inside doesn't.
        EditText e = field instanceof com.google.android.material.textfield.TextInputLayout
                ? ((com.google.android.material.textfield.TextInputLayout) field).getEditText() : (EditText) field;
        touched(e);
        e.requestFocus();
        e.setText(text);
        settle();
    }

    /** Presses the keyboard's action key (Done, Send, Go...) while the field has the focus. */
    public void enter(String idName) {
        EditText e = view(idName);
        touched(e);
        e.requestFocus();
        e.onEditorAction(e.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        settle();
    }

    /**
     * The user's finger or keys on a view of the screen reach the activity first, which hears of
     * the user (onUserInteraction: idle timers such as the screen saver's start again).
     */
    private void touched(View v) {
        if (top() != null && v.getRootView() == top().getWindow().getDecorView()) top().onUserInteraction();
    }

    public void click(String idName) {
        View v = view(idName);
        // A disabled view takes no taps on the device.
        if (!v.isEnabled()) throw new AssertionError(idName + " is disabled: a tap does nothing\n" + screen());
        touched(v);
        // A check box or switch toggles itself in performClick (which answers false without a click listener).
        v.performClick();
        settle();
    }

    /** What the QR code shown in the image view ID says, as a phone's camera would read it. */
    public String qr(String idName) {
        String text = qrCode(idName);
        if (text == null) throw new AssertionError(idName + " shows no readable QR code");
        return text;
    }

    /** Flings the list ID to its last row and lets it come to rest (its scroll listener hears both). */
    public void scrollToEnd(String idName) {
        android.widget.AbsListView list = view(idName);
        list.setSelection(list.getCount() - 1);
        settle();
        try {
            java.lang.reflect.Method report = android.widget.AbsListView.class.getDeclaredMethod("reportScrollStateChange", int.class);
            report.setAccessible(true);
            report.invoke(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_FLING);
            report.invoke(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(idName + " can't scroll", e);
        }
        settle();
    }

    /** Spins the wheel (a number picker) ID to {@code value}, as a finger would: its listener hears of it. */
    public void pick(String idName, int value) {
        View v = view(idName);
        touched(v);
        try {
            java.lang.reflect.Method set = v.getClass().getDeclaredMethod("setValueInternal", int.class, boolean.class);
            set.setAccessible(true);
            set.invoke(v, value, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(idName + " is not a wheel", e);
        }
        settle();
    }

    /**
     * The camera app (another app: its intent is in {@link #outside}) takes a picture: it writes a
     * small photo to the place the app named (EXTRA_OUTPUT) and hands RESULT_OK back to the app's
     * own result handler.
     */
    public void photo() throws java.io.IOException {
        Intent capture = null;
        for (int i = outside.size() - 1; i >= 0 && capture == null; i--) {
            if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(outside.get(i).getAction())) capture = outside.get(i);
        }
        if (capture == null) throw new AssertionError("the app opened no camera\n" + screen());
        android.net.Uri target = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.rgb(30, 110, 160));
        try (java.io.OutputStream out = app.getContentResolver().openOutputStream(target)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(top()).receiveResult(capture, Activity.RESULT_OK, new Intent());
        settle();
    }

    /**
     * The camera reads {@code code}: the scanner screen on top (the app's ScanCodeFragment) gets it
     * through its own result handler, as from the ZBar decoder.
     */
    public void scan(String code) {
        com.bradevo.kanoopos.ui.fragment.ScanCodeFragment scanner = scanner(
                ((androidx.fragment.app.FragmentActivity) top()).getSupportFragmentManager());
        if (scanner == null) throw new AssertionError("no camera scanner shows\n" + screen());
        me.dm7.barcodescanner.zbar.Result result = new me.dm7.barcodescanner.zbar.Result();
        result.setContents(code);
        scanner.handleResult(result);
        settle();
    }

    private static com.bradevo.kanoopos.ui.fragment.ScanCodeFragment scanner(androidx.fragment.app.FragmentManager fm) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (f instanceof com.bradevo.kanoopos.ui.fragment.ScanCodeFragment && f.isVisible()) {
                return (com.bradevo.kanoopos.ui.fragment.ScanCodeFragment) f;
            }
            if (f.isAdded()) {
                com.bradevo.kanoopos.ui.fragment.ScanCodeFragment inner = scanner(f.getChildFragmentManager());
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /**
     * A finger's tap on the middle of the view: down and up enter the window it shows in (the
     * dialog's or the screen's), as the display delivers them, so the screen hears of the user
     * (onUserInteraction) and a touch listener comes before the click.
     */
    public void tap(String idName) {
        View v = view(idName);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        Dialog d = dialog();
        boolean inDialog = d != null && d.getWindow() != null && v.getRootView() == d.getWindow().getDecorView();
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            if (inDialog) d.dispatchTouchEvent(e);
            else top().dispatchTouchEvent(e);
            e.recycle();
        }
        settle();
    }

    /** Clicks row {@code position} of a list or recycler view (of a spinner: of its drop-down, opened first). */
    public void item(String idName, int position) {
        View v = view(idName);
        touched(v);
        if (v instanceof android.widget.Spinner) {
            android.widget.ListPopupWindow dropDown = dropDown((android.widget.Spinner) v);
            if (dropDown == null || !dropDown.isShowing()) {
                v.performClick();
                settle();
                dropDown = dropDown((android.widget.Spinner) v);
            }
            if (dropDown == null) throw new AssertionError(idName + " has no drop-down");
            android.widget.ListView rows = dropDown.getListView();
            rows.performItemClick(rows.getChildAt(position - rows.getFirstVisiblePosition()), position,
                    rows.getItemIdAtPosition(position));
        } else if (v instanceof android.widget.AutoCompleteTextView) {
            // a suggestion of the field's drop-down
            android.widget.AutoCompleteTextView field = (android.widget.AutoCompleteTextView) v;
            if (!field.isPopupShowing()) throw new AssertionError(idName + " shows no suggestions");
            try {
                java.lang.reflect.Field f = android.widget.AutoCompleteTextView.class.getDeclaredField("mPopup");
                f.setAccessible(true);
                android.widget.ListView rows = ((android.widget.ListPopupWindow) f.get(field)).getListView();
                rows.performItemClick(rows.getChildAt(position - rows.getFirstVisiblePosition()), position,
                        rows.getItemIdAtPosition(position));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        } else if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            // A tap lands on the row's own view first when it (or the view that fills it) listens
            // for clicks itself.
            View own = listening(row);
            if (own != null) own.performClick();
            else list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else if (v instanceof RecyclerView) {
            RecyclerView.ViewHolder h = row((RecyclerView) v, idName, position);
            View own = listening(h.itemView);
            (own != null ? own : h.itemView).performClick();
        } else {
            throw new AssertionError(idName + " is not a list");
        }
        settle();
    }

    /** Taps the view childId on row N of the list idName (a button of the row). */
    public void item(String idName, int position, String childId) {
        row(view(idName), idName, position).itemView.findViewById(id(childId)).performClick();
        settle();
    }

    /** Row N of the list; a row below the fold the finger scrolls into view first. */
    private RecyclerView.ViewHolder row(RecyclerView list, String idName, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) {
            list.scrollToPosition(position);
            settle();
            h = list.findViewHolderForAdapterPosition(position);
        }
        if (h == null) throw new AssertionError("no row " + position + " in " + idName);
        return h;
    }

    /**
     * The view a tap on the row lands on: the innermost of the row and the views that alone fill
     * it (a card, a radio button) that listens for clicks; or null.
     */
    private static View listening(View row) {
        View own = null;
        for (View v = row; v != null; v = v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 1
                ? ((ViewGroup) v).getChildAt(0) : null) {
            if (v.hasOnClickListeners()) own = v;
        }
        return own;
    }

    /** The spinner's drop-down list window (the platform keeps it in the field mPopup), or null. */
    private static android.widget.ListPopupWindow dropDown(android.widget.Spinner spinner) {
        try {
            java.lang.reflect.Field f = android.widget.Spinner.class.getDeclaredField("mPopup");
            f.setAccessible(true);
            Object popup = f.get(spinner);
            return popup instanceof android.widget.ListPopupWindow ? (android.widget.ListPopupWindow) popup : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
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

    /** The device turns: the screen on top is destroyed and made anew from its saved state. */
    public void recreate() {
        stack.get(stack.size() - 1).controller.recreate();
        settle();
    }

    /**
     * Presses Back: a dialog on top closes as the platform closes it; otherwise the key goes to
     * the screen as the device sends it (down, then up), so a screen that handles the key itself
     * (onKeyDown) hears it, and the others go back.
     */
    public void back() {
        Dialog d = dialog();
        if (d != null) {
            d.onBackPressed();
        } else {
            long now = android.os.SystemClock.uptimeMillis();
            top().dispatchKeyEvent(new android.view.KeyEvent(now, now, android.view.KeyEvent.ACTION_DOWN,
                    android.view.KeyEvent.KEYCODE_BACK, 0));
            top().dispatchKeyEvent(new android.view.KeyEvent(now, now, android.view.KeyEvent.ACTION_UP,
                    android.view.KeyEvent.KEYCODE_BACK, 0));
        }
        settle();
    }

    /**
     * A finger swipes row {@code position} of the recycler view ID from its right edge to its
     * left edge (e.g. to clear the row), through the list's touch handling.
     */
    public void swipe(String idName, int position) {
        RecyclerView list = view(idName);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) throw new AssertionError("no row " + position + " in " + idName);
        float y = h.itemView.getTop() + h.itemView.getHeight() / 2f;
        float from = list.getWidth() - 1f;
        long down = android.os.SystemClock.uptimeMillis();
        int steps = 10;
        for (int i = 0; i <= steps + 1; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN
                    : i > steps ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            float x = from - from * Math.min(i, steps) / steps;
            android.view.MotionEvent e = android.view.MotionEvent.obtain(down, down + i * 16L, action, x, y, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        settle();
    }

    /** Picks the entry titled {@code title} of the popup menu that shows (e.g. a toolbar's option menu). */
    public void menu(String title) {
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        if (popup == null || !shadowOf(popup).isShowing()) throw new AssertionError("no menu shows\n" + screen());
        android.view.Menu m = popup.getMenu();
        for (int i = 0; i < m.size(); i++) {
            if (title.contentEquals(m.getItem(i).getTitle())) {
                popup.dismiss();
                android.widget.PopupMenu.OnMenuItemClickListener l = shadowOf(popup).getOnMenuItemClickListener();
                if (l != null) l.onMenuItemClick(m.getItem(i));
                settle();
                return;
            }
        }
        throw new AssertionError("the menu has no entry " + title + "\n" + screen());
    }

    /** The notifications the app posted in the status bar, newest last. */
    public List<android.app.Notification> tray() {
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(
                android.content.Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> all = new ArrayList<>(shadowOf(nm).getAllNotifications());
        all.sort((a, b) -> Long.compare(a.when, b.when));
        return all;
    }

    /** Taps the newest notification in the status bar whose title or text holds {@code text}. */
    public void tapNotification(String text) throws android.app.PendingIntent.CanceledException {
        List<android.app.Notification> all = tray();
        for (int i = all.size() - 1; i >= 0; i--) {
            android.os.Bundle x = all.get(i).extras;
            String shown = x.getCharSequence(android.app.Notification.EXTRA_TITLE) + " "
                    + x.getCharSequence(android.app.Notification.EXTRA_TEXT);
            if (shown.contains(text)) {
                all.get(i).contentIntent.send();
                settle();
                return;
            }
        }
        throw new AssertionError("no notification with " + text + " in the status bar\n" + screen());
    }

    // ---- the terminal's hardware -------------------------------------------------------------

    /**
     * The device is a PAX terminal of this model (Build.MANUFACTURER "PAX"): e.g. "A920", which
     * prints on its own printer, or "A60", which prints on a Bluetooth printer.
     */
    public static void pax(String model) {
        org.robolectric.shadows.ShadowBuild.setManufacturer("PAX");
        org.robolectric.shadows.ShadowBuild.setModel(model);
    }

    /** The device's Bluetooth is switched on or off (as in the device's settings). */
    public static void bluetooth(boolean on) {
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setState(
                on ? android.bluetooth.BluetoothAdapter.STATE_ON : android.bluetooth.BluetoothAdapter.STATE_OFF);
    }

    /** Bluetooth devices in range: name -> MAC address. */
    private final java.util.Map<String, String> inRange = new java.util.LinkedHashMap<>();
    private boolean discoveryAnswered;

    /** A Bluetooth device (e.g. the A60's receipt printer "BP60A-0001") is in range of the terminal. */
    public void bluetoothInRange(String name, String mac) {
        inRange.put(name, mac);
    }

    /**
     * While the app runs a Bluetooth discovery, the devices in range answer it once, as the
     * platform's ACTION_FOUND broadcasts.
     */
    private boolean findBluetoothDevices() {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isDiscovering()) {
            discoveryAnswered = false;
            return false;
        }
        if (discoveryAnswered || inRange.isEmpty()) return false;
        discoveryAnswered = true;
        for (java.util.Map.Entry<String, String> d : inRange.entrySet()) {
            android.bluetooth.BluetoothDevice device = adapter.getRemoteDevice(d.getValue());
            shadowOf(device).setName(d.getKey());
            app.sendBroadcast(new Intent(android.bluetooth.BluetoothDevice.ACTION_FOUND)
                    .putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, device));
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /**
     * The receipt the terminal's printer (on an A60, its Bluetooth printer) printed last, or
     * null; {@link #receipt(String)} writes it out as a picture.
     */
    public android.graphics.Bitmap lastReceipt() {
        return com.bradevo.kanoopos.utility.Utils.isA60Pax()
                ? com.pax.poslink.peripheries.POSLinkBluetoothPrinter.getInstance(app).getLastPrinted()
                : com.pax.poslink.peripheries.POSLinkPrinter.getInstance(app).getLastPrinted();
    }

    /** Writes the receipt printed last into target/screenshots/NAME.png. */
    public File receipt(String name) throws Exception {
        android.graphics.Bitmap paper = lastReceipt();
        if (paper == null) throw new AssertionError("nothing was printed");
        File png = new File("target/screenshots/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            paper.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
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
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        if (popup != null && shadowOf(popup).isShowing()) {
            sb.append("== menu:");
            for (int i = 0; i < popup.getMenu().size(); i++) sb.append(" [").append(popup.getMenu().getItem(i).getTitle()).append(']');
            sb.append('\n');
        }
        for (android.app.Notification n : tray()) {
            sb.append("== status bar: ").append(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE))
                    .append(": ").append(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)).append('\n');
        }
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
            for (int i = 0; i < g.getChildCount(); i++) {
                if (!offPage(g, g.getChildAt(i))) dump(g.getChildAt(i), child, sb);
            }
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
