/*
 * Shared helpers for the Robolectric tests: they start the backend once, clear static state that
 * outlives a test, log in the way the app does, and pump the main looper while waiting for
 * asynchronous work. HTTP callbacks and list loads post their results to the main looper, so every
 * wait here idles that looper instead of only sleeping. Tests call resetAppState in @Before, then
 * server or login, and only then build activities. The remaining helpers click, drag, drive
 * pickers and build test images.
 */
package com.sollelin.carlife.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollelin.carlife.store.db.biz.AccountDao;
import com.sollelin.carlife.store.db.biz.CarefreeRemindDao;
import com.sollelin.carlife.store.db.biz.DataSyncDao;
import com.sollelin.carlife.store.db.biz.StoreDao;
import com.sollelin.carlife.store.db.biz.StoreGrabItemDao;
import com.sollelin.carlife.store.db.biz.StoreTypeDao;
import com.sollelin.carlife.store.http.CarLifeRestClient;
import com.sollelin.carlife.store.server.StandInServer;
import com.sollelin.carlife.store.view.EditTextActivity;

import com.sollelin.carlife.store.entity.Account;
import com.sollelin.carlife.store.entity.Store;
import com.sollelin.carlife.store.http.CarLifeClient;
import com.sollelin.carlife.store.model.LoginVO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Shared test support: the stand-in backend (one per sandbox), DAO reset, waiting on the main looper. */
public final class TestUtil {
    /**
     * Created lazily by server() and kept for the life of the class, so every test in the same
     * sandbox shares one backend and its data.
     */
    private static StandInServer server;

    private TestUtil() {
    }

