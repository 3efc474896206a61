/*
 * Edits the logged-in store's profile and saves it through the remote client. The screen reads
 * from the Store held in the session and lets the user change each field in a child activity
 * started for result. Results are written back into TextViews or into the working fields mCityId
 * and mScopeBusineses. Saving copies those values into that same Store, sends it, and on success
 * stores it locally and closes. The head image is uploaded separately, as soon as it is picked.
 */
package com.sollelin.carlife.store.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.db.biz.StoreDao;
import com.sollelin.carlife.store.entity.Store;
import com.sollelin.carlife.store.entity.StoreScopeBusiness;
import com.sollelin.carlife.store.http.CarLifeCallback;
import com.sollelin.carlife.store.http.CarLifeRestClient;
import com.sollelin.carlife.store.util.ToastUtil;
import com.sollelin.carlife.store.util.Utils;
import com.sollelin.carlife.store.view.CheckListActivity;
import com.sollelin.carlife.store.view.EditTextActivity;
import com.squareup.picasso.Picasso;

import org.apache.http.Header;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 门店资料: 编辑店名、简称、店主、电话、城市、地址、经营范围、擅长和头像, 保存到服务器
 */
public class InfoActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "InfoActivity";
	/**
	 * These fixed request codes must stay at or above mEditRows.length, now 6. Codes 0 to 5 are
	 * the edit-row indices, and onActivityResult tests for those first.
	 */
	private static final int REQUEST_CODE_CITY = 7;
	private static final int REQUEST_CODE_BUSINESS = 8;
	private static final int REQUEST_CODE_HEAD = 9;

	/**
	 * Read from the isMain extra; it only chooses the closing animation.
	 */
	private boolean isMain;
	/**
	 * The same object held by the login session, so every setter call on it also changes the
	 * session's store.
	 */
	private Store mStore;
	/**
	 * Working copies, applied to mStore in save; opening the business picker also writes the list
	 * into mStore.
	 */
	private int mCityId;
	private List<StoreScopeBusiness> mScopeBusineses;

	private TextView tv_general, tv_storeName, tv_nickname, tv_storeContact, tv_storeTelePhone,
			tv_storeCity, tv_storeAddress, tv_business_type, tv_speciality;
	private ImageView store_image;

	/** 编辑行: 行id, 显示的TextView id, 标题, 输入类型, 最大长度; 下标即请求码 */
	private final int[][] mEditRows = {
			{R.id.view_storeName, R.id.tv_storeName, R.string.info_storeName, InputType.TYPE_CLASS_TEXT, 30},
			{R.id.view_nickname, R.id.tv_nickname, R.string.info_nickname, InputType.TYPE_CLASS_TEXT, 10},
			{R.id.view_storeOwner, R.id.tv_storeContact, R.string.info_storeOwner, InputType.TYPE_CLASS_TEXT, 20},
			{R.id.view_storeContact, R.id.tv_storeTelePhone, R.string.info_storeContact, InputType.TYPE_CLASS_PHONE, 20},
			{R.id.view_storeAddress, R.id.tv_storeAddress, R.string.info_storeAddress, InputType.TYPE_CLASS_TEXT, 100},
			{R.id.view_speciality, R.id.tv_speciality, R.string.info_speciality, InputType.TYPE_TEXT_FLAG_MULTI_LINE, 200}};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		isMain = getIntent().getBooleanExtra("isMain", false);
		// Requires a logged-in session; a null getLoginVO() here would throw.
		mStore = mApplication.getLoginVO().getStore();
		mCityId = mStore.getCityId();
		mScopeBusineses = mStore.getStoreScopeBusineses();
		init();
	}

	@Override
	protected void init() {
		initView();
		initEvent();
	}

	@Override
	protected void initView() {
		tv_general = (TextView) findViewById(R.id.tv_general);
		tv_storeName = (TextView) findViewById(R.id.tv_storeName);
		tv_nickname = (TextView) findViewById(R.id.tv_nickname);
		tv_storeContact = (TextView) findViewById(R.id.tv_storeContact);
		tv_storeTelePhone = (TextView) findViewById(R.id.tv_storeTelePhone);
		tv_storeCity = (TextView) findViewById(R.id.tv_storeCity);
		tv_storeAddress = (TextView) findViewById(R.id.tv_storeAddress);
		tv_business_type = (TextView) findViewById(R.id.tv_business_type);
		tv_speciality = (TextView) findViewById(R.id.tv_speciality);
		store_image = (ImageView) findViewById(R.id.store_image);

		tv_general.setText(R.string.info_title);
		tv_storeName.setText(mStore.getStoreName());
		tv_nickname.setText(mStore.getNickname());
		tv_storeContact.setText(mStore.getOwner());
		tv_storeTelePhone.setText(mStore.getPhone());
		tv_storeCity.setText(mStore.getCityName());
		tv_storeAddress.setText(mStore.getAddress());
		tv_speciality.setText(mStore.getSpeciality());
		showBusiness();

		// The head URL stays the same when the image is replaced, so Picasso's memory cache is
		// skipped instead of reusing an image from an earlier load of that URL.
		Picasso.with(this).load(headUrl()).skipMemoryCache()
				.placeholder(R.drawable.post_photo_icon).error(R.drawable.post_photo_icon).into(store_image);
	}

	@Override
	protected void initEvent() {
		findViewById(R.id.view_back).setOnClickListener(this);
		findViewById(R.id.view_right).setOnClickListener(this);
		findViewById(R.id.view_storeCity).setOnClickListener(this);
		findViewById(R.id.view_service_type).setOnClickListener(this);
		store_image.setOnClickListener(this);
		// Each edit row's container opens the generic text editor; onClick finds the row again by
		// this id.
		for (int[] row : mEditRows) {
			findViewById(row[0]).setOnClickListener(this);
		}
	}

	private String headUrl() {
		// Built from the account id: id 42, for example, gives .../carsay_app/head/42.png.
		// uploadHead gives the file it sends the same name.
		return CarLifeRestClient.url("/carsay_app/head/") + mStore.getAccount().getAccountId() + ".png";
	}

	/** 经营范围: 勾选的类型名 */
	private void showBusiness() {
		// Example: entries with status 1, 0, 1 and type names A, B, C give "A、C". Entries without
		// a store type are skipped as well.
		StringBuilder names = new StringBuilder();
		for (StoreScopeBusiness business : mScopeBusineses) {
			if (business.getStatus() == 1 && business.getStoreType() != null) {
				names.append(names.length() > 0 ? "、" : "").append(business.getStoreType().getTypeName());
			}
		}
		tv_business_type.setText(names);
	}

	@Override
	public void onClick(View v) {
		// The cases that return (back, save, picking an image) skip the slide-in transition at the
		// end. Those that break start a child screen with it.
		switch (v.getId()) {
		case R.id.view_back:
			close();
			return;
		case R.id.view_right:
			save();
			return;
		case R.id.view_storeCity:
			Intent city = new Intent(this, CityListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("cityName", tv_storeCity.getText().toString());
			bundle.putString("general", getString(R.string.info_title));
			city.putExtra("bundle", bundle);
			startActivityForResult(city, REQUEST_CODE_CITY);
			break;
		case R.id.view_service_type:
			// Puts a copy of the current unsaved selection into mStore, so the checklist starts
			// from what the user has picked so far. This also replaces mStore's list before any
			// save.
			mStore.setStoreScopeBusineses(new ArrayList<StoreScopeBusiness>(mScopeBusineses));
			Intent business = new Intent(this, CheckListActivity.class);
			business.putExtra("general", getString(R.string.info_title));
			business.putExtra("mStore", mStore);
			startActivityForResult(business, REQUEST_CODE_BUSINESS);
			break;
		case R.id.store_image:
			// Any app that can return openable image content may answer; uploadHead handles the
			// chosen Uri.
			Intent image = new Intent(Intent.ACTION_GET_CONTENT);
			image.addCategory(Intent.CATEGORY_OPENABLE);
			image.setType("image/*");
			startActivityForResult(image, REQUEST_CODE_HEAD);
			return;
		default:
			// The row index doubles as the request code, so onActivityResult can map the result
			// back to the row's TextView without a lookup.
			for (int i = 0; i < mEditRows.length; i++) {
				if (mEditRows[i][0] == v.getId()) {
					TextView value = (TextView) findViewById(mEditRows[i][1]);
					Intent edit = new Intent(this, EditTextActivity.class);
					edit.putExtra("data", value.getText().toString());
					edit.putExtra("inputType", mEditRows[i][3]);
					edit.putExtra("maxLen", mEditRows[i][4]);
					edit.putExtra("left_title", getString(R.string.info_title));
					edit.putExtra("mTitle", getString(mEditRows[i][2]));
					startActivityForResult(edit, i);
				}
			}
			break;
		}
		overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_no);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without a data intent changes nothing; resultCode is not consulted.
		if (data == null) {
			return;
		}
		// Edit-row results: requestCode 3, for example, writes the returned text into
		// tv_storeTelePhone.
		if (requestCode < mEditRows.length) {
			((TextView) findViewById(mEditRows[requestCode][1])).setText(data.getStringExtra("data"));
		} else if (requestCode == REQUEST_CODE_CITY) {
			// A missing cityId extra yields 0, and save then sends 0 as the city id.
			mCityId = data.getIntExtra("cityId", 0);
			tv_storeCity.setText(data.getStringExtra("cityName"));
		} else if (requestCode == REQUEST_CODE_BUSINESS) {
			// Only the scope list is taken from the returned Store; its other fields are ignored.
			Store store = (Store) data.getSerializableExtra("mStore");
			mScopeBusineses = store.getStoreScopeBusineses();
			showBusiness();
		} else if (requestCode == REQUEST_CODE_HEAD && data.getData() != null) {
			uploadHead(data);
		}
	}

	/** 头像: 显示所选图片, 存为<accountId>.png上传, 服务器以head/<accountId>.png提供 */
	private void uploadHead(Intent data) {
		try {
			// If opening, decoding or writing fails, the exception lands in the catch below, which
			// reports the upload as failed.
			Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
			store_image.setImageBitmap(bitmap);
			// Written to the cache directory before the network check, so an offline pick still
			// leaves the file there and the image is already shown.
			final File file = new File(getCacheDir(), mStore.getAccount().getAccountId() + ".png");
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			if (!Utils.isNetworkAvaiable(this)) {
				ToastUtil.show(this, R.string.tip_network_disable);
				return;
			}
			RequestParams params = new RequestParams();
			params.put("head", file);
			CarLifeRestClient.post(CarLifeRestClient.url("/carsay_app/common/servlet"), params, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					// The cached copy is removed only after a successful upload. On failure it
					// stays until the next pick for the same account overwrites it.
					file.delete();
					ToastUtil.show(InfoActivity.this, R.string.info_upload_sucess);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					ToastUtil.show(InfoActivity.this, R.string.info_upload_fail);
				}
			});
		} catch (Exception e) {
			Log.e(TAG, "head image not uploaded", e);
			ToastUtil.show(this, R.string.info_upload_fail);
		}
	}

	private void save() {
		// Only the store name is required, and only it is trimmed; the other fields are saved
		// exactly as shown.
		String storeName = tv_storeName.getText().toString().trim();
		if (storeName.length() == 0) {
			ToastUtil.show(this, getString(R.string.info_prefix_write) + getString(R.string.info_storeName));
			return;
		}
		if (!Utils.isNetworkAvaiable(this)) {
			ToastUtil.show(this, R.string.tip_network_disable);
			return;
		}
		mStore.setStoreName(storeName);
		// An empty nickname is sent as null rather than as empty text.
		mStore.setNickname(Utils.isEmpty(tv_nickname.getText().toString()) ? null : tv_nickname.getText().toString());
		mStore.setOwner(tv_storeContact.getText().toString());
		mStore.setPhone(tv_storeTelePhone.getText().toString());
		mStore.setCityId(mCityId);
		mStore.setCityName(tv_storeCity.getText().toString());
		mStore.setAddress(tv_storeAddress.getText().toString());
		mStore.setSpeciality(tv_speciality.getText().toString());
		mStore.setStoreScopeBusineses(mScopeBusineses);
		// Both outcomes go through sendMesssage, so onCarLifeCallback runs on the UI thread and
		// receives null on failure.
		mCarLifeClient.saveOrUpdateStore(mStore, new CarLifeCallback<Store>() {
			@Override
			public void handler(Store result) {
				sendMesssage(result);
			}

			@Override
			public void handler(String name, Throwable e) {
				sendMesssage(null);
			}
		});
	}

	@Override
	protected void onCarLifeCallback(Object obj) {
		// null means the remote save failed. The screen stays open, and the user's edits are
		// already in the session's Store.
		Store result = (Store) obj;
		if (result == null) {
			ToastUtil.show(this, R.string.info_save_fail);
			return;
		}
		// Copies the server's id, so a store saved for the first time gets its id before it is
		// stored locally.
		mStore.setStoreId(result.getStoreId());
		try {
			// A local save failure is only logged; the remote save has already succeeded, so the
			// screen still closes.
			StoreDao.getDBInstance(this).saveOrUpdate(mStore);
		} catch (Exception e) {
			Log.e(TAG, "store not saved locally", e);
		}
		ToastUtil.show(this, R.string.info_save_sucess);
		close();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through close, so the closing animation matches how the screen was opened.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			close();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 从首页打开时向下关闭, 从设置打开时向右关闭 */
	private void close() {
		finish();
		overridePendingTransition(R.anim.slide_no, isMain ? R.anim.slide_top_to_bottom : R.anim.slide_out_to_right);
	}
}
