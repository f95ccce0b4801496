/*
 * Shows a zone's tickers in a tabbed ViewPager, grouped by quote unit plus a self-selected group.
 * newInstance packs the self-selection flag, zone and fee map into arguments, and handleArguments
 * unpacks them and restores the saved page for the "mainstream" and "innovation" zones. initViews
 * builds the adapter and pager, then calls refreshTickers, which filters tickers, groups them with
 * groupTickers on an io thread, and hands the groups to the adapter on the main thread. tickersMap
 * keeps the previous filtered set so the next grouping can compare prices. reloadTickers, the
 * entry point for later updates, does nothing until initViews has made the adapter.
 */
package com.dorsadex.exchange.module.market.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dorsadex.core.util.CommonUtils
import com.dorsadex.core.util.DecimalUtils
import com.dorsadex.core.util.NumberParser
import com.dorsadex.core.util.NumberUtils
import com.dorsadex.exchange.R
import com.dorsadex.exchange.app.MarketDataManager
import com.dorsadex.exchange.app.MemberSession
import com.dorsadex.exchange.base.BaseFragment
import com.dorsadex.exchange.module.bean.Tickers
import com.dorsadex.exchange.module.currency.CurrencyValuation
import com.dorsadex.exchange.module.market.adapter.MarketListPagerAdapter
import com.dorsadex.exchange.module.voucher.manager.VoucherManager
import com.dorsadex.exchange.prefs.AppPrefs
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.TreeMap

class MarketIndexFragment : BaseFragment() {

