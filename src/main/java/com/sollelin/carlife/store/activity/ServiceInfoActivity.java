/*
 * Lets a store edit a service, either a new one or one passed in through the intent, and submits
 * it to the server. onCreate binds the views and fills them from any passed-in service, then runs
 * initView, which locks the type picker when a type id is already known. Each row click opens a
 * picker or text editor for a result, and onActivityResult writes the returned value back into
 * that row. The publish button validates the rows, builds a StoreService carrying the logged-in
 * store's id, and sends it. onCarLifeCallback shows a saved service and replaces its entry in the
 * cached store list.
 */
package com.sollelin.carlife.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.entity.Store;
import com.sollelin.carlife.store.entity.StoreService;
import com.sollelin.carlife.store.entity.StoreServiceType;
import com.sollelin.carlife.store.model.TypeFaceEnum;
import com.sollelin.carlife.store.util.ToastUtil;
import com.sollelin.carlife.store.util.TypefaceUtils;
import com.sollelin.carlife.store.util.Utils;
import com.sollelin.carlife.store.view.EditTextActivity;
import com.sollelin.carlife.store.view.SelectListActivity;
import com.sollelin.carlife.store.widget.adaptive.PercentRelativeLayout;

import hprose.common.HproseCallback1;

import java.util.Iterator;
import java.util.List;

public class ServiceInfoActivity extends BaseActivity {
	/**
	 * onActivityResult uses these request codes to tell which row a returned value belongs to, so
	 * each screen opened here needs a different one.
	 */
	private static final int REQUEST_CODE_TYPE = 5;
	private static final int REQUEST_CODE_PROJECT = 6;
	private static final int REQUEST_CODE_SALE = 7;
	private static final int REQUEST_CODE_PRICE = 8;
	private static final int REQUEST_CODE_MATERIALS = 9;

	@Nullable
	@Bind(R.id.view_back)
	RelativeLayout view_back;
	@Nullable
	@Bind(R.id.tv_general)
	TextView tv_general;
	@BindString(R.string.manage_service_title)
	String general;
	@BindString(R.string.manage_service_type)
	String type;
	@Nullable
	@Bind(R.id.imageTitle)
	ImageView imageTitle;
	@Nullable
	@Bind(R.id.tv_service_add_tip)
	TextView tv_service_add_tip;
	@Nullable
	@Bind(R.id.view_service_project)
	PercentRelativeLayout view_service_project;
	@Nullable
	@Bind(R.id.service_project)
	TextView service_project;
	@BindString(R.string.manage_service_project)
	String project;
	@Nullable
	@Bind(R.id.view_service_price)
	PercentRelativeLayout view_service_price;
	@Nullable
	@Bind(R.id.service_price)
	TextView service_price;
	@BindString(R.string.manage_service_price)
	String price;
	@Nullable
	@Bind(R.id.view_service_materials)
	PercentRelativeLayout view_service_materials;
	@Nullable
	@Bind(R.id.service_materials)
	TextView service_materials;
	@BindString(R.string.manage_service_materials)
	String materials;
	@Nullable
	@Bind(R.id.view_service_sale)
	PercentRelativeLayout view_service_sale;
	@Nullable
	@Bind(R.id.service_sale)
	TextView service_sale;
	@BindString(R.string.manage_service_sale)
	String sale;
	@Nullable
	@Bind(R.id.view_service_type)
	PercentRelativeLayout view_service_type;
	@Nullable
	@Bind(R.id.type_title)
	TextView type_title;
	@Nullable
	@Bind(R.id.service_type)
	TextView service_type;
	@Nullable
	@Bind(R.id.service_publish)
	ImageView service_publish;
	@Nullable
	@Bind(R.id.tv_service_confirm_tip)
	TextView tv_service_confirm_tip;
	@BindString(R.string.info_prefix_write)
	String info_prefix_write;
	@BindString(R.string.info_prefix_location)
	String info_prefix_location;

	/**
	 * 接收传进来的数据
	 */
	private Bundle mBundle = null;
	/**服务类型id**/
	private String serviceTypeId = null;
	/**
	 * Null until a service is passed in or a save begins; saveService fills this one object, so an
	 * edited service keeps its other fields, such as its service id.
	 */
	private StoreService storeService=null;

	/**
	 * finish is paired with an exit animation that slides this screen out to the right while the
	 * screen below stays still.
	 */
	@Nullable
	@OnClick(R.id.view_back)
	void onClose(){
		finish();
		overridePendingTransition(R.anim.slide_no, R.anim.slide_out_to_right);
	}

	@OnClick(R.id.service_publish)
	void onPublishClick(){
		saveService();
	}

