/*
 * Stand-in backend for the app's server, which cannot be had: the remote (Hprose) methods the
 * app calls through CarLifeClient, doing the real work on in-memory state seeded from the data
 * files in stubs/server/data.
 */
package com.sollelin.carlife.store.server;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sollelin.carlife.store.entity.Account;
import com.sollelin.carlife.store.entity.Active;
import com.sollelin.carlife.store.entity.ActiveType;
import com.sollelin.carlife.store.entity.Feedback;
import com.sollelin.carlife.store.entity.Help;
import com.sollelin.carlife.store.entity.Setting;
import com.sollelin.carlife.store.entity.Store;
import com.sollelin.carlife.store.entity.StoreGrab;
import com.sollelin.carlife.store.entity.StoreScopeBusiness;
import com.sollelin.carlife.store.entity.StoreService;
import com.sollelin.carlife.store.entity.StoreServiceType;
import com.sollelin.carlife.store.entity.StoreType;
import com.sollelin.carlife.store.model.CarefreeRemindVO;
import com.sollelin.carlife.store.model.KeyValue;
import com.sollelin.carlife.store.model.LoginVO;
import com.sollelin.carlife.store.model.ResponseCode;
import com.sollelin.carlife.store.model.ServiceAppointmentStatus;
import com.sollelin.carlife.store.model.StoreIncomeVO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

/**
 * The remote methods. Every public method named in {@link #REMOTE_METHODS} is published by
 * StandInServer under its own name; results are copies, so the caller never shares state.
 */
public class CarLifeService {

    /** The names published over Hprose. */
    static final String[] REMOTE_METHODS = {
            "loginStore", "isExistAccount", "saveAccount", "passwordReset", "updateAccount",
            "getSetting", "saveOrUpdateSetting", "saveOrUpdateFeedback", "getHelpList", "getHelp",
            "getStoreMonthIncome", "getStoreServiceIncome", "saveOrUpdateStoreGrab",
            "saveOrUpdateStore", "saveOrUpdateActive", "getActiveList", "getActiveTypeList",
            "getStoreTypeList", "getStoreServiceTypeList", "saveOrUpdateService",
            "updateAppointment", "initSync"};

    static final String TABLE_STORE_TYPE = "CS_STORE_TYPE";

    /** One recorded income: a won grab (3), a completed appointment (1 service, 2 activity). */
    private static final class Income {
        final String storeId;
        final int dataSource;
        final String typeName;
        final String month;
        final double income;

        Income(String storeId, int dataSource, String typeName, String month, double income) {
            this.storeId = storeId;
            this.dataSource = dataSource;
            this.typeName = typeName;
            this.month = month;
            this.income = income;
        }
    }

    private final List<StoreType> storeTypes;
    private final List<ActiveType> activeTypes;
    private final List<StoreServiceType> serviceTypes;
    private final List<Help> helps;

    private int seq;
    private final Map<String, Account> accounts = new HashMap<String, Account>();      // phone -> account
    private final Map<String, Store> stores = new HashMap<String, Store>();            // accountId -> store
    private final Map<String, Setting> settings = new HashMap<String, Setting>();      // accountId -> setting
    private final Map<String, Active> actives = new LinkedHashMap<String, Active>();   // activeId -> active
    private final Map<String, String> grabWinners = new HashMap<String, String>();     // itemId -> storeId
    private final Set<String> completedReminds = new HashSet<String>();
    private final List<Feedback> feedbacks = new ArrayList<Feedback>();
    private final List<Income> incomes = new ArrayList<Income>();

    /** Reads store_types.json, active_types.json, service_types.json and help.json from dataDir. */
    public CarLifeService(Path dataDir) throws IOException {
        storeTypes = load(dataDir.resolve("store_types.json"), new TypeToken<List<StoreType>>() {}.getType());
        activeTypes = load(dataDir.resolve("active_types.json"), new TypeToken<List<ActiveType>>() {}.getType());
        serviceTypes = load(dataDir.resolve("service_types.json"), new TypeToken<List<StoreServiceType>>() {}.getType());
        helps = load(dataDir.resolve("help.json"), new TypeToken<List<Help>>() {}.getType());
    }

