/*
 * Robolectric tests for the store profile screen InfoActivity and the picker screens it starts,
 * talking to the StandInServer. Each picker is started by clicking a profile row; the test builds
 * it from the captured intent, drives it, and hands its result back through receiveResult, the
 * round trip the system would make. The main test then saves the profile and checks the backend,
 * the session, the local CS_STORE table and the home screen. Native graphics mode makes
 * Robolectric use real graphics code.
 */
package com.sollelin.carlife.store;

import static com.sollelin.carlife.store.SettingsTest.app;
import static com.sollelin.carlife.store.SettingsTest.click;
import static com.sollelin.carlife.store.SettingsTest.nextStarted;
import static com.sollelin.carlife.store.TestUtil.png;
import static com.sollelin.carlife.store.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;

import com.sollelin.carlife.store.activity.ActiveListActivity;
import com.sollelin.carlife.store.activity.CityListActivity;
import com.sollelin.carlife.store.activity.DecisionActivity;
import com.sollelin.carlife.store.activity.InfoActivity;
import com.sollelin.carlife.store.activity.ServiceListActivity;
import com.sollelin.carlife.store.db.DBHelper;
import com.sollelin.carlife.store.entity.Store;
import com.sollelin.carlife.store.entity.StoreScopeBusiness;
import com.sollelin.carlife.store.model.LoginVO;
import com.sollelin.carlife.store.server.StandInServer;
import com.sollelin.carlife.store.view.CheckListActivity;
import com.sollelin.carlife.store.view.EditTextActivity;

