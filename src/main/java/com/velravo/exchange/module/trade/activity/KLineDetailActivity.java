/*
 * Shows a landscape candlestick chart for one market. The intent carries the market id and chart
 * type, KLineModel is asked for entries, and each delivery through onKLineData fills the chart and
 * the header's price, moving-average, high/low and change fields. The type buttons and the clock
 * and minute popups all go through switchKLineType, which requests data again and refreshes which
 * button is selected. Chart long-press state arrives in a(boolean, Entry) and opens or refreshes a
 * single detail popup. The model's listener is set in initData and on each onResume, and cleared
 * in onPause and onDestroy.
 */
package com.velravo.exchange.module.trade.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.lib.util.DecimalFormats;
import com.velravo.exchange.lib.util.NumberUtils;
import com.velravo.exchange.module.assets.AssetValueCalculator;
import com.velravo.exchange.module.bean.Tickers;
import com.velravo.exchange.module.market.MarketDataManager;
import com.velravo.exchange.module.trade.listener.ClockSelectListener;
import com.velravo.exchange.module.trade.listener.KLineDataListener;
import com.velravo.exchange.module.trade.model.KLineModel;
import com.velravo.exchange.module.trade.widget.CustomKLineLayout;
import com.velravo.exchange.module.trade.widget.KLineClockSelectView;
import com.velravo.exchange.module.trade.widget.KLineDetailHighlightView;
import com.velravo.exchange.module.trade.widget.KLineMinuteSelectView;
import com.dorsadex.exchange.R;
import com.obrerix.ikvstockchart.KLineHandler;
import com.obrerix.ikvstockchart.d_2;
import com.obrerix.ikvstockchart.entry.Entry;
import com.obrerix.ikvstockchart.entry.EntrySet;
import com.zyyoona7.lib.EasyPopup;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

