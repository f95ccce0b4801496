/*
 * Shows one zone's market tickers in a ViewPager with one tab per quote unit. initViews builds the
 * pager and pushes the zone's held tickers through refreshTickers, and later data arrives through
 * updateTickers. Each refresh groups the tickers off the main thread in groupTickers. That step
 * filters them by the fee map, works out rate, direction and display text, and buckets them by
 * quote unit plus a self-selected bucket. showTickers then hands the buckets to the adapter on the
 * main thread. previousTickers holds the last grouped map for judging price direction, and
 * selectedPage decides which page is refreshed.
 */
package com.dorsadex.exchange.module.market.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import com.dorsadex.core.util.CommonUtils
import com.dorsadex.core.util.DecimalUtils
import com.dorsadex.core.util.NumberParser
import com.dorsadex.core.util.NumberUtils
import com.dorsadex.exchange.R
import com.dorsadex.exchange.app.MarketDataManager
import com.dorsadex.exchange.app.MemberSession
import com.dorsadex.exchange.base.BaseFragment
import com.dorsadex.exchange.module.bean.Tickers
import com.dorsadex.exchange.module.voucher.manager.VoucherManager
import com.dorsadex.exchange.module.currency.CurrencyValuation
import com.dorsadex.exchange.module.market.adapter.GlobalMarketPagerAdapter
import com.google.android.material.tabs.TabLayout
import java.math.BigDecimal
import java.util.TreeMap

class MarketGlobalIndexFragment : BaseFragment() {
    private lateinit var marketTabAdapter: GlobalMarketPagerAdapter

    /**
     * Tickers from the previous refresh, which groupTickers reads to judge whether each price
     * rose. emitGroupedTickers replaces it after every grouping.
     */
    private var previousTickers: ArrayMap<String, Tickers>? = null
    private lateinit var zone: String
    private var selectedPage = 0
    private var isSelfSelOnly = false
    private var switchListener: MarKetGlobalListFragment.OnActionListener? = null
    /**
     * Fee levels keyed by level name. groupTickers reads only the sets under the lowest and
     * highest key.
     */
    private var feeMap: TreeMap<String, Set<String>> = TreeMap()

