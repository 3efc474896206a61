/*
 * Drives the promotion screens against StandInServer. setUp logs in a fresh store account for
 * every test and fetches the server's active types, which fill and seed then pick by index. Tests
 * either seed actives straight through server.service() or fill the ActiveInfoActivity form the
 * way a user would: they click a row and feed the launched screen's answer back with
 * receiveResult. Asynchronous loads and uploads are awaited with TestUtil.waitFor or waitTicking,
 * and results are checked in views, toasts, started intents and what the server stores under the
 * account.
 */
package com.sollelin.carlife.store;

import static com.sollelin.carlife.store.TestUtil.png;
import static com.sollelin.carlife.store.TestUtil.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollelin.carlife.store.activity.ActiveBrowseActivity;
import com.sollelin.carlife.store.activity.ActiveInfoActivity;
import com.sollelin.carlife.store.activity.ActiveListActivity;
import com.sollelin.carlife.store.activity.ActiveListInfoActivity;
import com.sollelin.carlife.store.entity.Active;
import com.sollelin.carlife.store.entity.ActiveType;
import com.sollelin.carlife.store.model.LoginVO;
import com.sollelin.carlife.store.server.StandInServer;
import com.sollelin.carlife.store.util.DateUtils;
import com.sollelin.carlife.store.view.ActiveSelectListActivity;
import com.sollelin.carlife.store.widget.DoubleDatePickerDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Store promotions: the list, the add/edit form with its pickers, image upload, publishing, the preview. */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {
    /**
     * The counter is static, so it keeps counting across the test instances JUnit creates. Each
     * value is zero-padded to four digits in the login number, which gives every test its own
     * account and so an empty active list.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();
    private StandInServer server;
    private LoginVO vo;
    private List<ActiveType> types;

    @Before
    public void setUp() throws Exception {
        TestUtil.resetAppState();
        server = TestUtil.server();
        // The browse test expects this store name on the preview, along with good-at and address
        // texts built on it.
        vo = TestUtil.loginWithStore(String.format("1366200%04d", SEQ.incrementAndGet()), "123456", "优惠店");
        // In the server's order, index 0 is 优惠折扣, 1 is 免费检测 and 2 is 新店开业. fill and the seeded
        // actives rely on these positions.
        types = server.service().getActiveTypeList();
    }

    @Test
    public void listShowsTheStoresActivesWithImageOrPlaceholderAndAddOpensTheForm() throws Exception {
        ActivityController<ActiveListActivity> list = Robolectric.buildActivity(ActiveListActivity.class).setup();
        View empty = list.get().findViewById(R.id.swipe_empty);
        // A fresh account has no actives, so the empty view must appear while the list and the
        // progress bar stay gone.
        assertTrue(TestUtil.waitFor(() -> empty.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, list.get().findViewById(R.id.swipe_list).getVisibility());
        assertEquals(View.GONE, list.get().findViewById(R.id.materialprogressbar).getVisibility());
        // Recreated, as after a rotation, the screen keeps one list.
        list.recreate();
        // After recreate, the fragment container still holds one child, so restoring the screen
        // does not add a second list fragment.
        assertEquals(1, ((ViewGroup) list.get().findViewById(R.id.view_fragmentactive)).getChildCount());

        // Only the first active gets a picture under active/<id>.png, so its row should show the
        // image and the second row the placeholder.
        Active pictured = seed(types.get(0), "洗车八折");
        server.putFile("active/" + pictured.getActiveId() + ".png", png(16, 10));
        seed(types.get(1), "免费检测");
        // a new screen: the first one's two opening fetches (onCreateView and onResume) may still answer empty
        list = Robolectric.buildActivity(ActiveListActivity.class).setup();
        ListView rows = (ListView) list.get().findViewById(R.id.active_list);
        // Unlike the waitFor calls here, waitTicking is given no timeout. Two rows must be laid
        // out and the list shown.
        assertTrue(TestUtil.waitTicking(() -> rows.getChildCount() >= 2 && rows.getVisibility() == View.VISIBLE));
        // A row shows the type in brackets, the name, the begin date formatted with ymd (seed uses
        // today) and the remark with four leading spaces.
        assertEquals(Arrays.asList("[优惠折扣]", "洗车八折", DateUtils.dateToStr(new Date(), DateUtils.ymd), "    说明"),
                ServicesTest.texts(rows.getChildAt(0)));
        assertEquals("免费检测", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_active_name)).getText().toString());
        // the list may be laid out again while the picture loads: each check looks its row up afresh
        assertTrue(TestUtil.waitTicking(() -> rows.getChildCount() >= 2
                && bitmapWidth(((ImageView) rows.getChildAt(0).findViewById(R.id.img_active)).getDrawable()) == 16));
        Drawable placeholder = ((ImageView) rows.getChildAt(1).findViewById(R.id.img_active)).getDrawable();
        // The row without a picture keeps a drawable created from ic_active_default.
        assertEquals(R.drawable.ic_active_default, shadowOf(placeholder).getCreatedFromResId());

        TestUtil.click(list.get().findViewById(R.id.activity_add));
        assertEquals(ActiveInfoActivity.class.getName(),
                shadowOf(list.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void typeRowPicksFromTheStandInsActiveTypes() throws Exception {
        ActiveInfoActivity form = Robolectric.buildActivity(ActiveInfoActivity.class).setup().get();
        TestUtil.click(form.findViewById(R.id.view_active_type));
        // The recorded request is reused both to build the select screen and to deliver its
        // answer, so the form gets a result for the request it made.
        Intent request = shadowOf(form).getNextStartedActivity();
        assertEquals(ActiveSelectListActivity.class.getName(), request.getComponent().getClassName());

        ActiveSelectListActivity select = Robolectric.buildActivity(ActiveSelectListActivity.class, request).setup().get();
        ListView rows = (ListView) select.findViewById(R.id.list_view);
        // The four rows are the server's type list, and tapping position 2 picks the third type.
        assertTrue(TestUtil.waitFor(() -> rows.getChildCount() == 4, 10000));
        assertEquals(Arrays.asList("优惠折扣", "免费检测", "新店开业", "节日促销"), ServicesTest.texts(rows));
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The select screen's own result intent is fed back rather than a hand-built one, so the
        // extra it sets is the one the form must read.
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("新店开业", text(form, R.id.tv_active_type));
    }

    @Test
    public void textRowsOpenTheEditorWithTitleAndLimitAndTakeItsText() throws Exception {
        ActiveInfoActivity form = Robolectric.buildActivity(ActiveInfoActivity.class).setup().get();
        // Each row lists the row to tap, the text view that shows the value, the editor's expected
        // title and length limit, and the text to enter. TestUtil.editRows walks these rows.
        Object[][] rows = {
                {R.id.view_active_name, R.id.tv_active_name, "名称", 30, "洗车八折"},
                {R.id.view_active_price, R.id.tv_active_price, "价格", 14, "88"},
                {R.id.view_active_remark, R.id.tv_active_remark, "说明", 1000, "全场八折"},
                {R.id.view_active_role, R.id.tv_active_role, "规则", 200, "每车一次"}};
        TestUtil.editRows(form, rows);
    }

    @Test
    public void dateRowShowsTheTwoPickedDates() throws Exception {
        ActiveInfoActivity form = Robolectric.buildActivity(ActiveInfoActivity.class).setup().get();
        pickDates(form);
        // DatePicker months count from zero, so pickDates' month index 2 shows as 3 here. The
        // form's date text pads neither the month nor the day.
        assertEquals("2025-3-5 到 2025-4-9", text(form, R.id.tv_active_date));
    }

    @Test
    public void imageRowPicksAPictureAndShowsIt() throws Exception {
        ActiveInfoActivity form = Robolectric.buildActivity(ActiveInfoActivity.class).setup().get();
        TestUtil.click(form.findViewById(R.id.view_active_layout));
        // Tapping the layout row reveals the image panel, and the image button inside it is what
        // pickImage taps.
        assertEquals(View.VISIBLE, form.findViewById(R.id.view_img_active).getVisibility());
        pickImage(form);
        // The width 16 is that of png(16, 10), so the view holds the decoded pick. The same pick
        // is also written to active.png in external storage.
        assertEquals(16, bitmapWidth(((ImageView) form.findViewById(R.id.img_active)).getDrawable()));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "active.png").length() > 0);

        // A picture that cannot be written to storage does not count as chosen.
        File written = new File(Environment.getExternalStorageDirectory(), "active.png");
        // Replacing the file with a directory of the same name makes the next form's write fail.
        assertTrue(written.delete() && written.mkdir());
        ActiveInfoActivity other = Robolectric.buildActivity(ActiveInfoActivity.class).setup().get();
        pickImage(other);
        // When the write fails, the private tfile field is left null.
        assertNull(ReflectionHelpers.getField(other, "tfile"));
    }

    @Test
    public void publishRefusesEachMissingFieldInOrderThenSavesAndUploadsTheImage() throws Exception {
        ActiveInfoActivity form = Robolectric.buildActivity(ActiveInfoActivity.class).setup().get();
        // The messages follow the order in which publish checks the fields. Each pass clicks
        // publish, expects the refusal for the first empty field and then fills exactly that field
        // with fill(form, i), so the next click must move on to the next message.
        String[] refusals = {"请选择活动类型", "请填写活动名称", "请填写活动价格", "请填写活动说明", "请填写活动规则",
                "请填写活动日期", "请选择活动图片"};
        for (int i = 0; i < refusals.length; i++) {
            TestUtil.click(form.findViewById(R.id.img_active_publish));
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            fill(form, i);
        }
        TestUtil.click(form.findViewById(R.id.img_active_publish));
        // Once all seven fields are set, publish answers asynchronously with the success toast.
        assertTrue(TestUtil.waitFor(() -> "发布新活动成功!".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // Asking with an active that carries only the account returns the store's actives, and a
        // count of one shows that publish created exactly one.
        List<Active> stored = server.service().getActiveList(seedless());
        assertEquals(1, stored.size());
        Active saved = stored.get(0);
        assertEquals("洗车八折", saved.getActiveName());
        assertEquals("优惠折扣", saved.getActiveType().getTypeName());
        // The price typed as "88" is stored as 88.0, and the begin date is the picked start date.
        assertEquals(88.0, saved.getActiveSale(), 0);
        assertEquals("2025-03-05", DateUtils.dateToStr(saved.getActiveBeginDate(), DateUtils.ymd));
        String key = "active/" + saved.getActiveId() + ".png";
        // The image upload can finish after the success toast, so the stored file is awaited on
        // its own under active/<id>.png.
        assertTrue(TestUtil.waitFor(() -> server.file(key) != null, 10000));
        // Fetching the image over HTTP from the server's base URL must return exactly the uploaded
        // bytes.
        HttpURLConnection get = (HttpURLConnection) new URL(server.baseUrl() + "/carsay_app/active//"
                + saved.getActiveId() + ".png").openConnection();
        try (InputStream in = get.getInputStream()) {
            assertArrayEquals(server.file(key), in.readAllBytes());
        }
    }

    @Test
    public void listRowOpensTheActiveForEditingWithItsTypeLockedAndUpdatesInPlace() throws Exception {
        // The active is seeded with index 2 so the form can be checked to show 新店开业.
        Active seeded = seed(types.get(2), "开业酬宾");
        ActivityController<ActiveListActivity> list = Robolectric.buildActivity(ActiveListActivity.class).setup();
        ListView rows = (ListView) list.get().findViewById(R.id.active_list);
        // The two children are the single seeded row and the load-more footer.
        assertTrue(TestUtil.waitFor(() -> rows.getChildCount() >= 2 && rows.getVisibility() == View.VISIBLE, 10000));
        // A tap (a drag that does not move) on the load-more footer under the last row opens nothing.
        View footer = rows.getChildAt(rows.getChildCount() - 1);
        // The footer takes the adapter's last position, one past the row.
        assertEquals(rows.getCount() - 1, rows.getPositionForView(footer));
        float middle = (footer.getTop() + footer.getBottom()) / 2f;
        // A drag that starts and ends at the same height is a tap in place. Idling for a second
        // lets any delayed click handling run before the test checks that nothing was started.
        TestUtil.drag(rows, middle, middle);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(list.get()).getNextStartedActivity());
        rows.performItemClick(rows.getChildAt(0), 0, 0);

        Intent next = shadowOf(list.get()).getNextStartedActivity();
        ActiveInfoActivity form = Robolectric.buildActivity(ActiveInfoActivity.class, next).setup().get();
        // When the form is opened from a row, the type row is disabled and the fields carry the
        // seeded values, with the 88 price shown as "88.0".
        assertFalse(form.findViewById(R.id.view_active_type).isEnabled());
        assertEquals("新店开业", text(form, R.id.tv_active_type));
        assertEquals("开业酬宾", text(form, R.id.tv_active_name));
        assertEquals("88.0", text(form, R.id.tv_active_price));
        TestUtil.click(form.findViewById(R.id.view_active_name));
        // This answers the name editor with a new name, as if it had been typed.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", "开业大酬宾"));
        TestUtil.click(form.findViewById(R.id.img_active_publish));
        assertTrue(TestUtil.waitFor(() -> "发布新活动成功!".equals(ShadowToast.getTextOfLatestToast()), 10000));

        List<Active> stored = server.service().getActiveList(seedless());
        assertEquals(1, stored.size());
        // There is still one active, with the seeded id and the new name, so publishing an opened
        // active updates it instead of adding another.
        assertEquals(seeded.getActiveId(), stored.get(0).getActiveId());
        assertEquals("开业大酬宾", stored.get(0).getActiveName());
    }

    @Test
    public void browseIconPreviewsTheFormWithTheStore() throws Exception {
        ActiveInfoActivity form = Robolectric.buildActivity(ActiveInfoActivity.class).setup().get();
        // Indices 0 to 5 are filled, which is everything except the image, before the preview is
        // opened.
        for (int i = 0; i < 6; i++) {
            fill(form, i);
        }
        TestUtil.click(form.findViewById(R.id.imgright));
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(ActiveBrowseActivity.class.getName(), next.getComponent().getClassName());

        // The preview is built from the intent the form started, so every value below travelled in
        // that intent.
        ActiveBrowseActivity browse = Robolectric.buildActivity(ActiveBrowseActivity.class, next).setup().get();
        assertEquals("[优惠折扣]", text(browse, R.id.tv_active_type));
        assertEquals("洗车八折", text(browse, R.id.tv_active_name));
        assertEquals("全场八折", text(browse, R.id.tv_active_remark));
        assertEquals("每车一次", text(browse, R.id.tv_v_role));
        // The preview appends 元 to the price and zero-pads both dates, unlike the form's date row.
        // The last three texts come from the logged-in store.
        assertEquals("88.0元", text(browse, R.id.tv_v_price1));
        assertEquals("2025-03-05 到 2025-04-09", text(browse, R.id.tv_v_date1));
        assertEquals("优惠店", text(browse, R.id.tv_t_store_name));
        assertEquals("优惠店擅长", text(browse, R.id.tv_v_good_at));
        assertEquals("优惠店地址", text(browse, R.id.tv_t_address));
    }

    @Test
    public void activeListInfoOpensOnTheActiveLayoutAndItsBackRowClosesIt() throws Exception {
        // Built without an intent, this screen still inflates the active form's rows, hides the
        // right image and closes from its back row.
        ActiveListInfoActivity info = Robolectric.buildActivity(ActiveListInfoActivity.class).setup().get();
        assertNotNull(info.findViewById(R.id.view_active_type));
        assertEquals(View.GONE, info.findViewById(R.id.img_right).getVisibility());
        TestUtil.click(info.findViewById(R.id.view_back));
        assertTrue(info.isFinishing());
    }

    /** Fills the form field that publish asks for at step i (form order), through its row. */
    private void fill(ActiveInfoActivity form, int i) throws Exception {
        int[] rows = {R.id.view_active_type, R.id.view_active_name, R.id.view_active_price, R.id.view_active_remark,
                R.id.view_active_role};
        String[] texts = {null, "洗车八折", "88", "全场八折", "每车一次"};
        // Index 0 answers the type picker with an activeType extra holding the first server type,
        // and indices 1 to 4 answer the editor with a data extra. texts[0] is never read.
        if (i == 5) {
            pickDates(form);
        } else if (i == 6) {
            pickImage(form);
        } else {
            TestUtil.click(form.findViewById(rows[i]));
            Intent result = i == 0 ? new Intent().putExtra("activeType", types.get(0)) : new Intent().putExtra("data", texts[i]);
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, result);
        }
    }

    private static void pickDates(ActiveInfoActivity form) throws Exception {
        TestUtil.click(form.findViewById(R.id.view_active_date));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The start and end pickers looked up next exist only on a DoubleDatePickerDialog.
        assertTrue(dialog instanceof DoubleDatePickerDialog);
        ((DatePicker) dialog.findViewById(R.id.datePickerStart)).updateDate(2025, 2, 5);
        ((DatePicker) dialog.findViewById(R.id.datePickerEnd)).updateDate(2025, 3, 9);
        // The positive button commits both pickers' dates to the form.
        TestUtil.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The image row's pick: ACTION_GET_CONTENT answered with a content Uri whose stream is a PNG. */
    private static void pickImage(ActiveInfoActivity form) throws Exception {
        TestUtil.click(form.findViewById(R.id.active_image));
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The stream is registered with the content resolver's shadow before the result is
        // delivered, so the PNG bytes are there when the form opens the Uri.
        shadowOf(form.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png(16, 10)));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * The active is saved through the server, and the returned copy carries the assigned active id
     * used for file keys and comparisons. The begin and end dates are both now.
     */
    private Active seed(ActiveType type, String name) {
        Active active = seedless();
        active.setActiveType(type);
        active.setActiveName(name);
        active.setActiveSale(88);
        active.setActiveIllustrate("说明");
        active.setActiveRole("规则");
        active.setActiveBeginDate(new Date());
        active.setActiveEndDate(new Date());
        return server.service().saveOrUpdateActive(active);
    }

    /** An active carrying only the session store's account (what getActiveList is asked with). */
    private Active seedless() {
        Active active = new Active();
        active.setAccount(vo.getStore().getAccount());
        return active;
    }

    /**
     * Anything other than a BitmapDrawable holding a bitmap gives -1, so polling conditions
     * evaluate to false instead of throwing.
     */
    private static int bitmapWidth(Drawable d) {
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null
                ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }
}