	/**
	 * The picker receives the current type name as "type" only when the row is not empty. The row
	 * is disabled once a type id is known, so this runs only while the type can still change.
	 */
	@OnClick(R.id.view_service_type)
	void onTypeClick(){
		Intent mIntent = new Intent(ServiceInfoActivity.this, SelectListActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putString("general", this.general);
		mBundle.putString("mTitle", this.type);
		String mData= service_type.getText().toString();
		if ( !mData.isEmpty() ) mBundle.putString("type", mData);
		mIntent.putExtra("bundle", mBundle);
		startActivityForResult(mIntent, REQUEST_CODE_TYPE);
		overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_no);
	}

	/**
	 * Service names are plain text capped at 30 characters.
	 */
	@OnClick(R.id.view_service_project)
	void onProjectClick(){
		openEditText(service_project, project, InputType.TYPE_CLASS_TEXT, 30, REQUEST_CODE_PROJECT);
	}

	@OnClick(R.id.view_service_sale)
	void onSaleClick(){
		// Sale and price take decimal input of up to 17 characters; saveService still checks that
		// the text parses as a number.
		openEditText(service_sale, sale, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, 17, REQUEST_CODE_SALE);
	}

	@OnClick(R.id.view_service_price)
	void onPriceClick(){
		openEditText(service_price, price, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, 17, REQUEST_CODE_PRICE);
	}

	@OnClick(R.id.view_service_materials)
	void onContentClick(){
		// Materials allow up to 200 characters and are the only row that saveService lets stay
		// empty.
		openEditText(service_materials, materials, InputType.TYPE_CLASS_TEXT, 200, REQUEST_CODE_MATERIALS);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_info);
		ButterKnife.bind(this);

