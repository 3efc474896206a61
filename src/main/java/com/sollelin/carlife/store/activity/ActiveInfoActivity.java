/*
 * Creates or edits an Active record. Each row opens a child screen or a date dialog, and
 * onActivityResult writes the returned value back into a TextView. The TextViews hold the form
 * until browse or publish copies them into mActive. Publishing checks every field and sends
 * mActive to the remote client. On a non-null reply, onCarLifeCallback keeps the returned record
 * and uploads the picked picture under its id. When the launching intent carries an Active,
 * initView fills the form from it and locks the type.
 */
package com.sollelin.carlife.store.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.entity.Active;
import com.sollelin.carlife.store.entity.ActiveType;
import com.sollelin.carlife.store.http.CarLifeRestClient;
import com.sollelin.carlife.store.model.TypeFaceEnum;
import com.sollelin.carlife.store.util.DateUtils;
import com.sollelin.carlife.store.util.ToastUtil;
import com.sollelin.carlife.store.util.TypefaceUtils;
import com.sollelin.carlife.store.util.Utils;
import com.sollelin.carlife.store.view.ActiveSelectListActivity;
import com.sollelin.carlife.store.view.EditTextActivity;
import com.sollelin.carlife.store.widget.DoubleDatePickerDialog;
import com.sollelin.carlife.store.widget.adaptive.PercentRelativeLayout;
import com.sollelin.carlife.store.widget.circleimage.CircleImageView;
import com.squareup.picasso.Picasso;

import hprose.common.HproseCallback1;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动详情页面
 */
public class ActiveInfoActivity extends BaseActivity {

	private final static String TAG = "ActiveInfoActivity";
	/**
	 * Request codes for the child screens. They must differ from each other and from 5384, the
	 * image-pick code, because onActivityResult switches on them.
	 */
	private final static int REQUEST_CODE_ACTIVE_TYPE = 1;
	private final static int REQUEST_CODE_ACTIVE_NAME = 2;
	private final static int REQUEST_CODE_ACTIVE_PRICE = 3;
	private final static int REQUEST_CODE_ACTIVE_REMARK = 4;
	private final static int REQUEST_CODE_ACTIVE_ROLE = 5;
	/**
	 * The record being built. It starts empty, is replaced by the intent's Active in initView and
	 * by the server reply in onCarLifeCallback. Type and dates are written into it as soon as they
	 * are chosen; the text fields are written only on browse or publish.
	 */
	private Active mActive = new Active();

	@Nullable
	@Bind(R.id.tv_active_add)
	TextView tv_active_add;
	@Nullable
	@Bind(R.id.tv_active_publish)
	TextView tv_active_publish;
	@Nullable
	@Bind(R.id.view_back)
	RelativeLayout view_back;
	@Nullable
	@Bind(R.id.imgright)
	ImageView img_right;
	@Nullable
	@Bind(R.id.tv_active_type)
	TextView tv_active_type;
	@Nullable
	@Bind(R.id.tv_active_price)
	TextView tv_active_price;
	@Nullable
	@Bind(R.id.tv_active_name)
	TextView tv_active_name;
	@Nullable
	@Bind(R.id.btn_left)
	Button btn_left;
	@Nullable
	@Bind(R.id.tv_general)
	TextView tv_general;
	@Nullable
	@Bind(R.id.tv_active_date)
	TextView tv_active_date;
	@Nullable
	@Bind(R.id.tv_active_remark)
	TextView tv_active_remark;
	@Nullable
	@Bind(R.id.tv_active_role)
	TextView tv_active_role;
	@Nullable
	@Bind(R.id.view_active_layout)
	PercentRelativeLayout view_active_layout;
	@Nullable
	@Bind(R.id.view_img_active)
	PercentRelativeLayout view_img_active;
	@Nullable
	@Bind(R.id.view_active_type)
	PercentRelativeLayout view_active_type;
	@Nullable
	@Bind(R.id.view_active_date)
	PercentRelativeLayout view_active_date;
	@Nullable
	@Bind(R.id.img_active)
	ImageView img_active;
	@Nullable
	@Bind(R.id.img_active_publish)
	ImageView img_active_publish;
	@Nullable
	@Bind(R.id.view_active_remark)
	PercentRelativeLayout view_active_remark;
	@Nullable
	@Bind(R.id.view_active_name)
	PercentRelativeLayout view_active_name;
	@Nullable
	@Bind(R.id.view_active_role)
	PercentRelativeLayout view_active_role;
	@Nullable
	@Bind(R.id.view_active_price)
	PercentRelativeLayout view_active_price;
    
