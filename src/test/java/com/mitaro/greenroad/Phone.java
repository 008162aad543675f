package com.mitaro.greenroad;

import static org.robolectric.Shadows.shadowOf;

import com.mitaro.greenroad.activity.MainActivity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mitaro.greenroad.zxing.barcode.BarcodeUtil;
import com.obranix.bluebook.bean.login.ThreeLoginBean;
import com.obranix.bluebook.net.Api;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import server.Server;

/**
 * Runs the app's screens under Robolectric the way a phone does: the server stand-in and the app.server
 * setting, activities started on each other's intents and finished back, services started, and the steps a
 * user takes (tap a view by its id name, type, pick a list row, back, wait).
 */
public class Phone {
    private static Server server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Every screen asked for, also those not in the build (followed only when they are), and other apps' intents. */
    public final List<Intent> started = new ArrayList<>();
    private ShadowActivity.PermissionsRequest allowed;
    /** The last SMS code the server stand-in sent, read where it prints it. */
    private static String smsCode;
    private static final Pattern SMS_SENT = Pattern.compile("SMS code (\\d+) to ");
    /** The step counter's total since the phone booted. */
    private float stepsSinceBoot = 5000;

    /** Starts the server stand-in once and points the app at it. */
    public static synchronized String server() throws Exception {
        if (server == null) {
            server = Server.start(Integer.getInteger("server.port", 0));
            final PrintStream console = System.out;
            System.setOut(new PrintStream(console, true) {
                @Override
                public void println(String line) {
                    Matcher sent = SMS_SENT.matcher(line);
                    if (sent.find()) {
                        smsCode = sent.group(1);
                    }
                    console.println(line);
                }
            });
        }
        // Each Robolectric sandbox has its own Phone class and server; the setting names the one in use.
        System.setProperty("app.server", server.address());
        return server.address();
    }

    /** The job runs with the server stand-in unreachable; it then starts again at its address, with its seed data. */
    public static synchronized void offline(java.util.concurrent.Callable<?> job) throws Exception {
        server.stop();
        try {
            job.call();
        } finally {
            server = Server.start(Integer.parseInt(System.getProperty("app.server").replaceAll(".*:", "")));
        }
    }

    /**
     * A phone with its battery at 80%, as the system's sticky broadcast tells each screen that asks; with a step counter;
     * its GPS on, the app allowed its location, and a fix in the park (the property gps, "LNG,LAT", names another place);
     * its media player plays each clip for 30 s.
     */
    public Phone() throws Exception {
        server();
        freshProcess();
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
        bindableServices();
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(gps()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        String[] place = System.getProperty("gps", "114.4100,30.5600").split(",");
        fix(Double.parseDouble(place[0]), Double.parseDouble(place[1]), 0);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    private SensorManager sensors() {
        return (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
    }

    private LocationManager gps() {
        return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    }

    private void fix(double longitude, double latitude, float speed) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(longitude);
        fix.setLatitude(latitude);
        fix.setSpeed(speed);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(gps()).simulateLocation(fix);
    }

    /** The phone moves to a place: 3 s after the last fix (on the screens' clock and the app's), its GPS gives one there, with the speed of that move. */
    public Phone gps(double longitude, double latitude) throws Exception {
        Location last = gps().getLastKnownLocation(LocationManager.GPS_PROVIDER);
        long end = System.currentTimeMillis() + 3000;
        waitFor(3000);
        Thread.sleep(Math.max(0, end - System.currentTimeMillis()));
        float[] metres = new float[1];
        Location.distanceBetween(last.getLatitude(), last.getLongitude(), latitude, longitude, metres);
        fix(longitude, latitude, metres[0] / 3);
        return idle();
    }

    /** The user takes n steps: the step counter reports its total since boot as they start and when they are taken. */
    public Phone walk(int n) throws Exception {
        Sensor counter = sensors().getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        for (float total : new float[] {stepsSinceBoot, stepsSinceBoot += n}) {
            shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {total}).build());
        }
        return idle();
    }

