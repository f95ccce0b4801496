/*
 * Lists the fiat currencies from MarketDataManager and lets the member pick which one prices are
 * shown in. initViews takes the list, and initData reads it when it wires the RecyclerView, so
 * initData depends on initViews having run first. RecyclerAdapter calls back into this activity,
 * as its ViewHolderBinder, to create and bind rows. Each row shows a currency's code and symbol
 * and is selected when its code equals CurrencyHelper's display currency. A tap stores the new
 * code and rebinds the list in place, with no restart.
 */
package com.dorsadex.exchange.module.setting.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorsadex.exchange.R
import com.dorsadex.exchange.app.MarketDataManager
import com.dorsadex.exchange.base.FBaseActivity
import com.dorsadex.exchange.module.bean.FiatExchangeRatePair
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter
import com.dorsadex.exchange.uiLib.adapter.SparseViewHolder
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder
import com.dorsadex.exchange.util.CurrencyHelper
import android.widget.TextView
import com.dorsadex.exchange.uiLib.CustomTitleBar

class SettingCurrencyActivity : FBaseActivity(),
    ViewHolderBinder<FiatExchangeRatePair?, SettingCurrencyActivity.ViewHolder?> {

    // The layout's views, looked up by id (formerly kotlinx synthetic properties).
    private val custom_title_bar: CustomTitleBar get() = findViewById<CustomTitleBar>(R.id.custom_title_bar)!!
    private val rv_exchange_rate: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_exchange_rate)!!

    /**
     * Assigned only in initViews, so any use before that throws.
     */
    private lateinit var exchangeRateList: ArrayList<FiatExchangeRatePair?>

    private lateinit var mExchangeRateListAdapter: RecyclerAdapter<FiatExchangeRatePair?, ViewHolder>

    override fun getLayoutRes(): Int = R.layout.activity_setting_currency

    override fun initViews() {
        exchangeRateList = MarketDataManager.getInstance().fiatRates
    }

    override fun initData() {
        custom_title_bar.titleBarLeftBtn.setOnClickListener { finish() }
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        rv_exchange_rate.layoutManager = layoutManager
        rv_exchange_rate.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        mExchangeRateListAdapter = RecyclerAdapter<FiatExchangeRatePair?, ViewHolder>(this)
        rv_exchange_rate.adapter = mExchangeRateListAdapter
        mExchangeRateListAdapter.replaceItems(exchangeRateList)
    }

    override fun createViewHolder(viewType: Int, parent: ViewGroup?): ViewHolder =
        ViewHolder(LayoutInflater.from(this@SettingCurrencyActivity).inflate(R.layout.item_setting_select, parent, false))


    override fun bindViewHolder(position: Int, holder: ViewHolder?, t: FiatExchangeRatePair?) {
        // The format string gets the code first and the symbol second, and the !! throws on a null
        // list entry.
        holder!!.itemView.tv_item.text =
            String.format(getString(R.string.fiat_display_currency_value), t!!.code, t.symbol)
        // Rows are compared by code only, so every row whose code equals the stored one is
        // highlighted.
        holder.itemView.tv_item.isSelected = CurrencyHelper.getDisplayCurrency() == t.code
        holder.itemView.tv_item.setOnClickListener {
            CurrencyHelper.setDisplayCurrency(t.code)
            // The list itself has not changed, but a full rebind is what re-runs the selection
            // check for every row, so the old highlight clears and the new one appears.
            mExchangeRateListAdapter.notifyDataSetChanged()
        }
    }

    companion object Launcher {
        fun start(activity: Activity) {
            val intent = Intent(activity, SettingCurrencyActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Adds nothing to SparseViewHolder and only gives the binder and the adapter a concrete holder
     * type.
     */
    class ViewHolder(view: View) : SparseViewHolder(view)
}

/** The row's label in item_setting_select (formerly a kotlinx synthetic property). */
private val View.tv_item: TextView get() = findViewById<TextView>(R.id.tv_item)!!