	@Nullable
	@Bind(R.id.active_image)
	CircleImageView active_image;
	
	@Nullable
	@Bind(R.id.imageTitle)
	ImageView imageTitle;
	
	/**
	 * tfile is the local picture waiting for upload, and saveActive accepts a non-null tfile as a
	 * chosen image. nfile is that picture renamed to the record's id just before upload.
	 */
	private File tfile, nfile;

    /**
     * Titles passed to the child screens. general goes as the left-hand title, and the others as
     * each screen's own heading.
     */
    @BindString(R.string.manage_active_type)
    String type;
    @BindString(R.string.manage_active_name)
    String name;
    @BindString(R.string.manage_active_remak)
    String remak;
    @BindString(R.string.manage_active_image)
    String image;
    @BindString(R.string.manage_active_title)
    String general;
    @BindString(R.string.manage_active_price)
    String price;
    @BindString(R.string.manage_active_role)
    String role;

	@OnClick(R.id.view_back)
	void onCloseClick() {
		// Closes the screen without saving and replaces the default animation with a slide out to
		// the right.
		finish();
		overridePendingTransition(R.anim.slide_no,
				R.anim.slide_out_to_right);
	}

	
	@OnClick(R.id.imgright)
	void onBrowseClick() {
		// Copies the current form text into mActive so the preview shows unsaved edits. An empty
		// price becomes 0 instead of reaching parseDouble. Account and platform 1 are set the same
		// way saveActive sets them.
		mActive.setActiveName(tv_active_name.getText().toString());
		mActive.setActiveSale(Utils.isNotNull(tv_active_price.getText()
				.toString()) ? Double.parseDouble(tv_active_price.getText()
				.toString()) : 0);
		mActive.setActiveIllustrate(tv_active_remark.getText().toString());
		mActive.setActiveRole(tv_active_role.getText().toString());
		mActive.setAccount(mApplication.getLoginVO().getStore().getAccount());
		mActive.setPlatform(1);
		Intent intent = new Intent(this, ActiveBrowseActivity.class);
		intent.putExtra("active", mActive);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_from_right,
				R.anim.slide_no);
	}

	@OnClick(R.id.img_active_publish)
	void onPublishClick() {
		saveActive();
	}

	// 选择活动类型
	@OnClick(R.id.view_active_type)
	void onTypeClick() {
		Intent intent = new Intent(this, ActiveSelectListActivity.class);
		Bundle args = new Bundle();
        args.putString("general", general);
        args.putString("mTitle", type);
		// The current type name goes under "type" only when one is shown, so for a new entry the
		// list screen gets no such key.
		String data = tv_active_type.getText().toString();
		if (!data.isEmpty())
			args.putString("type", data);
		intent.putExtra("bundle", args);
		startActivityForResult(intent, REQUEST_CODE_ACTIVE_TYPE);
		overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_no);
	}

	@OnClick(R.id.view_active_name)
	void onActiveNameClick() {
		// The editor receives a maxLen of 30 and plain text input, and its result comes back under
		// REQUEST_CODE_ACTIVE_NAME.
		openEditText(tv_active_name, name, InputType.TYPE_CLASS_TEXT, 30, REQUEST_CODE_ACTIVE_NAME);
	}

    @OnClick(R.id.view_active_layout)
    void onActiveLayoutClick() {
    	// Switches the picture panel between shown and gone. INVISIBLE is handled like VISIBLE, so
    	// it becomes GONE.
    	if(view_img_active.getVisibility() == View.GONE)
    		view_img_active.setVisibility(View.VISIBLE);
    	else
    		view_img_active.setVisibility(View.GONE);
    }

    @OnClick(R.id.active_image)
    void onActiveImageClick() {
        toPhoto();
    }

	@OnClick(R.id.view_active_price)
	void onActivePriceClick() {
		// Number input with the decimal flag, to match the later Double.parseDouble calls in
		// saveActive and onBrowseClick. maxLen is 14.
		openEditText(tv_active_price, price, InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL,
				14, REQUEST_CODE_ACTIVE_PRICE);
	}

	// 活动说明
	@OnClick(R.id.view_active_remark)
	void onActiveRemarkClick() {
		// Multi-line text with a maxLen of 1000.
		openEditText(tv_active_remark, remak, InputType.TYPE_TEXT_FLAG_MULTI_LINE,
				1000, REQUEST_CODE_ACTIVE_REMARK);
	}
	// 活动规则
	@OnClick(R.id.view_active_role)
	void onActiveRoleClick() {
		// Multi-line text with a maxLen of 200.
		openEditText(tv_active_role, role, InputType.TYPE_TEXT_FLAG_MULTI_LINE,
				200, REQUEST_CODE_ACTIVE_ROLE);
	}

	// 选择活动时间
	@OnClick(R.id.view_active_date)
	void onActiveDateClick() {
		// The dialog opens on mActive's current begin and end dates. DatePicker counts months from
		// 0, so +1 is added on confirm: month index 2 becomes 3 in both the shown range and the
		// stored dates.
		new DoubleDatePickerDialog(this, 0,
				new DoubleDatePickerDialog.OnDateSetListener() {
					@SuppressLint("DefaultLocale")
					@Override
					public void onDateSet(DatePicker startDatePicker,
							DatePicker endDatePicker) {
						String date = String.format("%d-%d-%d 到 %d-%d-%d",
								startDatePicker.getYear(),
								(startDatePicker.getMonth() + 1),
								startDatePicker.getDayOfMonth(),
								endDatePicker.getYear(),
								(endDatePicker.getMonth() + 1),
								endDatePicker.getDayOfMonth());
						tv_active_date.setText(date);
						// Each date is rebuilt as year-month-day text and parsed with
						// DateUtils.ymd. mActive therefore holds real dates, while tv_active_date
						// holds only the display text that saveActive checks for emptiness.
						mActive.setActiveBeginDate(DateUtils.strToDate(String.format("%d-%d-%d",
								startDatePicker.getYear(),
								(startDatePicker.getMonth() + 1),
								startDatePicker.getDayOfMonth()), DateUtils.ymd));
						mActive.setActiveEndDate(DateUtils.strToDate(String.format("%d-%d-%d",
								endDatePicker.getYear(),
								(endDatePicker.getMonth() + 1),
								endDatePicker.getDayOfMonth()), DateUtils.ymd));
				}} , mActive.getActiveBeginDate(), mActive.getActiveEndDate(), true).show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active_info);
		// Binding has to come after setContentView so the views exist. init has to come after
		// binding because initView reads the bound views and strings.
		ButterKnife.bind(this);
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
		imageTitle.setBackgroundResource(R.drawable.t_active);
		img_right.setBackgroundResource(R.drawable.ic_browse);
		img_right.setVisibility(View.VISIBLE);
		tv_active_add.setTypeface(TypefaceUtils
				.getTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI
						.getKey()));
		tv_active_publish.setTypeface(TypefaceUtils
				.getTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI
						.getKey()));
		Intent intent = getIntent();
		//得到活动对象
		if(intent.getSerializableExtra("active") != null){
			mActive = (Active) intent.getSerializableExtra("active");
			view_active_type.setEnabled(false);
			tv_active_type.setTextColor(this.getResources().getColor(R.color.gray_color));
			tv_active_type.setText(mActive.getActiveType().getTypeName());
			tv_active_name.setText(mActive.getActiveName());
			Picasso.with(this).load(CarLifeRestClient.url("/carsay_app/active//") + mActive.getActiveId() + ".png").into(img_active);
			// Picasso loads the picture from a server URL built from the activity id. tfile
			// becomes a File on that same path, which lets saveActive's image check pass without a
			// new pick; upload sends it only if such a file exists locally.
			tfile = new File(CarLifeRestClient.url("/carsay_app/active//") + mActive.getActiveId() + ".png");
			tv_active_price.setText(String.valueOf(mActive.getActiveSale()));
			tv_active_remark.setText(mActive.getActiveIllustrate());
			tv_active_role.setText(mActive.getActiveRole());
			tv_active_date.setText(DateUtils.dateToStr(mActive.getActiveBeginDate(), DateUtils.ymd) + " 到 " + 
					DateUtils.dateToStr(mActive.getActiveEndDate(), DateUtils.ymd));
		}

	}

	@Override
	protected void initEvent() {

	}

	/**
	 * Starts the text editor with the current value, input type, length limit and titles. The
	 * edited text comes back under "data" for the same requestCode. Inside this method, the
	 * parameter InputType hides the android.text.InputType class.
	 */
	private void openEditText(TextView tv_Data, String title, int InputType,
			int max, int requestCode) {
		Intent intent = new Intent(this, EditTextActivity.class);
		intent.putExtra("data", tv_Data.getText().toString());
		intent.putExtra("inputType", InputType);
		intent.putExtra("maxLen", max);
        intent.putExtra("left_title", general);
        intent.putExtra("mTitle", title);
		startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_no);
	}
	private void toPhoto() {
        Intent getImageByGallery = new Intent(Intent.ACTION_GET_CONTENT);
        getImageByGallery.addCategory(Intent.CATEGORY_OPENABLE);
        getImageByGallery.setType("image/*");
        startActivityForResult(getImageByGallery, 5384);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled child brings nothing back, so no case runs and the form keeps its values.
		if (resultCode == RESULT_CANCELED)
			return;
		switch (requestCode) {
		case REQUEST_CODE_ACTIVE_TYPE:
			if (data != null) {
				// The list screen returns a whole ActiveType. It is stored in mActive at once, and
				// only its name is shown.
				mActive.setActiveType((ActiveType)data.getSerializableExtra("activeType"));
				tv_active_type.setText(mActive.getActiveType().getTypeName());
			}
			break;
		case REQUEST_CODE_ACTIVE_NAME:
			if (data != null)
				tv_active_name.setText(data.getStringExtra("data"));

			break;
		case REQUEST_CODE_ACTIVE_PRICE:
			if (data != null)
				tv_active_price.setText(data.getStringExtra("data"));
			break;
		case REQUEST_CODE_ACTIVE_REMARK:
			if (data != null)
				tv_active_remark.setText(data.getStringExtra("data"));
			break;
		case REQUEST_CODE_ACTIVE_ROLE:
			if (data != null)
				tv_active_role.setText(data.getStringExtra("data"));
			break;
		case 5384:
			setImageToView(data,img_active);
            break;
		
		}
	}

	private void setImageToView(Intent data,ImageView img) {
        ContentResolver cr = this.getContentResolver();
        try {
            // Decodes the picked image, shows it, and then saves it as a PNG that becomes tfile.
            // If the Uri cannot be opened, the error is only logged and tfile is left unchanged.
            Bitmap bitmap = BitmapFactory.decodeStream(cr.openInputStream(data.getData()));
            img.setImageBitmap(bitmap);
            saveBitmap(bitmap);
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
    }
	private void saveActive() {
		// The checks run in a fixed order, and the first empty field shows its toast and stops.
		// Nothing is copied into mActive or sent until all seven pass, the last one being a
		// non-null tfile.
		if (Utils.isEmpty(mActive.getActiveType().getTypeId())) {
            ToastUtil.show(this, "请选择活动类型");
            return;
        }
		String activeName = tv_active_name.getText().toString();
		if (Utils.isEmpty(activeName)) {
            ToastUtil.show(this, "请填写活动名称");
            return;
        }
		String activePrice = tv_active_price.getText().toString();
		if (Utils.isEmpty(activePrice)) {
            ToastUtil.show(this, "请填写活动价格");
            return;
        }
		String activeIllustrate = tv_active_remark.getText().toString();
		if (Utils.isEmpty(activeIllustrate)) {
            ToastUtil.show(this, "请填写活动说明");
            return;
        }
		String activeRole = tv_active_role.getText().toString();
		if (Utils.isEmpty(activeRole)) {
            ToastUtil.show(this, "请填写活动规则");
            return;
        }
		String activeDate = tv_active_date.getText().toString();
		if (Utils.isEmpty(activeDate)) {
            ToastUtil.show(this, "请填写活动日期");
            return;
        }
		if (tfile == null) {
            ToastUtil.show(this, "请选择活动图片");
            return;
        }
		mActive.setActiveName(activeName);
		mActive.setActiveSale(Double.parseDouble(activePrice));
		mActive.setActiveIllustrate(activeIllustrate);
		mActive.setActiveRole(activeRole);
		mActive.setAccount(mApplication.getLoginVO().getStore().getAccount());
		mActive.setPlatform(1);
		// Without a network only a toast is shown. Otherwise the save runs asynchronously and its
		// reply is passed on through sendMesssage.
		if (!Utils.isNetworkAvaiable(this)) {
			ToastUtil.show(this, R.string.tip_network_disable);
		} else {
			mCarLifeClient.saveOrUpdateActive(mActive, new HproseCallback1<Active>() {

				@Override
				public void handler(Active result) {
					sendMesssage(result);
				}
			});
		}
	}
	
	@Override
	protected void onCarLifeCallback(Object obj) {
		// A null reply means the save failed. On success the returned Active replaces mActive, so
		// upload can name the file after its id. The success toast shows at once, while the upload
		// is still running in the background.
		if (obj == null) {
			ToastUtil.show(this, "发布新活动失败!");
			return;
		} else {
			mActive = (Active)obj;
			if(tfile != null)
				upload();
			ToastUtil.show(this, "发布新活动成功!");
		}
	}
	/*
     * 图片统一保存为png格式
     */
    public void saveBitmap(Bitmap mBitmap) {

    	try {
            // The name always works out to "active", so each newly picked picture overwrites the
            // same file on external storage.
            String imgName = "%activeId%".replace("%activeId%", "active");//设置文件的名字
            File file = new File(Environment.getExternalStorageDirectory(), imgName + ".png");
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);//压缩图片
            fos.flush();
            fos.close();
            // Only a written file becomes tfile; when writing fails, tfile keeps its previous value.
            tfile = file;
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

    }
	/*
     * 上传文件
     * 上传到服务器时候用activeId命名
     */
    public void upload() {
    	// Without a network, upload returns silently and the files stay where they are.
    	if(!Utils.isNetworkAvaiable(this)) {
            return;
        }
        if (tfile != null && tfile.exists()) {//保证文件存在
            // Renames the local file to the record's id plus ".png", so the server receives it
            // under that id.
            String imgName = "%activeId%".replace("%activeId%", mActive.getActiveId());
            nfile = new File(Environment.getExternalStorageDirectory(), imgName + ".png");
            tfile.renameTo(nfile);
        	try {
            	RequestParams params = new RequestParams();
            	// The File is added to RequestParams under the key "active" and sent with the
            	// POST.
            	params.put("active", nfile);
    			CarLifeRestClient.post(CarLifeRestClient.url("/carsay_app/common/servlet"), params, new JsonHttpResponseHandler(){
    	            @Override
    	            public void onStart(){
    	                super.onStart();
    	            }

    	            @Override
    	            public void onSuccess(int statusCode,Header[] headers,final JSONObject response){
    	                // After a successful upload, each path is deleted if it still exists. Once
    	                // the rename has succeeded, only nfile exists at this point.
    	                if(tfile.exists()) {
                            tfile.delete();
                        }
    	                if(nfile.exists()) {
                            nfile.delete();
                        }
    	            }

    	            @Override
    	            public void onFailure(int statusCode,Header[] headers,Throwable throwable,JSONArray errorResponse){
    	                super.onFailure(statusCode, headers, throwable, errorResponse);
    	            }
    	        });
            } catch (Exception e) {
                // Any exception while building or posting the request is logged, and the files are
                // left in place.
                Log.e(TAG, e.getMessage());
            }
        }
    }
}