    companion object Factory {
        @JvmStatic
        fun newInstance(isSelfSel: Boolean, zone: String, feeMap: TreeMap<String, Set<String>>): MarketIndexFragment {
            return MarketIndexFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(FragmentArgs.selfSelKey, isSelfSel)
                    putString(FragmentArgs.zoneKey, zone)
                    putSerializable(FragmentArgs.tickersKey, feeMap)
                }
            }
        }
    }

    /**
     * Selected pager page; stays -1 unless handleArguments sets it for one of the two named zones,
     * and PageChangeListener writes it on every page selection.
     */
    internal var currentPage = -1

    private var isSelfSel = false
    /**
     * Filtered tickers from the previous refresh, read by groupTickers to decide each ticker's
     * isRise.
     */
    private var tickersMap: ArrayMap<String, Tickers>? = null
    /**
     * Maps a key to a set of marketIds; groupTickers uses only the lowest and highest keys to
     * decide discount and visibility, so key order matters.
     */
    private var feeMap = TreeMap<String, Set<String>>()

    internal lateinit var zone: String

    internal lateinit var marketTabAdapter: MarketListPagerAdapter

    /**
     * Each getter looks the view up from rootView on every access and throws if the id is not
     * found.
     */
    private val vp_index_market: ViewPager get() = rootView.findViewById<ViewPager>(R.id.vp_index_market)!!
    private val tl_index_market: TabLayout get() = rootView.findViewById<TabLayout>(R.id.tl_index_market)!!
    private val tab_layout_container: View get() = rootView.findViewById<View>(R.id.tab_layout_container)!!

    override fun getLayoutId(): Int = R.layout.fragment_market_index

    override fun handleArguments(arguments: Bundle?) {
        getArguments()?.run {
            isSelfSel = getBoolean(FragmentArgs.selfSelKey)
            // A missing zone becomes the text "null" through toString, which matches neither zone
            // check below.
            zone = getString(FragmentArgs.zoneKey).toString()

            this.getSerializable(FragmentArgs.tickersKey).let {
                // Anything that is not a TreeMap, including null, falls back to an empty map; the
                // cast does not check the element types.
                feeMap = if (it is TreeMap<*,*>) {
                    it as TreeMap<String,Set<String>>
                } else {
                    TreeMap()
                }
            }
        }

        // A saved position of -1 means nothing was saved, so the pager opens page 1.
        if ("mainstream" == zone) {
            currentPage = if (AppPrefs.getMainCurPos() != -1) AppPrefs.getMainCurPos() else 1
        } else if ("innovation" == zone) {
            currentPage = if (AppPrefs.getInnoCurPos() != -1) AppPrefs.getInnoCurPos() else 1
        }
    }

    override fun initViews() {
        marketTabAdapter = MarketListPagerAdapter(getChildFragmentManager(), activity, zone).apply {
            vp_index_market.adapter = this
        }

        val vpMarket = vp_index_market

        // Keeps three pages on each side of the current one alive, so nearby tab fragments are not
        // recreated when swiping.
        vpMarket.offscreenPageLimit = 3
        tl_index_market.setupWithViewPager(vpMarket)
        // The page is set before the listener is added, so this first selection is not written
        // back to AppPrefs.
        vp_index_market.currentItem = currentPage
        vp_index_market.addOnPageChangeListener(PageChangeListener(this))

        if (isSelfSel) {
            tab_layout_container.visibility = View.GONE
        } else {
            tab_layout_container.visibility = View.VISIBLE
        }

        tickersMap = MarketDataManager.getInstance().getTickersByZone(zone)
        // Throws if the manager has no ticker map for this zone.
        refreshTickers(tickersMap!!)
    }

    fun reloadTickers(tickersMap: ArrayMap<String, Tickers>?) {
        // As in MarKetListFragment.updateTickers, a page whose views are not made yet skips the
        // update: its initViews reads the zone's tickers.
        if (!::marketTabAdapter.isInitialized) return
        // Throws if a null map is passed once the views exist.
        refreshTickers(tickersMap!!)
    }

    fun refreshTickers(tickersMap: ArrayMap<String, Tickers>) {
        // In self-selection mode every given ticker is kept; otherwise the manager narrows the map
        // to this zone.
        var filter = if (isSelfSel) {
            ArrayMap<String, Tickers>(tickersMap)
        } else {
            MarketDataManager.getInstance().filterTickersByZone(zone, tickersMap)
        }

        Observable.create(ObservableOnSubscribe<ArrayMap<String, ArrayList<Tickers>>> { emitter ->
            val map = groupTickers(filter)
            // Assigned only after groupTickers has run, so the grouping still compares against the
            // previous refresh's prices.
            this@MarketIndexFragment.tickersMap = filter
            emitter.onNext(map)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ map ->
                //刷新选择
                if (isSelfSel) {
                    val selectedMap = ArrayMap<String, ArrayList<Tickers>>()
                    // groupTickers always creates the self-selected key, so this group is present
                    // even when it is empty.
                    selectedMap[activity.getString(R.string.market_tab_self)] = map[activity.getString(R.string.market_tab_self)]

                    marketTabAdapter.setTickers(selectedMap)
                    marketTabAdapter.updateFragment(0)
                } else {
                    marketTabAdapter.setTickers(map)
                    // The pages exist only now, so the pager opens the saved page here.
                    vp_index_market.currentItem = currentPage
                    marketTabAdapter.updateFragment(currentPage)
                }
            }).apply {
                // Drops the previous refresh's subscription before holding this one, so
                // disposables tracks one refresh at a time.
                disposables.clear()
                disposables.add(this)
            }
    }

    /**
     * Mutates each shown ticker in place (marketId, discount, rate, rise, padded price, formatted
     * values) and returns lists keyed by quote unit plus the self-selected key.
     */
    private fun groupTickers(tickersMap: ArrayMap<String, Tickers>): ArrayMap<String, ArrayList<Tickers>> {
        val ret = ArrayMap<String, ArrayList<Tickers>>()
        val key = activity.getString(R.string.market_tab_self)
        ret.put(key, ArrayList<Tickers>())

        val selectedSymbols = MarketDataManager.getInstance().selectedSymbols
        val loggedIn = MemberSession.getInstance().isLoggedIn()

        if (!CommonUtils.isEmpty(tickersMap)) {
            tickersMap.keys.also { keys ->
                keys.forEach { key ->
                    tickersMap[key]?.also { tickers ->
                        //设置交易对标识
                        val marketId = tickers.base_unit + tickers.quote_unit
                        tickers.marketId = marketId
                        //计价区折扣信息，决定是否展示该交易对
                        var shouldShow = false

                        // With fewer than two fee entries every ticker is shown and none is marked
                        // as discounted.
                        if (CommonUtils.isEmpty(feeMap) || feeMap.size == 1) {
                            tickers.isDiscount = false
                            shouldShow = true
                        } else {
                            if (feeMap.size >= 2) {
                                feeMap.let {
                                    //低优先级
                                    val v = it[it.firstKey()]
                                    v?.let { list ->
                                        if (!CommonUtils.isEmpty(list) && list.contains(marketId)) {
                                            tickers.isDiscount = true
                                            shouldShow = true
                                        }
                                    }

                                    val v1 = it[it.lastKey()]
                                    v1?.let { list ->
                                        if (!CommonUtils.isEmpty(list) && list.contains(marketId)) {
                                            tickers.isDiscount = false
                                            shouldShow = true
                                        }
                                    }
                                }
                            }
                        }

                        if (shouldShow) {
                            //设置涨跌幅
                            val close = tickers.last
                            // Rate is (last - open) / open; for last 110 and open 100 that is 10
                            // divided by 100.
                            val rate = DecimalUtils.divide(DecimalUtils.subtractString(close, tickers.open), tickers.open)
                            tickers.rate = rate
                            // isDoubly is true only for a logged-in member who holds a voucher for
                            // this market.
                            if (loggedIn) {
                                tickers.isDoubly = VoucherManager.getInstance().getVoucher(marketId) != null
                            } else {
                                tickers.isDoubly = false
                            }

                            if (!TextUtils.isEmpty(tickers.last)) {
                                tickers.setrValue(CurrencyValuation.formatQuoteValue(tickers.marketId, BigDecimal(tickers.last)))
                            }

                            // compare with old tickers' last
                            val rise = this.tickersMap?.let {
                                // With no previous map or no previous ticker, the ticker counts as
                                // rising. An unchanged price keeps the old flag. Otherwise it
                                // rises when the new price is at least the old one, so 5.1 after
                                // 5.2 gives false.
                                val oldT = it[marketId]
                                oldT?.let { old ->
                                    if (old.last == close) {
                                        old.isRise
                                    } else {
                                        DecimalUtils.subtract(close, old.last) >= 0.0
                                    }
                                } ?: true
                            } ?: true
                            tickers.isRise = rise

                            val funds1 = NumberUtils.formatFunds(tickers.funds)
                            if (!TextUtils.isEmpty(funds1)) tickers.funds1 = funds1

                            //补齐指定位数的小数
                            val bidFixed = tickers.bid_fixed
                            if (!TextUtils.isEmpty(close)) {
                                // This pads last with zeros to bidFixed decimals, counting the
                                // digits after the point. For example, "0.5" with bidFixed 4
                                // gives 3 zeros, making "0.5000".
                                val dot = close.indexOf('.')
                                val decimals = if (dot >= 0) close.length - dot - 1 else 0
                                if (bidFixed > decimals) {
                                    val builder = StringBuilder()
                                    // A price with no decimal point gets one before the zeros, so
                                    // "12" with bidFixed 2 becomes "12.00".
                                    if (dot < 0) builder.append(".")
                                    var number = bidFixed - decimals
                                    if (number > 0) {
                                        do {
                                            number--
                                            builder.append("0")
                                        } while (number > 0)
                                    }
                                    tickers.last = close + builder
                                }
                            }

                            //价格大于1000时按小数位数另行格式化
                            if (NumberParser.parseFloat(tickers.last) > 1000f) {
                                val second = NumberUtils.formatPrice(tickers.last, bidFixed)
                                if (!TextUtils.isEmpty(second)) tickers.last1 = second
                            }

                            //设置区标签
                            val quoteUnit = tickers.quote_unit
                            // Each shown ticker joins the list for its quote unit, and the list is
                            // created on that unit's first ticker.
                            if (ret.containsKey(quoteUnit)) {
                                ret[quoteUnit]?.add(tickers)
                            } else {
                                ret.put(quoteUnit, ArrayList<Tickers>().apply {
                                    add(tickers)
                                })
                            }

                            //找出自选标签
                            if (loggedIn && !CommonUtils.isEmpty(selectedSymbols) && selectedSymbols.contains(marketId)) {
                                ret[activity.getString(R.string.market_tab_self)]?.add(tickers)
                            }
                        }
                    }
                }
            }
        }

        return ret
    }

    /**
     * Replaces the fee map in use; it applies from the next grouping on.
     */
    fun setFeeMap(feeMap: TreeMap<String, Set<String>>) {
        this.feeMap = feeMap
    }

}
