/*
 * Checks the decision screen against records created through the server's remote methods. Each
 * test logs in a fresh phone number from newPhone and seeds services, appointments and grabs with
 * storeWithRecords or completedStore. It then builds DecisionActivity and waits for the charts to
 * get data. points flattens chart data into xIndex:value strings so that whole charts compare as
 * lists, and monthsAgo places grabs relative to the current month.
 */
package com.sollelin.carlife.store;

import static com.sollelin.carlife.store.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.sollelin.carlife.store.activity.DecisionActivity;
import com.sollelin.carlife.store.entity.Active;
import com.sollelin.carlife.store.entity.Store;
import com.sollelin.carlife.store.entity.StoreGrab;
import com.sollelin.carlife.store.entity.StoreGrabItem;
import com.sollelin.carlife.store.entity.StoreService;
import com.sollelin.carlife.store.entity.StoreServiceType;
import com.sollelin.carlife.store.model.CarefreeRemindVO;
import com.sollelin.carlife.store.model.StoreIncomeVO;
import com.sollelin.carlife.store.server.CarLifeService;

import hprose.common.HproseCallback1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The decision screen: header, month-income line chart, service-income bars, totals. */
@RunWith(RobolectricTestRunner.class)
public class DecisionTest {
    /**
     * Counter behind newPhone. Each call makes a new number, the first being 15970070001, so tests
     * never reuse an account.
     */
    private static int phones;
    private CarLifeService service;

    @Before
    public void setUp() throws Exception {
        TestUtil.resetAppState();
        service = TestUtil.server().service();
    }

    @Test
    public void headerShowsPromptAndPlaceholderThenNicknameAndHeadImage() throws Exception {
        String phone = newPhone();
        // Logged in but without a completed profile, the header shows the prompt and the default
        // head drawable.
        TestUtil.login(phone, "pw1234");
        DecisionActivity screen = Robolectric.buildActivity(DecisionActivity.class).setup().get();
        assertEquals("您尚未完善资料", text(screen, R.id.tv_store_name));
        assertEquals(R.drawable.ic_default_head, headRes(screen));

        Store store = completedStore(phone);
        // The head picture is a 1 x 1 PNG stored on the server under head/<accountId>.png. A new
        // screen must show the nickname and, once the picture is downloaded, a drawable not made
        // from a resource whose bitmap is 1 pixel wide.
        TestUtil.server().putFile("head/" + store.getAccount().getAccountId() + ".png", TestUtil.png(1, 1));
        DecisionActivity shown = Robolectric.buildActivity(DecisionActivity.class).setup().get();
        assertEquals("小林", text(shown, R.id.tv_store_name));
        assertTrue(TestUtil.waitTicking(() -> headRes(shown) == -1
                && ((BitmapDrawable) image(shown).getDrawable()).getBitmap().getWidth() == 1));
    }

    @Test
    public void monthIncomeFillsLineChartAndTotals() throws Exception {
        storeWithRecords();
        DecisionActivity screen = Robolectric.buildActivity(DecisionActivity.class).setup().get();
        // Chart data is filled asynchronously, so the test waits up to 10000 ms for it.
        assertTrue(TestUtil.waitFor(() -> chart(screen, R.id.lineChart).getData() != null, 10000));

        ChartData<?> data = chart(screen, R.id.lineChart).getData();
        List<String> labels = new ArrayList<>(Arrays.asList(""));
        // Index 1 gets the month five months ago and index 6 the current month, with blanks at 0
        // and 7. So the grab one month ago lands at 5, the one three months ago at 3, and this
        // month's 240 at 6.
        for (int ago = 5; ago >= 0; ago--) {
            labels.add(new SimpleDateFormat("MM").format(monthsAgo(ago)));
        }
        labels.add("");
        assertEquals(labels, data.getXVals());
        // This month: 快修 120 + 活动 80 + 美容 40; grabs 200 a month ago and 300 three months ago
        // (the grab seven months ago is outside the chart).
        assertEquals(Arrays.asList("0:0.0", "1:0.0", "2:0.0", "3:300.0", "4:0.0", "5:200.0", "6:240.0", "7:0.0"),
                points(data));
        // Totals below the chart: three completed appointments worth 240, and three grabs worth
        // 200 + 300 + 50 = 550. The grab count includes the one seven months ago that the chart
        // leaves out.
        assertEquals("3", text(screen, R.id.tv_v_book_count));
        assertEquals("240.0", text(screen, R.id.tv_v_book_income));
        assertEquals("3", text(screen, R.id.tv_v_grab_count));
        assertEquals("550.0", text(screen, R.id.tv_v_grab_income));
    }

