/*
 * Handles JPush broadcasts for the store app. Custom messages and arriving notifications are
 * parsed and written to the remind or grab-item content providers, and a tapped notification opens
 * the matching screen. Both paths read the push extra as JSON, where "tag" names the kind and
 * "dto" holds that kind's JSON, which Gson turns into CarefreeRemindVO or StoreGrabItemVO. The
 * static tag and dto fields link saving to a later tap, because getMsgType reparses dto to supply
 * the screen's msgType. Other actions, such as a registration ID or a connection change, are only
 * logged.
 */
package com.sollelin.carlife.store.push;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollelin.carlife.store.activity.CarefreeRemindActivity;
import com.sollelin.carlife.store.activity.StoreGrabItemActivity;
import com.sollelin.carlife.store.db.DBTables;
import com.sollelin.carlife.store.db.biz.CarefreeRemindProvider;
import com.sollelin.carlife.store.db.biz.StoreGrabItemProvider;
import com.sollelin.carlife.store.model.BoType;
import com.sollelin.carlife.store.model.CarefreeRemindVO;
import com.sollelin.carlife.store.model.StoreGrabItemVO;
import com.sollelin.carlife.store.util.DateUtils;
import com.sollelin.carlife.store.util.Utils;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {
	private static final String TAG = "PushReceiver";
	/**
	 * The tag and dto parsed by saveData, or by toActivity from the tapped notification's own
	 * extras; getMsgType reads them. Each parse overwrites them, and they stay for a later tap
	 * that carries no extras.
	 */
	private static String tag = "";
	private static String dto = "";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Each branch matches one JPush action string; only the message received, notification
		// received and notification opened branches change app state.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[" + TAG + "] 接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.e(TAG, "[" + TAG + "] 接收推送下来的消息");
			saveData(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.e(TAG, "[" + TAG + "] 接收推送下来的通知");
			// Runs Utils.setNotificationDefault first, then stores the push the same way as a
			// custom message.
			Utils.setNotificationDefault(context, 110);
			saveData(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "[" + TAG + "] 用户点击打开了通知");
			// The screen is opened first, then the tapped notification is removed from the tray by
			// its ID.
			toActivity(context, bundle);
			JPushInterface.clearNotificationById(context, bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[" + TAG + "] 用户收到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[" + TAG + "]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Log.d(TAG, "[" + TAG + "] Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * Picks the screen from tag: "CarefreeRemind" opens CarefreeRemindActivity, "StoreGrabItem"
	 * opens StoreGrabItemActivity, and any other tag starts nothing. The incoming bundle is reused
	 * as the extra, with msgType added to it as text.
	 */
	public void toActivity(Context context, Bundle bundle) {
		Intent intent = null;
		// A tap carries its notification's own extras. Without them the last saved push is used.
		String content = bundle.getString(JPushInterface.EXTRA_EXTRA);
		if (content != null) {
			try {
				JSONObject jsonObj = new JSONObject(content);
				tag = jsonObj.get("tag").toString();
				dto = jsonObj.get("dto").toString();
			} catch (Exception e) {
				// A bad extra clears tag so that no screen opens; dto keeps its previous value.
				tag = "";
			}
		}

		if ("CarefreeRemind".equals(tag)) {
			intent = new Intent(context, CarefreeRemindActivity.class);
			// NEW_TASK is required to start an activity from a receiver's context; CLEAR_TOP
			// reuses an existing instance in the task and closes the activities above it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// getMsgType reparses the dto just read, so a remind dto with msgType 2 puts "2" here.
			bundle.putString("msgType", String.valueOf(getMsgType()));
			intent.putExtra("carefreeRemind", bundle);
			context.startActivity(intent);
		} else if ("StoreGrabItem".equals(tag)) {
			intent = new Intent(context, StoreGrabItemActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			bundle.putString("msgType", String.valueOf(getMsgType()));
			intent.putExtra("storeGrabItem", bundle);
			context.startActivity(intent);
		}

	}

	/**
	 * Parses the extra and hands dto to the save method for its tag. Errors are logged, not
	 * rethrown, and the method returns null in every path.
	 */
	public String saveData(Context context, Bundle bundle) {
		String content = bundle.getString(JPushInterface.EXTRA_EXTRA);
		if (content != null) {
			try {
				JSONObject jsonObj = new JSONObject(content);
				tag = jsonObj.get("tag").toString();
				dto = jsonObj.get("dto").toString();
				// A tag other than the two known ones still updates the static fields but stores
				// nothing.
				if ("CarefreeRemind".equals(tag))
					saveOrUpdateCarefreeRemind(context, dto);
				else if ("StoreGrabItem".equals(tag))
					saveOrUpdateGrabItem(context, dto);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
			}
		}
		return null;
	}

	/**
	 * Maps each remind field to its provider column, with times formatted using DateUtils.ymdhms
	 * and FLAG set to unread. It then inserts, updates or skips the row according to status and
	 * msgType.
	 */
	public void saveOrUpdateCarefreeRemind(Context context, String dto) {
		try {
			CarefreeRemindVO carefreeRemind = parseCarefreeRemind(dto);
			ContentValues cv = new ContentValues();
			cv.put("REMIND_ID", carefreeRemind.getRemindId());
			cv.put("DRIVER_ID", carefreeRemind.getDriverId());
			cv.put("DRIVER_NAME", carefreeRemind.getDriverName());
			cv.put("SERIES_NAME", carefreeRemind.getSeriesName());
			cv.put("ACCOUNT_ID", carefreeRemind.getAccountId());
			cv.put("PHONE", carefreeRemind.getPhone());
			cv.put("MSG_TYPE", carefreeRemind.getMsgType());
			cv.put("MESSAGE", carefreeRemind.getMessage());
			cv.put("CREATE_TIME", DateUtils.dateToStr(carefreeRemind.getCreateTime(), DateUtils.ymdhms));
			cv.put("MODIFY_TIME", DateUtils.dateToStr(carefreeRemind.getModifyTime(), DateUtils.ymdhms));
			cv.put("FAULT_CODE", carefreeRemind.getFaultCode());
			cv.put("STORE_ID", carefreeRemind.getStoreId());
			cv.put("STORE_NAME", carefreeRemind.getStoreName());
			cv.put("SERVICE", carefreeRemind.getService());
			cv.put("PRICE", carefreeRemind.getPrice());
			cv.put("STATUS", carefreeRemind.getStatus());
			cv.put("FLAG", DBTables.REMIND_STATUS_UNREAD);

			// Status 1 always inserts a new row, whatever the msgType.
			if (carefreeRemind.getStatus() == 1) {
				context.getContentResolver().insert(CarefreeRemindProvider.CONTENT_URI, cv);
			} else {
				// Otherwise, fault ("1") and care ("2") messages insert at any status, and demand
				// ("3") inserts only at status 2. For example, msgType 3 with status 3 writes
				// nothing, and with status 6 it falls through to the update.
				if (BoType.BO_TYPE_FAULT.getKey().equals(String.valueOf(carefreeRemind.getMsgType()))
						|| BoType.BO_TYPE_CARE.getKey().equals(String.valueOf(carefreeRemind.getMsgType()))
						|| (BoType.BO_TYPE_DEMAND.getKey().equals(String.valueOf(carefreeRemind.getMsgType())) && carefreeRemind.getStatus() == 2)) {
					context.getContentResolver().insert(CarefreeRemindProvider.CONTENT_URI, cv);
				} else if (carefreeRemind.getStatus() >= 5) {
					// A fresh ContentValues, so the update touches only MODIFY_TIME, STATUS and
					// FLAG of the row with this REMIND_ID, marking it unread again.
					cv = new ContentValues();
					cv.put("MODIFY_TIME", DateUtils.getCurrDate());
					cv.put("STATUS", carefreeRemind.getStatus());
					cv.put("FLAG", DBTables.REMIND_STATUS_UNREAD);
					context.getContentResolver().update(CarefreeRemindProvider.CONTENT_URI, cv, " REMIND_ID = ? ",
							new String[] { carefreeRemind.getRemindId() });
				}
			}

		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	/**
	 * Returns the parsed grab item, or null when parsing fails.
	 */
	public StoreGrabItemVO getStoreGrabItem(String dto) {
		try {
			return parseStoreGrabItem(dto);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return null;
	}

	/**
	 * Status 1 inserts a full row with FLAG 0. Status 5 or more, -1 or -2 updates only the time,
	 * status and flag of the row with this ITEM_ID. Other statuses, such as 2 to 4, write nothing.
	 */
	public void saveOrUpdateGrabItem(Context context, String dto) {
		try {
			StoreGrabItemVO storeGrabItem = parseStoreGrabItem(dto);
			ContentValues cv = new ContentValues();
			cv.put("ITEM_ID", storeGrabItem.getItemId());
			cv.put("RELA_ID", storeGrabItem.getRelaId());
			cv.put("NICKNAME", storeGrabItem.getNickname());
			cv.put("SERIES_NAME", storeGrabItem.getSeriesName());
			cv.put("ACCOUNT_ID", storeGrabItem.getAccountId());
			cv.put("PHONE", storeGrabItem.getPhone());
			cv.put("TYPE", storeGrabItem.getType());
			cv.put("MESSAGE", storeGrabItem.getMessage());
			cv.put("LONGITUDE", storeGrabItem.getLongitude());
			cv.put("LATITUDE", storeGrabItem.getLatitude());
			// Both times are set from the device's current date, not taken from the pushed item.
			cv.put("CREATE_TIME", DateUtils.getCurrDate());
			cv.put("MODIFY_TIME", DateUtils.getCurrDate());
			cv.put("STATUS", storeGrabItem.getStatus());
			cv.put("DISTANCE", storeGrabItem.getDistance());
			cv.put("FLAG", 0);

			if (storeGrabItem.getStatus() == 1) {
				context.getContentResolver().insert(StoreGrabItemProvider.CONTENT_URI, cv);
			} else if (storeGrabItem.getStatus() >= 5 || storeGrabItem.getStatus() == -1 || storeGrabItem.getStatus() == -2) {
				cv = new ContentValues();
				cv.put("MODIFY_TIME", DateUtils.getCurrDate());
				cv.put("STATUS", storeGrabItem.getStatus());
				cv.put("FLAG", 0);
				context.getContentResolver().update(StoreGrabItemProvider.CONTENT_URI, cv, " ITEM_ID = ? ", new String[] { storeGrabItem.getItemId() });
			}

			// Sent only for statuses 1 and -2, and only after the insert or update call has
			// returned. It stays inside this app, as it carries the customer's details.
			if (storeGrabItem.getStatus() == 1 || storeGrabItem.getStatus() == -2) {
				Intent intent = new Intent("com.sollelin.carlife.store.mainbroadcastreceiver");
				intent.putExtra("StoreGrabItemVO", storeGrabItem);
				intent.setPackage(context.getPackageName());
				context.sendBroadcast(intent);
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	/**
	 * Reparses the static dto for the current tag, returning msgType for reminds and type for grab
	 * items; the result is 0 when the tag is neither kind or the parse path throws.
	 */
	public int getMsgType() {
		try {
			if ("CarefreeRemind".equals(tag))
				return parseCarefreeRemind(dto).getMsgType();
			else if ("StoreGrabItem".equals(tag))
				return parseStoreGrabItem(dto).getType();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return 0;
	}

	/**
	 * Gson builds the VO from JSON through a TypeToken type; malformed JSON is logged and yields
	 * null.
	 */
	public static CarefreeRemindVO parseCarefreeRemind(String jsonData) {
		Type type = new TypeToken<CarefreeRemindVO>() {
		}.getType();
		try {
			return new Gson().fromJson(jsonData, type);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return null;
	}

	/**
	 * Works like parseCarefreeRemind, but for StoreGrabItemVO.
	 */
	public static StoreGrabItemVO parseStoreGrabItem(String jsonData) {
		Type type = new TypeToken<StoreGrabItemVO>() {
		}.getType();
		try {
			return new Gson().fromJson(jsonData, type);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return null;
	}
}