    /** Starts the stand-in backend once on a free port and points the app's server setting at it. */
    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
        }
        CarLifeRestClient.BASE_URL = server.baseUrl();
        return server;
    }

    /**
     * App state that outlives a test: the DAO singletons keep the first test's Context (each test opens its own
     * database), and ButterKnife's click listeners drop clicks until the main looper has run (a static flag).
     */
    public static void resetAppState() throws Exception {
        // Each DAO's static field of its own type (its singleton) is set to null, so the next
        // getDBInstance builds a new one with the current test's Context.
        for (Class<?> dao : new Class<?>[] {AccountDao.class, CarefreeRemindDao.class, DataSyncDao.class,
                StoreDao.class, StoreGrabItemDao.class, StoreTypeDao.class}) {
            for (Field f : dao.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == dao) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        enableButterKnifeClicks();
    }

    private static void enableButterKnifeClicks() throws Exception {
        // Sets ButterKnife's static enabled flag to true, so the next click is not dropped.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * A logged-in session as LoginActivity leaves it: registers the phone on the stand-in (once), logs in
     * through the app's client, sets the session and saves the store and account locally.
     */
    public static LoginVO login(String phone, String password) throws Exception {
        // saveAccount is sent on every call; a repeat with the same phone is left to the backend
        // to handle.
        server().service().saveAccount(new Account(phone, password, 2));
        AtomicReference<LoginVO> result = new AtomicReference<>();
        // The answer comes back through the app's own client on the main looper, so waitFor has to
        // idle the looper for result to be set.
        CarLifeClient.getInstant(RuntimeEnvironment.getApplication())
                .loginStore(new Account(phone, password, 2), result::set);
        if (!waitFor(() -> result.get() != null, 10000)) {
            throw new AssertionError("no answer to loginStore");
        }
        LoginVO vo = result.get();
        // After this the session, StoreDao and AccountDao hold the store and account, which is
        // what session-reading screens expect.
        MainApplication.getInstance().setLoginVO(vo);
        StoreDao.getDBInstance(RuntimeEnvironment.getApplication()).saveOrUpdate(vo.getStore());
        AccountDao.getDBInstance(RuntimeEnvironment.getApplication()).saveOrUpdate(vo.getStore().getAccount());
        return vo;
    }

    /** Runs main-looper tasks until the condition holds (remote callbacks post to the main looper). */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // Each round idles the main looper, checks, then sleeps 10 ms so background threads can
        // progress; a 10000 ms timeout allows roughly a thousand rounds. After the deadline, one
        // last idle and check still counts a result that arrived during the final sleep.
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /**
     * login(phone, password) with a completed profile, as the profile screen leaves it: the stand-in's
     * saveOrUpdateStore gives the store its id (and the name, speciality and address), set on the session store.
     */
    public static LoginVO loginWithStore(String phone, String password, String storeName) throws Exception {
        // The profile fields are set before saving so the backend stores them; only the returned
        // id is copied back onto the session store.
        LoginVO vo = login(phone, password);
        Store store = vo.getStore();
        store.setStoreName(storeName);
        store.setSpeciality(storeName + "擅长");
        store.setAddress(storeName + "地址");
        store.setStoreId(server().service().saveOrUpdateStore(store).getStoreId());
        return vo;
    }

    /**
     * performClick on a view, then idles the main looper. ButterKnife's click listeners drop a click until
     * the main looper has run since the last one (a static flag that outlives a test): the flag is cleared first.
     */
    public static boolean click(View view) throws Exception {
        // The flag is re-enabled before the click; the looper is idled after it so the handler's
        // posted work has run when this returns.
        enableButterKnifeClicks();
        boolean handled = view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /** The view of the activity's fragment whose "id" argument is id (a pager page), or null while it has none. */
    public static View page(FragmentActivity activity, int id) {
        // Fragments are matched on their "id" argument; null entries and fragments without
        // arguments are skipped.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getArguments() != null && f.getArguments().getInt("id") == id) {
                return f.getView();
            }
        }
        return null;
    }

    /** A finger dragged vertically across the view: down to pull to refresh, up to scroll a list. */
    public static void drag(View view, float fromY, float toY) {
        // The gesture is a down event, four moves at quarter steps 10 ms apart, and an up event at
        // t+50, all at x=100. For 10 to 700 the moves land at 182.5, 355, 527.5 and 700.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /**
     * Pulls the layout down until it refreshes. Robolectric draws no frames, so the spinner's end animation,
     * which would call the OnRefreshListener, never ends: the listener is called here instead.
     */
    public static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        // A 690-pixel pull from near the top must leave the layout refreshing; otherwise the
        // assertion error stops the test before the listener is called.
        drag(swipe, 10, 700);
        if (!swipe.isRefreshing()) {
            throw new AssertionError("the pull did not start a refresh");
        }
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
    }

    /**
     * Like waitFor, but lets the fake clock run 50 ms a step: Picasso hands its results over in batches 200 ms
     * apart, and list layouts and refreshes post delayed work.
     */
    public static boolean waitTicking(BooleanSupplier condition) throws InterruptedException {
        // Unlike waitFor, each idle also advances the looper clock by 50 ms, so delayed work
        // becomes due; a 200 ms Picasso batch needs four steps. The 10-second limit counts real
        // time.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    /**
     * Each row {row id, shown text id, title, maxLen, text}: a click on the row opens EditTextActivity with that
     * title and limit, the text typed there and confirmed comes back into the shown view.
     */
    public static void editRows(Activity form, Object[][] rows) throws Exception {
        // Each row's request must name EditTextActivity and carry the row's title and maxLen. The
        // text is typed and confirmed in the editor, the result is handed back, and it must then
        // show in the row's text view.
        for (Object[] row : rows) {
            click(form.findViewById((Integer) row[0]));
            Intent request = shadowOf(form).getNextStartedActivity();
            assertEquals(EditTextActivity.class.getName(), request.getComponent().getClassName());
            assertEquals(row[2], request.getStringExtra("mTitle"));
            assertEquals(row[3], request.getIntExtra("maxLen", 0));

            EditTextActivity editor = Robolectric.buildActivity(EditTextActivity.class, request).setup().get();
            ((EditText) editor.findViewById(R.id.et_content)).setText((String) row[4]);
            click(editor.findViewById(R.id.view_right));
            shadowOf(form).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
            assertEquals(row[4], ((TextView) form.findViewById((Integer) row[1])).getText().toString());
        }
    }

    /**
     * A list read through a DAO. The DAOs share one database per table and close it after each use, so a list
     * load on a background thread can cut a read on this thread short: an empty answer is read again.
     */
    public static <T> List<T> daoRows(Callable<List<T>> read) throws Exception {
        // Up to 50 re-reads 20 ms apart, about one second. A list that is really empty is returned
        // empty after the last try.
        List<T> rows = read.call();
        for (int i = 0; i < 50 && rows.isEmpty(); i++) {
            Thread.sleep(20);
            rows = read.call();
        }
        return rows;
    }

    /**
     * The view must be a TextView; the cast fails otherwise.
     */
    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** A black w x h picture as PNG bytes. */
    public static byte[] png(int w, int h) throws Exception {
        // A fresh TYPE_INT_RGB image starts black, and ImageIO encodes it as PNG into memory.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