    /** A data file is {"_comment": ..., "items": [...]}. */
    static <T> T load(Path file, Type type) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(JsonParser.parseReader(in).getAsJsonObject().get("items"), type);
        }
    }

    // ---- accounts ----

    public synchronized LoginVO loginStore(Account account) {
        LoginVO vo = new LoginVO();
        Account stored = accounts.get(account.getAccount());
        if (stored == null) {
            setField(vo, "resCode", ResponseCode.LOGIN_FAILURE.getKey());
        } else if (!stored.getPassword().equals(account.getPassword())) {
            setField(vo, "resCode", ResponseCode.ACCOUNT_PASSWORD_WRONG.getKey());
        } else {
            setField(vo, "resCode", ResponseCode.LOGIN_SUCESS.getKey());
            setField(vo, "store", copy(stores.get(stored.getAccountId())));
        }
        return vo;
    }

    public synchronized Boolean isExistAccount(Account account) {
        return accounts.containsKey(account.getAccount());
    }

    /** Registers the phone and creates its (not yet completed) store; null when the phone exists. */
    public synchronized Account saveAccount(Account account) {
        String phone = account.getAccount();
        if (isEmpty(phone) || isEmpty(account.getPassword()) || accounts.containsKey(phone)) {
            return null;
        }
        Account stored = new Account(phone, account.getPassword(), account.getType());
        stored.setAccountId("A" + (++seq));
        stored.setStatus(1);
        accounts.put(phone, stored);

        Store store = new Store();
        store.setAccount(stored);
        store.setStoreservices(new ArrayList<StoreService>());
        store.setStoreScopeBusineses(new ArrayList<StoreScopeBusiness>());
        stores.put(stored.getAccountId(), store);
        return copy(stored);
    }

    /** Sets a new password for a registered phone; null for an unknown phone. */
    public synchronized Account passwordReset(Account account) {
        Account stored = accounts.get(account.getAccount());
        if (stored == null || isEmpty(account.getPassword())) {
            return null;
        }
        stored.setPassword(account.getPassword());
        return copy(stored);
    }

    /** New phone and password for the account with this accountId; null when the phone is taken. */
    public synchronized Account updateAccount(Account account) {
        Account stored = findAccount(account.getAccountId());
        String phone = account.getAccount();
        if (stored == null || isEmpty(phone) || isEmpty(account.getPassword())) {
            return null;
        }
        Account other = accounts.get(phone);
        if (other != null && other != stored) {
            return null;
        }
        accounts.remove(stored.getAccount());
        stored.setAccount(phone);
        stored.setPassword(account.getPassword());
        accounts.put(phone, stored);
        return copy(stored);
    }

    // ---- stores and services ----

    /** Saves the profile of the account's store; the storeId is assigned on the first save. */
    public synchronized Store saveOrUpdateStore(Store store) {
        Store stored = store.getAccount() == null ? null : stores.get(store.getAccount().getAccountId());
        if (stored == null) {
            return null;
        }
        if (stored.getStoreId() == null) {
            stored.setStoreId("S" + (++seq));
        }
        stored.setStoreName(store.getStoreName());
        stored.setNickname(store.getNickname());
        stored.setOwner(store.getOwner());
        stored.setPhone(store.getPhone());
        stored.setCityId(store.getCityId());
        stored.setCityName(store.getCityName());
        stored.setAddress(store.getAddress());
        stored.setSpeciality(store.getSpeciality());
        if (store.getStoreScopeBusineses() != null) {
            List<StoreScopeBusiness> scopes = new ArrayList<StoreScopeBusiness>();
            for (StoreScopeBusiness sb : store.getStoreScopeBusineses()) {
                scopes.add(new StoreScopeBusiness(sb.getStoreType(), storeRef(stored.getStoreId()), sb.getStatus()));
            }
            stored.setStoreScopeBusineses(scopes);
        }
        return copy(stored);
    }

    public synchronized List<StoreServiceType> getStoreServiceTypeList(Store store) {
        return copy(new ArrayList<StoreServiceType>(serviceTypes));
    }

    /** Adds or replaces (by serviceId) a service of the store; null for an unknown store. */
    public synchronized StoreService saveOrUpdateService(StoreService service) {
        Store ref = (Store) getField(service, "store");
        Store stored = ref == null ? null : findStore(ref.getStoreId());
        if (stored == null) {
            return null;
        }
        StoreService saved = copy(service);
        if (isEmpty(saved.getServiceId())) {
            setField(saved, "serviceId", "SV" + (++seq));
        }
        saved.setStore(storeRef(stored.getStoreId()));
        List<StoreService> list = stored.getStoreservices();
        int i = 0;
        while (i < list.size() && !saved.getServiceId().equals(list.get(i).getServiceId())) {
            i++;
        }
        if (i < list.size()) {
            list.set(i, saved);
        } else {
            list.add(saved);
        }
        return copy(saved);
    }

    // ---- actives ----

    public synchronized Active saveOrUpdateActive(Active active) {
        Active saved = copy(active);
        Date now = new Date();
        Active old = isEmpty(saved.getActiveId()) ? null : actives.get(saved.getActiveId());
        if (isEmpty(saved.getActiveId())) {
            saved.setActiveId("AC" + (++seq));
        }
        if (old != null && old.getCreateTime() != null) {
            saved.setCreateTime(old.getCreateTime());
        } else if (saved.getCreateTime() == null) {
            saved.setCreateTime(now);
        }
        saved.setModifyTime(now);
        actives.put(saved.getActiveId(), saved);
        return copy(saved);
    }

    /** The actives published by active.account (by accountId), oldest first. */
    public synchronized List<Active> getActiveList(Active active) {
        String accountId = active.getAccount() == null ? null : active.getAccount().getAccountId();
        List<Active> list = new ArrayList<Active>();
        for (Active a : actives.values()) {
            if (a.getAccount() != null && accountId != null && accountId.equals(a.getAccount().getAccountId())) {
                list.add(a);
            }
        }
        return copy(list);
    }

    public synchronized List<ActiveType> getActiveTypeList() {
        return copy(new ArrayList<ActiveType>(activeTypes));
    }

    public synchronized List<StoreType> getStoreTypeList() {
        return copy(new ArrayList<StoreType>(storeTypes));
    }

    // ---- settings, feedback, help ----

    /** The stored setting of setting.account, or a new default one (everything on). */
    public synchronized Setting getSetting(Setting setting) {
        String accountId = setting.getAccount() == null ? null : setting.getAccount().getAccountId();
        if (accountId == null) {
            return null;
        }
        Setting stored = settings.get(accountId);
        if (stored == null) {
            stored = new Setting();
            stored.setSetId("SET" + (++seq));
            stored.setAccount(copy(setting.getAccount()));
            stored.setSecuritySound(1);
            stored.setBookSound(1);
            stored.setGrabSound(1);
            stored.setOtherSound(1);
            stored.setSecurityNotice(1);
            stored.setBookNotice(1);
            stored.setGrabNotice(1);
            stored.setOtherNotice(1);
            stored.setCreateTime(new Date());
            settings.put(accountId, stored);
        }
        return copy(stored);
    }

    public synchronized Setting saveOrUpdateSetting(Setting setting) {
        String accountId = setting.getAccount() == null ? null : setting.getAccount().getAccountId();
        if (accountId == null) {
            return null;
        }
        Setting saved = copy(setting);
        Setting old = settings.get(accountId);
        if (old != null) {
            saved.setSetId(old.getSetId());
            saved.setCreateTime(old.getCreateTime());
        } else {
            if (isEmpty(saved.getSetId())) {
                saved.setSetId("SET" + (++seq));
            }
            saved.setCreateTime(new Date());
        }
        saved.setModifyTime(new Date());
        settings.put(accountId, saved);
        return copy(saved);
    }

    public synchronized Feedback saveOrUpdateFeedback(Feedback feedback) {
        feedbacks.add(copy(feedback));
        return feedback;
    }

    public synchronized List<Help> getHelpList(Help help) {
        List<Help> list = new ArrayList<Help>();
        for (Help h : helps) {
            if (getField(h, "helpType").equals(getField(help, "helpType"))) {
                list.add(h);
            }
        }
        return copy(list);
    }

    public synchronized Help getHelp(Help help) {
        for (Help h : helps) {
            if (getField(h, "helpId").equals(getField(help, "helpId"))) {
                return copy(h);
            }
        }
        return null;
    }

    // ---- grabs, appointments, incomes ----

    /** The first store to grab an item wins (status 2) and earns the price; later ones get -2. */
    public synchronized StoreGrab saveOrUpdateStoreGrab(StoreGrab grab) {
        StoreGrab result = copy(grab);
        String itemId = grab.getStoreGrabItem() == null ? null : grab.getStoreGrabItem().getItemId();
        String storeId = grab.getStore() == null ? null : grab.getStore().getStoreId();
        if (!grabWinners.containsKey(itemId)) {
            grabWinners.put(itemId, storeId);
            Date time = grab.getGrabTime() == null ? new Date() : grab.getGrabTime();
            incomes.add(new Income(storeId, 3, "抢单", month(time), grab.getPrice()));
            result.setStatus(2);
        } else if (Objects.equals(grabWinners.get(itemId), storeId)) {
            result.setStatus(2);
        } else {
            result.setStatus(-2);
        }
        return result;
    }

    /** Records the new status; a completed (4) appointment earns its price for vo.storeId. */
    public synchronized CarefreeRemindVO updateAppointment(CarefreeRemindVO vo) {
        vo.setModifyTime(new Date());
        if (vo.getStatus() == ServiceAppointmentStatus.SERVICE_APPOINTMENT_STATUS_COMPLETE.getKey() && completedReminds.add(String.valueOf(vo.getRemindId()))) {
            int dataSource = 1;
            String typeName = "其他";
            Store store = findStore(vo.getStoreId());
            if (store != null && vo.getService() != null) {
                for (StoreService s : store.getStoreservices()) {
                    if (vo.getService().equals(s.getServiceName()) && s.getStoreServiceType() != null
                            && s.getStoreServiceType().getServiceTypeName() != null) {
                        typeName = s.getStoreServiceType().getServiceTypeName();
                        break;
                    }
                }
                for (Active a : actives.values()) {
                    if (a.getAccount() != null && store.getAccount().getAccountId().equals(a.getAccount().getAccountId())
                            && vo.getService().equals(a.getActiveName())) {
                        dataSource = 2;
                        typeName = "活动";
                        break;
                    }
                }
            }
            incomes.add(new Income(vo.getStoreId(), dataSource, typeName, month(new Date()), vo.getPrice()));
        }
        return vo;
    }

    /** One row per (month "yyyyMM", dataSource) of the store: count and summed income. */
    public synchronized List<StoreIncomeVO> getStoreMonthIncome(Store store) {
        Map<String, StoreIncomeVO> rows = new TreeMap<String, StoreIncomeVO>();
        for (Income in : incomes) {
            if (in.storeId != null && in.storeId.equals(store.getStoreId())) {
                String key = in.month + "/" + in.dataSource;
                StoreIncomeVO row = rows.get(key);
                if (row == null) {
                    row = new StoreIncomeVO();
                    row.setMonth(in.month);
                    row.setDataSource(in.dataSource);
                    rows.put(key, row);
                }
                row.setCount(row.getCount() + 1);
                row.setIncome(row.getIncome() + in.income);
            }
        }
        return new ArrayList<StoreIncomeVO>(rows.values());
    }

    /** One row per type name (抢单, 活动, or a service type name) of the store, all months. */
    public synchronized List<StoreIncomeVO> getStoreServiceIncome(Store store) {
        Map<String, StoreIncomeVO> rows = new LinkedHashMap<String, StoreIncomeVO>();
        for (Income in : incomes) {
            if (in.storeId != null && in.storeId.equals(store.getStoreId())) {
                StoreIncomeVO row = rows.get(in.typeName);
                if (row == null) {
                    row = new StoreIncomeVO();
                    row.setTypeName(in.typeName);
                    row.setDataSource(in.dataSource);
                    rows.put(in.typeName, row);
                }
                row.setCount(row.getCount() + 1);
                row.setIncome(row.getIncome() + in.income);
            }
        }
        return new ArrayList<StoreIncomeVO>(rows.values());
    }

    /** Base data per requested table; only CS_STORE_TYPE is kept on the server. */
    public synchronized Map<String, List<?>> initSync(List<KeyValue> tables, Date date) {
        Map<String, List<?>> map = new HashMap<String, List<?>>();
        if (tables != null) {
            for (KeyValue kv : tables) {
                if (TABLE_STORE_TYPE.equals(kv.getKey())) {
                    map.put(TABLE_STORE_TYPE, copy(new ArrayList<StoreType>(storeTypes)));
                }
            }
        }
        return map;
    }

    // ---- for tests ----

    /** The feedback received so far (copies). */
    public synchronized List<Feedback> feedbacks() {
        return copy(new ArrayList<Feedback>(feedbacks));
    }

    /** The store of the account with this phone (a copy), or null. */
    public synchronized Store storeOf(String phone) {
        Account a = accounts.get(phone);
        return a == null ? null : copy(stores.get(a.getAccountId()));
    }

    // ---- helpers ----

    private Account findAccount(String accountId) {
        for (Account a : accounts.values()) {
            if (a.getAccountId().equals(accountId)) {
                return a;
            }
        }
        return null;
    }

    private Store findStore(String storeId) {
        for (Store s : stores.values()) {
            if (storeId != null && storeId.equals(s.getStoreId())) {
                return s;
            }
        }
        return null;
    }

    private static Store storeRef(String storeId) {
        Store ref = new Store();
        ref.setStoreId(storeId);
        return ref;
    }

    private static String month(Date date) {
        return new SimpleDateFormat("yyyyMM").format(date);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Deep copy through Java serialization (every entity is a Serializable BaseVO). */
    @SuppressWarnings("unchecked")
    static <T> T copy(T o) {
        if (o == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(o);
            out.close();
            return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Field access by name, for the entity fields that have no public accessor. */
    static Object getField(Object bean, String name) {
        try {
            return field(bean, name).get(bean);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void setField(Object bean, String name, Object value) {
        try {
            field(bean, name).set(bean, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Object bean, String name) {
        for (Class<?> c = bean.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException(bean.getClass().getName() + "." + name);
    }
}
