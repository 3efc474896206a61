/*
 * Single-field text editor screen. The caller supplies the starting text, a label, a title key, a
 * maximum length and an input type as Intent extras. While the user types, a live "length/max"
 * counter updates. The right button returns the text as the "data" extra with RESULT_OK, and the
 * back button closes without setting a result. onCreate reads the extras, installs a text watcher
 * that shares maxLen and cLen, and then calls initView, which picks the title icon from mTitle.
 */
package com.sollelin.carlife.store.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.util.ToastUtil;
import com.sollelin.carlife.store.util.Utils;

public class EditTextActivity extends BaseActivity {

	/**
	 * Label read from the "left_title" extra and shown in tv_general by initView.
	 */
	String txt_general;
	/**
	 * Key from the "mTitle" extra. It selects the title icon and prefixes the over-length toast.
	 */
	String mTitle;
	@Nullable
	@Bind(R.id.view_back)
	RelativeLayout view_back;
	@Nullable
	@Bind(R.id.view_right)
	RelativeLayout view_right;
	@Nullable
	@Bind(R.id.imageTitle)
	ImageView imageTitle;
	@Nullable
	@Bind(R.id.tv_general)
	TextView tv_general;
	@Nullable
	@Bind(R.id.et_content)
	EditText et_content;
	@Nullable
	@Bind(R.id.tv_num)
	TextView tv_num;
	@Nullable
	@Bind(R.id.img_right)
	ImageView img_right;

	/**
	 * Finishes without calling setResult, so the caller receives RESULT_CANCELED and no data. The
	 * slide animation must follow finish to apply to this exit.
	 */
	@Nullable
	@OnClick(R.id.view_back)
	void onClose() {
		finish();
		overridePendingTransition(R.anim.slide_no, R.anim.slide_out_to_right);
	}

	@Nullable
	@OnClick(R.id.view_right)
	void onSubmit() {
		// The text is returned as typed, even if it is longer than maxLen, under the "data" key
		// the caller reads in onActivityResult.
		String content = et_content.getText().toString();
		Intent it = new Intent();
		it.putExtra("data", content);
		setResult(RESULT_OK, it);
		finish();
		overridePendingTransition(R.anim.slide_no, R.anim.slide_out_to_right);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_text);
		ButterKnife.bind(this);
		txt_general = getIntent().getStringExtra("left_title");
		// Defaults to 500 when the caller sends no "maxLen".
		maxLen = getIntent().getIntExtra("maxLen", 500);
		// Plain single-line text when the caller sends no input type.
		int inputType = getIntent().getIntExtra("inputType", InputType.TYPE_CLASS_TEXT);
		String data = getIntent().getStringExtra("data");
		// The counter is filled by hand here because the watcher is added only after setText, so
		// loading the initial text does not fire it.
		tv_num.setText(Utils.getLength(data) + "/" + maxLen);
		et_content.setText(data);
		et_content.setInputType(inputType);
		/** 多行输入时允许换行 */
		if (inputType == InputType.TYPE_TEXT_FLAG_MULTI_LINE) {
			// Only an input type exactly equal to the multi-line flag reaches this branch. The
			// text class is ORed in because the flag alone names no input class, and turning off
			// single-line mode and horizontal scrolling makes long lines wrap.
			et_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			et_content.setSingleLine(false);
			et_content.setHorizontallyScrolling(false);
		}
		mTitle = getIntent().getStringExtra("mTitle");
		// Runs on every edit after the initial fill and keeps the counter and cLen current.
		et_content.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				cLen = Utils.getLength(s.toString());
				tv_num.setText(cLen + "/" + maxLen);
				if (cLen > 0) {
					// An insertion that starts at 0 and adds as many characters as the measured
					// length means the whole content arrived in one change, so the cursor is moved
					// to the end.
					if (start == 0 && count == cLen) {
						et_content.setSelection(cLen);
					}
				}
				// Over-length input is only warned about, with a toast on each change while the
				// text stays too long; nothing is cut off.
				if (cLen > maxLen) {
					ToastUtil.show(EditTextActivity.this, mTitle + " 长度超出范围");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		initView();
		initEvent();
	}

	/**
	 * Stays 0 until onCreate reads the extra, which happens before the watcher can fire.
	 */
	private int maxLen = 0;
	/**
	 * Last length measured by the watcher.
	 */
	private int cLen = 0;

	/**
	 * Left empty; onCreate calls initView and initEvent directly.
	 */
	@Override
	protected void init() {

	}

	/**
	 * Picks the title icon by exact match on mTitle, and two keys share the sale icon. An
	 * unmatched or null key keeps the layout's own background.
	 */
	@Override
	protected void initView() {

		if ("项目".equals(mTitle)) {
			findViewById(R.id.imageTitle).setBackgroundResource(R.drawable.ic_t_service_project);
		} else if ("特价".equals(mTitle) || "价格".equals(mTitle)) {
			findViewById(R.id.imageTitle).setBackgroundResource(R.drawable.ic_t_service_sale);
		} else if ("原价".equals(mTitle)) {
			findViewById(R.id.imageTitle).setBackgroundResource(R.drawable.ic_t_service_price);
		} else if ("说明".equals(mTitle)) {
			findViewById(R.id.imageTitle).setBackgroundResource(R.drawable.ic_t_service_materials);
		} else if ("店名".equals(mTitle)) {
			findViewById(R.id.imageTitle).setBackgroundResource(R.drawable.ic_t_storename);
		} else if ("简称".equals(mTitle)) {
			findViewById(R.id.imageTitle).setBackgroundResource(R.drawable.ic_t_shortname);
		} else if ("店主".equals(mTitle)) {
			findViewById(R.id.imageTitle).setBackgroundResource(R.drawable.ic_t_contact);
		} else if ("电话".equals(mTitle)) {
			findViewById(R.id.imageTitle).setBackgroundResource(R.drawable.ic_t_phone);
		} else if ("地址".equals(mTitle)) {
			findViewById(R.id.imageTitle).setBackgroundResource(R.drawable.ic_t_address);
		} else if ("擅长".equals(mTitle)) {
			findViewById(R.id.imageTitle).setBackgroundResource(R.drawable.ic_t_speciality);
		} else if ("规则".equals(mTitle)) {
			findViewById(R.id.imageTitle).setBackgroundResource(R.drawable.ic_t_role);
		}
		tv_general.setText(txt_general);
		// Shows the right-side image that marks the submit area.
		img_right.setVisibility(View.VISIBLE);

	}

	@Override
	protected void initEvent() {

	}

	/**
	 * Empty because this screen makes no remote calls.
	 */
	@Override
	protected void onCarLifeCallback(Object result) {

	}

	/**
	 * Unbinding after super.onDestroy drops the references to the view fields.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}
}
