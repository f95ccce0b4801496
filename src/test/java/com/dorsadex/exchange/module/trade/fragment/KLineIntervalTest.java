/*
 * Robolectric tests of the k-line on TradeChartActivity, reached from MainActivity after one 60000
 * trade. One test picks the day interval from the popup and checks the value stored in AppPrefs,
 * the button label and a single candle aligned to a day. It then opens the full-screen
 * ChartDetailActivity and switches its main and sub indicators. The other test drives raw touch
 * events: a long press opens the value readout, it opens again after being dismissed, and a tap
 * closes it. Both tests use openChartWithATrade, and the @After closes the PusherClient singleton
 * before StandIn stops.
 */
package com.dorsadex.exchange.module.trade.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.chart.klineview.entity.KLineData;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.module.trade.activity.ChartDetailActivity;
import com.dorsadex.exchange.module.trade.activity.TradeChartActivity;
import com.dorsadex.exchange.module.trade.widget.TradeKLineLayout;
import com.dorsadex.exchange.prefs.AppPrefs;
import com.dorsadex.exchange.push.PusherClient;
import com.dorsadex.exchange.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The k-line interval picked on the chart is kept in AppPrefs and loads candles of that period
 * from the stand-in; the full screen k-line opens on it and switches the main and sub indicators.
 */
@RunWith(RobolectricTestRunner.class)
public class KLineIntervalTest {
    /** The label of the day interval (ChartFragment's code 21). */
    private static final int DAY_LABEL = 2131821003;

