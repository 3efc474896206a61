/*
 * Wraps one Hprose client so the rest of the app can call remote services by name without building
 * argument arrays itself. Each public method packs its arguments into an Object array in a fixed
 * order and hands them, with the callback, to invoke. A single shared instance is tied to the
 * address CarLifeRestClient builds from BASE_URL. getInstant rebuilds that instance whenever the
 * address changes, so assigning a new BASE_URL redirects every later call.
 */
package com.sollelin.carlife.store.http;

import android.content.Context;
import android.util.Log;

import com.sollelin.carlife.store.entity.Account;
import com.sollelin.carlife.store.entity.Active;
import com.sollelin.carlife.store.entity.ActiveType;
import com.sollelin.carlife.store.entity.Feedback;
import com.sollelin.carlife.store.entity.Help;
import com.sollelin.carlife.store.entity.Setting;
import com.sollelin.carlife.store.entity.Store;
import com.sollelin.carlife.store.entity.StoreGrab;
import com.sollelin.carlife.store.entity.StoreService;
import com.sollelin.carlife.store.entity.StoreServiceType;
import com.sollelin.carlife.store.entity.StoreType;
import com.sollelin.carlife.store.model.CarefreeRemindVO;
import com.sollelin.carlife.store.model.KeyValue;
import com.sollelin.carlife.store.model.LoginVO;
import com.sollelin.carlife.store.model.StoreIncomeVO;

import java.util.Date;
import java.util.List;
import java.util.Map;

import hprose.client.HproseClient;
import hprose.io.HproseMode;
import hprose.common.HproseCallback1;
import hprose.common.HproseErrorEvent;

/**
 * 远程服务客户端(Hprose): 每个方法异步调用同名远程方法, 结果在Hprose的工作线程上交给回调。
 * 失败时, 回调若同时是HproseErrorEvent(如CarLifeCallback)则收到错误, 否则只记日志。
 */
public class CarLifeClient {

	private static final String TAG = "CarLifeClient";
	/**
	 * Shared by all callers; read and replaced only inside the synchronized getInstant, so two
	 * threads cannot each build a client for the same address.
	 */
	private static CarLifeClient instance;

	/**
	 * The endpoint this client was created for; getInstant compares it with the current address to
	 * decide whether the instance is still current.
	 */
	private final String uri;
	private final HproseClient client;

	private CarLifeClient(String uri) {
		this.uri = uri;
		try {
			// FieldMode makes Hprose serialize objects by their fields, so entity classes travel
			// with their private fields even where they have no setters or getters.
			client = HproseClient.create(uri, HproseMode.FieldMode);
		} catch (Exception e) {
			// Any failure to create the client surfaces as an unchecked IllegalArgumentException
			// whose message is the offending URI, so getInstant declares no checked exception.
			throw new IllegalArgumentException(uri, e);
		}
	}

	public static synchronized CarLifeClient getInstant(Context context) {
		String uri = CarLifeRestClient.url("/hprose");
		// A new client is created on first use or when BASE_URL has changed since the last call;
		// otherwise the existing instance is returned unchanged.
		if (instance == null || !uri.equals(instance.uri)) {
			instance = new CarLifeClient(uri);
		}
		return instance;
	}

	/**
	 * Fallback for callbacks that do not handle errors themselves: the failure is logged at
	 * warning level with the remote method name and is not passed on to the caller.
	 */
	private static final HproseErrorEvent LOG_ERROR = new HproseErrorEvent() {
		@Override
		public void handler(String name, Throwable e) {
			Log.w(TAG, "remote call " + name + " failed", e);
		}
	};

	/**
	 * Common path for every remote call: name must match the server-side method name exactly, and
	 * args are sent positionally in array order.
	 */
	private void invoke(String name, Object[] args, HproseCallback1<?> callback) {
		// The instanceof test runs on the callback object at run time, so any class that also
		// implements HproseErrorEvent qualifies, not only CarLifeCallback; for the others, nothing
		// on the caller's side runs when the call fails.
		HproseErrorEvent onError = callback instanceof HproseErrorEvent ? (HproseErrorEvent) callback : LOG_ERROR;
		// Returns at once; the result or error is delivered later through the handlers chosen
		// above.
		client.invoke(name, args, callback, onError);
	}

