/*
 * Tests the settings reached from the Mine tab in Robolectric against a StandIn server.
 * openSettings walks the main screen's tab and row to a built SettingActivity. open clicks a row
 * and builds whatever screen that row started, and next reads the application-wide queue of
 * started intents. Each test then checks both the global state the setting writes (language,
 * display currency, night mode, upgrade remind time) and, where one applies, the restart of
 * MainActivity. Teardown resets all those globals and disconnects push, so no setting leaks into
 * the next test.
 */
package com.dorsadex.exchange.module.setting.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dorsadex.core.locale.LocaleHelper;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.exchange.BuildConfig;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.global.activity.ApkUpdateActivity;
import com.dorsadex.exchange.module.global.dialog.ApkInfoDialog;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.module.setting.widget.SettingItemView;
import com.dorsadex.exchange.prefs.AppPrefs;
import com.dorsadex.exchange.prefs.NightModePrefs;
import com.dorsadex.exchange.push.PusherClient;
import com.dorsadex.exchange.startup.ThemeHelper;
import com.dorsadex.exchange.testing.StandIn;
import com.dorsadex.exchange.util.CurrencyHelper;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The settings reached from the Mine tab: cache, language, display currency, appearance, about and
 * the update check, with the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Created fresh for each test. The update tests edit its store's published version.
     */
    private StandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = new StandIn();
    }

    @After
    public void stopStandIn() {
        // Lets Butter Knife take clicks again (its re-enable waits for a main-loop pass).
        ShadowLooper.idleMainLooper();
        // Language type 0 followed by initLanguage returns MarketDataManager to the default
        // language, undoing the language test's Portuguese.
        LocaleHelper.setLocaleType(0);
        MarketDataManager.getInstance().initLanguage();
        // A null display currency and null night-mode status mean nothing is chosen, the state the
        // currency and appearance tests expect at the start.
        CurrencyHelper.setDisplayCurrency(null);
        NightModePrefs.setNightModeStatus(null);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Zero clears the remind time stored by the update check, so the next test is offered
        // updates again.
        AppPrefs.setUpgradeKey(0);
        PusherClient.getInstance().disconnect();
        standIn.stop();
    }

    /**
     * Consumes one intent from the application's queue of started activities, or returns null when
     * it is empty. Each call moves past what it returns.
     */
    private static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Main screen, Mine tab, its settings row: the settings screen. */
    private static SettingActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(3).select();
        ShadowLooper.idleMainLooper();
        // Drops the one intent queued before the settings tap, so the next read is the settings
        // screen.
        next();
        main.findViewById(R.id.setting).performClick();
        Intent settings = next();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
    }

    /** Clicks a settings row and builds the screen it starts. */
    private static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        // Idling first lets butterknife re-enable taps after the previous screen's click, so this
        // row's click is not dropped.
        ShadowLooper.idleMainLooper();
        from.findViewById(row).performClick();
        Intent started = next();
        assertNotNull(started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static List<TextView> rows(RecyclerView list) {
        // Each row as the list's adapter builds and binds it (the rows fill the screen's height
        // one by one, so a laid-out list shows only the first).
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<TextView> rows = new ArrayList<>();
        // Creates and binds one holder per adapter position without attaching it. Clicks on these
        // detached rows still run the adapter's listeners, which the currency and appearance tests
        // use.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Each row's text view is its tv_item. The selection state and text checked by the
            // tests live there.
            rows.add(holder.itemView.findViewById(R.id.tv_item));
        }
        return rows;
    }

    private static void assertRestartsMain(Activity screen) {
        Intent restart = next();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Masking with FLAG_ACTIVITY_CLEAR_TASK checks only that flag. Any other flags on the
        // restart intent are ignored.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void settingsShowTheCacheSizeAndClearTheCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images/page.png");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 300 × 1024 = 307200 bytes. The regex below accepts sizes from 290.00K to 399.99K, so
            // other cached files and the exact unit divisor do not break it.
            out.write(new byte[300 * 1024]);
        }
        SettingActivity settings = openSettings();
        TextView size = ((SettingItemView) settings.findViewById(R.id.setting_item_clear_cache)).getMineItemRTv();
        assertTrue(size.getText().toString(), size.getText().toString().matches("(29\\d|3\\d\\d)\\.\\d\\dK"));
        // Logged out: no sign-out row.
        assertEquals(View.GONE, settings.findViewById(R.id.setting_sign_out_btn).getVisibility());

        settings.findViewById(R.id.setting_item_clear_cache).performClick();
        assertFalse(cached.exists());
        // Clearing deletes the file and refreshes the row in place to "0K".
        assertEquals("0K", size.getText().toString());
    }

    @Test
    public void choosingALanguageRestartsTheAppAndTheServerHearsIt() throws Exception {
        SettingLanguageActivity languages = open(openSettings(), R.id.setting_lang, SettingLanguageActivity.class);
        // With no choice stored, English is marked as selected.
        assertTrue(languages.findViewById(R.id.setting_en_tv).isSelected());

        // The device has a push token: the switch registers it again in the new language.
        AppPrefs.setPushToken("fcm-token-pt");
        languages.findViewById(R.id.setting_pt_tv).performClick();
        assertEquals("pt-PT", MarketDataManager.getInstance().getLanguage());
        // The choice is written before the restart. The restarted MainActivity uses a cleared
        // task, and the language screen finishes.
        assertRestartsMain(languages);

        // The re-registration reaches the server asynchronously, so the test waits for the token
        // to appear in the store.
        StandIn.await(() -> standIn.server.store().pushDevices.containsKey("fcm-token-pt"));
        JSONObject device = standIn.server.store().pushDevices.get("fcm-token-pt");
        assertEquals("pt-PT", device.getString("accept_language"));
        assertEquals("pt-PT", device.getString("lang"));
        // Back on the language screen, the chosen language shows as chosen.
        languages = open(openSettings(), R.id.setting_lang, SettingLanguageActivity.class);
        assertTrue(languages.findViewById(R.id.setting_pt_tv).isSelected());
        assertFalse(languages.findViewById(R.id.setting_en_tv).isSelected());
    }

    @Test
    public void displayCurrencyListsTheSiteRatesAndConvertsValues() throws Exception {
        SettingActivity settings = openSettings();
        // Waits for the four site rates to load. Otherwise the currency list could be built from
        // an empty or partial set.
        StandIn.await(() -> MarketDataManager.getInstance().getFiatRates().size() == 4);
        SettingCurrencyActivity currencies = open(settings, R.id.setting_currency, SettingCurrencyActivity.class);
        List<TextView> rows = rows(currencies.findViewById(R.id.rv_exchange_rate));
        assertEquals(4, rows.size());
        // With no currency chosen, the first row is selected.
        assertTrue(rows.get(0).isSelected());
        assertTrue(rows.get(1).getText().toString(), rows.get(1).getText().toString().contains("EUR"));

        rows.get(1).performClick();
        assertEquals("EUR", CurrencyHelper.getDisplayCurrency());
        // Rebuilds the rows, because the earlier holders are not re-bound when the selection
        // changes.
        rows = rows(currencies.findViewById(R.id.rv_exchange_rate));
        assertTrue(rows.get(1).isSelected());
        assertFalse(rows.get(0).isSelected());

        // Values in USDT are shown in the display currency at the site's rate.
        assertEquals("€ 92.00", CurrencyValuation.formatValue(new BigDecimal("100"), NumberFormatUtils.createDecimalFormat(2)));
        CurrencyHelper.setDisplayCurrency("KRW");
        // 100 at the site's KRW rate of 1330 gives 133000.00. Grouping commas are stripped so the
        // check ignores the format's separators.
        assertEquals("₩ 133000.00", CurrencyValuation.formatValue(new BigDecimal("100"), NumberFormatUtils.createDecimalFormat(2)).replace(",", ""));
        // A code the site does not list: no conversion, dollars.
        CurrencyHelper.setDisplayCurrency("CHF");
        // An unlisted code falls back to dollars at rate 1, so 100 stays 100.00.
        assertEquals("$ 100.00", CurrencyValuation.formatValue(new BigDecimal("100"), NumberFormatUtils.createDecimalFormat(2)));
    }

    @Test
    public void appearanceSwitchesTheNightModeAndRestartsTheApp() {
        SettingAppearanceActivity appearance = open(openSettings(), R.id.setting_item_night_mode, SettingAppearanceActivity.class);
        // The appearance list reuses the rv_exchange_rate id, so the same rows helper reads it.
        List<TextView> rows = rows(appearance.findViewById(R.id.rv_exchange_rate));
        // Nothing chosen yet: the app follows the device.
        assertTrue(rows.get(0).isSelected());

        // The third row is dark. It stores "dark", switches AppCompat to MODE_NIGHT_YES and
        // restarts the main screen.
        rows.get(2).performClick();
        assertEquals("dark", NightModePrefs.getNightModeStatus());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertRestartsMain(appearance);
    }

    @Test
    public void themeModesAndTheStartUpReapply() {
        ThemeHelper.changeTheme(RuntimeEnvironment.getApplication(), "light", false);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        ThemeHelper.changeTheme(RuntimeEnvironment.getApplication(), "system", false);
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        assertEquals("system", NightModePrefs.getNightModeStatus());
        // At start-up the stored choice is applied without being stored again.
        ThemeHelper.changeTheme(RuntimeEnvironment.getApplication(), "dark", true);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("system", NightModePrefs.getNightModeStatus());
    }

    @Test
    public void aboutShowsTheVersionAndItsInformation() {
        AboutUsActivity about = open(openSettings(), R.id.setting_item_about, AboutUsActivity.class);
        assertEquals(BuildConfig.VERSION_NAME,
                ((SettingItemView) about.findViewById(R.id.versionTv)).getMineItemRTv().getText().toString());

        about.findViewById(R.id.versionTv).performClick();
        ShadowLooper.idleMainLooper();
        // Either fragment manager may hold the dialog, depending on whether it is a framework or a
        // support dialog, so both are checked.
        assertTrue(about.getFragmentManager().findFragmentByTag(ApkInfoDialog.class.getName()) != null
                || about.getSupportFragmentManager().findFragmentByTag(ApkInfoDialog.class.getName()) != null);
    }

    @Test
    public void aNewerForcedBuildOpensTheUpdateWithoutCancelAndInstallsIt() throws Exception {
        // The published build's download, served on this machine.
        byte[] build = "the published build 1.9.31".getBytes(StandardCharsets.UTF_8);
        // Binding port 0 on the loopback address lets the system pick a free port. The URL below
        // reads it back.
        HttpServer downloads = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        downloads.createContext("/dorsadex-1.9.31.apk", exchange -> {
            exchange.sendResponseHeaders(200, build.length);
            exchange.getResponseBody().write(build);
            exchange.close();
        });
        downloads.start();
        // The store's published Android version is edited in place, so the app's next version
        // request sees a forced newer build.
        JSONObject published = standIn.server.store().mobileVersion("android");
        published.put("version", "1.9.31");
        published.put("build", 2400);
        published.put("force", true);
        published.put("market_url", "http://127.0.0.1:" + downloads.getAddress().getPort() + "/dorsadex-1.9.31.apk");

        // Starting the main screen triggers the update check. The loop below idles the looper in
        // 100 ms steps until the update screen is started.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent[] update = new Intent[1];
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent started = next();
            if (started != null && ApkUpdateActivity.class.getName().equals(started.getComponent().getClassName())) {
                update[0] = started;
            }
            return update[0] != null;
        });
        ApkUpdateActivity screen = Robolectric.buildActivity(ApkUpdateActivity.class, update[0]).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.tv_apk_update_title)).getText().toString().contains("1.9.31"));
        // A forced build hides cancel, so the user cannot dismiss the update.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_update_cancel).getVisibility());

        // Update: the download is handed to the installer through the app's file provider.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers a package-installer activity with a filter for APK views, so the install
        // intent resolves to an activity.
        packages.addActivityIfNotPresent(installer);
        IntentFilter apks = new IntentFilter(Intent.ACTION_VIEW);
        apks.addCategory(Intent.CATEGORY_DEFAULT);
        apks.addDataType("application/vnd.android.package-archive");
        packages.addIntentFilterForActivity(installer, apks);
        screen.findViewById(R.id.btn_update_ok).performClick();
        Intent[] install = new Intent[1];
        // The download and the handoff finish asynchronously. The first started intent after the
        // tap is taken as the install intent.
        StandIn.await(() -> (install[0] = next()) != null);
        downloads.stop(0);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.dorsadex.exchange.file_provider", install[0].getData().getAuthority());
        // Reading through the content resolver confirms that the provider URI serves exactly the
        // bytes the local server sent.
        try (InputStream in = screen.getContentResolver().openInputStream(install[0].getData())) {
            assertArrayEquals(build, in.readAllBytes());
        }
        // the installer opens once
        assertNull(next());
    }

    @Test
    public void theUpdateCheckComparesBuildsAndKeepsTheRemindTime() throws Exception {
        // The published build is this app's own (2371): no update.
        Robolectric.buildActivity(MainActivity.class).setup();
        // A published build equal to the app's own is not newer, so nothing is offered.
        assertNoUpdateOffered();

        // A newer optional build: offered once with cancel, then not again before the remind time.
        JSONObject published = standIn.server.store().mobileVersion("android");
        // One more than the app's build, with force left off, makes an optional update.
        published.put("build", 2372);
        // One hour ahead. The check stores this remind time and stays silent until it passes.
        long remindAt = System.currentTimeMillis() + 3_600_000L;
        published.put("remind_time", remindAt);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent[] update = new Intent[1];
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent s = next();
            if (s != null && ApkUpdateActivity.class.getName().equals(s.getComponent().getClassName())) {
                update[0] = s;
            }
            return update[0] != null;
        });
        // The remind time is stored as the upgrade key when the update is offered.
        assertEquals(remindAt, AppPrefs.getUpgradeKey());
        ApkUpdateActivity screen = Robolectric.buildActivity(ApkUpdateActivity.class, update[0]).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_update_cancel).getVisibility());
        screen.findViewById(R.id.btn_update_cancel).performClick();
        assertTrue(screen.isFinishing());

        Robolectric.buildActivity(MainActivity.class).setup();
        // A later start within the remind time offers nothing, though the build is still newer.
        assertNoUpdateOffered();
    }

    /** Runs past the start-up check's delays and its answer, and sees no update screen started. */
    private static void assertNoUpdateOffered() throws Exception {
        // The first idle runs past the check's start-up delays. The fifteen real 100 ms sleeps,
        // each followed by a looper idle, give the server's answer time to arrive and be handled.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 15; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        Intent started;
        // Drains every started intent, failing if any of them is the update screen.
        while ((started = next()) != null) {
            assertFalse(ApkUpdateActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }
}