    private StandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = new StandIn();
    }

    @After
    public void stopStandIn() {
        PusherClient.getInstance().disconnect();
        standIn.stop();
    }

    @Test
    public void dayIntervalIsStoredLoadsDayCandlesAndFullScreenSwitchesIndicators() throws Exception {
        TradeChartActivity chart = openChartWithATrade();

        // Pick "day" in the interval popup.
        chart.findViewById(R.id.btn_kline_type).performClick();
        // The popup is taken as the latest PopupWindow the application shadow recorded.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView options = popup.getContentView().findViewById(R.id.rv_kline_type);
        // The list inside the popup is measured and laid out by hand at 1000 by 1000 px; a
        // RecyclerView creates its item views only during layout, so without this it would have no
        // children to search.
        options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1000, 1000);
        // The label is read through the activity's resources, so the comparison follows the
        // current locale's text.
        String day = chart.getString(DAY_LABEL);
        View dayOption = null;
        // If no option matches, dayOption stays null and the click that follows throws.
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView label = options.getChildAt(i).findViewById(R.id.tv_kline_type);
            if (day.equals(label.getText().toString())) {
                dayOption = label;
            }
        }
        dayOption.performClick();
        ShadowLooper.idleMainLooper();

        // Picking the day option stores its code, 21, in AppPrefs.
        assertEquals(21, AppPrefs.getTradeKlineType());
        assertEquals(day, ((TextView) chart.findViewById(R.id.btn_kline_type)).getText().toString());
        // The chart now holds day candles: one, starting at midnight UTC.
        TradeKLineLayout kline = chart.findViewById(R.id.kline_view);
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            KLineData data = kline.getKLineView().getRender().getData();
            // A day candle starts at UTC midnight, so its millisecond timestamp divides by
            // 86,400,000. For example, 1,699,920,000,000 passes, but 1,700,000,000,000 leaves
            // 80,000,000 and fails.
            return data != null && data.getEntries().size() == 1
                    && data.getEntries().get(0).getTimestamp() % (24 * 3600_000L) == 0;
        });

        // Full screen opens the k-line on the day interval.
        chart.findViewById(R.id.btn_enlarge_view).performClick();
        Intent full = Shadows.shadowOf(chart).getNextStartedActivity();
        // The default of 0 means a missing extra cannot pass as 21.
        assertEquals(21, full.getIntExtra("kline_type", 0));
        ChartDetailActivity detail = Robolectric.buildActivity(ChartDetailActivity.class, full).setup().get();
        assertTrue(detail.findViewById(R.id.btn_k_line_day).isSelected());
        TextView ma = detail.findViewById(R.id.tv_ma7);
        TextView param1 = detail.findViewById(R.id.param_tv_1);
        TextView param2 = detail.findViewById(R.id.param_tv_2);
        // Polls until the MA line has been drawn with its "MA(7)" prefix, before its value is
        // read.
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return ma.getText().toString().startsWith("MA(7)");
        });
        // One candle is too short a history: the indicators show "- -"; the volume shows.
        assertEquals("MA(7) - -", ma.getText().toString());

        ((RadioButton) detail.findViewById(R.id.btn_main_boll)).setChecked(true);
        // setChecked calls the radio button's listener at once, so the label is checked without
        // running the looper.
        assertEquals("BOLL - -", ma.getText().toString());
        ((RadioButton) detail.findViewById(R.id.btn_sub_kdj)).setChecked(true);
        assertEquals("KDJ(9.3.3)", param1.getText().toString());
        ((RadioButton) detail.findViewById(R.id.btn_sub_rsi)).setChecked(true);
        // Under RSI the first parameter text is hidden and the whole readout is on the second.
        assertEquals(View.GONE, param1.getVisibility());
        assertEquals("RSI(14): - -", param2.getText().toString());
    }

    @Test
    public void longPressOnACandleShowsItsValuesAndATapEndsIt() throws Exception {
        TradeChartActivity chart = openChartWithATrade();
        TradeKLineLayout kline = chart.findViewById(R.id.kline_view);
        View view = kline.getKLineView();
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            KLineData data = kline.getKLineView().getRender().getData();
            return data != null && !data.getEntries().isEmpty() && view.getWidth() > 0;
        });

        // The touch point is 5 px inside the right edge and a third of the way down the k-line
        // view.
        float x = view.getWidth() - 5f;
        float y = view.getHeight() / 3f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the looper past the long-press timeout, plus 100 ms of margin, lets the
        // pending long-press check fire while the finger is still down.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView close = popup.getContentView().findViewById(R.id.tv_highlight_close);
        // The thousands separators are removed before parsing, so "60,000.00" becomes 60000.0.
        assertEquals(60000, Float.parseFloat(close.getText().toString().replace(",", "")), 0.001f);
        // The up event reuses the down time of its gesture, which ends the long press.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));

        // Closed from outside (Back or a tap beside it), the readout opens again on the next long press.
        popup.dismiss();
        long again = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(again, again, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        // The same PopupWindow object shows again, so the view reuses its readout instead of
        // creating a new one.
        assertTrue(popup.isShowing());
        view.dispatchTouchEvent(MotionEvent.obtain(again, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));

        // A tap on the chart ends the highlight and closes the readout.
        long tap = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, well under the long-press timeout, so the
        // gesture counts as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The 400 ms idle lets any delayed work posted by the tap run before the readout is
        // checked.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertFalse(popup.isShowing());
    }

    /** Logs in, leaves a 60000 ask that the seeded 60000 bid fills, and opens the market's chart. */
    private TradeChartActivity openChartWithATrade() throws Exception {
        // Logs in the same way as the chart tests: tokens and the logged-in flag go into
        // MemberSession before MainActivity starts.
        Members member = StandIn.call(MobileApi.instance.login(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD, "captcha", "", 3));
        MemberSession.getInstance().saveTokens(member);
        MemberSession.getInstance().setLoginState(true);
        // Only one ask is placed, so exactly one trade at 60000 gives the chart a single candle.
        assertNotNull(StandIn.call(MobileApi.instance.createAskOrderAtPrice("btcusdt", "limit", "60000", "0.01")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.openMarket(main, "btcusdt");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        StandIn.await(() -> main.findViewById(R.id.v_chart) != null);
        main.findViewById(R.id.v_chart).performClick();
        // The chart activity is built from the intent that the chart button recorded on
        // MainActivity.
        return Robolectric.buildActivity(TradeChartActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
    }
}