    @Test
    public void serviceIncomeFillsBarsPerType() throws Exception {
        storeWithRecords();
        DecisionActivity screen = Robolectric.buildActivity(DecisionActivity.class).setup().get();
        assertTrue(TestUtil.waitFor(() -> chart(screen, R.id.combinedChart).getData() != null, 10000));

        ChartData<?> data = chart(screen, R.id.combinedChart).getData();
        // One bar per fixed category, in this order. 抢单 holds all grabs (550), appointments for a
        // service fall under that service's type, and the active's appointment falls under 活动.
        assertEquals(Arrays.asList("抢单", "活动", "快修", "美容", "汽配", "救援", "改装", "其他"), data.getXVals());
        assertEquals(Arrays.asList("0:550.0", "1:80.0", "2:120.0", "3:40.0", "4:0.0", "5:0.0", "6:0.0", "7:0.0"),
                points(data));
    }

    @Test
    public void noRecordsShowZerosAndNoNetworkOnlyTheToast() throws Exception {
        // A completed store with no records must still get both charts, with every point at 0.
        completedStore(newPhone());
        DecisionActivity empty = Robolectric.buildActivity(DecisionActivity.class).setup().get();
        assertTrue(TestUtil.waitFor(() -> chart(empty, R.id.lineChart).getData() != null
                && chart(empty, R.id.combinedChart).getData() != null, 10000));
        for (int id : new int[] {R.id.lineChart, R.id.combinedChart}) {
            for (String point : points(chart(empty, id).getData())) {
                assertTrue(point, point.endsWith(":0.0"));
            }
        }
        assertEquals("0", text(empty, R.id.tv_v_book_count));
        assertEquals("0.0", text(empty, R.id.tv_v_book_income));
        assertEquals("0", text(empty, R.id.tv_v_grab_count));
        assertEquals("0.0", text(empty, R.id.tv_v_grab_income));

        // Records exist this time, but the network is reported disconnected. The screen must only
        // show the toast and load nothing, so both charts stay null and the counts stay 0.
        storeWithRecords();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        DecisionActivity offline = Robolectric.buildActivity(DecisionActivity.class).setup().get();
        // Idling lets the posted toast appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        assertNull(chart(offline, R.id.lineChart).getData());
        assertNull(chart(offline, R.id.combinedChart).getData());
        assertEquals("0", text(offline, R.id.tv_v_grab_count));
    }

