/*
 * Shows a market's candle chart with a selectable period, a main overlay (MA, EMA or BOLL) and a
 * sub-indicator (none, MACD, KDJ or RSI), plus text rows for the newest or touched bar.
 * handleArguments must run first: it sets marketId and klineType, fetches the KlineSource,
 * registers updateListener and picks number formats from the ticker. Every period change goes
 * through setKlineType, which moves the listener to the new period's source and updates tabs and
 * labels. Period changes come from the day, week and time labels and, through onIntReceived, from
 * the minute and clock popups. Highlight events drive a detail popup and the parameter row.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.chart.klineview.InteractiveKLineView;
import com.dorsadex.chart.klineview.KLineCallback;
import com.dorsadex.chart.klineview.entity.KLineEntry;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.core.util.NumberUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.callback2.IntListener;
import com.dorsadex.exchange.module.market.feed.cache.DataListener;
import com.dorsadex.exchange.module.market.feed.cache.KlineSource;
import com.dorsadex.exchange.module.market.feed.cache.SourceRegistry;
import com.dorsadex.exchange.module.trade.widget.CustomKLineLayout;
import com.dorsadex.exchange.module.trade.widget.KLineClockSelectView;
import com.dorsadex.exchange.module.trade.widget.KLineDetailHighlightView;
import com.dorsadex.exchange.module.trade.widget.KLineMinuteSelectView;
import com.zyyoona7.lib.EasyPopup;

import java.text.DecimalFormat;
import java.util.List;

public class ChartForKlineFragment extends BaseFragment implements KLineCallback, IntListener {
  InteractiveKLineView klineView;
  /**
   * Period code, one of 11 to 22 in updateTabSelection; 14 is the default here and in
   * handleArguments.
   */
  int klineType = 14;
  int lastSelectedIndex = -1;
  private String marketId;
  /**
   * Set by handleArguments; onResume, onDestroy and setKlineType dereference it, so they need it
   * to have run with a non-null bundle.
   */
  private KlineSource series;
  private KLineDetailHighlightView highlightView;
  /**
   * Start with 8, 4 and 5 fraction digits; handleArguments replaces the price and amount formats
   * using the ticker's bid and ask precision.
   */
  private DecimalFormat priceFormat = NumberFormatUtils.createDecimalFormat(8);
  private DecimalFormat amountFormat = NumberFormatUtils.createDecimalFormat(4);
  private DecimalFormat indicatorFormat = NumberFormatUtils.createDecimalFormat(5);
  /**
   * 0 is MA, 1 EMA and 2 BOLL. restoreTabGroup checks the tab at index mainIndicator + 1, so child
   * 0 of the main group is left for the empty choice.
   */
  private int mainIndicator = 0;
  /**
   * 0 is volume only, 1 MACD, 2 KDJ and 3 RSI; this selects the layout used in updateParamText.
   */
  private int subIndicator = 0;
  /**
   * The period label currently marked selected; it is unmarked before the next one is marked.
   */
  private View selectedView = null;
  /**
   * Highlight popup, non-null only while one is open; separate from the local popups in the click
   * handlers.
   */
  private EasyPopup popupWindow = null;
  /**
   * The same instance is removed from the old source and added to the new one on each period
   * change.
   */
  final DataListener updateListener = new KLineDataCallback(this);
  @BindView(R.id.bar_k_line_layout)
  CustomKLineLayout mkLineLayout;
  @BindView(R.id.main_tab_group)
  RadioGroup mainTabGroup;
  @BindView(R.id.sub_tab_group)
  RadioGroup subTabGroup;
  @BindView(R.id.kline_time_tv)
  TextView mTvKLineTime;
  @BindView(R.id.kline_minute_tv)
  TextView mTvKLineMinute;
  @BindView(R.id.kline_day_tv)
  TextView mTvKLineDay;
  @BindView(R.id.kline_week_tv)
  TextView mTvKLineWeek;
  @BindView(R.id.kline_clock_tv)
  TextView mTvKLineClock;
  @BindView(R.id.ma_7_tv)
  TextView mTvMa7;
  @BindView(R.id.ma_25_tv)
  TextView mTvMa25;
  @BindView(R.id.ma_99_tv)
  TextView mTvMa99;
  @BindView(R.id.param_1_tv)
  TextView paramTv1;
  @BindView(R.id.param_2_tv)
  TextView paramTv2;
  @BindView(R.id.param_3_tv)
  TextView paramTv3;
  @BindView(R.id.param_4_tv)
  TextView paramTv4;

  /**
   * These keys must match the ones read in handleArguments.
   */
  public static ChartForKlineFragment newInstance(String marketId, int klineType) {
    ChartForKlineFragment fragment = new ChartForKlineFragment();
    Bundle args = new Bundle();
    args.putString("market_id", marketId);
    args.putInt("kline_type", klineType);
    fragment.setArguments(args);
    return fragment;
  }

  private void registerListener() {
    series.addListener(updateListener);
  }

  /**
   * Unmarks the old label and marks the one for the current period. The minute label shows the
   * chosen length for 12 to 15 and the clock label for 16 to 20, and each shows its generic text
   * otherwise. A code outside 11 to 22, such as 23, leaves nothing marked.
   */
  private void updateTabSelection() {
    if (selectedView != null) {
      selectedView.setSelected(false);
    }

    switch (klineType) {
      case 11:
        mTvKLineClock.setText(R.string.kline_clock);
        mTvKLineMinute.setText(R.string.kline_minute);
        mTvKLineTime.setSelected(true);
        selectedView = mTvKLineTime;
        break;

      case 12:
        mTvKLineClock.setText(R.string.kline_clock);
        mTvKLineMinute.setText(R.string.kline_minute_1);
        mTvKLineMinute.setSelected(true);
        selectedView = mTvKLineMinute;
        break;

      case 13:
        mTvKLineClock.setText(R.string.kline_clock);
        mTvKLineMinute.setText(R.string.kline_minute_3);
        mTvKLineMinute.setSelected(true);
        selectedView = mTvKLineMinute;
        break;

      case 14:
        mTvKLineClock.setText(R.string.kline_clock);
        mTvKLineMinute.setText(R.string.kline_minute_5);
        mTvKLineMinute.setSelected(true);
        selectedView = mTvKLineMinute;
        break;

      case 15:
        mTvKLineClock.setText(R.string.kline_clock);
        mTvKLineMinute.setText(R.string.kline_minute_15);
        mTvKLineMinute.setSelected(true);
        selectedView = mTvKLineMinute;
        break;

      case 16:
        mTvKLineMinute.setText(R.string.kline_minute);
        mTvKLineClock.setText(R.string.kline_clock_30);
        mTvKLineClock.setSelected(true);
        selectedView = mTvKLineClock;
        break;

      case 17:
        mTvKLineMinute.setText(R.string.kline_minute);
        mTvKLineClock.setText(R.string.kline_clock_60);
        mTvKLineClock.setSelected(true);
        selectedView = mTvKLineClock;
        break;

      case 18:
        mTvKLineMinute.setText(R.string.kline_minute);
        mTvKLineClock.setText(R.string.kline_clock_240);
        mTvKLineClock.setSelected(true);
        selectedView = mTvKLineClock;
        break;

      case 19:
        mTvKLineMinute.setText(R.string.kline_minute);
        mTvKLineClock.setText(R.string.kline_clock_6);
        mTvKLineClock.setSelected(true);
        selectedView = mTvKLineClock;
        break;

      case 20:
        mTvKLineMinute.setText(R.string.kline_minute);
        mTvKLineClock.setText(R.string.kline_clock_12);
        mTvKLineClock.setSelected(true);
        selectedView = mTvKLineClock;
        break;

      case 21:
        mTvKLineClock.setText(R.string.kline_clock);
        mTvKLineMinute.setText(R.string.kline_minute);
        mTvKLineDay.setSelected(true);
        selectedView = mTvKLineDay;
        break;

      case 22:
        mTvKLineClock.setText(R.string.kline_clock);
        mTvKLineMinute.setText(R.string.kline_minute);
        mTvKLineWeek.setSelected(true);
        selectedView = mTvKLineWeek;
        break;
    }
  }

  /**
   * Changes the overlay to match mainIndicator, then redraws the rows for the newest bar; any
   * other value leaves the overlay as it is but still refreshes.
   */
  private void updateMainIndicator() {
    switch (mainIndicator) {
      case 0:
        mkLineLayout.showMa();
        break;
      case 1:
        mkLineLayout.showEma();
        break;
      case 2:
        mkLineLayout.showBoll();
        break;
    }
    refreshLastBar();
    mkLineLayout.refresh();
  }

  private void unregisterListener() {
    series.removeListener(updateListener);
  }

  /**
   * Fills the overlay and parameter rows from the newest bar. Any exception is swallowed and ends
   * the update quietly, such as get(-1) on an empty entry list or no data yet.
   */
  private void refreshLastBar() {
    try {
      List<KLineEntry> dataList = klineView.getRender().getData().getEntries();
      KLineEntry e = dataList.get(dataList.size() - 1);
      updateMaText(e);
      updateParamText(e);
    } catch (Exception ignored) {
    }
  }

  @Override
  protected void initViews() {
    // With no market id, no chart setup or tab listeners are installed.
    if (TextUtils.isEmpty(marketId)) {
      return;
    }
    klineView = mkLineLayout.getKLineView();
    klineView.getRender().setValueFormat(priceFormat);
    klineView.setHighLightListener(this);
    klineView.setEnableLeftRefresh(false);
    klineView.setEnableRightRefresh(false);
    klineView.setKLineHandler(new KLineViewListener(this));

    // Choosing the empty main tab is ignored, so mainIndicator and the overlay keep their last
    // values.
    mainTabGroup.setOnCheckedChangeListener((group, checkedId) -> {
      if (checkedId == R.id.btn_main_none) {
        return;
      }
      switch (checkedId) {
        case R.id.btn_main_ma:
          mainIndicator = 0;
          break;

        case R.id.btn_main_boll:
          mainIndicator = 2;
          break;

        case R.id.btn_main_ema:
          mainIndicator = 1;
          break;

        default:
          break;
      }

      updateMainIndicator();
      refreshLastBar();
      mkLineLayout.refresh();
    });
    // Each sub tab shows its panel and records subIndicator, so updateParamText picks the matching
    // layout; an unknown id changes nothing but still refreshes.
    subTabGroup.setOnCheckedChangeListener((group, checkedId) -> {

      switch (checkedId) {
        case R.id.btn_sub_none:
          mkLineLayout.hideSubIndicator();
          subIndicator = 0;
          break;

        case R.id.btn_sub_macd:
          mkLineLayout.showMacd();
          subIndicator = 1;
          break;

        case R.id.btn_sub_kdj:
          mkLineLayout.showKdj();
          subIndicator = 2;
          break;

        case R.id.btn_sub_rsi:
          mkLineLayout.showRsi();
          subIndicator = 3;
          break;

        default:
          break;
      }

      refreshLastBar();
      mkLineLayout.refresh();
    });
    // Applies the period from the arguments, which also re-fetches its source and sets up the
    // tabs.
    setKlineType(klineType);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterListener();
  }

  @OnClick(R.id.kline_clock_tv)
  public void onKLineClockClick() {
    // The select view gets this fragment as its IntListener, so a chosen period arrives in
    // onIntReceived. The label arrow points up while the popup shows and back down on dismiss.
    KLineClockSelectView clockSelectView = new KLineClockSelectView(activity, null);
    final EasyPopup popupWindow = new EasyPopup(activity);
    popupWindow.setContentView(clockSelectView);
    popupWindow.setFocusAndOutsideEnable(true);
    popupWindow.setOnDismissListener(() -> mTvKLineClock.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.kline_arrow_down, 0));
    popupWindow.createPopup();
    clockSelectView.attach(popupWindow, this);
    // Marks the current period in the popup's choices.
    clockSelectView.setSelect(klineType);
    mTvKLineClock.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.kline_arrow_up, 0);
    popupWindow.showAtAnchorView(mTvKLineClock, 1, 0);
  }

  @OnClick(R.id.kline_day_tv)
  public void onKLineDayClick() {
    setKlineType(21);
  }

  @OnClick(R.id.kline_minute_tv)
  public void onKLineMinuteClick() {
    // Same flow as the clock popup, anchored on the minute label.
    KLineMinuteSelectView minuteSelectView = new KLineMinuteSelectView(activity, null);
    final EasyPopup popupWindow = new EasyPopup(activity);
    popupWindow.setContentView(minuteSelectView);
    popupWindow.setFocusAndOutsideEnable(true);
    popupWindow.setOnDismissListener(() -> mTvKLineMinute.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.kline_arrow_down, 0));
    popupWindow.createPopup();
    minuteSelectView.attach(popupWindow, this);
    minuteSelectView.setSelect(klineType);
    mTvKLineMinute.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.kline_arrow_up, 0);
    popupWindow.showAtAnchorView(mTvKLineMinute, 1, 0);
  }

  @OnClick(R.id.kline_time_tv)
  public void onKLineTimeClick() {
    setKlineType(11);
  }

  @OnClick(R.id.kline_week_tv)
  public void onKLineWeekClick() {
    setKlineType(22);
  }

  @Override
  public void onResume() {
    super.onResume();
    series.resubscribe(updateListener);
  }

  /**
   * Writes the sub-indicator row for one bar: a NaN value prints "- -" and any other value goes
   * through indicatorFormat, so a NaN KDJ K shows "K: - -". With RSI the first view is hidden and
   * the three values fill the others. With none, only the volume shows, rounded to 2 places.
   * Nothing is written when paramTv1 is null, i.e. the views are unbound.
   */
  void updateParamText(KLineEntry data) {
    String unavailable = "- -";
    if (paramTv1 == null) {
      return;
    }
    float f1;
    switch (subIndicator) {
      case 1:
        paramTv1.setVisibility(View.VISIBLE);
        f1 = data.getMacdBar();
        // The MACD title and the bar value share the first view.
        paramTv1.setText(String.format("%s%s", "MACD(12.26.9)\t\t", "MACD: " + (Float.isNaN(f1) ? unavailable : indicatorFormat.format(f1))));
        f1 = data.getMacdDif();
        paramTv2.setText(String.format("%s%s", "DIF: ", Float.isNaN(f1) ? unavailable : indicatorFormat.format(f1)));
        f1 = data.getMacdDea();
        paramTv3.setText(String.format("%s%s", "DEA: ", Float.isNaN(f1) ? unavailable : indicatorFormat.format(f1)));
        paramTv4.setText("");
        break;
      case 2:
        paramTv1.setVisibility(View.VISIBLE);
        paramTv1.setText("KDJ(9.3.3)");
        f1 = data.getKdjK();
        paramTv2.setText(String.format("%s%s", "K: ", Float.isNaN(f1) ? unavailable : indicatorFormat.format(f1)));
        f1 = data.getKdjD();
        paramTv3.setText(String.format("%s%s", "D: ", Float.isNaN(f1) ? unavailable : indicatorFormat.format(f1)));
        f1 = data.getKdjJ();
        paramTv4.setText(String.format("%s%s", "J: ", Float.isNaN(f1) ? unavailable : indicatorFormat.format(f1)));
        break;
      case 3:
        paramTv1.setText("");
        paramTv1.setVisibility(View.GONE);
        f1 = data.getRsi14();
        paramTv2.setText(String.format("%s%s", "RSI(14): ", Float.isNaN(f1) ? unavailable : indicatorFormat.format(f1)));
        f1 = data.getRsi7();
        paramTv3.setText(String.format("%s%s", "RSI(7): ", Float.isNaN(f1) ? unavailable : indicatorFormat.format(f1)));
        f1 = data.getRsi28();
        paramTv4.setText(String.format("%s%s", "RSI(28): ", Float.isNaN(f1) ? unavailable : indicatorFormat.format(f1)));
        break;
      case 0:
        paramTv1.setVisibility(View.VISIBLE);
        String vol = NumberUtils.format(String.valueOf(data.getVolume()), 2);
        paramTv1.setText(String.format("%s%s", "VOL: ", vol));
        paramTv2.setText("");
        paramTv3.setText("");
        paramTv4.setText("");
        break;
    }
  }

  /**
   * The order of steps matters. The overlay and main tab state are set first, then the listener is
   * taken off the old source before series is replaced, so the old period stops calling it. The
   * listener is then added to the new source, which is resubscribed, and the labels follow. The
   * type is also logged as an analytics event code.
   */
  private void setKlineType(int type) {
    AppAnalytics.logEventCode(type);
    // type 11 is the time-sharing line, which has no main indicators
    if (type == 11) {
      mkLineLayout.showTimeLine();
      disableTabGroup(mainTabGroup);
    } else {
      // Non-time periods show the saved overlay again and re-enable the main tabs with its tab
      // checked.
      updateMainIndicator();
      restoreTabGroup(mainTabGroup);
    }
    this.klineType = type;
    this.series.removeListener(updateListener);
    this.series = SourceRegistry.getInstance().getKlineSource(marketId, this.klineType);
    this.series.addListener(updateListener);
    this.series.resubscribe(updateListener);
    updateTabSelection();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_chart_for_kline_info;
  }

  @Override
  protected void handleArguments(@Nullable Bundle bundle) {
    if (bundle == null) {
      return;
    }
    marketId = bundle.getString("market_id");
    // A missing kline_type falls back to 14.
    klineType = bundle.getInt("kline_type", 14);
    series = SourceRegistry.getInstance().getKlineSource(marketId, klineType);
    // registerListener needs the series assigned on the line above.
    registerListener();
    ArrayMap<String, Tickers> map = MarketDataManager.getInstance().getTickers();
    // With no ticker map or no entry for the market, the default formats of 8 and 4 digits stay.
    if (map == null) {
      return;
    }
    Tickers tickers = map.get(marketId);
    if (tickers != null) {
      priceFormat = NumberFormatUtils.createDecimalFormat(tickers.getBid_fixed());
      amountFormat = NumberFormatUtils.createDecimalFormat(tickers.getAsk_fixed());
    }
  }

  /**
   * Enables every child and checks only the one at index mainIndicator + 1, so EMA (1) checks the
   * third child. Each child is cast to RadioButton, so the group must hold only radio buttons.
   */
  public void restoreTabGroup(RadioGroup tabGroup) {
    for (int i = 0; i < tabGroup.getChildCount(); i++) {
      RadioButton radButton = (RadioButton) tabGroup.getChildAt(i);
      radButton.setEnabled(true);
      if (i == (mainIndicator + 1)) {
        radButton.setChecked(true);
      } else {
        radButton.setChecked(false);
      }
    }
  }

  /**
   * Fills the three overlay rows for the current main indicator using priceFormat; a NaN shows "-
   * -" and its already formatted text is discarded. Nothing is written when mTvMa7 is null.
   */
  void updateMaText(KLineEntry data) {
    String unavailable = "- -";
    if (mTvMa7 == null) {
      return;
    }
    switch (mainIndicator) {
      case 0:
        String value = priceFormat.format(data.getMa7());
        mTvMa7.setText(String.format("%s%s", "MA(7) ", Float.isNaN(data.getMa7()) ? unavailable : value));
        value = priceFormat.format(data.getMa25());
        mTvMa25.setText(String.format("%s%s", "MA(25) ", Float.isNaN(data.getMa25()) ? unavailable : value));
        value = priceFormat.format(data.getMa99());
        mTvMa99.setText(String.format("%s%s", "MA(99) ", Float.isNaN(data.getMa99()) ? unavailable : value));
        break;
      case 2:
        value = priceFormat.format(data.getBollMid());
        mTvMa7.setText(String.format("%s%s", "BOLL ", Float.isNaN(data.getBollMid()) ? unavailable : value));
        value = priceFormat.format(data.getBollUpper());
        mTvMa25.setText(String.format("%s%s", "UB ", Float.isNaN(data.getBollUpper()) ? unavailable : value));
        value = priceFormat.format(data.getBollLower());
        mTvMa99.setText(String.format("%s%s", "LB ", Float.isNaN(data.getBollLower()) ? unavailable : value));
        break;
      case 1:
        value = priceFormat.format(data.getEma7());
        mTvMa7.setText(String.format("%s%s", "EMA(7) ", Float.isNaN(data.getEma7()) ? unavailable : value));

        value = priceFormat.format(data.getEma25());
        mTvMa25.setText(String.format("%s%s", "EMA(25) ", Float.isNaN(data.getEma25()) ? unavailable : value));

        value = priceFormat.format(data.getEma99());
        mTvMa99.setText(String.format("%s%s", "EMA(99) ", Float.isNaN(data.getEma99()) ? unavailable : value));
        break;
    }
  }

  @Override
  public void onHighlightChanged(boolean param, KLineEntry data) {
    if (!param || data == null) {
      refreshLastBar();
      if (popupWindow != null) {
        popupWindow.dismiss();
        // The field is cleared at once; the popup's dismiss listener would clear it only if it
        // still matched.
        popupWindow = null;
      }
    } else {
      showHighlight(data);
      updateParamText(data);
    }
  }

  /**
   * Disables every child and checks only child 0, which is how the time line shows that main
   * overlays do not apply.
   */
  public void disableTabGroup(RadioGroup tabGroup) {
    for (int i = 0; i < tabGroup.getChildCount(); i++) {
      RadioButton radButton = (RadioButton) tabGroup.getChildAt(i);
      radButton.setEnabled(false);
      if (i == 0) {
        radButton.setChecked(true);
      } else {
        radButton.setChecked(false);
      }
    }
  }

  @Override
  public void onIntReceived(int param) {
    setKlineType(param);
  }

  /**
   * Builds the popup and detail view only while no popup is open; later calls reuse them and only
   * pass new data. The dismiss listener clears the field only if it still points at this popup, so
   * an older popup closing late cannot drop a newer one. The detail view keeps the formats it got
   * at creation.
   */
  private void showHighlight(KLineEntry data) {
    if (popupWindow == null) {
      highlightView = new KLineDetailHighlightView(activity, null);
      highlightView.setFormats(priceFormat, amountFormat);
      final EasyPopup popupWindow = new EasyPopup(activity);
      popupWindow.setContentView(highlightView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      popupWindow.setFocusAndOutsideEnable(true);
      popupWindow.setOnDismissListener(() -> {
        if (this.popupWindow == popupWindow) {
          this.popupWindow = null;
        }
      });
      popupWindow.createPopup();
      this.popupWindow = popupWindow;
      this.popupWindow.showAtAnchorView(mkLineLayout, 1, 0);
    }

    highlightView.setData(data, mainIndicator);
  }
}