	public void loginStore(Account account, HproseCallback1<LoginVO> callback) {
		invoke("loginStore", new Object[]{account}, callback);
	}

	public void isExistAccount(Account account, HproseCallback1<Boolean> callback) {
		invoke("isExistAccount", new Object[]{account}, callback);
	}

	public void saveAccount(Account account, HproseCallback1<Account> callback) {
		invoke("saveAccount", new Object[]{account}, callback);
	}

	public void passwordReset(Account account, HproseCallback1<Account> callback) {
		invoke("passwordReset", new Object[]{account}, callback);
	}

	public void updateAccount(Account account, HproseCallback1<Account> callback) {
		invoke("updateAccount", new Object[]{account}, callback);
	}

	public void getSetting(Setting setting, HproseCallback1<Setting> callback) {
		invoke("getSetting", new Object[]{setting}, callback);
	}

	public void saveOrUpdateSetting(Setting setting, HproseCallback1<Setting> callback) {
		invoke("saveOrUpdateSetting", new Object[]{setting}, callback);
	}

	public void saveOrUpdateFeedback(Feedback feedback, HproseCallback1<Feedback> callback) {
		invoke("saveOrUpdateFeedback", new Object[]{feedback}, callback);
	}

	public void getHelpList(Help help, HproseCallback1<List<Help>> callback) {
		invoke("getHelpList", new Object[]{help}, callback);
	}

	public void getHelp(Help help, HproseCallback1<Help> callback) {
		invoke("getHelp", new Object[]{help}, callback);
	}

	public void getStoreMonthIncome(Store store, HproseCallback1<List<StoreIncomeVO>> callback) {
		invoke("getStoreMonthIncome", new Object[]{store}, callback);
	}

	public void getStoreServiceIncome(Store store, HproseCallback1<List<StoreIncomeVO>> callback) {
		invoke("getStoreServiceIncome", new Object[]{store}, callback);
	}

	public void saveOrUpdateStoreGrab(StoreGrab storeGrab, HproseCallback1<StoreGrab> callback) {
		invoke("saveOrUpdateStoreGrab", new Object[]{storeGrab}, callback);
	}

	public void saveOrUpdateStore(Store store, HproseCallback1<Store> callback) {
		invoke("saveOrUpdateStore", new Object[]{store}, callback);
	}

	public void saveOrUpdateActive(Active active, HproseCallback1<Active> callback) {
		invoke("saveOrUpdateActive", new Object[]{active}, callback);
	}

	/**
	 * Typed to take a CarLifeCallback, so failures of this call always reach the caller's error
	 * handler instead of only the log.
	 */
	public void getActiveList(Active active, CarLifeCallback<List<Active>> callback) {
		invoke("getActiveList", new Object[]{active}, callback);
	}

	/**
	 * Remote methods without parameters are invoked with an empty argument array rather than null.
	 */
	public void getActiveTypeList(HproseCallback1<List<ActiveType>> callback) {
		invoke("getActiveTypeList", new Object[0], callback);
	}

	public void getStoreTypeList(HproseCallback1<List<StoreType>> callback) {
		invoke("getStoreTypeList", new Object[0], callback);
	}

	public void getStoreServiceTypeList(Store store, HproseCallback1<List<StoreServiceType>> callback) {
		invoke("getStoreServiceTypeList", new Object[]{store}, callback);
	}

	public void saveOrUpdateService(StoreService service, HproseCallback1<StoreService> callback) {
		invoke("saveOrUpdateService", new Object[]{service}, callback);
	}

	public void updateAppointment(CarefreeRemindVO remind, HproseCallback1<CarefreeRemindVO> callback) {
		invoke("updateAppointment", new Object[]{remind}, callback);
	}

	/**
	 * Sends the KeyValue list and the date as two positional arguments; the result arrives as a
	 * map from string keys to lists of objects.
	 */
	public void initSync(List<KeyValue> tables, Date date, HproseCallback1<Map<String, List<?>>> callback) {
		invoke("initSync", new Object[]{tables, date}, callback);
	}
}