		// The service is read before init runs, so serviceTypeId is already set when initView
		// decides whether to lock the type row.
		mBundle = this.getIntent().getBundleExtra("service");
		if(mBundle != null){
			storeService = (StoreService)mBundle.getSerializable("service");
			serviceTypeId=storeService.getStoreServiceType().getServiceTypeId();
			service_type.setText(storeService.getStoreServiceType().getServiceTypeName());
			service_project.setText(storeService.getServiceName());
			// Numbers are shown through String.valueOf, so a sale of 12 appears as "12.0".
			service_sale.setText(String.valueOf(storeService.getSale()));
			service_price.setText(String.valueOf(storeService.getPrice()));
			service_materials.setText(storeService.getMaterials());
		}
		init();
	}

	@Override
	protected void init() {
		initView();
		initEvent();
	}

	@Override
	protected void initView() {
		tv_general.setText(general);
		imageTitle.setBackgroundResource(R.drawable.t_service);
		tv_service_add_tip.setTypeface(TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI.getKey()));
		tv_service_confirm_tip.setTypeface(TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI.getKey()));
		service_sale.setTypeface(TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI.getKey()));

		// Once a type id is known, the type can no longer be picked: the row stops taking clicks
		// and its texts turn gray.
		if (Utils.isNotNull(serviceTypeId)) {
			view_service_type.setEnabled(false);
			type_title.setTextColor(getResources().getColor(R.color.gray_color));
			service_type.setTextColor(getResources().getColor(R.color.gray_color));
		}
	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	/**
	 * Sends the row's current text so the editor opens with it, along with the input type, the
	 * length cap, the row title and the general title as the back label.
	 */
	private void openEditText(TextView textView,String title, int inputType, int maxLen, int requestCode) {
		Intent mIntent = new Intent(ServiceInfoActivity.this, EditTextActivity.class);
		mIntent.putExtra("data", textView.getText().toString());
		mIntent.putExtra("inputType", inputType);
		mIntent.putExtra("maxLen", maxLen);
		mIntent.putExtra("left_title", general);
		mIntent.putExtra("mTitle", title);
		startActivityForResult(mIntent, requestCode);
		overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_no);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than a cancel is applied; a null intent leaves the row unchanged.
		if (resultCode != Activity.RESULT_CANCELED) {
			switch (requestCode) {
				case REQUEST_CODE_TYPE: {
					if (data != null)
					{
						// The type id is kept apart from the shown name because saveService checks
						// the id, not the text.
						serviceTypeId = data.getStringExtra("serviceTypeId");
						service_type.setText(data.getStringExtra("serviceTypeName"));
					}
				} break;
				case REQUEST_CODE_PROJECT: {
					if (data != null) service_project.setText(data.getStringExtra("data"));
				} break;
				case REQUEST_CODE_SALE: {
					if (data != null) service_sale.setText(data.getStringExtra("data"));
				} break;
				case REQUEST_CODE_PRICE: {
					if (data != null) service_price.setText(data.getStringExtra("data"));
				} break;
				case REQUEST_CODE_MATERIALS: {
					if (data != null) service_materials.setText(data.getStringExtra("data"));
				} break;
				default:
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * 校验输入并提交保存服务，已提交时返回 true
	 */
	private boolean saveService(){
		// Stays false when the network is down or a check fails. True means the request was sent,
		// not that the server saved it.
		boolean result=false;
		if ( !Utils.isNetworkAvaiable(this) ) {
			ToastUtil.show(this, R.string.tip_network_disable);
		} else {

			// The texts are read only after the network check, and sale and price are parsed only
			// after they pass isNumber.
			String serviceTypeName=service_type.getText().toString();
			String serviceName=service_project.getText().toString();
			String sale= service_sale.getText().toString();
			String price= service_price.getText().toString();
			String serviceMaterials= service_materials.getText().toString();

			String message = "";
			// Only the first missing field (or sale or price that is not a number, such as a lone
			// ".") is reported, in this order: type, name, sale, price.
			// Materials may be empty. The type is picked from a list, so it gets the location
			// prefix, and the others get the write prefix.
			if (Utils.isEmpty(serviceTypeId)) {
				message = info_prefix_location + type;
			} else if (Utils.isEmpty(serviceName)) {
				message = info_prefix_write + project;
			} else if (Utils.isEmpty(sale) || !isNumber(sale)) {
				message = info_prefix_write + ServiceInfoActivity.this.sale;
			} else if (Utils.isEmpty(price) || !isNumber(price)) {
				message = info_prefix_write + ServiceInfoActivity.this.price;
			}

			if (message != "") {
				ToastUtil.show(this, message);
			} else {
				if(storeService==null){
					storeService=new StoreService();
				}
				Store store=new Store();
				store.setStoreId(mApplication.getLoginVO().getStore().getStoreId());
				storeService.setStore(store);
				storeService.setServiceName(serviceName);
				// For example, "12.5" becomes 12.5.
				storeService.setSale(Double.parseDouble(sale));
				storeService.setPrice(Double.parseDouble(price));
				storeService.setMaterials(serviceMaterials);

				// A new type object carries the chosen id and name and replaces any type the
				// service held before.
				StoreServiceType storeServiceType = new StoreServiceType();
				storeServiceType.setServiceTypeId(serviceTypeId);
				storeServiceType.setServiceTypeName(serviceTypeName);
				storeService.setStoreServiceType(storeServiceType);

				// The reply is passed to sendMesssage from the base class rather than used here,
				// and result is set as soon as the call is made.
				mCarLifeClient.saveOrUpdateService(storeService,new HproseCallback1<StoreService>() {
					@Override
					public void handler(StoreService obj) { sendMesssage(obj);
					}
				});
				result=true;
			}
		}
		return result;
	}

	/**
	 * Accepts whatever Double.parseDouble accepts, including surrounding spaces, "1e3" (which
	 * gives 1000.0) and "NaN". It rejects text such as "12a".
	 */
	private static boolean isNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	protected void onCarLifeCallback(Object obj) {
		// A null object is taken as a failed save and leaves the screen unchanged.
		if (obj == null) {
			ToastUtil.show(this, "发布新服务失败!");
		} else {
			// The returned service replaces the local one, so a later save sends this object with
			// its service id; the sale row is not refreshed here.
			storeService = (StoreService) obj;
			service_type.setText(storeService.getStoreServiceType().getServiceTypeName());
			service_type.postInvalidate();
			serviceTypeId = storeService.getStoreServiceType().getServiceTypeId();
			service_project.setText(storeService.getServiceName());
			service_project.postInvalidate();
			service_price.setText(String.valueOf(storeService.getPrice()));
			service_price.postInvalidate();
			service_materials.setText(storeService.getMaterials());
			service_materials.postInvalidate();

			// Entries with no service id are dropped, and the first entry with the saved id is
			// removed so that the saved service can be appended. For example, [A(1), B(null),
			// C(2)] with id 2 saved: B is removed, then C, the loop stops, and the list becomes
			// [A(1), saved(2)]. A null-id entry after the match would stay.
			List<StoreService> storeServiceList= mApplication.getLoginVO().getStore().getStoreservices();
			if(storeServiceList!=null) {
				Iterator<StoreService> it =storeServiceList.iterator();
				while(it.hasNext()){
					StoreService vo = it.next();
					if(vo.getServiceId()==null){
						it.remove();
						continue;
					}
					if (vo.getServiceId().equals(storeService.getServiceId())){
						it.remove();
						break;
					}
				}
				// The saved service always goes to the end, so an edited service moves to the last
				// place in the list.
				storeServiceList.add(storeService);
				mApplication.getLoginVO().getStore().setStoreservices(storeServiceList);

				// The success toast appears only when the cached list exists; with no list,
				// nothing is updated or shown.
				ToastUtil.show(this, "发布新服务成功!");
			}
		}
	}

}