    /** The camera sees a QR code of the text (the scanner decodes what it sees when it opens). */
    public static void cameraSees(String text) throws Exception {
        Bitmap code = BarcodeUtil.createQrCode(text, 300, 300, null);
        BufferedImage picture = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                picture.setRGB(x, y, code.getPixel(x, y));
            }
        }
        File image = File.createTempFile("code", ".png");
        ImageIO.write(picture, "png", image);
        System.setProperty("camera.image", image.getPath());
    }

    /** The last SMS code the server stand-in sent, as its user reads it where it prints it. */
    public static String smsCode() {
        return smsCode;
    }

    /** The shown page's script calls the app: window.JSBridgeNative.call(name, method, params, port); what the app then loads into the page. */
    public String pageCalls(String name, String method, String params, String port) throws Exception {
        android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) view("web_view")).getChildAt(0);
        Object bridge = shadowOf(page).getJavascriptInterface("JSBridgeNative");
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class, String.class);
        call.setAccessible(true); // as the page's script reaches it
        call.invoke(bridge, name, method, params, port);
        waitFor(1000);
        return shadowOf(page).getLastLoadedUrl();
    }

    /** A new phone runs the app in a new process: its static preference store, phone manager, home tab cache and last position start over. */
    public static void freshProcess() throws Exception {
        Field preferences = Class.forName("com.mitaro.greenroad.util.PreferenceHelper").getDeclaredField("instance");
        preferences.setAccessible(true);
        preferences.set(null, null);
        Field phoneManager = Class.forName("com.mitaro.greenroad.manager.PhoneManager").getDeclaredField("instance");
        phoneManager.setAccessible(true);
        phoneManager.set(null, null);
        com.mitaro.greenroad.manager.PhoneManager.init(RuntimeEnvironment.getApplication());
        Field tabs = Class.forName("com.mitaro.greenroad.suspend.FragmentFactory").getDeclaredField("fragmentCache");
        tabs.setAccessible(true);
        ((java.util.Map<?, ?>) tabs.get(null)).clear();
        com.mitaro.greenroad.app.App.mlongitude = 0;
        com.mitaro.greenroad.app.App.mlatitude = 0;
    }

    /** The manifest's services that hand out a binder, so that binding to one connects as on a phone. */
    @SuppressWarnings("unchecked")
    private void bindableServices() throws Exception {
        for (android.content.pm.ServiceInfo info : app().getPackageManager()
                .getPackageInfo(app().getPackageName(), android.content.pm.PackageManager.GET_SERVICES).services) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.name);
            android.os.IBinder binder = Robolectric.buildService(type).create().get().onBind(new Intent(app(), type));
            if (binder != null) {
                shadowOf(app()).setComponentNameAndServiceForBindService(new android.content.ComponentName(app(), type), binder);
            }
        }
    }

    /** Signs in as greenroad's login does: the book server's threeLogin, its user id kept in prefs "user". */
    public Phone login(String openId, String nickname) {
        ThreeLoginBean bean = Api.getLoginService().threeLogin(openId, nickname, "").toBlocking().single();
        app().getSharedPreferences("user", 0).edit().putBoolean("login_state", true).putString("nickName", nickname)
                .putString("user_id", String.valueOf(bean.getData().getUser_id())).commit();
        return this;
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens a screen as its opener does, then follows what it starts. */
    @SuppressWarnings("unchecked")
    public Phone open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> covered = stack.isEmpty() ? null : stack.get(stack.size() - 1).pause();
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (covered != null) {
            covered.stop();
        }
        return idle();
    }

    /** A new phone whose user signs in from the profile tab; it stays on the profile. */
    public static Phone signIn(String mobile, String password) throws Exception {
        Phone phone = new Phone().open(MainActivity.class).click("button_profile").click("iv_head");
        return phone.type("account", mobile).type("pass", password).click("btn_login").waitFor(1000);
    }

    public Phone open(Class<? extends Activity> type) throws Exception {
        return open(new Intent(app(), type));
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Lets the main thread and the network run until both are quiet, then follows new screens. */
    public Phone idle() throws Exception {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 15000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 600) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            if (follow() || allowPermissions()) {
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
        return this;
    }

    /** Moves the clock on, a frame at a time, for what the screens post with a delay and for animations; each whole minute ticks the clock as the system does. */
    public Phone waitFor(long millis) throws Exception {
        for (long minute = 60000; minute <= millis; minute += 60000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60000));
            app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        }
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis % 60000; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            for (View root : windows()) {
                root.draw(canvas);
            }
        }
        return idle();
    }

    /** The user allows what the top screen asks for in the system's permission dialog, which then closes, so the screen may ask again. */
    private boolean allowPermissions() throws Exception {
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        if (request == null || request == allowed) {
            return false;
        }
        allowed = request;
        shadowOf(app()).grantPermissions(request.requestedPermissions);
        Field asking = Activity.class.getDeclaredField("mHasCurrentPermissionsRequest");
        asking.setAccessible(true);
        asking.setBoolean(top(), false);
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        return true;
    }

    @SuppressWarnings("unchecked")
    private boolean follow() throws Exception {
        boolean changed = false;
        Intent service;
        while ((service = shadowOf(app()).getNextStartedService()) != null) {
            if (service.getComponent() != null) {
                Robolectric.buildService((Class<? extends Service>) Class.forName(service.getComponent().getClassName()), service)
                        .create().startCommand(0, 1);
            }
        }
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            started.add(next);
            if (next.getComponent() != null && isActivity(next.getComponent().getClassName())) {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                ActivityController<? extends Activity> running = running(type, next.getFlags());
                ActivityController<? extends Activity> covered = stack.get(stack.size() - 1).pause();
                if (running == covered) {
                    running.newIntent(next).resume();
                } else if (running != null) {
                    // Brought back to the front with the new intent, as the intent's flags ask.
                    stack.remove(running);
                    stack.add(running);
                    running.restart().newIntent(next).resume();
                    covered.stop();
                } else {
                    stack.add(Robolectric.buildActivity(type, next).setup());
                    covered.stop();
                }
                changed = true;
            } else if (Intent.ACTION_GET_CONTENT.equals(next.getAction()) && System.getProperty("gallery.image") != null) {
                // The phone's gallery, where the user picks the picture file named by gallery.image.
                shadowOf(top()).receiveResult(next, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(new File(System.getProperty("gallery.image")))));
                changed = true;
            }
        }
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).destroy();
                changed = true;
            }
        }
        while (stack.size() > 1 && top().isFinishing()) {
            ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            Activity child = done.get();
            done.pause();
            // The screen under it comes back: restarted, given the result, resumed; then the finished one stops.
            stack.get(stack.size() - 1).restart();
            shadowOf(top()).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
            stack.get(stack.size() - 1).resume();
            done.stop().destroy();
            changed = true;
        }
        return changed;
    }

    /** The running screen of this class that an intent with these flags goes back to, if any. */
    private ActivityController<? extends Activity> running(Class<?> type, int flags) {
        if ((flags & (Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)) == 0) {
            return null;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().getClass() == type && !stack.get(i).get().isFinishing()) {
                return stack.get(i);
            }
        }
        return null;
    }

    private static boolean isActivity(String className) {
        try {
            return Activity.class.isAssignableFrom(Class.forName(className));
        } catch (ClassNotFoundException notInTheBuild) {
            return false;
        }
    }

    /** Taps the marker with this title on the map shown (the map stand-in's view). */
    public Phone marker(String title) throws Exception {
        for (View root : windows()) {
            com.amap.api.maps.MapView map = find(root, com.amap.api.maps.MapView.class);
            if (map != null) {
                for (com.amap.api.maps.model.Marker marker : map.getMap().getMapScreenMarkers()) {
                    if (title.equals(marker.getTitle())) {
                        android.graphics.Point p = map.getMap().getProjection().toScreenLocation(marker.getPosition());
                        long now = android.os.SystemClock.uptimeMillis();
                        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
                        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
                        return idle();
                    }
                }
            }
        }
        throw new AssertionError("no marker " + title);
    }

    /** The titles of the markers on the map shown. */
    public List<String> markers() throws Exception {
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            com.amap.api.maps.MapView map = find(root, com.amap.api.maps.MapView.class);
            if (map != null) {
                for (com.amap.api.maps.model.Marker marker : map.getMap().getMapScreenMarkers()) {
                    out.add(marker.getTitle());
                }
                break;
            }
        }
        return out;
    }

    /** The views on screen, topmost window first: dialogs and pop-ups over the activity. */
    @SuppressWarnings("unchecked")
    public List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> decors = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : stack) {
            decors.add(controller.get().getWindow().getDecorView());
        }
        List<View> out = new ArrayList<>();
        for (View root : (List<View>) views.get(instance)) {
            if (root.isShown() && !decors.contains(root)) {
                out.add(0, root);
            }
        }
        out.add(top().getWindow().getDecorView());
        return out;
    }

    /** The shown view with this id name, in the topmost window that has one; "name#n" is the n-th of them (0 the first), as in row n of a list. */
    public View view(String idName) throws Exception {
        if (idName.contains("#")) {
            String name = idName.substring(0, idName.indexOf('#'));
            int id = app().getResources().getIdentifier(name, "id", app().getPackageName());
            List<View> all = new ArrayList<>();
            for (View root : windows()) {
                shown(root, id, all);
            }
            return all.get(Integer.parseInt(idName.substring(idName.indexOf('#') + 1)));
        }
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        if (id == 0) {
            id = app().getResources().getIdentifier(idName, "id", "android");
        }
        View offScreen = null;
        for (View root : windows()) {
            for (View found : shown(root, id, new ArrayList<View>())) {
                if (found.getGlobalVisibleRect(new android.graphics.Rect())) {
                    return found;
                }
                offScreen = offScreen == null ? found : offScreen;
            }
        }
        if (offScreen != null) {
            return offScreen;
        }
        throw new AssertionError("no view " + idName + " on " + top().getClass().getSimpleName() + ": " + texts());
    }

    /** Whether a view of this id name is shown. */
    public boolean has(String idName) throws Exception {
        try {
            return view(idName).isShown();
        } catch (AssertionError none) {
            return false;
        }
    }

    /** The visible views with this id: on screen first, then those a user would scroll or page to. */
    private static List<View> shown(View view, int id, List<View> out) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view.getId() == id) {
                out.add(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    shown(((ViewGroup) view).getChildAt(i), id, out);
                }
            }
        }
        return out;
    }

    public Phone click(String idName) throws Exception {
        View view = view(idName);
        if (!view.performClick()) {
            view.callOnClick();
        }
        return idle();
    }

    /** Taps the shown text, or the nearest view around it that takes taps. */
    public Phone tap(String text) throws Exception {
        return tap(text, false);
    }

    /** Taps, or long-presses, the shown text or the nearest view around it that takes them. */
    public Phone tap(String text, boolean longPress) throws Exception {
        for (View root : windows()) {
            View found = withText(root, text);
            if (found != null) {
                while (!(longPress ? found.isLongClickable() : found.isClickable()) && found.getParent() instanceof View) {
                    found = (View) found.getParent();
                }
                if (longPress) {
                    found.performLongClick();
                } else {
                    found.performClick();
                }
                return idle();
            }
        }
        throw new AssertionError("no text " + text + " on " + top().getClass().getSimpleName() + ": " + texts());
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Touches a view where a finger would, at fractions of its width and height (0.9, 0.5: the right middle). */
    public Phone touch(String idName, float fx, float fy) throws Exception {
        View view = view(idName);
        float x = fx * view.getWidth(), y = fy * view.getHeight();
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return idle();
    }

    public Phone longClick(String idName) throws Exception {
        view(idName).performLongClick();
        return idle();
    }

    public Phone type(String idName, String text) throws Exception {
        View field = view(idName);
        focus(field);
        ((TextView) field).setText(text);
        return idle();
    }

    private void focus(View field) {
        field.requestFocus();
        shadowOf(top()).setCurrentFocus(field);
    }

    /** Presses Enter in a field. */
    public Phone enter(String idName) throws Exception {
        View field = view(idName);
        focus(field);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        return idle();
    }

    /** Scrolls a list to its end, where the next page loads. */
    public Phone scroll(String idName) throws Exception {
        RecyclerView recycler = recycler(idName);
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        layout(recycler);
        return idle();
    }

    /** The number of rows of a list or recycler view. */
    public int rows(String idName) throws Exception {
        View list = view(idName);
        AdapterView<?> adapterView = list instanceof AdapterView ? (AdapterView<?>) list : find(list, AdapterView.class);
        return adapterView != null ? adapterView.getAdapter().getCount() : recycler(idName).getAdapter().getItemCount();
    }

    private RecyclerView recycler(String idName) throws Exception {
        View list = view(idName);
        return list instanceof RecyclerView ? (RecyclerView) list : find(list, RecyclerView.class);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /** Taps (or long-presses) row n of a list or a recycler view. */
    public Phone row(String idName, int n, boolean longPress) throws Exception {
        View list = view(idName);
        AdapterView<?> adapterView = list instanceof AdapterView ? (AdapterView<?>) list : find(list, AdapterView.class);
        if (adapterView != null) {
            View item = adapterView.getChildAt(n - adapterView.getFirstVisiblePosition());
            if (item == null) {
                item = adapterView.getAdapter().getView(n, null, adapterView);
            }
            if (longPress) {
                item.performLongClick();
            } else if (!item.performClick()) {
                adapterView.performItemClick(item, n, adapterView.getAdapter().getItemId(n));
            }
        } else {
            RecyclerView recycler = recycler(idName);
            recycler.scrollToPosition(n);
            layout(recycler);
            View item = recycler.findViewHolderForAdapterPosition(n).itemView;
            if (longPress) {
                item.performLongClick();
            } else {
                item.performClick();
            }
        }
        return idle();
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The back key, as a phone sends it to the window on top: a dialog, or else the screen. */
    public Phone back() throws Exception {
        View window = windows().get(0);
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return idle();
    }

    /** The texts shown, topmost window first. */
    public List<String> texts() throws Exception {
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            texts(root, out);
        }
        return out;
    }

    /** The texts shown in the views of one id name, as in the rows of a list. */
    public List<String> texts(String idName) throws Exception {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            texts(root, out, id);
        }
        return out;
    }

    static void texts(View view, List<String> out) {
        texts(view, out, 0);
    }

    private static void texts(View view, List<String> out, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && (id == 0 || view.getId() == id)) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out, id);
            }
        }
    }

    /** Draws the screen, the activity under its dialogs and pop-ups, to a PNG. */
    public void screenshot(File file) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View root = windows.get(i);
            // A dialog or pop-up sits where its window's gravity and offset put it on the screen.
            android.graphics.Rect at = new android.graphics.Rect(0, 0, root.getWidth(), root.getHeight());
            if (root != decor) {
                android.view.WindowManager.LayoutParams window = (android.view.WindowManager.LayoutParams) root.getLayoutParams();
                android.view.Gravity.apply(window.gravity, root.getWidth(), root.getHeight(),
                        new android.graphics.Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), window.x, window.y, at);
            }
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
