/*
 * Tests the store-service screens against the TestUtil server. ServiceListActivity groups a
 * store's services by type, ServiceInfoActivity is the add/edit form, and SelectListActivity and
 * EditTextActivity are the pickers the form starts for a result. The form tests mostly don't run
 * the pickers: they take the started intent with getNextStartedActivity and hand back a result
 * through receiveResult. The extras "serviceTypeId", "serviceTypeName", "data", "maxLen" and
 * "mTitle" are therefore the contract between form and pickers. Every test logs in a new store
 * under a unique phone, and saved services are checked both on the server (by phone) and in the
 * logged-in LoginVO.
 */
package com.sollelin.carlife.store;

import static com.sollelin.carlife.store.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollelin.carlife.store.activity.ServiceInfoActivity;
import com.sollelin.carlife.store.activity.ServiceListActivity;
import com.sollelin.carlife.store.entity.Store;
import com.sollelin.carlife.store.entity.StoreService;
import com.sollelin.carlife.store.entity.StoreServiceType;
import com.sollelin.carlife.store.model.LoginVO;
import com.sollelin.carlife.store.server.StandInServer;
import com.sollelin.carlife.store.view.EditTextActivity;
import com.sollelin.carlife.store.view.SelectListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Store services: the grouped list, the add/edit form, its pickers and editors, publishing. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * Static, so it keeps counting across tests in the same JVM and each setUp gets a phone no
     * earlier test has used.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();
    private StandInServer server;
    private LoginVO vo;
    private String phone;

    @Before
    public void setUp() throws Exception {
        TestUtil.resetAppState();
        server = TestUtil.server();
        // The counter is padded to four digits: the first call gives "13661000001".
        phone = String.format("1366100%04d", SEQ.incrementAndGet());
        vo = TestUtil.loginWithStore(phone, "123456", "服务店");
    }

    @Test
    public void emptyListShowsItsEmptyViewAndAddOpensAnEmptyForm() throws Exception {
        ServiceListActivity list = Robolectric.buildActivity(ServiceListActivity.class).setup().get();
        // With no services, the empty view is shown and the grouped list is hidden.
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_list).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.service_type).getVisibility());

        TestUtil.click(list.findViewById(R.id.service_add));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ServiceInfoActivity.class.getName(), next.getComponent().getClassName());
        ServiceInfoActivity form = Robolectric.buildActivity(ServiceInfoActivity.class, next).setup().get();
        // A form opened from the add button starts with every field empty and the type row
        // enabled; in edit mode the type row is disabled instead.
        for (int id : new int[] {R.id.service_type, R.id.service_project, R.id.service_sale, R.id.service_price,
                R.id.service_materials}) {
            assertEquals("", text(form, id));
        }
        assertTrue(form.findViewById(R.id.view_service_type).isEnabled());
    }

    @Test
    public void typeRowPicksFromTheStandInsServiceTypes() throws Exception {
        // Built without extras, the form is in add mode.
        ServiceInfoActivity form = Robolectric.buildActivity(ServiceInfoActivity.class).setup().get();
        TestUtil.click(form.findViewById(R.id.view_service_type));
        Intent request = shadowOf(form).getNextStartedActivity();
        assertEquals(SelectListActivity.class.getName(), request.getComponent().getClassName());

        SelectListActivity select = Robolectric.buildActivity(SelectListActivity.class, request).setup().get();
        ListView rows = (ListView) select.findViewById(R.id.list_view);
        // Waits for the adapter and all six rows, because the type list arrives from the server
        // and not at once.
        assertTrue(TestUtil.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 6, 10000));
        assertEquals("服务管理", text(select, R.id.tv_general));
        assertEquals(Arrays.asList("快修", "美容", "汽配", "救援", "改装", "其他"), texts(rows));
        // Clicking the second row (美容) finishes the picker with serviceTypeId "2".
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertTrue(select.isFinishing());
        Intent result = shadowOf(select).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("2", result.getStringExtra("serviceTypeId"));

        // The picker's own result intent is fed back to the form, which then shows the type name.
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("美容", text(form, R.id.service_type));
    }

    @Test
    public void textRowsOpenTheEditorWithTitleAndLimitAndTakeItsText() throws Exception {
        ServiceInfoActivity form = Robolectric.buildActivity(ServiceInfoActivity.class).setup().get();
        // Each entry gives the tappable row, the field that shows its value, the title and length
        // limit the editor should open with, and the text to hand back.
        Object[][] rows = {
                {R.id.view_service_project, R.id.service_project, "项目", 30, "打蜡"},
                {R.id.view_service_sale, R.id.service_sale, "特价", 17, "88"},
                {R.id.view_service_price, R.id.service_price, "原价", 17, "120"},
                {R.id.view_service_materials, R.id.service_materials, "说明", 200, "进口蜡"}};
        TestUtil.editRows(form, rows);
    }

    @Test
    public void publishRefusesMissingFieldsThenSavesAndListsTheServiceUnderItsType() throws Exception {
        ActivityController<ServiceListActivity> list = Robolectric.buildActivity(ServiceListActivity.class).setup();
        TestUtil.click(list.get().findViewById(R.id.service_add));
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        ServiceInfoActivity form = Robolectric.buildActivity(ServiceInfoActivity.class, next).setup().get();

        // Each step gives the toast a publish should show in the current state, the row that fills
        // the missing field, and the result to return. Their order is the order the form checks
        // its fields: type, project, sale, then price. The "." step shows that a sale value that
        // isn't a number is refused the same as an empty one. Materials are never filled, so they
        // are optional.
        Object[][] steps = {
                {"请选择类型", R.id.view_service_type,
                        new Intent().putExtra("serviceTypeId", "2").putExtra("serviceTypeName", "美容")},
                {"请填写项目", R.id.view_service_project, new Intent().putExtra("data", "打蜡")},
                {"请填写特价", R.id.view_service_sale, new Intent().putExtra("data", ".")}, // not a number
                {"请填写特价", R.id.view_service_sale, new Intent().putExtra("data", "88")},
                {"请填写原价", R.id.view_service_price, new Intent().putExtra("data", "120")}};
        for (Object[] step : steps) {
            TestUtil.click(form.findViewById(R.id.service_publish));
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            TestUtil.click(form.findViewById((Integer) step[1]));
            // The result answers the intent the click just started, so the form gets the request
            // it is waiting for.
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, (Intent) step[2]);
        }
        // All required fields are set now, so publishing reaches the server.
        TestUtil.click(form.findViewById(R.id.service_publish));
        assertTrue(TestUtil.waitFor(() -> "发布新服务成功!".equals(ShadowToast.getTextOfLatestToast()), 10000));

        List<StoreService> stored = server.service().storeOf(phone).getStoreservices();
        assertEquals(1, stored.size());
        assertEquals("打蜡", stored.get(0).getServiceName());
        assertEquals("美容", stored.get(0).getStoreServiceType().getServiceTypeName());
        assertEquals(120.0, stored.get(0).getPrice(), 0);

        // Pausing and resuming the list makes it rebuild from the store's current services.
        list.pause().resume();
        ExpandableListView groups = (ExpandableListView) list.get().findViewById(R.id.service_type);
        assertEquals(View.GONE, list.get().findViewById(R.id.empty_list).getVisibility());
        // Clicking group 0 with a null view expands it; idling the looper lays out its children.
        // The group row shows the type and a count ("全部1"), and the child row shows the name with
        // the sale of 88 and price of 120 from the steps.
        groups.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(groups).containsAll(Arrays.asList("美容", "全部1", "打蜡", "¥88.0元", "¥120.0元")));
    }

    @Test
    public void tappingAServiceEditsItInPlaceWithTheTypeLocked() throws Exception {
        // The service is saved on the server and added to the logged-in store directly, so the
        // list shows it without going through the form.
        StoreService saved = server.service().saveOrUpdateService(service(vo.getStore().getStoreId(), "1", "快修", "换油"));
        vo.getStore().getStoreservices().add(saved);
        ServiceListActivity list = Robolectric.buildActivity(ServiceListActivity.class).setup().get();
        ExpandableListView groups = (ExpandableListView) list.findViewById(R.id.service_type);
        groups.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // After the group expands, flat position 1 is its first child, the saved service.
        groups.performItemClick(groups.getChildAt(1), 1, 0);

        Intent next = shadowOf(list).getNextStartedActivity();
        ServiceInfoActivity form = Robolectric.buildActivity(ServiceInfoActivity.class, next).setup().get();
        assertFalse(form.findViewById(R.id.view_service_type).isEnabled());
        assertEquals("快修", text(form, R.id.service_type));
        assertEquals("换油", text(form, R.id.service_project));
        TestUtil.click(form.findViewById(R.id.view_service_price));
        // The price editor opens prefilled with "100.0", the price of 100 that service() sets,
        // turned into text.
        assertEquals("100.0", shadowOf(form).peekNextStartedActivity().getStringExtra("data"));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", "150"));
        TestUtil.click(form.findViewById(R.id.service_publish));
        assertTrue(TestUtil.waitFor(() -> "发布新服务成功!".equals(ShadowToast.getTextOfLatestToast()), 10000));

        List<StoreService> stored = server.service().storeOf(phone).getStoreservices();
        assertEquals(1, stored.size());
        // Still one service with the same id: the edit updated the service and didn't add a copy.
        // The logged-in store's own list is updated as well.
        assertEquals(saved.getServiceId(), stored.get(0).getServiceId());
        assertEquals(150.0, stored.get(0).getPrice(), 0);
        assertEquals(1, vo.getStore().getStoreservices().size());
        assertEquals(150.0, vo.getStore().getStoreservices().get(0).getPrice(), 0);
    }

    @Test
    public void editorCountsAndWarnsOverTheLimitAndBackReturnsNothing() throws Exception {
        Intent start = new Intent().putExtra("data", "abc").putExtra("maxLen", 5).putExtra("mTitle", "项目");
        EditTextActivity editor = Robolectric.buildActivity(EditTextActivity.class, start).setup().get();
        // The counter shows current length over maxLen: "abc" against a limit of 5 gives "3/5".
        assertEquals("3/5", text(editor, R.id.tv_num));
        ((EditText) editor.findViewById(R.id.et_content)).setText("abcdef");
        assertEquals("6/5", text(editor, R.id.tv_num));
        assertEquals("项目 长度超出范围", ShadowToast.getTextOfLatestToast());
        // Even over the limit, confirming returns the text with RESULT_OK; the limit only warns
        // and doesn't block.
        TestUtil.click(editor.findViewById(R.id.view_right));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("abcdef", shadowOf(editor).getResultIntent().getStringExtra("data"));

        // A second editor from the same intent checks that back finishes with RESULT_CANCELED and
        // no result intent.
        EditTextActivity back = Robolectric.buildActivity(EditTextActivity.class, start).setup().get();
        TestUtil.click(back.findViewById(R.id.view_back));
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        assertNull(shadowOf(back).getResultIntent());
    }

    /** Rule: services group by type name; one without an id, or without a type name, is left out. */
    @Test
    public void listGroupsByTypeNameAndDropsServicesWithoutId() throws Exception {
        String storeId = vo.getStore().getStoreId();
        // D is never saved, so it has no id, and E has no type. Both are left out, while A and C
        // share the 美容 group.
        vo.getStore().setStoreservices(new ArrayList<StoreService>(Arrays.asList(
                server.service().saveOrUpdateService(service(storeId, "2", "美容", "A")),
                server.service().saveOrUpdateService(service(storeId, "1", "快修", "B")),
                server.service().saveOrUpdateService(service(storeId, "2", "美容", "C")),
                server.service().saveOrUpdateService(service(storeId, null, null, "E")),
                service(storeId, "2", "美容", "D"))));
        ServiceListActivity list = Robolectric.buildActivity(ServiceListActivity.class).setup().get();
        ExpandableListView groups = (ExpandableListView) list.findViewById(R.id.service_type);
        List<String> shown = new ArrayList<String>();
        // Reads groups and children from the adapter rather than from views, so no group has to be
        // expanded.
        for (int g = 0; g < groups.getExpandableListAdapter().getGroupCount(); g++) {
            StringBuilder group = new StringBuilder(((com.sollelin.carlife.store.model.StoreServiceModel)
                    groups.getExpandableListAdapter().getGroup(g)).getServiceTypeName() + ":");
            for (int c = 0; c < groups.getExpandableListAdapter().getChildrenCount(g); c++) {
                group.append(((StoreService) groups.getExpandableListAdapter().getChild(g, c)).getServiceName());
            }
            shown.add(group.toString());
        }
        // Sorted before comparing, so the test doesn't depend on the order the adapter gives the
        // groups.
        shown.sort(null);
        assertEquals(Arrays.asList("快修:B", "美容:AC"), shown);
    }

    /**
     * Builds an unsaved service with a fixed sale of 80 and price of 100. The type id and type
     * name may be null to make a service with no type.
     */
    private static StoreService service(String storeId, String typeId, String typeName, String name) {
        Store store = new Store();
        store.setStoreId(storeId);
        StoreServiceType type = new StoreServiceType();
        type.setServiceTypeId(typeId);
        type.setServiceTypeName(typeName);
        StoreService s = new StoreService();
        s.setStore(store);
        s.setStoreServiceType(type);
        s.setServiceName(name);
        s.setSale(80);
        s.setPrice(100);
        return s;
    }

    /** The texts of the visible TextViews under view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        // An invisible view is skipped along with its whole subtree, and TextViews with empty text
        // add nothing. Children are visited depth-first in child order.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out;
    }
}
