/*
 * Shows a store's income dashboard: a six-month income line chart, a bar chart of income per
 * service type, and totals for booked and grabbed orders. onCreate binds the views, styles them
 * and loads the store name and avatar, then, if the network is up, issues two asynchronous income
 * requests. The monthly list comes back through callback1 to the inherited sendMesssage, while
 * onCarLifeCallback turns a list into the line chart and the totals. The per-service list comes
 * back through callback, is posted to handler, summed into incomes, and drawn by initCombinedChart
 * through generateBarData. Both charts only render after their data arrives, and onDestroy unbinds
 * every view field.
 */
package com.sollelin.carlife.store.activity;

import com.sollelin.carlife.store.http.CarLifeRestClient;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.entity.Store;
import com.sollelin.carlife.store.model.StoreIncomeVO;
import com.sollelin.carlife.store.model.TypeFaceEnum;
import com.sollelin.carlife.store.util.DateUtils;
import com.sollelin.carlife.store.util.ToastUtil;
import com.sollelin.carlife.store.util.TypefaceUtils;
import com.sollelin.carlife.store.util.Utils;
import com.sollelin.carlife.store.widget.circleimage.CircleImageView;
import com.squareup.picasso.Picasso;

import hprose.common.HproseCallback1;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DecisionActivity extends BaseActivity {

    @Nullable
    @Bind(R.id.lineChart)
    LineChart chart;

    @Nullable
    @Bind(R.id.img_more_operate)
    ImageView img_more_operate;

    @Nullable
    @Bind(R.id.tv_close)
    TextView tv_close;

    @Nullable
    @Bind(R.id.tv_t_service_report)
    TextView tv_t_service_report;

    @Nullable
    @Bind(R.id.tv_t_tip2)
    TextView tv_t_tip2;

    @Nullable
    @Bind(R.id.tv_v_book_income)
    TextView tv_v_book_income;

    @Nullable
    @Bind(R.id.tv_t_month_report)
    TextView tv_t_month_report;

    @Nullable
    @Bind(R.id.combinedChart)
    CombinedChart mCombinedChart;

    @Nullable
    @Bind(R.id.tv_store_name)
    TextView tv_store_name;

    @Nullable
    @Bind(R.id.tv_v_grab_income)
    TextView tv_v_grab_income;

    @Nullable
    @Bind(R.id.tv_t_book)
    TextView tv_t_book;

    @Nullable
    @Bind(R.id.tv_v_book_count)
    TextView tv_v_book_count;

    @Nullable
    @Bind(R.id.tv_t_grab)
    TextView tv_t_grab;

    @Nullable
    @Bind(R.id.tv_v_grab_count)
    TextView tv_v_grab_count;

    @Nullable
    @Bind(R.id.tv_t_year_report)
    TextView tv_t_year_report;

    @Nullable
    @Bind(R.id.imageTitle)
    ImageView imageTitle;

    @Nullable
    @Bind(R.id.tv_t_tip1)
    TextView tv_t_tip1;

    @Nullable
    @Bind(R.id.img_experience)
    CircleImageView img_experience;


    /**
     * Loaded once when the class is initialised and shared by all instances; tf_fs styles labels
     * and values, tf_xw the store name and the two currency labels.
     */
    static final Typeface tf_fs = TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_FANGSONG.getKey());

    static final Typeface tf_xw = TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI.getKey());

    /**
     * Two-digit month codes where index i stands for month i+1; they are compared with the MM part
     * of server month strings and of the current month.
     */
    protected String[] monthTypes = new String[]{
            "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"
    };

    /**
     * Eight per-service totals in serverTypes order, replaced as a whole by handler and read by
     * generateBarData; empty until the first service response arrives.
     */
    List<Float> incomes = new ArrayList<Float>(8);


    /**
     * Static, so it holds the store of the most recent initView call across instances.
     */
    private static Store mStore = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_decision);

        ButterKnife.bind(this);

        // Views must be bound and styled before the requests go out, because the responses write
        // straight into these fields.
        init();

        // Without a network only a toast is shown and neither chart receives data.
        if(!Utils.isNetworkAvaiable(this)){
            ToastUtil.show(this,R.string.tip_network_disable);
        }else{
            mCarLifeClient.getStoreMonthIncome(mApplication.getLoginVO().getStore(),callback1);

            mCarLifeClient.getStoreServiceIncome(mApplication.getLoginVO().getStore(),callback);
        }
    }

    @Override
    protected void init() {
        initView();

        initEvent();
    }

    @Override
    protected void initView() {
        imageTitle.setBackgroundResource(R.drawable.ic_t_decision);

        img_more_operate.setBackgroundResource(R.drawable.abc_ic_menu_share_mtrl_alpha);

        img_more_operate.setVisibility(View.VISIBLE);

        tv_store_name = (TextView)findViewById(R.id.tv_store_name);

        tv_store_name.setTypeface(tf_xw);

        // getStoreId() being null is the test for a store whose profile is incomplete; then a
        // fixed prompt replaces the name. A nickname, when present, wins over the store name.
        mStore = mApplication.getLoginVO().getStore();

        if(mStore.getStoreId() != null) {
            tv_store_name.setText(mStore.getNickname() == null?mStore.getStoreName():mStore.getNickname());
        }else{
            tv_store_name.setText("您尚未完善资料");
        }

        tv_t_year_report.setTypeface(tf_fs);

        tv_t_book.setTypeface(tf_fs);

        tv_v_book_count.setTypeface(tf_fs);

        tv_t_tip1.setTypeface(tf_fs);

        tv_v_book_income.setTypeface(tf_fs);

        ((TextView)findViewById(R.id.tv_t_yuan1)).setTypeface(tf_xw);

        tv_t_grab.setTypeface(tf_fs);

        tv_v_grab_count.setTypeface(tf_fs);

        tv_t_tip2.setTypeface(tf_fs);

        tv_v_grab_income.setTypeface(tf_fs);

        ((TextView)findViewById(R.id.tv_t_yuan2)).setTypeface(tf_xw);

        tv_t_month_report.setTypeface(tf_fs);

        tv_t_service_report.setTypeface(tf_fs);

        if(!Utils.isNetworkAvaiable(this)){
            ToastUtil.show(this,R.string.tip_network_disable);
        }else{
            // The avatar address is the service head path followed by the account id and ".png";
            // the same default head image is shown while loading and if the load fails.
            String url = CarLifeRestClient.url("/carsay_app/head//") + mStore.getAccount().getAccountId() + ".png";

            Picasso.with(this).load(url).placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(img_experience);
        }
    }

    @Override
    protected void initEvent() {
    }

    @Nullable
    @OnClick(R.id.tv_close)
    void onCloseClick() {
        finish();
        // overridePendingTransition must come right after finish() to replace the closing
        // animation with the slide-down one.
        overridePendingTransition(R.anim.slide_no, R.anim.slide_top_to_bottom);
    }

    /**
     *  初始化
     */
    public void initLineChart(LineChart mChart){

        // Called by setLineChartData after chart.setData, so the animation and invalidate at the
        // end apply to the data just set.
        mChart.setNoDataTextDescription("暂时没有数据");

        mChart.setNoDataText("");

        mChart.setDescription("");

        mChart.setTouchEnabled(true);

        mChart.setDragEnabled(false);

        mChart.setScaleEnabled(false);

        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);

        mChart.setDrawBorders(true);

        mChart.setBorderColor(getResources().getColor(R.color.gray_color));

        XAxis x = mChart.getXAxis();

        x.setDrawAxisLine(false);

        x.setTextColor(getResources().getColor(R.color.gray_black2_color));

        x.setPosition(XAxis.XAxisPosition.BOTTOM);

        x.setAxisLineColor(getResources().getColor(R.color.gray_color));

        x.setDrawAxisLine(false);

        x.setDrawGridLines(false);

        x.setAvoidFirstLastClipping(true);

        // The left axis is fixed to a 2000 to 20000 range with six evenly placed, hidden labels;
        // only its grid lines are drawn, and the series is plotted against it.
        YAxis yl = mChart.getAxisLeft();

        yl.setAxisMaxValue(20000f);

        yl.setAxisMinValue(2000f);

        yl.setLabelCount(6, true);

        yl.setStartAtZero(true);

        yl.setTextColor(getResources().getColor(R.color.gray_black2_color));

        yl.setGridColor(getResources().getColor(R.color.gray_color));

        yl.setDrawLabels(false);

        yl.setDrawGridLines(true);

        yl.setAxisLineColor(getResources().getColor(R.color.gray_color));

        yl.setSpaceBottom(67f);

        yl.setDrawAxisLine(false);

        yl.setDrawLimitLinesBehindData(false);

        // The right axis receives the same settings but is switched off below, so only the left
        // axis affects the drawing.
        YAxis yr = mChart.getAxisRight();

        yr.setAxisMaxValue(20000f);

        yr.setAxisMinValue(2000f);

        yr.setLabelCount(6, true);

        yr.setStartAtZero(true);

        yr.setTextColor(getResources().getColor(R.color.gray_black2_color));

        yr.setGridColor(getResources().getColor(R.color.gray_color));

        yr.setDrawLabels(false);

        yr.setDrawGridLines(true);

        yr.setAxisLineColor(getResources().getColor(R.color.gray_color));

        yr.setSpaceBottom(67f);

        yr.setDrawAxisLine(false);

        yr.setDrawLimitLinesBehindData(false);

        mChart.getAxisRight().setEnabled(false);

        mChart.getLegend().setEnabled(false);

        // refresh the drawing
        mChart.animateXY(2000, 2000);

        // animateXY runs both axes over 2000 ms, and invalidate forces the first redraw with the
        // new settings.
        mChart.invalidate();

    }

    /**
     * The monthly income list is handed to the inherited sendMesssage, unlike the per-service
     * list, which goes through the local handler.
     */
    HproseCallback1<List<StoreIncomeVO>> callback1 = new HproseCallback1<List<StoreIncomeVO>>() {
        @Override
        public void handler(List<StoreIncomeVO> result) {
            sendMesssage(result);
        }
    };


    /**
     * Offsets 0, -1, … down to month+1 are each passed with the current date and the "MM" pattern
     * to DateUtils.addMothToDate, so getDateLists(-6) returns six entries in offset order 0 to -5.
     * A month of zero or more yields an empty list, and an exception stops the loop, leaving only
     * the entries built so far.
     */
    public static List<String> getDateLists(int month){
        List<String> list = new ArrayList<String>(8);
        try {
            for(int i = 0;i > month;i--){
                String dates = DateUtils.addMothToDate(i, new Date(), "MM");
                list.add(dates);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Builds the eight x labels: a blank, the six codes in offset order -5 to 0, then a blank.
     * getDateLists is called again for each size check and each get.
     */
    public ArrayList<String> getXvals(){
        ArrayList<String> xVals = new ArrayList<>();
        List<String> months = new ArrayList<String>();
        for(int i = 0;i < getDateLists(-6).size();i++) {
            months.add(getDateLists(-6).get(i));
        }

        // With six months, i runs from 7 down to 0. Positions 7 and 0 give blanks, and i = 6…1
        // reads months[5]…months[0], which reverses the list so the current month sits just before
        // the trailing blank.
        for(int i = months.size()+1;i >= 0;i--){
            if(i == 0 || i == 7){
                xVals.add("");
            }else{
                xVals.add(months.get(i-1));
            }
        }

        return xVals;
    }


    /**
     * Sums income by calendar month and picks the six months ending with the current one. It plots
     * them at x positions 1 to 6 between zero points at 0 and 7, so the values line up with the
     * labels from getXvals.
     */
    private void setLineChartData(List<StoreIncomeVO> incomeVOs) {
        ArrayList<String> xVals = getXvals();

        float Jan = 0f;float Feb = 0f;float Mar = 0f;float Apr = 0f;
        float may = 0f;float Jun = 0f;float Jul = 0f;float Aug = 0f;
        float Sept = 0f;float Oct = 0f;float Nov = 0f;float Dec = 0f;

        for(int i = 0;i < incomeVOs.size();i++){
            String months = incomeVOs.get(i).getMonth();
            // The month is taken from position 4 onward, so "201703" yields "03". Records of the
            // same month in different years add into one total, and codes matching no monthTypes
            // entry are ignored.
            String month = months.substring(4,months.length());
            if(month.substring(0).contains("0")){
                month = month.substring(0,month.length());
            }

            if(monthTypes[0].equals(month)){
                Jan+=incomeVOs.get(i).getIncome();
            }else if(monthTypes[1].equals(month)){
                Feb+=incomeVOs.get(i).getIncome();
            }else if(monthTypes[2].equals(month)){
                Mar+=incomeVOs.get(i).getIncome();
            }else if(monthTypes[3].equals(month)){
                Apr+=incomeVOs.get(i).getIncome();
            }else if(monthTypes[4].equals(month)){
                may+=incomeVOs.get(i).getIncome();
            }else if(monthTypes[5].equals(month)){
                Jun+=incomeVOs.get(i).getIncome();
            }else if(monthTypes[6].equals(month)){
                Jul+=incomeVOs.get(i).getIncome();
            }else if(monthTypes[7].equals(month)){
                Aug+=incomeVOs.get(i).getIncome();
            }else if(monthTypes[8].equals(month)){
                Sept+=incomeVOs.get(i).getIncome();
            }else if(monthTypes[9].equals(month)){
                Oct+=incomeVOs.get(i).getIncome();
            }else if(monthTypes[10].equals(month)){
                Nov+=incomeVOs.get(i).getIncome();
            }else if(monthTypes[11].equals(month)){
                Dec+=incomeVOs.get(i).getIncome();
            }

        }

        // The current month is characters 4 and 5 of getCurrMonth(). If it is "03", floats2
        // becomes Oct, Nov, Dec, Jan, Feb, Mar. The string must be one of the twelve codes,
        // because floats2.get(0) below needs six values.
        String currenMonth = DateUtils.getCurrMonth().substring(4,6);
        List<Float> floats2 = new ArrayList<Float>();


        if(currenMonth.equals(monthTypes[0])){
            floats2.add(Aug);floats2.add(Sept);floats2.add(Oct);floats2.add(Nov);
            floats2.add(Dec);floats2.add(Jan);
        }else if(currenMonth.equals(monthTypes[1])){
            floats2.add(Sept);floats2.add(Oct);floats2.add(Nov);floats2.add(Dec);
            floats2.add(Jan);floats2.add(Feb);
        }else if(currenMonth.equals(monthTypes[2])){
            floats2.add(Oct);floats2.add(Nov);floats2.add(Dec);floats2.add(Jan);
            floats2.add(Feb);floats2.add(Mar);
        }else if(currenMonth.equals(monthTypes[3])){
            floats2.add(Nov);floats2.add(Dec);floats2.add(Jan);floats2.add(Feb);
            floats2.add(Mar);floats2.add(Apr);
        }else if(currenMonth.equals(monthTypes[4])){
            floats2.add(Dec);floats2.add(Jan);floats2.add(Feb);floats2.add(Mar);
            floats2.add(Apr);floats2.add(may);
        }else if(currenMonth.equals(monthTypes[5])){
            floats2.add(Jan);floats2.add(Feb);floats2.add(Mar);floats2.add(Apr);
            floats2.add(may);floats2.add(Jun);
        }else if(currenMonth.equals(monthTypes[6])){
            floats2.add(Feb);floats2.add(Mar);floats2.add(Apr);floats2.add(may);
            floats2.add(Jun);floats2.add(Jul);
        }else if(currenMonth.equals(monthTypes[7])){
            floats2.add(Mar);floats2.add(Apr);floats2.add(may);floats2.add(Jun);
            floats2.add(Jul);floats2.add(Aug);
        }else if(currenMonth.equals(monthTypes[8])){
            floats2.add(Apr);floats2.add(may);floats2.add(Jun);floats2.add(Jul);
            floats2.add(Aug);floats2.add(Sept);
        }else if(currenMonth.equals(monthTypes[9])){
            floats2.add(may);floats2.add(Jun);floats2.add(Jul);floats2.add(Aug);
            floats2.add(Sept);floats2.add(Oct);
        }else if(currenMonth.equals(monthTypes[10])){
            floats2.add(Jun);floats2.add(Jul);floats2.add(Aug);floats2.add(Sept);
            floats2.add(Oct);floats2.add(Nov);
        }else if(currenMonth.equals(monthTypes[11])){
            floats2.add(Jul);floats2.add(Aug);floats2.add(Sept);floats2.add(Oct);
            floats2.add(Nov);floats2.add(Dec);
        }

        ArrayList<Entry> vals1 = new ArrayList<Entry>();

        // The two zero points at x 0 and 7 match the blank first and last labels, so the six real
        // months occupy x 1 to 6.
        vals1.add(new Entry(0f,0));
        vals1.add(new Entry(floats2.get(0),1));
        vals1.add(new Entry(floats2.get(1),2));
        vals1.add(new Entry(floats2.get(2),3));

        vals1.add(new Entry(floats2.get(3),4));
        vals1.add(new Entry(floats2.get(4),5));

        vals1.add(new Entry(floats2.get(5),6));
        vals1.add(new Entry(0f,7));

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(vals1, "");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setHighLightColor(getResources().getColor(R.color.red_color));
        set1.setLineWidth(0.5f);
        set1.setColor(getResources().getColor(R.color.remind_green_color));
        set1.setDrawCircles(true);
        set1.setCircleSize(1.5f);
        set1.setCircleColor(getResources().getColor(R.color.remind_red_color));

        // create a data object with the datasets
        LineData data = new LineData(xVals, set1);

        // Values are drawn above each point in tf_fs at size 10, including the two padding zeros.
        data.setValueTypeface(tf_fs);
        data.setValueTextSize(10f);

        data.setValueTextColor(getResources().getColor(R.color.gray_black_color));

        data.setDrawValues(true);

        // set data
        chart.setData(data);

        // Axis styling comes after setData, and initLineChart ends with the animation and redraw.
        initLineChart(chart);

    }

    /**
     * Styles the combined chart and fills it with bar data only; the serverTypes labels give the
     * eight x positions matched by the BarEntry indices from generateBarData.
     */
    public void initCombinedChart(CombinedChart combinedChart){

        combinedChart.setNoDataTextDescription("暂时没有数据");

        combinedChart.setDescription("");

        combinedChart.setTouchEnabled(true);

        combinedChart.setDragEnabled(false);

        combinedChart.setScaleEnabled(false);

        combinedChart.setPinchZoom(false);

        combinedChart.setDrawGridBackground(false);

        combinedChart.setDrawBarShadow(false);

        combinedChart.setDrawBorders(true);

        combinedChart.setBorderColor(getResources().getColor(R.color.gray_color));

        // The left axis, which the bar set depends on, is bounded between 5000 and 50000 with six
        // hidden labels and grid lines; the right axis only has its lines and labels turned off.
        YAxis leftAxis = combinedChart.getAxisLeft();

        leftAxis.setDrawGridLines(false);

        leftAxis.setDrawAxisLine(false);

        leftAxis.setAxisMaxValue(50000f);

        leftAxis.setAxisMinValue(5000f);

        leftAxis.setTextColor(getResources().getColor(R.color.gray_black2_color));

        leftAxis.setLabelCount(6,false);

        leftAxis.setGridColor(getResources().getColor(R.color.gray_color));

        leftAxis.setDrawLabels(false);

        leftAxis.setDrawGridLines(true);

        YAxis rightAxis = combinedChart.getAxisRight();

        rightAxis.setDrawGridLines(false);

        rightAxis.setDrawAxisLine(false);


        rightAxis.setDrawLabels(false);

        leftAxis.setAxisMaxValue(50000f);

        leftAxis.setAxisMinValue(5000f);

        rightAxis.setTextColor(getResources().getColor(R.color.gray_black2_color));

        rightAxis.setLabelCount(6, false);

        XAxis xAxis = combinedChart.getXAxis();

        xAxis.setTextColor(getResources().getColor(R.color.gray_black2_color));

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setDrawGridLines(false);

        CombinedData data = new CombinedData(serverTypes);

        data.setData(generateBarData());

        combinedChart.getLegend().setEnabled(false);

        combinedChart.setData(data);
        combinedChart.animateXY(2000, 2000);

        combinedChart.invalidate();

    }

    /**
     * Turns incomes into one bar per service type; the BarEntry x index equals the position in
     * incomes, so bar i sits under the serverTypes[i] label.
     */
    private BarData generateBarData() {
        BarData d = new BarData();

        ArrayList<BarEntry> entries = new ArrayList<BarEntry>(8);

        for(int index = 0; index < incomes.size(); index++) {
            entries.add(new BarEntry(incomes.get(index), index));
        }

        BarDataSet set = new BarDataSet(entries, "收入情况");

        set.setAxisDependency(YAxis.AxisDependency.LEFT);

        set.setValueTypeface(tf_fs);

        set.setColor(getResources().getColor(R.color.gray_black3_color));

        set.setValueTextColor(getResources().getColor(R.color.gray_black_color));

        set.setValueTextSize(10f);

        d.addDataSet(set);

        return d;
    }

    /**
     * obj must be a List of StoreIncomeVO. castList throws ClassCastException on other elements,
     * and a null obj leaves the line chart and totals unchanged.
     */
    @Override
    protected void onCarLifeCallback(Object obj) {
        if(obj != null){
            List<StoreIncomeVO> incomeVOs = castList(obj, StoreIncomeVO.class);
            setLineChartData(incomeVOs);
            setTotalIncome(incomeVOs);
        }
    }

    /**
     * Sums counts and incomes by data source. Source 1 and source 2 are both shown as booked
     * orders, and every other source counts as grabbed.
     */
    public void setTotalIncome(List<StoreIncomeVO> incomeVOs){
        long book_count    = 0 ;
        long act_count     = 0 ;
        long rob_count     = 0 ;

        double book_income = 0 ;
        double act_income  = 0 ;
        double rob_income  = 0 ;

        for(StoreIncomeVO storeIncomeVO : incomeVOs){
            // Example: one record with source 1, count 3 and income 100.0, and another with source
            // 2, count 1 and income 50.0, show "4" and "150.0" in the booked views. The grab views
            // then show "0" and "0.0".
            if(storeIncomeVO.getDataSource() == 1) {
                book_count += storeIncomeVO.getCount();
                book_income += storeIncomeVO.getIncome();
            }else if(storeIncomeVO.getDataSource() == 2){
                act_count  += storeIncomeVO.getCount();
                act_income += storeIncomeVO.getIncome();
            }else{
                rob_count  += storeIncomeVO.getCount();
                rob_income += storeIncomeVO.getIncome();
            }
        }

        tv_v_book_count.setText(String.valueOf(book_count + act_count));
        tv_v_book_income.setText(String.valueOf(book_income + act_income));

        tv_v_grab_count.setText(String.valueOf(rob_count));
        tv_v_grab_income.setText(String.valueOf(rob_income));

    }


    /**
     * Eight service type names that serve both as bar chart x labels and as the exact
     * getTypeName() keys summed in handler; their order fixes the order of incomes.
     */
    private final String[] serverTypes = new String[]{
            "抢单", "活动", "快修",
            "美容" , "汽配" , "救援",
            "改装" , "其他"
    };

    /**
     * The Handler is built while the activity is constructed, so it uses that thread's Looper.
     * Chart work therefore runs there, whichever thread the hprose callback uses.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if(msg.obj != null) {
                List<StoreIncomeVO> incomeVOs = castList(msg.obj,StoreIncomeVO.class);
                float grab       = 0f; float active     = 0f; float repair  = 0f; float beauty  = 0f;
                float auto       = 0f; float rescue     = 0f; float modification  = 0f; float other  = 0f;
                // Each record's income is added to the first serverTypes entry its type name
                // equals; names matching none of the eight are dropped.
                for(int i = 0; i < incomeVOs.size();i++){
                    if(serverTypes[0].equals(incomeVOs.get(i).getTypeName())){
                        grab       +=incomeVOs.get(i).getIncome();
                    }else if(serverTypes[1].equals(incomeVOs.get(i).getTypeName())){
                        active     +=incomeVOs.get(i).getIncome();
                    }else if(serverTypes[2].equals(incomeVOs.get(i).getTypeName())){
                        repair      +=incomeVOs.get(i).getIncome();
                    }else if(serverTypes[3].equals(incomeVOs.get(i).getTypeName())){
                        beauty     +=incomeVOs.get(i).getIncome();
                    }else if(serverTypes[4].equals(incomeVOs.get(i).getTypeName())){
                        auto       +=incomeVOs.get(i).getIncome();
                    }else if(serverTypes[5].equals(incomeVOs.get(i).getTypeName())){
                        rescue      +=incomeVOs.get(i).getIncome();
                    }else if(serverTypes[6].equals(incomeVOs.get(i).getTypeName())){
                        modification       +=incomeVOs.get(i).getIncome();
                    }else if(serverTypes[7].equals(incomeVOs.get(i).getTypeName())){
                        other       +=incomeVOs.get(i).getIncome();
                    }
                }

                // Always eight values, in serverTypes order, so the size test below is true
                // whenever a list arrived.
                List<Float> floats = new ArrayList<Float>(8);
                floats.add(grab); floats.add(active); floats.add(repair); floats.add(beauty);
                floats.add(auto); floats.add(rescue); floats.add(modification); floats.add(other);

                // Replacing the field is what generateBarData reads when initCombinedChart runs
                // next.
                incomes = floats;
                /**
                 *  自定义图表
                 */
                // After onDestroy the chart is unbound (null) and nothing is drawn.
                if(incomes.size() > 0 && mCombinedChart != null) {
                    initCombinedChart(mCombinedChart);
                }

                return true;
            }
            return true;
        }
    });

    /**
     * Wraps the per-service list in a message from handler, so the summing and drawing happen in
     * handleMessage and not in this callback.
     */
    HproseCallback1<List<StoreIncomeVO>> callback = new HproseCallback1<List<StoreIncomeVO>>() {
        @Override
        public void handler(List<StoreIncomeVO> orderVOs) {

            Message message = handler.obtainMessage();
            message.obj = orderVOs;

            message.sendToTarget();
        }
    };

    /**
     * Copies a raw list into a typed List by casting each element with clazz.cast. Null elements
     * pass through, and an element of another type throws ClassCastException.
     */
    public static <T> List<T> castList(Object obj, Class<T> clazz)
    {
        List<T> result = new ArrayList<T>();
        if(obj instanceof List<?>)
        {
            for (Object o : (List<?>) obj)
            {
                result.add(clazz.cast(o));
            }
            return result;
        }
        // A non-List argument, including null, gives null rather than an empty list.
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // After this every bound view field is null; handler checks mCombinedChart before drawing
        // so a late response draws nothing.
        ButterKnife.unbind(this);
    }

}
