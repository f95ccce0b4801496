/*
 * Lists three theme choices and applies the one that is tapped. RecyclerAdapter calls back into
 * this activity, as its ViewHolderBinder, to create and bind each row. A row's label and selected
 * state both come from matching its fixed key in options against the stored night-mode status. A
 * tap passes "system", "light" or "dark" to ThemeHelper.changeTheme, then relaunches MainActivity
 * in a fresh task and finishes this screen.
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
import com.dorsadex.exchange.base.FBaseActivity
import com.dorsadex.exchange.module.main.activity.MainActivity
import com.dorsadex.exchange.prefs.NightModePrefs
import com.dorsadex.exchange.startup.ThemeHelper
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter
import com.dorsadex.exchange.uiLib.adapter.SparseViewHolder
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder
import android.widget.TextView
import com.dorsadex.exchange.uiLib.CustomTitleBar

class SettingAppearanceActivity : FBaseActivity(), ViewHolderBinder<String?, SettingAppearanceActivity.ViewHolder?> {

    // The layout's views, looked up by id (formerly kotlinx synthetic properties).
    private val custom_title_bar: CustomTitleBar get() = findViewById<CustomTitleBar>(R.id.custom_title_bar)!!
    private val rv_exchange_rate: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_exchange_rate)!!

    /**
     * These strings are keys matched in bindViewHolder, not display text. If one is renamed here
     * without changing those branches, its row gets no label, is never selected and does nothing
     * when tapped.
     */
    private var options = arrayOf("Follow Device", "Light", "Dark")

    /**
     * Assigned in initData, so any use before that throws.
     */
    private lateinit var mExchangeRateListAdapter: RecyclerAdapter<String, ViewHolder>

    override fun getLayoutRes(): Int = R.layout.activity_setting_appearance

    override fun initViews() {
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
        mExchangeRateListAdapter = RecyclerAdapter<String, ViewHolder>(this)
        rv_exchange_rate.adapter = mExchangeRateListAdapter
        mExchangeRateListAdapter.replaceItems(options.toList())
    }

    override fun createViewHolder(viewType: Int, parent: ViewGroup?): ViewHolder =
        ViewHolder(LayoutInflater.from(this@SettingAppearanceActivity).inflate(R.layout.item_setting_select, parent, false))


    override fun bindViewHolder(position: Int, holder: ViewHolder?, t: String?) {
        // The !! throws on a null item, and a key that matches no branch leaves whatever text the
        // row already had.
        when (t!!) {
            "Follow Device" ->
                holder!!.itemView.tv_item.text = getString(R.string.system_theme)

            "Light" ->
                holder!!.itemView.tv_item.text = getString(R.string.light_theme)

            "Dark" ->
                holder!!.itemView.tv_item.text = getString(R.string.dark_theme)

        }
        // Follow Device is selected when the status is null, empty or "system", Light when it is
        // "light", and Dark when it is "dark". A stored "dark", for example, highlights only the
        // Dark row, and any other value highlights no row.
        holder!!.itemView.tv_item.isSelected =
            (t == "Follow Device" && (NightModePrefs.getNightModeStatus().isNullOrEmpty() ||
                NightModePrefs.getNightModeStatus() == "system")
                    || t == "Light" && NightModePrefs.getNightModeStatus() ==
                "light"
                    || t == "Dark" && NightModePrefs.getNightModeStatus() ==
                "dark")
        // The listener is set again on every bind, so a recycled row always acts on the item it
        // currently shows.
        holder.itemView.tv_item.setOnClickListener {
            when (t) {
                "Follow Device" ->
                    ThemeHelper.changeTheme(this, "system", false)

                "Light" ->
                    ThemeHelper.changeTheme(this, "light", false)

                "Dark" ->
                    ThemeHelper.changeTheme(this, "dark", false)

            }
            // Restart the main screen so the new theme applies everywhere
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TASK together with NEW_TASK drops the whole back stack, so every screen is
            // rebuilt under the new theme and back cannot return to stale screens.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
    }

    companion object Launcher {
        fun start(activity: Activity) {
            val intent = Intent(activity, SettingAppearanceActivity::class.java)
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