public class KLineDetailActivity
        extends FBaseActivity implements KLineDataListener, ClockSelectListener, d_2 {

	/**
	 * Extra keys shared by start and initData; both must use the same keys or the id and type are
	 * lost.
	 */
	private static String marketIdKey = "market_id";	// 交易对id
	private static String klineTypeKey = "kline_type"; // K线类型，默认是14
	private String marketId;

	@BindView(R.id.h9)
	CustomKLineLayout mkLineLayout;
	@BindView(R.id.rj)
	TextView mTvName; // 交易对名称
	@BindView(R.id.rz)
	TextView mTvPrice; // 最新价格
	@BindView(R.id.op)
	TextView mTvCurrencyPrice; // 以法币计价
	@BindView(R.id.ps)
	TextView mTvGains; // 涨幅
	@BindView(R.id.s2)
	TextView mTvPriceHigh; // 最高价
	@BindView(R.id.s4)
	TextView mTvPriceLow; // 最低价
	@BindView(R.id.qu)
	TextView mTvMa7; // ma7
	@BindView(R.id.qs)
	TextView mTvMa25; // ma25
	@BindView(R.id.qw)
	TextView mTvMa99; // ma99

	@BindView(R.id.qb)
	TextView mTvKLineTime; // [分时] K线按钮
	@BindView(R.id.q_)
	TextView mTvKLineDay; // [日K] K线按钮
	@BindView(R.id.qc)
	TextView mTvKLineWeek; // [周K]K线按钮
	@BindView(R.id.q9)
	TextView mTvKLineClock; // 时刻K线选择
	@BindView(R.id.qa)
	TextView mTvKLineMinute; // 分钟K线选择

	private KLineDetailHighlightView highlightView;

	private KLineModel klineRequester = new KLineModel();
	/**
	 * Current chart type; 14 is the fallback when the intent carries none, and it selects the
	 * minute button in updateTypeButtons.
	 */
	private int klineType = 14;
	/**
	 * Entry count sent with every requestKLine call.
	 */
	private int dataCount = 1000;

	private int upColor; // 上涨颜色
	private int downColor; // 下跌颜色

	/**
	 * Scales 8 and 4 apply until initData finds a ticker for this market and swaps in its fixed
	 * scales; bidFormat formats every header number, while askFormat only reaches the highlight
	 * view.
	 */
	private DecimalFormat bidFormat = DecimalFormats.forScale(8);
	private DecimalFormat askFormat = DecimalFormats.forScale(4);

	/**
	 * Starts at -1 so the first data delivery always counts as a type change in onKLineData.
	 */
	private int lastKlineType = -1;	// 上一次图形类型
	/**
	 * Starts at 0, so the first positive price is coloured as a rise.
	 */
	private float lastPrice = 0; // 上次成交价
	private View selectedView = null; // 当前选中的按钮
	private EasyPopup popupWindow = null;

	public static void start(Fragment fragment, String marketId, int klineType) {
		Intent intent = new Intent(fragment.l(), KLineDetailActivity.class);
		intent.putExtra(marketIdKey, marketId);
		intent.putExtra(klineTypeKey, klineType);
		fragment.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.am;
	}

	@Override
	protected void initData() {
		marketId = getIntent().getStringExtra(marketIdKey);
		// A missing type extra falls back to 14, matching the field default.
		klineType = getIntent().getIntExtra(klineTypeKey, 14);
		this.setStatusBarVisible(false);
		// Data is requested before the colours and formats below are set; onResume requests again.
		loadKLineData();

		upColor = getResources().getColor(R.color.dq);
		downColor = getResources().getColor(R.color.dp);

		// Tickers may be null or lack this market; the default 8 and 4 scales then stay.
		ArrayMap<String,Tickers> tickers = MarketDataManager.getInstance().getTickers();
		if(tickers != null){
			Tickers ticker = tickers.get(marketId);
			if(ticker != null){
				bidFormat = DecimalFormats.forScale(ticker.getBid_fixed());
				askFormat = DecimalFormats.forScale(ticker.getAsk_fixed());
			}

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void lockPortrait() {
		// Overrides the base-class orientation hook so this screen requests landscape.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	@Override
	protected void initViews() {
		// 分时图
		if(11 == klineType)
			this.mkLineLayout.setAltTouchMode();

		updateTypeButtons();

		// 设置显示标题名称
		ArrayMap<String, Tickers> markets = MarketDataManager.getInstance().getTickers();
		// With no tickers, or no entry for this market, the title falls back to the upper-cased
		// id, e.g. abc_xyz shows ABC_XYZ.
		if (CollectionUtils.isEmpty(markets)) {
			mTvName.setText(marketId.toUpperCase());
		} else {
			Tickers mk = markets.get(marketId);
			if (mk != null) {
				String myKey = mk.getName();
				mTvName.setText(myKey);
			} else {
				mTvName.setText(marketId.toUpperCase());
			}
		}

		// K线图
		this.mkLineLayout.getKLineView().setHighLightListener(this);
		this.mkLineLayout.getKLineView().setEnableLeftRefresh(false);
		this.mkLineLayout.getKLineView().setEnableRightRefresh( false);
		this.mkLineLayout.getKLineView().setKLineHandler(new KLineHandler() {
			@Override
			public void a() {
				mkLineLayout.getKLineView().a();
			}

			@Override
			public void b() {
				mkLineLayout.getKLineView().a();
			}

			@Override
			public void c() {
			}

			@Override
			public void a(MotionEvent event, float xScale, float yScale) {
			}

			@Override
			public void b(MotionEvent event, float x, float y) {
			}

			@Override
			public void a(Entry item, int itemPosition, float xScale, float yScale) {
			}
		});
	}


	@Override
	public void onKLineData(EntrySet dataSet, boolean isUpdate) {
		// Data can arrive after unbind has nulled the views; it is dropped then.
		if(mkLineLayout == null){
			return;
		}

		mkLineLayout.getKLineView().setEntrySet(dataSet);
		// True only when the type differs from the previous delivery, e.g. on first load (-1 vs
		// 14) or after switching from 14 to 21; repeated updates of the same type pass false.
		boolean mustNotify = lastKlineType != klineType;
		lastKlineType = klineType;
		this.mkLineLayout.getKLineView().a(mustNotify);

		// Needs a non-empty entry list: the last entry drives the header.
		Entry oldEntry = dataSet.a().get(dataSet.a().size() - 1);

		updateKLineInfo(oldEntry, true);
	}

	/**
	 * 更新K线信息
	 * @param item 要显示的K线数据
	 * @param is_line 是否同时更新最高、最低价和涨幅
	 */
	private void updateKLineInfo(Entry item, boolean is_line){
		// 更新最新成交价
		updatePrice(item.h());
		this.mTvMa7.setText(bidFormat.format(item.k()));
		this.mTvMa25.setText(bidFormat.format(item.l()));
		this.mTvMa99.setText(bidFormat.format(item.m()));
		//currencyPrice
		String tmpCe = AssetValueCalculator.toCurrencyPrice(marketId, null, new BigDecimal(item.h()));
		mTvCurrencyPrice.setText(tmpCe);

		if(is_line){
			mTvPriceHigh.setText(bidFormat.format(item.f()));
			mTvPriceLow.setText(bidFormat.format(item.g()));

			// 更新涨幅
			String openPrice = String.valueOf(item.e());
			String newPrice = String.valueOf(item.h());

			double gains = NumberUtils.divide(NumberUtils.subtract(newPrice, openPrice), openPrice);
			if(mTvGains != null){
				String gainsStr = String.format(Locale.getDefault(), "%.2f%%", gains*100);
				mTvGains.setText(gainsStr);
				if (gains > 0) {
					mTvGains.setTextColor(upColor);
				} else {
					mTvGains.setTextColor(downColor);
				}
			}
		}
	}

	/**
	 * 加载K线数据
	 */
	private void loadKLineData() {
		// The listener is set on every call because onPause and onDestroy clear it.
		this.klineRequester.setListener(this);
		this.klineRequester.requestKLine(marketId, this.klineType, this.dataCount);
	}

	private void stopKLineListener(){
		this.klineRequester.setListener(null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopKLineListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers again and requests the current type after any pause.
		this.loadKLineData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the listener keeps callbacks away from the views while paused.
		stopKLineListener();
	}

	/**
	 * 更新显示的成交价
	 *
	 * @param price 最新成交价
	 */
	private void updatePrice(float price) {
		// 价格格式化
		mTvPrice.setText(bidFormat.format(price));

		// 上涨、下跌分别着色
		if (price > lastPrice) {
			// Equal prices count as a fall: 10 then 10 is coloured down, 10 then 11 up.
			mTvPrice.setTextColor(upColor);
		} else {
			mTvPrice.setTextColor(downColor);
		}
		// Stored after colouring so the next call compares against this price.
		lastPrice = price;
		String tmpCe = AssetValueCalculator.toCurrencyPrice(marketId, null, new BigDecimal(price));
		mTvCurrencyPrice.setText(tmpCe);
	}

	/**
	 * 更新界面按钮状态
	 */
	private void updateTypeButtons() {
		// ----------------- 清空状态 ---------------------
		if (selectedView != null) {
			// The previous button is cleared first, since the clock and minute buttons are each
			// shared by several types.
			selectedView.setSelected(false);
		}

		// Type 11 keeps its label; 21 and 22 set fixed labels; 16 to 20 share the clock button and
		// 12 to 15 the minute button, each with its own label string. Any other value leaves no
		// button selected.
		switch (klineType) {
			case 11:
				mTvKLineTime.setSelected(true);
				selectedView = mTvKLineTime;
				break;
			case 21:
				mTvKLineDay.setText(R.string.g4);
				mTvKLineDay.setSelected(true);
				selectedView = mTvKLineDay;
				break;
			case 22:
				mTvKLineWeek.setText(R.string.ga);
				mTvKLineWeek.setSelected(true);
				selectedView = mTvKLineWeek;
				break;
			case 16:
				mTvKLineClock.setText(R.string.fz);
				mTvKLineClock.setSelected(true);
				selectedView = mTvKLineClock;
				break;
			case 17:
				mTvKLineClock.setText(R.string.g1);
				mTvKLineClock.setSelected(true);
				selectedView = mTvKLineClock;
				break;
			case 18:
				mTvKLineClock.setText(R.string.g2);
				mTvKLineClock.setSelected(true);
				selectedView = mTvKLineClock;
				break;
			case 19:
				mTvKLineClock.setText(R.string.g3);
				mTvKLineClock.setSelected(true);
				selectedView = mTvKLineClock;
				break;
			case 20:
				mTvKLineClock.setText(R.string.g0);
				mTvKLineClock.setSelected(true);
				selectedView = mTvKLineClock;
				break;
			case 12:
				mTvKLineMinute.setText(R.string.g6);
				mTvKLineMinute.setSelected(true);
				selectedView = mTvKLineMinute;
				break;
			case 13:
				mTvKLineMinute.setText(R.string.g9);
				mTvKLineMinute.setSelected(true);
				selectedView = mTvKLineMinute;
				break;
			case 14:
				mTvKLineMinute.setText(R.string.g7);
				mTvKLineMinute.setSelected(true);
				selectedView = mTvKLineMinute;
				break;
			case 15:
				mTvKLineMinute.setText(R.string.g8);
				mTvKLineMinute.setSelected(true);
				selectedView = mTvKLineMinute;
				break;
		}
	}
	/**
	 * 高亮时弹出详情，取消高亮时关闭弹窗
	 * @param enableLongclick 是否处于高亮状态
	 * @param item 高亮的K线数据
	 */
	@Override
	public void a(boolean enableLongclick, Entry item) {
		// A highlight with an item shows or refreshes the popup; anything else drops the field so
		// the next highlight builds a new popup.
		if (enableLongclick && item != null) {
            showHighlight(item);
		} else {
			if(popupWindow != null){
				popupWindow.g();
				popupWindow = null;
			}
		}
	}

	@Override
	public void onKLineTypeSelected(int klineType) {
		// Clock and minute popup choices arrive here and take the same path as the buttons.
		switchKLineType(klineType);
	}


	@OnClick(R.id.gu)
	public void onExitClick() {
		finish();
	}

	@OnClick(R.id.qb)
	public void onKLineTimeClick() {
		switchKLineType(11);
	}

	@OnClick(R.id.q_)
	public void onKLineDayClick() {
		switchKLineType(21);
	}

	@OnClick(R.id.qc)
	public void onKLineWeekClick() {
		switchKLineType(22);
	}

	@OnClick(R.id.q9)
	public void onKLineClockClick() {
		KLineClockSelectView view = new KLineClockSelectView(this, null);
		// A new popup is built on each click and held in a local that shadows the highlight popup
		// field, so the two never share state. The av icon is set just before showing, and the
		// lambda sets au back.
		EasyPopup popupWindow = new EasyPopup(this).c(view).a(true).a(() -> {
			this.mTvKLineClock.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.au, 0);
		}).d();

		// The activity is passed as the selection listener, so a choice returns through
		// onKLineTypeSelected.
		view.bindPopupAndListener(popupWindow, this);
		// Gives the popup the current type.
		view.setSelect(klineType);
		this.mTvKLineClock.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.av, 0);
		popupWindow.b(this.mTvKLineClock, 1, 0);
	}

	@OnClick(R.id.qa)
	public void onKLineMinuteClick() {
		KLineMinuteSelectView minuteView = new KLineMinuteSelectView(this, null);
		// Same pattern as the clock popup, for the minute button.
		EasyPopup popupWindow = new EasyPopup(this).c(minuteView).a(true).a(() -> {
			this.mTvKLineMinute.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.au, 0);
		}).d();

		minuteView.setCallbacks(popupWindow, this);
		minuteView.setSelect(klineType);
		this.mTvKLineMinute.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.av, 0);
		popupWindow.b(this.mTvKLineMinute, 1, 0);
	}

	/**
	 * K线图按钮切换
	 *
	 * @param type K线类型
	 */
	private void switchKLineType(int type) {
		// Only type 11 uses the alternate touch mode, matching initViews.
		if (type != 11) {
			this.mkLineLayout.setMainTouchMode();
		} else {
			this.mkLineLayout.setAltTouchMode();
		}
		// Requested before klineType is assigned; the result comes back through the listener set
		// in loadKLineData.
		klineRequester.requestKLine(marketId, type, dataCount);
		this.klineType = type;
		updateTypeButtons();
	}

	/**
	 * 显示详情信息
	 * @param item 高亮的K线数据
	 */
	private void showHighlight(Entry item){
		// One popup per highlight session: built and shown against the chart on the first call,
		// then only its view is refreshed until a(false, ...) nulls the field.
		if(popupWindow == null)
		{
            highlightView = new KLineDetailHighlightView(this, null);
			// The formats are read once, when the view is built.
			highlightView.setFormats(bidFormat, askFormat);
			popupWindow = new EasyPopup(this).a(highlightView,
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
					.a(true)
					.d();
			popupWindow.b(mkLineLayout, 1, 0);
		}

        highlightView.updateHighlight(item);
	}
}
