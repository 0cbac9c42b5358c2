// Stand-in of a phone for the app under Robolectric (the start driver): it starts the launcher Activity of the
// manifest, follows every Activity the app starts, lets time pass on the main looper while the app's background
// work (AsyncTask, Volley, Rx) runs, and acts on the top window as a user would. It creates none of the app's classes.
// Google Play services are on it as far as the stand-ins serve them (PlayServices); outside apps (camera, document picker, push
// service, alarm clock) are the commands scan, pick, push and alarm.
package emaxio.host;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.microsoft.windowsazure.notifications.NotificationsManager;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class Phone {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The latest request to an outside app (the document picker) and the Activity that asked. */
    private Intent outsideRequest;
    private Activity outsideRequester;

    /** Starts the manifest's launcher Activity, as the home screen does. */
    public Phone launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher Activity in the manifest");
        }
        main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        start(main);
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Lets simulated time pass in steps, with real time for background threads, following started Activities. */
    public Phone pass(long millis) {
        for (long t = 0; t <= millis; t += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            if (top() != null) {
                frame(top().getWindow().getDecorView());
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return this;
    }

    /** Lets time pass until the condition holds (at most the given simulated time); true if it holds. */
    public boolean until(BooleanSupplier condition, long millis) {
        for (long t = 0; t <= millis; t += 50) {
            if (condition.getAsBoolean()) {
                return true;
            }
            pass(50);
        }
        return condition.getAsBoolean();
    }

    /** Waits until an Activity of the given class is on top. */
    public <T extends Activity> T waitFor(Class<T> type, long millis) {
        until(() -> type.isInstance(top()), millis);
        if (!type.isInstance(top())) {
            throw new AssertionError("expected " + type.getSimpleName() + " on top, found " + describeTop());
        }
        return type.cast(top());
    }

    public void start(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (boolean top = true; !stack.isEmpty(); top = false) { // those below the top are stopped already
                ActivityController<? extends Activity> c = stack.pop();
                (top ? c.pause().stop() : c).destroy();
            }
        } else if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.push(controller);
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the app started a missing Activity: " + intent, e);
        }
    }

    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int serviceStarts;

    private void startService(Intent intent) {
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        if (found == null) {
            System.out.println("(no service here for: " + intent + ")");
            return;
        }
        try {
            String name = found.serviceInfo.name;
            if (!services.containsKey(name)) {
                services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
            }
            services.get(name).withIntent(intent).startCommand(0, ++serviceStarts);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the app started a missing Service: " + intent, e);
        }
    }

    /** Starts what the top Activity asked for and drops finished ones, resuming the one below. */
    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent next = null;
            Activity requester = null;
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                next = Shadows.shadowOf(c.get()).getNextStartedActivity();
                if (next != null) {
                    requester = c.get();
                    break;
                }
            }
            if (next == null) {
                next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) { // a phone runs the services apps start, one instance per class
                startService(service);
                changed = true;
            }
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                start(next);
                changed = true;
            } else if (next != null) {
                System.out.println("(an outside app would open: " + next + ")");
                outsideRequest = next;
                outsideRequester = requester;
                changed = true;
            }
            if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                done.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    Activity below = stack.peek().get();
                    ShadowActivity finished = Shadows.shadowOf(done.get());
                    try {
                        Shadows.shadowOf(below).receiveResult(done.getIntent(), finished.getResultCode(), finished.getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // the Activity below did not ask for a result (or the finished one was started by the host)
                    }
                    stack.peek().restart().resume();
                }
                changed = true;
            }
        }
    }

    private final Map<WebView, String> loaded = new WeakHashMap<>();

    /**
     * What a drawn frame does here: web pages load at once (each WebView's client hears that its latest page has
     * finished) and a drawer's slide moves a step.
     */
    private void frame(View v) {
        if (v instanceof WebView) {
            WebView web = (WebView) v;
            ShadowWebView shadow = Shadows.shadowOf(web);
            String url = shadow.getLastLoadedUrl() != null ? shadow.getLastLoadedUrl()
                    : shadow.getLastLoadDataWithBaseURL() != null ? shadow.getLastLoadDataWithBaseURL().baseUrl
                    : shadow.getLastLoadData() != null ? "data:" + shadow.getLastLoadData().data.hashCode() : null;
            if (url != null && !url.equals(loaded.get(web)) && shadow.getWebViewClient() != null) {
                loaded.put(web, url);
                shadow.getWebViewClient().onPageFinished(web, url);
            }
        } else if (v instanceof ViewGroup) {
            if (v instanceof DrawerLayout) {
                v.computeScroll();
            }
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                frame(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    public Phone back() {
        Activity a = top();
        Dialog d = openDialog();
        if (d != null) {
            d.onBackPressed();
        } else if (a != null) {
            a.onBackPressed();
        }
        return pass(300);
    }

    /** Taps the shown view whose id name or text is the given one (a dialog's first) and that a click reaches. */
    public Phone tap(String target) {
        View v = find(target, Phone::clickReaches);
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) { // a list row: the list hears the click
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return pass(500);
            }
            v = (View) v.getParent();
        }
        if (v == null) {
            throw new AssertionError("nothing to tap named '" + target + "' on " + describeTop());
        }
        v.performClick();
        return pass(500);
    }

    /** Types the text into the field with the given id name or hint, editing its text in place as a keyboard does. */
    public Phone type(String target, String text) {
        View v = find(target, view -> view instanceof EditText);
        if (!(v instanceof EditText)) {
            throw new AssertionError("no field '" + target + "' on " + describeTop());
        }
        ((EditText) v).getText().replace(0, ((EditText) v).getText().length(), text);
        return pass(100);
    }

    /** The keyboard's send action on the field with the given id name or hint. */
    public Phone send(String target) {
        View v = find(target);
        if (!(v instanceof TextView)) {
            throw new AssertionError("no field '" + target + "' on " + describeTop());
        }
        ((TextView) v).onEditorAction(EditorInfo.IME_ACTION_SEND);
        return pass(500);
    }

    /** Opens the side drawer of the top screen, at once. */
    public Phone drawer() {
        DrawerLayout drawer = shown(DrawerLayout.class, top().getWindow().getDecorView());
        if (drawer == null) {
            throw new AssertionError("no side drawer on " + describeTop());
        }
        drawer.openDrawer(GravityCompat.START, false);
        return pass(300);
    }

    /** Scrolls the topmost list or scroll view on screen that can go that way ("down" or "up") by its height. */
    public Phone scroll(String direction) {
        int sign = "up".equals(direction) ? -1 : 1;
        View v = scrollable(top().getWindow().getDecorView(), sign);
        if (v == null) {
            throw new AssertionError("nothing to scroll " + (sign > 0 ? "down" : "up") + " on " + describeTop());
        }
        int by = sign * v.getHeight();
        if (v instanceof RecyclerView) {
            ((RecyclerView) v).scrollBy(0, by);
        } else if (v instanceof AbsListView) {
            ((AbsListView) v).scrollListBy(by);
        } else {
            v.scrollBy(0, by);
        }
        return pass(300);
    }

    private View scrollable(View v, int sign) {
        if (!v.isShown()) {
            return null;
        }
        if (v.canScrollVertically(sign)) {
            return v;
        }
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) { // drawn last first
            View found = scrollable(((ViewGroup) v).getChildAt(i), sign);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Pulls the list on screen down to refresh it: its spinner shows and its refresh listener runs. */
    public Phone refresh() throws ReflectiveOperationException {
        SwipeRefreshLayout layout = shown(SwipeRefreshLayout.class, top().getWindow().getDecorView());
        if (layout == null || !layout.isEnabled()) {
            throw new AssertionError("nothing to pull to refresh on " + describeTop());
        }
        layout.setRefreshing(true);
        Object listener = field(layout, SwipeRefreshLayout.OnRefreshListener.class);
        if (listener != null) {
            ((SwipeRefreshLayout.OnRefreshListener) listener).onRefresh();
        }
        return pass(1000);
    }

    /** Pages the ViewPager on screen: "left" shows the next page, "right" the one before. */
    public Phone swipe(String direction) {
        ViewPager pager = shown(ViewPager.class, top().getWindow().getDecorView());
        if (pager == null) {
            throw new AssertionError("no pages to swipe on " + describeTop());
        }
        pager.setCurrentItem(pager.getCurrentItem() + ("right".equals(direction) ? -1 : 1), false);
        return pass(500);
    }

    /** The camera sees a QR code: the open scan screen's detector hands its processor the decoded text. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Phone scan(String text) throws ReflectiveOperationException {
        Object detector = field(top(), Detector.class);
        Object processor = detector == null ? null : field(detector, Detector.Processor.class);
        if (processor == null) {
            throw new AssertionError("no code scanner open on " + describeTop());
        }
        Barcode code = new Barcode();
        code.format = Barcode.QR_CODE;
        code.valueFormat = Barcode.TEXT;
        code.rawValue = text;
        code.displayValue = text;
        SparseArray<Barcode> found = new SparseArray<>();
        found.put(0, code);
        ((Detector.Processor) processor).receiveDetections(new Detector.Detections<>(found, new Frame.Metadata(), true));
        return pass(1000);
    }

    /** The latest intent the app sent to an outside app (browser, document picker), or null once answered. */
    public Intent outsideRequest() {
        return outsideRequest;
    }

    /** The document picker (an outside app) answers the app's latest request with the file. */
    public Phone pick(String path) {
        if (outsideRequest == null || outsideRequester == null) {
            throw new AssertionError("no app asked for a file on " + describeTop());
        }
        Uri file = Uri.fromFile(new File(path).getAbsoluteFile());
        Shadows.shadowOf(outsideRequester).receiveResult(outsideRequest, Activity.RESULT_OK, new Intent().setData(file));
        outsideRequest = null;
        return pass(1000);
    }

    /** The push service delivers a notification with the given data (key=value pairs) to the app's handler. */
    public Phone push(Map<String, String> data) {
        Bundle bundle = new Bundle();
        data.forEach(bundle::putString);
        if (!NotificationsManager.deliver(RuntimeEnvironment.getApplication(), bundle)) {
            throw new AssertionError("the app handles no pushes (not registered)");
        }
        return pass(1000);
    }

    /** The alarm clock fires the next alarm the app has set. */
    public Phone alarm() throws PendingIntent.CanceledException {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm next = Shadows.shadowOf(alarms).peekNextScheduledAlarm();
        if (next == null) {
            throw new AssertionError("no alarm is set");
        }
        alarms.cancel(next.operation);
        next.operation.send();
        return pass(1000);
    }

    /** Every notification the app has posted, in posting order: a notification's number is its place here. */
    private final List<Notification> posted = new ArrayList<>();

    /** The notifications still shown, as "n: title: text", numbered in posting order. */
    public List<String> notifications() {
        List<Notification> shown = notificationManager().getAllNotifications();
        for (Notification n : shown) {
            if (!posted.contains(n)) {
                posted.add(n);
            }
        }
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < posted.size(); i++) {
            Notification n = posted.get(i);
            if (shown.contains(n)) {
                lines.add((i + 1) + ": " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        return lines;
    }

    /** Opens the shown notification with that number (see notifications()), as a tap on it does. */
    public Phone openNotification(int number) throws PendingIntent.CanceledException {
        notifications();
        if (number < 1 || number > posted.size() || !notificationManager().getAllNotifications().contains(posted.get(number - 1))) {
            throw new AssertionError("no notification " + number);
        }
        posted.get(number - 1).contentIntent.send();
        return pass(1000);
    }

    private static ShadowNotificationManager notificationManager() {
        return Shadows.shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Sets the open date picker to the day ("2017-11-20"), before its OK is tapped. */
    public Phone date(String day) {
        if (!(openDialog() instanceof DatePickerDialog)) {
            throw new AssertionError("no date picker open");
        }
        String[] ymd = day.split("-");
        ((DatePickerDialog) openDialog()).updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        return pass(100);
    }

    /** Sets the open time picker to the time ("13:30"), before its OK is tapped. */
    public Phone time(String time) {
        if (!(openDialog() instanceof TimePickerDialog)) {
            throw new AssertionError("no time picker open");
        }
        String[] hm = time.split(":");
        ((TimePickerDialog) openDialog()).updateTime(Integer.parseInt(hm[0]), Integer.parseInt(hm[1]));
        return pass(100);
    }

    /** The first shown view of the type in the tree, or null. */
    private static <T extends View> T shown(Class<T> type, View v) {
        if (!v.isShown()) {
            return null;
        }
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = shown(type, ((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The value of the object's first field (its class's or an ancestor's) holding the type, or null. */
    private static Object field(Object o, Class<?> type) throws IllegalAccessException {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (type.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    return f.get(o);
                }
            }
        }
        return null;
    }

    public Phone menu(String title) {
        Activity a = top();
        if ("home".equals(title)) { // the toolbar's home arrow
            Shadows.shadowOf(a).clickMenuItem(android.R.id.home);
            return pass(500);
        }
        Menu m = Shadows.shadowOf(a).getOptionsMenu();
        if (m == null) {
            a.openOptionsMenu();
            m = Shadows.shadowOf(a).getOptionsMenu();
        }
        for (int i = 0; m != null && i < m.size(); i++) {
            if (title.equalsIgnoreCase(String.valueOf(m.getItem(i).getTitle())) || title.equals(name(m.getItem(i).getItemId()))) {
                Shadows.shadowOf(a).clickMenuItem(m.getItem(i).getItemId());
                return pass(500);
            }
        }
        throw new AssertionError("no menu item '" + title + "' on " + describeTop());
    }

    public View find(String target) {
        return find(target, view -> true);
    }

    /** The first shown view with the id name, text or hint that also passes the check. */
    private View find(String target, Predicate<View> check) {
        List<View> roots = new ArrayList<>();
        Dialog d = openDialog();
        if (d != null && d.getWindow() != null) {
            roots.add(d.getWindow().getDecorView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        for (View root : roots) {
            View v = find(root, target, check);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private View find(View v, String target, Predicate<View> check) {
        if (!v.isShown()) {
            return null;
        }
        if (target.equals(name(v.getId())) || (v instanceof TextView && (target.equalsIgnoreCase(((TextView) v).getText().toString())
                || (v instanceof EditText && ((EditText) v).getHint() != null && target.equalsIgnoreCase(((EditText) v).getHint().toString()))))) {
            if (check.test(v)) {
                return v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), target, check);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a click on the view reaches a handler: it or a parent is clickable, or it sits in a list row. */
    private static boolean clickReaches(View v) {
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() || v.getParent() instanceof AdapterView) {
                return true;
            }
        }
        return false;
    }

    /** The latest dialog still showing (one closed above it uncovers the one below). */
    public Dialog openDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** All shown text of the top window (and the open dialog). */
    public String screenText() {
        StringBuilder sb = new StringBuilder();
        Dialog d = openDialog();
        if (d != null && d.getWindow() != null) {
            dump(d.getWindow().getDecorView(), sb, 0, false);
        }
        if (top() != null) {
            dump(top().getWindow().getDecorView(), sb, 0, false);
        }
        return sb.toString();
    }

    public String describeTop() {
        return top() == null ? "(no Activity)" : top().getClass().getName();
    }

    /** What a person would see: the Activity on top, its shown views, any dialog, the last toast. */
    public String screen() {
        StringBuilder sb = new StringBuilder("== ").append(describeTop()).append('\n');
        if (top() != null) {
            dump(top().getWindow().getDecorView(), sb, 1, true);
        }
        Dialog d = openDialog();
        if (d != null && d.getWindow() != null) {
            sb.append("-- dialog ").append(d.getClass().getSimpleName()).append('\n');
            dump(d.getWindow().getDecorView(), sb, 1, true);
        }
        if (toast() != null) {
            sb.append("-- last toast: ").append(toast()).append('\n');
        }
        return sb.toString();
    }

    private void dump(View v, StringBuilder sb, int depth, boolean detailed) {
        if (!v.isShown()) {
            return;
        }
        String id = name(v.getId());
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) {
            text = "hint: " + ((EditText) v).getHint();
        }
        if (!detailed) {
            if (text != null && !text.isEmpty()) {
                sb.append(text).append('\n');
            }
        } else if (id != null || (text != null && !text.isEmpty())) {
            sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
            if (id != null) {
                sb.append(" #").append(id);
            }
            if (text != null && !text.isEmpty()) {
                sb.append(" \"").append(text.replace('\n', ' ')).append('"');
            }
            if (v instanceof CompoundButton) {
                sb.append(((CompoundButton) v).isChecked() ? " [on]" : " [off]");
            } else if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
                sb.append(" [page ").append(((ViewPager) v).getCurrentItem() + 1).append(" of ")
                        .append(((ViewPager) v).getAdapter().getCount()).append(']');
            }
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), sb, depth + 1, detailed);
            }
        }
    }

    private static String name(int id) {
        if (id == View.NO_ID || (id >>> 24) == 0) {
            return null;
        }
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