    @Test
    public void closeFinishes() throws Exception {
        completedStore(newPhone());
        ActivityController<DecisionActivity> c = Robolectric.buildActivity(DecisionActivity.class).setup();
        DecisionActivity screen = c.get();
        screen.findViewById(R.id.tv_close).performClick();
        assertTrue(screen.isFinishing());
        // A service-income answer that arrives after the screen is gone draws nothing.
        c.pause().stop().destroy();
        // The callback is read by reflection from the destroyed screen and then called with an
        // empty list. The test passes if that call returns without throwing.
        HproseCallback1<List<StoreIncomeVO>> late = ReflectionHelpers.getField(screen, "callback");
        late.handler(new ArrayList<StoreIncomeVO>());
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- records through the stand-in's remote methods, as the app sends them ----

    /**
     * A store with services 换机油 (快修) and 洗车 (美容), the active 开业酬宾, completed appointments
     * this month (换机油 120, 开业酬宾 80, 洗车 40) and won grabs 1, 3 and 7 months ago (200, 300, 50).
     */
    private Store storeWithRecords() throws Exception {
        Store store = completedStore(newPhone());
        // Services are saved under two different service types so that their appointments land in
        // separate bars.
        service(store, "换机油", "1", "快修");
        service(store, "洗车", "2", "美容");
        Active active = new Active();
        active.setAccount(store.getAccount());
        active.setActiveName("开业酬宾");
        service.saveOrUpdateActive(active);
        done(store, "R1", "换机油", 120);
        done(store, "R2", "开业酬宾", 80);
        done(store, "R3", "洗车", 40);
        // Grab item ids are prefixed with the store id so records from different stores stay
        // distinct; done does the same with remind ids.
        grab(store, store.getStoreId() + "-I1", 1, 200);
        grab(store, store.getStoreId() + "-I2", 3, 300);
        grab(store, store.getStoreId() + "-I3", 7, 50);
        // Logging in again returns the session's store after all the records exist.
        return TestUtil.login(store.getAccount().getAccount(), "pw1234").getStore();
    }

    /** Registers and logs in the phone, completes its profile and logs in again (session with a storeId). */
    private Store completedStore(String phone) throws Exception {
        // The first login gives the store to edit. After saveOrUpdateStore, only the store
        // returned by the second login is passed back.
        Store store = TestUtil.login(phone, "pw1234").getStore();
        store.setStoreName("林记汽修");
        store.setNickname("小林");
        service.saveOrUpdateStore(store);
        return TestUtil.login(phone, "pw1234").getStore();
    }

    private void service(Store store, String name, String typeId, String typeName) {
        StoreService s = new StoreService();
        // The service refers to its store through a new Store that holds only the id.
        Store ref = new Store();
        ref.setStoreId(store.getStoreId());
        s.setStore(ref);
        s.setServiceName(name);
        StoreServiceType type = new StoreServiceType();
        type.setServiceTypeId(typeId);
        type.setServiceTypeName(typeName);
        s.setStoreServiceType(type);
        service.saveOrUpdateService(s);
    }

    private void done(Store store, String remindId, String serviceName, double price) {
        // The service name and price are what the income charts group by and add up, as the
        // expected values in the tests show.
        service.updateAppointment(new CarefreeRemindVO(store.getStoreId() + remindId, "D1", "司机", "", "A0",
                "13900000000", 1, "", new Date(), new Date(), "", store.getStoreId(), store.getStoreName(),
                serviceName, price, 4, 0));
    }

    private void grab(Store store, String itemId, int monthsAgo, double price) {
        StoreGrabItem item = new StoreGrabItem();
        item.setItemId(itemId);
        // The grab is dated monthsAgo months back from now, which puts it in the line chart (up to
        // five months) or only in the totals (seven).
        service.saveOrUpdateStoreGrab(new StoreGrab(item, store, price, "114.0", "22.5", monthsAgo(monthsAgo), 0));
    }

    // ---- helpers ----

    private static String newPhone() {
        // %04d pads the counter, so 1 becomes 0001.
        return "1597007" + String.format("%04d", ++phones);
    }

    private static Date monthsAgo(int months) {
        Calendar c = Calendar.getInstance();
        // Calendar.add moves back whole months and clamps the day when the target month is
        // shorter, e.g. from the 31st to the 30th.
        c.add(Calendar.MONTH, -months);
        return c.getTime();
    }

    private static ImageView image(DecisionActivity screen) {
        return (ImageView) screen.findViewById(R.id.img_experience);
    }

    /** The resource the head image was made from (-1 for a downloaded picture). */
    private static int headRes(DecisionActivity screen) {
        Drawable d = image(screen).getDrawable();
        // A missing drawable also yields -1.
        return d == null ? -1 : shadowOf(d).getCreatedFromResId();
    }

    private static BarLineChartBase<?> chart(DecisionActivity screen, int id) {
        // Both the line chart and the combined chart extend BarLineChartBase, so one cast serves
        // both ids.
        return (BarLineChartBase<?>) screen.findViewById(id);
    }

    /** "xIndex:value" of every entry of every data set. */
    private static List<String> points(ChartData<?> data) {
        List<String> points = new ArrayList<>();
        // Points are listed data set by data set, each in entry order. The expected lists rely on
        // that order.
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            for (Entry e : set.getYVals()) {
                points.add(e.getXIndex() + ":" + e.getVal());
            }
        }
        return points;
    }
}