    companion object {
        @JvmStatic
        fun newInstance(isSelfSelOnly : Boolean,
                        zone : String,
                        feeMap: TreeMap<String, Set<String>>,
                        onSwitchListener: MarKetGlobalListFragment.OnActionListener
        ): MarketGlobalIndexFragment {
            val fragment = MarketGlobalIndexFragment()

            val bundle = Bundle()
            bundle.putBoolean(BundleKeys.selfSelKey, isSelfSelOnly)
            bundle.putString(BundleKeys.zoneKey, zone)
            bundle.putSerializable(BundleKeys.tickersKey, feeMap)
            fragment.setArguments(bundle)
            // The switch listener is kept on the instance rather than in the arguments, and
            // initViews passes it to the pager adapter.
            fragment.switchListener = onSwitchListener
            return fragment
        }

    }
    override fun handleArguments(arguments: Bundle?) {
        val bundle = getArguments();
        if (bundle != null) {
            isSelfSelOnly = bundle.getBoolean(BundleKeys.selfSelKey)
            // With no zone argument, toString gives the text "null" rather than leaving zone
            // uninitialized.
            zone = bundle.getString(BundleKeys.zoneKey).toString()
            feeMap = bundle.getSerializable(BundleKeys.tickersKey) as TreeMap<String, Set<String>>

        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_global_market_tab
    }

    override fun initViews() {
        var childFragmentManager = getChildFragmentManager();
        marketTabAdapter = GlobalMarketPagerAdapter(childFragmentManager, activity, zone)
        marketTabAdapter.setListener(switchListener)
        getView()!!.findViewById<ViewPager>(R.id.vp_index_market)!!.adapter = marketTabAdapter
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild their fragments.
        getView()!!.findViewById<ViewPager>(R.id.vp_index_market)!!.setOffscreenPageLimit(3)
        getView()!!.findViewById<TabLayout>(R.id.tl_index_market)!!.setupWithViewPager(getView()!!.findViewById(R.id.vp_index_market))
        // Reopens the page last selected on this instance. TabPageChangeListener keeps
        // selectedPage current.
        getView()!!.findViewById<ViewPager>(R.id.vp_index_market)!!.setCurrentItem(selectedPage)
        getView()!!.findViewById<ViewPager>(R.id.vp_index_market)!!.addOnPageChangeListener(TabPageChangeListener(this))
        // In self-selected mode the pager carries only the self-selected page (see showTickers),
        // so the tab strip is hidden.
        if (isSelfSelOnly) {
            getView()!!.findViewById<LinearLayout>(R.id.tab_layout_container)!!.visibility = View.GONE
        } else {
            getView()!!.findViewById<LinearLayout>(R.id.tab_layout_container)!!.visibility = View.VISIBLE
        }


        val manager = MarketDataManager.getInstance()
        previousTickers = manager.getTickersByZone(zone)

        // Throws if the manager holds no tickers for the zone.
        refreshTickers(previousTickers!!)

    }

    fun updateTickers(tickersMap: ArrayMap<String, Tickers>?) {
        // As in MarKetListFragment.updateTickers, a page whose views are not made yet skips the
        // update: its initViews reads the zone's tickers.
        if (!::marketTabAdapter.isInitialized) return
        // Once the pager exists, a null map throws here.
        refreshTickers(tickersMap!!)
    }

    fun refreshTickers(tickersMap: ArrayMap<String, Tickers>) {
        // Self-selected mode copies every ticker, because groupTickers picks out the self bucket
        // itself. Otherwise only the zone's tickers are kept.
        var realMap = if (isSelfSelOnly) ArrayMap(tickersMap) else MarketDataManager.getInstance().filterTickersByZone(zone, tickersMap)

        val subscribe = Observable.create(ObservableOnSubscribe<ArrayMap<String, ArrayList<Tickers>>> { emitter -> emitGroupedTickers(realMap, emitter) })
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(Consumer<ArrayMap<String, ArrayList<Tickers>>> {
                    showTickers(it)
                })

        // Clearing disposes any grouping still running from an earlier call, so an older result
        // cannot be shown after a newer one.
        disposables.clear()
        disposables.add(subscribe)
    }

    private fun groupTickers(tickersMap: ArrayMap<String, Tickers>): ArrayMap<String, ArrayList<Tickers>> {
        val tickersGroupByQuoteUnit = ArrayMap<String, ArrayList<Tickers>>()
        val selfSelKey = activity.getString(R.string.market_tab_self)
        // The self-selected bucket always exists, keyed by the localized tab title. It stays empty
        // when logged out or when nothing is selected.
        tickersGroupByQuoteUnit[selfSelKey] = ArrayList()
        val selfSelect = MarketDataManager.getInstance().selectedSymbols
        val isLogin = MemberSession.getInstance().isLoggedIn

        if(!CommonUtils.isEmpty(tickersMap)) {

            for (marketId in tickersMap.keys) {
                var tickers = tickersMap[marketId] ?: continue
                val symbolCombined = tickers.base_unit + tickers.quote_unit
                // marketId is overwritten with base plus quote unit, so btc and usdt give btcusdt.
                // That key is used for the fee sets, vouchers, selections and previousTickers.
                tickers.marketId = symbolCombined

                var isLegalTicker = false

                // With no fee level or one, every ticker passes without discount. With two or
                // more, a ticker passes only if it is in the lowest-key set (discount) or the
                // highest-key set (no discount). In both sets, the highest wins. A ticker found
                // only in a middle level is dropped. TreeMap orders the keys by natural string
                // order.
                if (CommonUtils.isEmpty(feeMap) || feeMap.size == 1) {
                    tickers.isDiscount = false
                    isLegalTicker = true
                }
                else if(feeMap.size < 2){
                    isLegalTicker = false
                }else {
                    val firstLevelSet = feeMap.get(feeMap.firstKey())
                    if (firstLevelSet != null && !CommonUtils.isEmpty(firstLevelSet)) {
                        if (firstLevelSet.contains(symbolCombined)) {
                            tickers.isDiscount = true
                            isLegalTicker = true
                        }
                    }

                    val lastLevelSet = feeMap.get(feeMap.lastKey())
                    if (lastLevelSet != null && !CommonUtils.isEmpty(lastLevelSet)) {
                        if (lastLevelSet.contains(symbolCombined)) {
                            tickers.isDiscount = false
                            isLegalTicker = true
                        }
                    }
                }

                if (!isLegalTicker) {
                    continue
                }

                var latestLast = tickers.last
                val nowOpen = tickers.open
                val subtractString = DecimalUtils.subtractString(latestLast, nowOpen)
                val rate = DecimalUtils.divide(subtractString, nowOpen)
                // rate is (last - open) / open on the decimal strings, so open 100 and last 110
                // give 0.1.
                tickers.rate = rate

                // A symbol is marked as having a voucher only for a logged-in member.
                if (isLogin) {
                    tickers.isDoubly = VoucherManager.getInstance().getVoucher(symbolCombined) != null
                } else {
                    tickers.isDoubly = false
                }

                // The quote value is set only when last parses as a number.
                val lastValue = tickers.last?.toBigDecimalOrNull()
                if (lastValue != null) {
                    tickers.setrValue(CurrencyValuation.formatQuoteValue(tickers.marketId, lastValue))
                }
                var isRise = true

                val oldTicker = previousTickers?.get(symbolCombined)
                if (null != oldTicker) {
                    val oldLast = oldTicker.last
                    // == compares string contents, so an unchanged price keeps the old direction.
                    // Otherwise the sign of the difference decides, and zero counts as a rise, as
                    // with "1.50" after "1.5".
                    isRise = if (oldLast == latestLast) {
                        oldTicker.isRise
                    } else {
                        DecimalUtils.subtract(latestLast, oldLast) >= 0
                    }

                }

                tickers.isRise = isRise

                val quoteUnit = NumberUtils.formatAmount(tickers.funds)

                if (!TextUtils.isEmpty(quoteUnit)) {
                    tickers.funds1 = quoteUnit
                }

                var bidFixed = tickers.bid_fixed

                if (!TextUtils.isEmpty(latestLast)) {

                    // pad the price with zeros up to the bid precision
                    val dotIndex = latestLast.indexOf('.')
                    val decimals = if (dotIndex < 0) 0 else latestLast.length - dotIndex - 1
                    // A price that already has bid_fixed decimals or more is left as it is;
                    // nothing is cut off.
                    if (bidFixed > decimals) {
                        // Decimals are counted after the dot. For example, "0.5"
                        // with bid_fixed 4 gains three zeros and becomes "0.5000".
                        val zeroBuild = StringBuilder(if (dotIndex < 0) "." else "")
                        for (i in 0 until bidFixed - decimals) {
                            zeroBuild.append("0")
                        }
                        latestLast += zeroBuild
                        // The padded text replaces last, so the next refresh compares against this
                        // padded price.
                        tickers.last = latestLast
                    }
                }

                // Only prices above 1000 get the formatted last1. Smaller prices keep whatever
                // last1 already held.
                if (NumberParser.parseFloat(tickers.last) > 1000) {
                    val last = NumberUtils.formatWithPrecision(tickers.last, bidFixed)
                    if (!TextUtils.isEmpty(last)) {
                        tickers.last1 = last
                    }
                }

                val quote = tickers.quote_unit
                if (tickersGroupByQuoteUnit.containsKey(quote)) {
                    (tickersGroupByQuoteUnit[quote] ?: ArrayList()).add(tickers)
                } else {
                    val list = ArrayList<Tickers>()
                    list.add(tickers)
                    tickersGroupByQuoteUnit.put(quote, list)
                }

                // A selected symbol is also added to the self bucket, so it can appear on two
                // pages.
                if (isLogin && !CommonUtils.isEmpty(selfSelect)) {
                    if (selfSelect.contains(symbolCombined)) {
                        tickersGroupByQuoteUnit[selfSelKey]?.add(tickers)
                    }
                }
            }
        }

        return tickersGroupByQuoteUnit
    }

    private fun showTickers(listArrayMap: ArrayMap<String, ArrayList<Tickers>>) {
        // Self-selected mode gives the adapter only the self bucket and refreshes page 0, its
        // single page. Otherwise every bucket goes in and only the selected page is refreshed. The
        // other pages are refreshed when they are selected.
        if(isSelfSelOnly){
            var map = ArrayMap<String, ArrayList<Tickers>?>()
            map[activity.getString(R.string.market_tab_self)] = listArrayMap[activity.getString(R.string.market_tab_self)]
            marketTabAdapter.setTickers(map)
            marketTabAdapter.updateFragment(0)

        }else {
            marketTabAdapter.setTickers(listArrayMap)
            marketTabAdapter.updateFragment(selectedPage)
        }
    }


    private fun emitGroupedTickers(tickersMap: ArrayMap<String, Tickers>, emitter: ObservableEmitter<ArrayMap<String, ArrayList<Tickers>>>) {
        val tickersGroupByQuoteUnit = groupTickers(tickersMap)

        // Set only after groupTickers has read the old map. Setting it first would make the
        // direction check compare against this round's own map.
        previousTickers = tickersMap

        emitter.onNext(tickersGroupByQuoteUnit)

    }


    /**
     * Takes effect at the next grouping; nothing is regrouped here.
     */
    fun setFeeMap(fee: TreeMap<String, Set<String>>) {
        this.feeMap = fee
    }

    private class TabPageChangeListener(var fragment: MarketGlobalIndexFragment) : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            // Records the page so that later ticker updates refresh it, then refreshes the newly
            // shown page with the tickers the adapter already holds.
            fragment.selectedPage = position
            fragment.marketTabAdapter.updateFragment(fragment.selectedPage)
        }

        override fun onPageScrollStateChanged(state: Int) {

        }

    }

}
