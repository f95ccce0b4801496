/*
 * Drives the home tab. It shows either a login prompt or the member's greeting and assets card,
 * fills a notice marquee and a banner from two requests made in initViews, and keeps a
 * recommended-markets card in step with live tickers. While the tab is visible it listens to
 * AccountManager for market sets and to MarketDataManager for ticker pushes; TickerCallback queues
 * those pushes on messageHandler, and HomeHandler passes them to refreshTickers. refreshTickers
 * groups the tickers on an io thread and binds the chosen list on the main thread. Hiding the tab
 * clears pending work and both listeners, and the EventBus registration that refreshes login state
 * on SignInEvent lasts from handleArguments to onDestroy.
 */
package com.dorsadex.exchange.module.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.DecimalUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.core.util.NumberUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.TickersListener;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.assets.activity.MyAssetsActivity;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.voucher.manager.VoucherManager;
import com.dorsadex.exchange.module.voucher.event.SignInEvent;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.account.manager.AccountManager;
import com.dorsadex.exchange.module.account.manager.MarketListener;
import com.dorsadex.exchange.module.home.activity.AnnouncementCenterActivity;
import com.dorsadex.exchange.module.home.activity.HomeRankActivity;
import com.dorsadex.exchange.module.home.widget.AnnouncementCardLayout;
import com.dorsadex.exchange.module.home.widget.MyAssetsCardLayout;
import com.dorsadex.exchange.module.home.widget.RecTicketLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabHomeFragment extends BaseFragment {
	@BindView(R.id.login_layout)
	LinearLayout mLoginedLayout;
	@BindView(R.id.ll_unlogin)
	RelativeLayout mUnLoginLayout;
	@BindView(R.id.login_btn)
	AppCompatButton mLoginBtn;
	@BindView(R.id.hello_user_tv)
	TextView accountNameTv;
	@BindView(R.id.announcement_card)
	AnnouncementCardLayout mAnnouncementCardLayout;
	@BindView(R.id.my_assets_card)
	MyAssetsCardLayout mMyAssetsCardLayout;
	@BindView(R.id.rec_ticket_layout)
	RecTicketLayout recTicketLayout;
	@BindView(R.id.announcement_banner)
	Banner mAnnouncementBanner;
	@BindView(R.id.announcement_rl)
	CardView mAnnouncementCv;
	@BindView(R.id.my_assets_cv)
	CardView mMyAssetsCv;
	@BindView(R.id.rec_tickets_cv)
	CardView mRecTicketsCv;
	@BindView(R.id.noticeLinearLayout)
	LinearLayout mNoticeLll;
	@BindView(R.id.noticeMarqueeView)
	MarqueeView mNoticeMarqueeView;

	/**
	 * The ticker map that was last grouped. It is null until the first visible pass, and
	 * buildTickerGroups reads it to compare each market's new last price with the previous one.
	 * TickerCallback sends the first push with no delay while this is null.
	 */
	ArrayMap<String, Tickers> tickersMap;
	/**
	 * Created in handleArguments. dispatchUserVisible and refreshTickers both call it, so
	 * handleArguments must run before either of them.
	 */
	HomeHandler messageHandler;
	/**
	 * 市场数量
	 */
	private int marketCount;
	/**
	 * Number of keys in the last non-empty ticker map. It is written on the io thread by
	 * buildTickerGroups and read on the main thread when the card is bound.
	 */
	private int tickerCount;
	/**
	 * Market id sets in key order. Once there are at least two keys, the first key's set marks
	 * discount tickers and the last key's set marks tickers to include without the discount flag.
	 */
	private TreeMap<String, Set<String>> discountMarkets = new TreeMap<>();
	MarketListener tickerSocketListener = new MarketListener() {
		@Override
		public void onUpdate(TreeMap<String, Set<String>> markets) {
			// Each AccountManager update replaces the whole map, and the next grouping uses it.
			discountMarkets = markets;
		}
	};
	/**
	 * Receives ticker pushes from MarketDataManager and queues them as message 1 on
	 * messageHandler, so they reach refreshTickers through HomeHandler.
	 */
	final TickersListener tickerCallback = new TickerCallback(this);

	public TabHomeFragment() {
	}

	public static TabHomeFragment newInstance() {
		TabHomeFragment fragment = new TabHomeFragment();
		return fragment;
	}

	/**
	 * Logged in with a member: shows the greeting and the assets card. Logged out: shows the login
	 * prompt and hides the assets card. Logged in with no member yet: returns without touching any
	 * view.
	 */
	private void updateLoginState() {
		MemberSession memberSession = MemberSession.getInstance();
		Members member = memberSession.getMember();


		if (memberSession.isLoggedIn()) {
			if (null == member) return;

			mUnLoginLayout.setVisibility(View.GONE);
			mLoginedLayout.setVisibility(View.VISIBLE);

			accountNameTv.setText("hi\uff0c" + member.getEmail());
			mMyAssetsCv.setVisibility(View.VISIBLE);
		} else {
			mUnLoginLayout.setVisibility(View.VISIBLE);
			mLoginedLayout.setVisibility(View.GONE);
			mMyAssetsCv.setVisibility(View.GONE);
		}
	}

	@Override
	public void dispatchUserVisible(boolean visible) {
		super.dispatchUserVisible(visible);
		if (visible) {
			// A visible dispatch while the user-visible hint is false does nothing beyond the base
			// class call.
			if (!getUserVisibleHint()) return;
			updateLoginState();

			AccountManager.getInstance().addListener(tickerSocketListener);
			AccountManager.getInstance().refresh();

			MarketDataManager.getInstance().addListener(tickerCallback);
			// On the first visible pass, tickersMap is set to a copy of the manager's map before
			// grouping, so later groupings have a previous map to compare prices with. After that,
			// the manager's current map is regrouped directly.
			if (null == tickersMap) {
				tickersMap = new ArrayMap<>(MarketDataManager.getInstance().getTickers());
				refreshTickers(tickersMap);
			} else {
				refreshTickers(MarketDataManager.getInstance().getTickers());
			}

		} else {
			// Disposing the subscriptions and dropping queued message-1 pushes stops any grouping
			// result or delayed refresh from reaching the card while the tab is hidden.
			disposables.clear();
			messageHandler.removeCallbacksAndMessages(null);
			AccountManager.getInstance().removeListener(tickerSocketListener);
			MarketDataManager.getInstance().removeListener(tickerCallback);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.home_activity_tab_home;
	}

	@Override
	protected void initViews() {
		mMyAssetsCardLayout.setCloseCardVisibility(View.GONE);
		recTicketLayout.setClickable(false);

		/**预请求***/
		MobileApi.instance.getAppNotices().enqueue(new NoticeCallback(this));
		String mobileBannersType = "";
		// The switch value is a constant, so the online case is always taken and the prod banner
		// type is requested.
		switch ("online") {
			default:
				mobileBannersType = "uat";
				break;
			case "pre":
				mobileBannersType = "pre";
				break;
			case "online":
				mobileBannersType = "prod";
				break;
		}
		MobileApi.instance.getMobileBanners(mobileBannersType).enqueue(new BannerCallback(this));
	}

	@OnClick({R.id.login_btn, R.id.announcement_card, R.id.my_assets_cv, R.id.rec_tickets_cv})
	public void onClick(View view) {
		View view_anim = null;
		Intent intent = null;
		// The login button only asks the session to require login. The announcement and ranking
		// cards set an intent and an animation source. The assets card starts its activity through
		// the fragment and returns before the animation step.
		switch (view.getId()) {
			case R.id.login_btn:
				MemberSession.getInstance().requireLogin();
				break;
			case R.id.announcement_card:
				intent = new Intent(activity, AnnouncementCenterActivity.class);
				view_anim = mAnnouncementCardLayout;
				AppAnalytics.logLoginState(1001);
				break;
			case R.id.my_assets_cv:
				MyAssetsActivity.startFromFragment(this);
				AppAnalytics.logOtcState(1002);
				return;
			case R.id.rec_tickets_cv:
				intent = new Intent(activity, HomeRankActivity.class);
				view_anim = recTicketLayout;
				AppAnalytics.logLoginState(1005);
				break;
		}
		// Only the announcement and ranking cases set both values, so the login case and any other
		// id start nothing here.
		if (null != intent && null != view_anim) {
			// The scale-up starts from the card's centre: a 300 by 120 card starts at (150, 60),
			// with the start width equal to the root view's width and a start height of 0.
			startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(view_anim, view_anim.getWidth() / 2, view_anim.getHeight() / 2, rootView.getWidth(), 0).toBundle());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in handleArguments.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		mMyAssetsCardLayout.refresh();
		AppAnalytics.logLoginState(1000);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSignInEvent(SignInEvent e) {
		updateLoginState();
	}

	private void refreshTickers(ArrayMap<String, Tickers> tickers) {
		// Drops any queued ticker push, since this map is about to be grouped anyway.
		messageHandler.removeCallbacksAndMessages(null);
		// A copy of the map, so changes to the passed map after this call do not reach the
		// background grouping.
		ArrayMap<String, Tickers> newTickers = new ArrayMap<>(tickers);
		io.reactivex.disposables.Disposable disposable = Observable.create((ObservableOnSubscribe<ArrayMap<String, List<Tickers>>>) emitter -> {
			ArrayMap<String, List<Tickers>> hashMap;
			// The lock lets only one grouping run at a time. The disposed check skips a grouping
			// whose subscription was cleared while it waited. tickersMap is replaced only after
			// grouping, because buildTickerGroups needs the previous map to set rise flags.
			synchronized (this) {
				if (emitter.isDisposed()) return;
				hashMap = buildTickerGroups(newTickers);
				tickersMap = newTickers;
			}
			emitter.onNext(hashMap);
		}).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((io.reactivex.functions.Consumer<ArrayMap<String, List<Tickers>>>) tickerGroups -> {
			List<Tickers> recTickets = tickerGroups.get("rec");
			List<Tickers> discountTickers = tickerGroups.get("discount");
			List<Tickers> recommendData = recTickets;
			// tabType is passed to bindTickers as 0 for the saved-symbol list and 2 when the
			// discount list is used instead.
			int tabType = 0;
			if (!CommonUtils.isEmpty(discountTickers)) {
				// 优先展示降序币对
				recommendData = discountTickers;
				tabType = 2;
			}
			// If neither list has entries, the card is hidden.
			if (CommonUtils.isEmpty(recommendData)) {
				mRecTicketsCv.setVisibility(View.GONE);
			} else {
				mRecTicketsCv.setVisibility(View.VISIBLE);
				// marketCount and tickerCount were set by buildTickerGroups on the io thread
				// before this result was emitted.
				recTicketLayout.bindTickers(recommendData, tabType, marketCount + 1,tickerCount);
			}
		});

		// Clearing disposes the previous grouping, so only the newest map can reach the card.
		disposables.clear();
		disposables.add(disposable);
	}

	@Override
	protected void handleArguments(@Nullable Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		// Created here, before any visible dispatch uses it.
		messageHandler = new HomeHandler(this);
	}

	/**
	 * 按分类构建币对
	 */
	private ArrayMap<String, List<Tickers>> buildTickerGroups(ArrayMap<String, Tickers> newTickers) {
		// Returns "rec" (saved symbols found in the map, in saved order), "mining" (left empty
		// here) and "discount" (tickers from the first discount set). Each processed ticker is
		// changed in place. tickerCount and marketCount are updated only when the map is
		// non-empty.
		ArrayMap<String, List<Tickers>> result = new ArrayMap<>();
		List<String> savedSymbols = MarketDataManager.getInstance().getSavedSymbols();
		List<Tickers> recTickets = new ArrayList<>();
		List<Tickers> miningTickers = new ArrayList<>();
		List<Tickers> discountTickers = new ArrayList<>();
		HashSet<String> markets = new HashSet<>();
		if (!CommonUtils.isEmpty(newTickers)) {
			boolean logined = MemberSession.getInstance().isLoggedIn();
			tickerCount = newTickers.keySet().size();
			for (String n : newTickers.keySet()) {
				Tickers t = newTickers.get(n);
				if (t != null) {
					boolean isBuildTicker = false;
					boolean isDiscount = false;
					// marketId joins the base unit and the quote unit, so base abc and quote xyz
					// give abcxyz. This id is used for the discount sets, the previous map and the
					// voucher lookup.
					String marketId = t.getBase_unit() + t.getQuote_unit();
					t.setMarketId(marketId);

					// With no market sets or only one, every ticker is processed and flagged as
					// not discount. With two or more, only tickers in the first or last set are
					// processed. A ticker in both sets goes into discountTickers, but its discount
					// flag ends up false because the last set is checked second.
					if (CommonUtils.isEmpty(discountMarkets) || discountMarkets.size() == 1) {
						isBuildTicker = true;
						isDiscount = false;
						t.setDiscount(isDiscount);
					} else if (discountMarkets.size() >= 2) {
						Set<String> discount = discountMarkets.get(discountMarkets.firstKey());
						// 添加降序
						if (!CommonUtils.isEmpty(discount) && discount.contains(marketId)) {
							isBuildTicker = true;
							isDiscount = true;
							t.setDiscount(true);
						}
						Set<String> increase = discountMarkets.get(discountMarkets.lastKey());
						// 添加涨幅
						if (!CommonUtils.isEmpty(increase) && increase.contains(marketId)) {
							isBuildTicker = true;
							t.setDiscount(false);
						}
					}

					if (isBuildTicker) {
						markets.add(t.getBase_unit());
						String last = t.getLast();
						// The rate is (last - open) / open, computed before the zero padding
						// below: open 2 and last 2.5 give 0.25.
						t.setRate(DecimalUtils.divide(DecimalUtils.subtractString(last, t.getOpen()), t.getOpen()));
						boolean increase = true;
						// With no previous ticker, rise is true. If the last price has not
						// changed, the previous flag is kept. Otherwise rise is whether the new
						// last is at least the old one, so an old 10.5 and a new 10.4 give false.
						if (tickersMap != null) {
							Tickers oldTickers = tickersMap.get(marketId);
							if (oldTickers != null) {
								String oldLast = oldTickers.getLast();
								if (oldLast.equals(last)) {
									increase = oldTickers.isRise();
								} else {
									increase = DecimalUtils.subtract(last, oldLast) >= 0;
								}
							}
						}
						t.setRise(increase);

						String n1 = NumberUtils.formatFunds(t.getFunds());
						if (!TextUtils.isEmpty(n1)) {
							t.setFunds1(n1);
						}
						int scale = t.getBid_fixed();
						// 精度不足，补0
						int dot = TextUtils.isEmpty(last) ? -1 : last.indexOf('.');
						int decimals = dot < 0 ? 0 : last.length() - dot - 1;
						if (!TextUtils.isEmpty(last) && scale > decimals) {
							StringBuilder sb = new StringBuilder(dot < 0 ? "." : "");
							int zeros = scale - decimals;
							for (int i = 0; i < zeros; i++) {
								sb.append("0");
							}
							last += sb.toString();
							t.setLast(last);
						}
						// Prices above 1000 also get a short form in last1, formatted at the same
						// scale.
						if (NumberParser.toFloat(t.getLast()) > 1000) {
							String shortLast = NumberUtils.formatPrice(t.getLast(), scale);
							if (!TextUtils.isEmpty(shortLast)) {
								t.setLast1(shortLast);
							}
						}
						// The doubly flag is true only for a logged-in user who holds a voucher
						// for this market.
						if (logined) {
							t.setDoubly(VoucherManager.getInstance().getVoucher(marketId) != null);
						} else {
							t.setDoubly(false);
						}
						// Uses the padded last price; new BigDecimal needs last to be a plain
						// decimal string.
						t.setrValue(CurrencyValuation.formatQuoteValue(t.getMarketId(), new BigDecimal(t.getLast())));
						if (isDiscount) {
							discountTickers.add(t);
						}
					}
				}
			}
			// 自选
			if (!CommonUtils.isEmpty(savedSymbols)) {
				for (String id : savedSymbols) {
					Tickers t = newTickers.get(id);
					if (t != null) {
						recTickets.add(t);
					}
				}
			}
			// Counts distinct base units among processed tickers, so abcxyz and abcdef count once.
			marketCount = markets.size();
		}
		result.put("rec", recTickets);
		result.put("mining", miningTickers);
		result.put("discount", discountTickers);
		return result;
	}

	/**
	 * Holds the fragment weakly, so a queued message does not keep it alive. Message 1 carries a
	 * ticker map and refreshes only while the fragment still exists and the map is non-empty.
	 */
	static class HomeHandler extends Handler {
		final WeakReference<TabHomeFragment> fragmentRef;

		HomeHandler(TabHomeFragment fragment) {
			this.fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				ArrayMap<String, Tickers> tickers = (ArrayMap<String, Tickers>) msg.obj;
				//更新币对代码
				TabHomeFragment fragment = fragmentRef.get();
				if (null != fragment) {
					if (!CommonUtils.isEmpty(tickers)) {
						fragment.refreshTickers(tickers);
					}
				}
			}
		}
	}
}
