/*
 * City picker that parses city.xml from assets into CityModel entries and lists them, marking the
 * row whose name equals the "cityName" passed in the intent's "bundle" extra. Tapping a row
 * returns that city's id and name as a RESULT_OK result. Tapping the back area finishes without
 * setting any result. onCreate binds views, parses the file and reads the extras before init
 * builds the adapter, so the adapter and title text see the parsed list and passed values.
 */
package com.sollelin.carlife.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.model.CityModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class CityListActivity extends BaseActivity {
	@Nullable@Bind(R.id.view_back)
	RelativeLayout view_back;
	@Nullable@Bind(R.id.tv_general)
	TextView tv_general;
	@Nullable@Bind(R.id.list_view)
	ListView list_view;
	@Nullable@Bind(R.id.btn_left)
	Button btn_left;
	@Nullable@Bind(R.id.imageTitle)
	ImageView imageTitle;
	
	SelectAdapter adapter;
	
	String cityName;
	Bundle mBundle = null;
	String general;
	/**
	 * Stays null when reading city.xml fails, because the exceptions are only printed.
	 */
	List<CityModel> cityModels = null;

	@OnClick(R.id.view_back)
	void onCloseClick(){
		finish();
		overridePendingTransition(R.anim.slide_no, R.anim.slide_out_to_right);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_list);
		ButterKnife.bind(this);
		try {
			// getCitys closes the stream itself once it reaches the end of the document.
			cityModels =  getCitys(getResources().getAssets().open("city.xml"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Both extras are optional; without them cityName and general stay null.
		mBundle = this.getIntent().getBundleExtra("bundle");
		if(mBundle != null){
			cityName = mBundle.getString("cityName");
			general = mBundle.getString("general");
		}
		init();
	}

	@Override
	protected void init() {
		initView();
		
		adapter = new SelectAdapter(this, cityModels);
		list_view.setAdapter(adapter);
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The row position indexes cityModels directly, since the adapter shows the same
				// list in the same order.
				Intent data = new Intent();
				data.putExtra("cityId", cityModels.get(position).getId());
				data.putExtra("cityName", cityModels.get(position).getCityName());
				setResult(Activity.RESULT_OK, data);
				finish();
				overridePendingTransition(R.anim.slide_no, R.anim.slide_out_to_right);
			}
		});
	}

	@Override
	protected void onCarLifeCallback(Object applicationEvent) {
		
	}

	@Override
	protected void initView() {
		tv_general.setText(general);
		
		// Looks up the same view Butter Knife already bound to this field.
		imageTitle = (ImageView) findViewById(R.id.imageTitle);
		imageTitle.setBackgroundResource(R.drawable.ic_t_city);
	}

	@Override
	protected void initEvent() {
		
	}
	
	//读取城市名、城市ID
	public List<CityModel> getCitys(InputStream inputStream)throws Exception{
		// Each city start tag makes a model whose id comes from that tag's first attribute; text
		// of a name tag inside it sets the name; the city end tag appends it. Example: a city tag
		// with first attribute "12" holding a name tag "A" yields id 12, name "A".
		List<CityModel> cityModels = null;
		CityModel city = null;
		XmlPullParser pullParser = Xml.newPullParser();
		pullParser.setInput(inputStream,"UTF-8");
		int event = pullParser.getEventType();
		while(event != XmlPullParser.END_DOCUMENT){
			switch (event) {
			case XmlPullParser.START_DOCUMENT:
				// Parsing begins at START_DOCUMENT, so the list exists before any tag is handled.
				cityModels = new ArrayList<CityModel>();
				break;
			case XmlPullParser.START_TAG:
				String name = pullParser.getName();
				if("city".equals(name)){
					city = new CityModel();
					// Reads the first attribute whatever its name; a non-numeric value throws
					// NumberFormatException to the caller.
					int id = Integer.valueOf(pullParser.getAttributeValue(0));
					city.setId(id);
				}
				// Name tags outside a city element are ignored because city is null between
				// cities.
				if(city != null){
					if("name".equals(name)){
						// nextText reads the text and moves the parser to the name's end tag, so
						// the following next() continues after it.
						city.setCityName(pullParser.nextText());
					}
				}
				break;
			case XmlPullParser.END_TAG:
				if("city".equals(pullParser.getName())){
					cityModels.add(city);
					// Resetting keeps later name tags from being written into a city that has
					// already been added.
					city = null;
				}
				break;
			default:
				break;
			}
			event = pullParser.next();
		}
		// Reached only when the loop ends normally; an exception leaves the stream to the caller.
		inputStream.close();
		return cityModels;
	}
	
	class SelectAdapter extends BaseAdapter {
		List<CityModel> cityModels;
		private LayoutInflater mInflater;
		public SelectAdapter(Context mContext, List<CityModel> cityModels) {
			mInflater = LayoutInflater.from(mContext);
			this.cityModels = cityModels;
		}
		@Override
		public int getCount() {
			return cityModels.size();
		}
		@Override
		public Object getItem(int position) {
			return cityModels.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A recycled row carries its holder as the tag, so the bound views are reused without
			// another lookup.
			if(convertView != null){
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = mInflater.inflate(R.layout.activity_select_list_item, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}
			// With no cityName passed, the check mark keeps whatever visibility the layout or the
			// recycled row already had.
			if(cityName != null){
				// Matching is by name, not id, so every row with an equal name is checked.
				if(cityName.equals(cityModels.get(position).getCityName())) {
					holder.check_item.setVisibility(View.VISIBLE);
				} else {
					holder.check_item.setVisibility(View.INVISIBLE);
				}
			}
			holder.itemText.setText(cityModels.get(position).getCityName());
			return convertView;
		}

		/**
		 * Binds the row's views through Butter Knife when the holder is created for a new row.
		 */
		class ViewHolder {
			@Nullable@Bind(R.id.itemText)
			TextView itemText;
			@Nullable@Bind(R.id.check_item)
			ImageView check_item;
			public ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}
}