import java.io.ByteArrayInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The store profile (InfoActivity) and its pickers, driven against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreProfileTest {
    /**
     * The whole server is kept, not only its service, because the test also reads uploaded files
     * from it.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        TestUtil.resetAppState();
        server = TestUtil.server();
    }

    @Test
    public void profileIsEditedUploadedSavedAndOpensTheHomeScreen() throws Exception {
        LoginVO vo = TestUtil.login("13900081001", "secret1");
        Store session = vo.getStore();
        String accountId = session.getAccount().getAccountId();
        // The owner is set on the session store before the screen opens, and the screen shows it.
        session.setOwner("王师傅");
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertEquals("王师傅", text(info, R.id.tv_storeContact));

        // text rows: EditTextActivity with the row's title, its result shown
        TestUtil.editRows(info, new Object[][] {
                {R.id.view_storeName, R.id.tv_storeName, "店名", 30, "老王汽车服务中心"},
                {R.id.view_nickname, R.id.tv_nickname, "简称", 10, "老王修车"},
                {R.id.view_storeOwner, R.id.tv_storeContact, "店主", 20, "王建国"},
                {R.id.view_storeContact, R.id.tv_storeTelePhone, "电话", 20, "075512345678"},
                {R.id.view_storeAddress, R.id.tv_storeAddress, "地址", 100, "科技园路1号"},
                {R.id.view_speciality, R.id.tv_speciality, "擅长", 200, "发动机维修"}});

        // city from assets/city.xml
        Intent cityPick = click(info, R.id.view_storeCity).getNextStartedActivity();
        // The picker reads its city list from assets/city.xml, which has 8 entries. Picking
        // position 3 returns cityId 4 and shows 深圳 on the profile.
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, cityPick).setup().get();
        ListView cityList = cities.findViewById(R.id.list_view);
        assertEquals(8, cityList.getAdapter().getCount());
        cityList.performItemClick(null, 3, 3);
        assertEquals(4, shadowOf(cities).getResultIntent().getIntExtra("cityId", 0));
        // The picker's result intent is handed back to the profile by hand.
        shadowOf(info).receiveResult(cityPick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals("深圳", text(info, R.id.tv_storeCity));

        // business scope from the stand-in's store types
        Intent scopePick = click(info, R.id.view_service_type).getNextStartedActivity();
        CheckListActivity scope = Robolectric.buildActivity(CheckListActivity.class, scopePick).setup().get();
        ListView types = scope.findViewById(R.id.list_check_view);
        // Store types arrive asynchronously; six are expected, and the sixth comes with a disabled
        // checkbox.
        assertTrue(TestUtil.waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 6, 10000));
        CheckBox disabled = types.getAdapter().getView(5, null, types).findViewById(R.id.cbCheckBox);
        assertFalse(disabled.isEnabled());
        // Select-all checks the five enabled types, and clicking row 0 unchecks the first. The
        // profile then shows the remaining four joined with 、.
        click(scope, R.id.btnSelectAll);
        types.getAdapter().getView(0, null, types).<CheckBox>findViewById(R.id.cbCheckBox).performClick();
        click(scope, R.id.view_right);
        // Result code and intent are passed on as the picker left them.
        shadowOf(info).receiveResult(scopePick, shadowOf(scope).getResultCode(), shadowOf(scope).getResultIntent());
        assertEquals("美容洗车、汽车配件、道路救援、改装升级", text(info, R.id.tv_business_type));

        // head image: picked, uploaded as head/<accountId>.png
        Intent imagePick = click(info, R.id.store_image).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, imagePick.getAction());
        // The content resolver serves an 8x8 PNG for this URI, so the screen can read the picked
        // image.
        Uri picked = Uri.parse("content://media/external/images/media/1");
        shadowOf(app().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png(8, 8)));
        shadowOf(info).receiveResult(imagePick, Activity.RESULT_OK, new Intent().setData(picked));
        // The upload must land on the server as head/<accountId>.png, and the success toast must
        // follow.
        assertTrue(TestUtil.waitFor(() -> server.file("head/" + accountId + ".png") != null, 10000));
        assertTrue(TestUtil.waitFor(() -> info.getString(R.string.info_upload_sucess).equals(ShadowToast.getTextOfLatestToast()), 10000));

        // save: the first save gives the storeId; session and StoreDao take it
        click(info, R.id.view_right);
        assertTrue(TestUtil.waitFor(info::isFinishing, 10000));
        assertEquals(info.getString(R.string.info_save_sucess), ShadowToast.getTextOfLatestToast());
        Store saved = server.service().storeOf("13900081001");
        assertNotNull(saved.getStoreId());
        assertEquals("老王汽车服务中心", saved.getStoreName());
        assertEquals(4, saved.getCityId());
        assertEquals(saved.getStoreId(), MainApplication.getInstance().getLoginVO().getStore().getStoreId());
        assertEquals("老王修车", MainApplication.getInstance().getLoginVO().getStore().getNickname());
        // try-with-resources closes the cursor; exactly one local row must carry the new id.
        try (Cursor row = new DBHelper(app()).getReadableDatabase()
                .rawQuery("SELECT COUNT(0) FROM CS_STORE WHERE STORE_ID = ?", new String[] {saved.getStoreId()})) {
            assertTrue(row.moveToFirst());
            assertEquals(1, row.getInt(0));
        }

        // the home screen now shows the name and opens services, decision and actives
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("老王修车", text(main, R.id.tv_store_name));
        assertEquals(ServiceListActivity.class, nextStarted(click(main, R.id.img_mgr_service)));
        assertEquals(DecisionActivity.class, nextStarted(click(main, R.id.img_do_decision)));
        assertEquals(ActiveListActivity.class, nextStarted(click(main, R.id.img_do_active)));
    }

    @Test
    public void scopePickerOpenedOfflineGivesBackTheScopesItCameWith() throws Exception {
        // The store has one empty scope. The picker is opened offline so no type list is fetched,
        // then the network is restored.
        Store store = new Store();
        store.getStoreScopeBusineses().add(new StoreScopeBusiness());
        SettingsTest.networkOff();
        CheckListActivity scope = Robolectric.buildActivity(CheckListActivity.class,
                new Intent(app(), CheckListActivity.class).putExtra("mStore", store)).setup().get();
        SettingsTest.networkOn();
        // a type list answered with nothing leaves the list empty
        ReflectionHelpers.callInstanceMethod(scope, "sendMesssage", ClassParameter.from(Object.class, null));
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming still gives RESULT_OK and hands back the store with its single original
        // scope.
        click(scope, R.id.view_right);
        assertEquals(Activity.RESULT_OK, shadowOf(scope).getResultCode());
        Store back = (Store) shadowOf(scope).getResultIntent().getSerializableExtra("mStore");
        assertEquals(1, back.getStoreScopeBusineses().size());
    }
}
