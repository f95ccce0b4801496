/*
 * Shows a read-only summary of a new USD bank account, built from values passed in Intent extras,
 * and submits it to the server. start writes every value under a key from IntentKeys.kt, and
 * initViews reads each one back with the same key. initData then fills the views, lists the
 * proof-of-address files and wires the click handlers. Submitting opens a dialog and enqueues
 * createFiatMemberBank with AddBankAccountCallback, which closes that dialog through hideLoading.
 * The activity is also the ViewHolderBinder for its own file list.
 */
package com.dorsadex.exchange.module.assets.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorsadex.core.image.ImageLoader
import com.dorsadex.core.util.Logger
import com.dorsadex.exchange.R
import com.dorsadex.exchange.app.MemberSession
import com.dorsadex.exchange.base.FBaseActivity
import com.dorsadex.exchange.module.MobileApi
import com.dorsadex.exchange.module.asset.AreaCodeRepository
import com.dorsadex.exchange.module.bean.AreaCode
import com.dorsadex.exchange.module.bean.BankInfoBySwiftIBAN
import com.dorsadex.exchange.module.bean.Files
import com.dorsadex.exchange.module.bean.PoAFileModel
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter
import com.dorsadex.exchange.uiLib.adapter.SparseViewHolder
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder
import android.widget.Button
import com.dorsadex.exchange.module.global.widget.InputCountryItemView
import com.dorsadex.exchange.uiLib.CustomTitleBar

/**
 * Acts as its own ViewHolderBinder, so the file list adapter calls createViewHolder and
 * bindViewHolder here.
 */
class AddBankConfirmActivity : FBaseActivity(), ViewHolderBinder<PoAFileModel, AddBankConfirmActivity.FileViewHolder> {
    /**
     * These are set once by initViews from the extras, and reading any of them earlier throws
     * UninitializedPropertyAccessException. submitBankAccount sends the optional ones as null when
     * they are empty.
     */
    private lateinit var beneName_: String
    private lateinit var beneAddr_: String
    private lateinit var beneCity_: String
    private lateinit var beneCountry_: AreaCode
    private lateinit var benePostal_: String
    private lateinit var beneAcc_: String
    private lateinit var bankInfo_: BankInfoBySwiftIBAN
    private lateinit var iban_: String
    private lateinit var bankDistrict_: String
    private lateinit var beneDistrict_: String
    private lateinit var routingNum_: String
    /**
     * Local file models, used only to draw the list; poaFileNetPathes holds the strings that
     * submit sends as file ids.
     */
    private lateinit var poaFiles: ArrayList<PoAFileModel>
    private lateinit var poaFileNetPathes: ArrayList<String>
    /**
     * Mirrors the selected state of tv_user_tip_confirm and is flipped on each tip click.
     */
    private var tipChecked: Boolean = false

    private lateinit var fileListAdapter_: RecyclerAdapter<PoAFileModel, FileViewHolder>
    private var uploadFileIds: List<String> = ArrayList()
    private var uploadFiles: List<Files> = ArrayList()

    // Views of activity_add_bank_confirm, looked up on first use (after setContentView).
    private val custom_title_bar: CustomTitleBar by lazy { findViewById<CustomTitleBar>(R.id.custom_title_bar)!! }
    private val btn_add_bank_acc: Button by lazy { findViewById<Button>(R.id.btn_add_bank_acc)!! }
    private val tv_user_tip_confirm: TextView by lazy { findViewById<TextView>(R.id.tv_user_tip_confirm)!! }
    private val tv_bene_name: TextView by lazy { findViewById<TextView>(R.id.tv_bene_name)!! }
    private val tv_bene_addr: TextView by lazy { findViewById<TextView>(R.id.tv_bene_addr)!! }
    private val tv_bank_iban: TextView by lazy { findViewById<TextView>(R.id.tv_bank_iban)!! }
    private val tv_bene_district: TextView by lazy { findViewById<TextView>(R.id.tv_bene_district)!! }
    private val tv_bene_city: TextView by lazy { findViewById<TextView>(R.id.tv_bene_city)!! }
    private val item_bene_country: InputCountryItemView by lazy { findViewById<InputCountryItemView>(R.id.item_bene_country)!! }
    private val tv_bene_postal: TextView by lazy { findViewById<TextView>(R.id.tv_bene_postal)!! }
    private val tv_bene_acc: TextView by lazy { findViewById<TextView>(R.id.tv_bene_acc)!! }
    private val tv_routing_num: TextView by lazy { findViewById<TextView>(R.id.tv_routing_num)!! }
    private val tv_bank_name: TextView by lazy { findViewById<TextView>(R.id.tv_bank_name)!! }
    private val tv_bank_branch: TextView by lazy { findViewById<TextView>(R.id.tv_bank_branch)!! }
    private val tv_bank_district: TextView by lazy { findViewById<TextView>(R.id.tv_bank_district)!! }
    private val tv_bank_address: TextView by lazy { findViewById<TextView>(R.id.tv_bank_address)!! }
    private val tv_bank_city: TextView by lazy { findViewById<TextView>(R.id.tv_bank_city)!! }
    private val item_bank_country: InputCountryItemView by lazy { findViewById<InputCountryItemView>(R.id.item_bank_country)!! }
    private val tv_bank_swift_code: TextView by lazy { findViewById<TextView>(R.id.tv_bank_swift_code)!! }
    private val rv_file_list: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_file_list)!! }
    private val ll_routing_num: View by lazy { findViewById<View>(R.id.ll_routing_num)!! }
    private val ll_bene_district: View by lazy { findViewById<View>(R.id.ll_bene_district)!! }
    private val ll_bank_district: View by lazy { findViewById<View>(R.id.ll_bank_district)!! }
    private val ll_iban: View by lazy { findViewById<View>(R.id.ll_iban)!! }
    private val ll_bene_acc: View by lazy { findViewById<View>(R.id.ll_bene_acc)!! }


    /**
     * Every lazy view id above must exist in this layout, or its first access throws through the
     * !!.
     */
    override fun getLayoutRes(): Int {
        return R.layout.activity_add_bank_confirm
    }

    /**
     * Reads back the thirteen extras that start writes, using the same key getters. Each !! throws
     * when an extra is absent, so the screen must be opened through start or with an Intent that
     * carries them all. An empty string passes; only null fails.
     */
    override fun initViews() {
        beneName_ = intent.getStringExtra(getBeneNameKeyValue())!!
        beneAddr_ = intent.getStringExtra(getBeneAddrKeyValue())!!
        beneCity_ = intent.getStringExtra(getBeneCityKey())!!
        // The Parcelable values come from the extras Bundle; a missing Bundle and a missing entry
        // both end in the !! throwing.
        beneCountry_ = intent.extras?.getParcelable(getBeneCountryKey())!!
        benePostal_ = intent.getStringExtra(getBeneNameKeyPostal())!!
        beneAcc_ = intent.getStringExtra(getBeneAccKey())!!
        bankInfo_ = intent.extras?.getParcelable(getBankInfoKey())!!
        iban_ = intent.getStringExtra(getIbanKey())!!
        bankDistrict_ = intent.getStringExtra(getBankDistrictKey())!!
        beneDistrict_ = intent.getStringExtra(getBeneDistrictKey())!!
        routingNum_ = intent.getStringExtra(getRoutingNumKey())!!
        poaFiles = intent.getParcelableArrayListExtra(getPoaFileKey())!!
        poaFileNetPathes = intent.getStringArrayListExtra(getPoaFileNetKey())!!

        Logger.log("poa_file size : ${poaFiles.size}")
    }

    companion object {
        /**
         * Lets AddBankAccountCallback close the dialog that onSubmitClick opened with
         * showDefaultDialog.
         */
        fun hideLoading(activity: AddBankConfirmActivity) {
            activity.dismissDialog()
        }

        /**
         * Opens the confirm screen for a result. The caller's onActivityResult gets requestCode
         * with RESULT_OK once the account is created. Pass empty strings for optional values that
         * do not apply, since every extra is read back with !!.
         */
        fun start(
            activity: Activity,
            requestCode: Int,
            bene_name: String,
            bene_addr: String,
            bene_city: String,
            bene_country: AreaCode,
            bene_postal: String,
            bene_acc: String,
            bank_info: BankInfoBySwiftIBAN,
            iban: String,
            bank_district: String,
            bene_district: String,
            routing_num: String,
            poa_file: ArrayList<PoAFileModel>,
            fileNetPath: ArrayList<String>
        ) {
            val intent = Intent(activity, AddBankConfirmActivity::class.java)

            intent.putExtra(getBeneNameKeyValue(), bene_name)
            intent.putExtra(getBeneAddrKeyValue(), bene_addr)
            intent.putExtra(getBeneCityKey(), bene_city)
            // The country and the bank info are read back with getParcelable in initViews, so the
            // types must match.
            intent.putExtra(getBeneCountryKey(), bene_country)
            intent.putExtra(getBeneNameKeyPostal(), bene_postal)
            intent.putExtra(getBeneAccKey(), bene_acc)
            intent.putExtra(getBankInfoKey(), bank_info)
            intent.putExtra(getIbanKey(), iban)
            intent.putExtra(getBankDistrictKey(), bank_district)
            intent.putExtra(getBeneDistrictKey(), bene_district)
            intent.putExtra(getRoutingNumKey(), routing_num)
            // poa_file is read back with getParcelableArrayListExtra; fileNetPath is a string list
            // and is what submit sends.
            intent.putExtra(getPoaFileKey(), poa_file)
            intent.putExtra(getPoaFileNetKey(), fileNetPath)

            Logger.log("poa_file size : ${poa_file.size}")

            activity.startActivityForResult(intent, requestCode)
        }

    }


    private fun onBackClick(activity: AddBankConfirmActivity, v: View) {
        activity.finish()
    }

    private fun onTipClick(activity: AddBankConfirmActivity, v: View) {
        // let the tip check button be selected and do validate again
        activity.tipChecked = !activity.tipChecked
        // updateSubmitState reads the view, not the field, so the view's selected state must
        // follow tipChecked.
        activity.tv_user_tip_confirm.isSelected = activity.tipChecked
        updateSubmitState()
    }

    /**
     * Enables submit only while the tip is selected. For example, the first tip click selects it
     * and enables the button, and a second click disables it again.
     */
    private fun updateSubmitState() {
        if (!tv_user_tip_confirm.isSelected) {
            btn_add_bank_acc.isEnabled = false
            return
        }
        btn_add_bank_acc.isEnabled = true
    }

    private fun onSubmitClick(activity: AddBankConfirmActivity, v: View) {
        // Both callback branches call hideLoading, so the dialog is always closed after the
        // request ends.
        showDefaultDialog()

        // Sends the network paths, not the local poaFiles, as the file ids.
        activity.submitBankAccount(activity.poaFileNetPathes)
    }

    /**
     * A plain holder; bindViewHolder finds the row views itself through itemView.
     */
    class FileViewHolder(view: View) : SparseViewHolder(view)



    /**
     * Reads every lateinit field, so it must run after initViews.
     */
    override fun initData() {
        custom_title_bar.titleBarLeftBtn.setOnClickListener { onBackClick(this, it) }

        tv_bene_name.text = beneName_
        tv_bene_addr.text = beneAddr_

        tv_bank_iban.text = iban_
        tv_bene_district.text = beneDistrict_

        tv_bene_city.text = beneCity_
        item_bene_country.leftTv.text = beneCountry_.countryName
        /**
         * The flag comes from bundled assets named after the country code: code X loads
         * country_flags/X.png.
         */
        ImageLoader.load(
            item_bene_country.countryIv, String.format(
                "file:///android_asset/country_flags/%s.png",
                beneCountry_.code
            )
        )

        tv_bene_postal.text = benePostal_
        tv_bene_acc.text = beneAcc_
        tv_routing_num.text = routingNum_

        tv_bank_name.text = bankInfo_.name
        tv_bank_branch.text = bankInfo_.branch
        tv_bank_district.text = bankDistrict_
        tv_bank_address.text = bankInfo_.address
        tv_bank_city.text = bankInfo_.city

        /**
         * The bank country comes only as bankInfo_.country, so it is looked up in
         * AreaCodeRepository to get a name and a flag code. The beneficiary country arrives as a
         * full AreaCode.
         */
        val country: AreaCode = AreaCodeRepository.getInstance().getAreaCode(bankInfo_.country)

        item_bank_country.leftTv.text = country.countryName
        ImageLoader.load(item_bank_country.countryIv, String.format("file:///android_asset/country_flags/%s.png", country.code))
        tv_bank_swift_code.text = bankInfo_.swiftCode

        // set the file list
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        rv_file_list.layoutManager = linearLayoutManager
        rv_file_list.addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))
        fileListAdapter_ = RecyclerAdapter<PoAFileModel, FileViewHolder>(this)
        rv_file_list.adapter = fileListAdapter_

        /**
         * Rows are built by createViewHolder and bindViewHolder below.
         */
        fileListAdapter_.replaceItems(poaFiles)

        // the bank's circle option decides which optional rows are shown
        when(bankInfo_.circleOption) {
            // Option 1 shows the routing number and both district rows. Option 2 shows the IBAN
            // and hides the account number. Any other value keeps the layout's default visibility.
            1 -> {
                ll_routing_num.visibility = View.VISIBLE
                ll_bene_district.visibility = View.VISIBLE
                ll_bank_district.visibility = View.VISIBLE
            }

            2 -> {
                ll_iban.visibility = View.VISIBLE
                ll_bene_acc.visibility = View.GONE
            }
        }

        /**
         * The submit button changes its enabled state only through this tip handler.
         */
        tv_user_tip_confirm.setOnClickListener { onTipClick(this, it) }
        btn_add_bank_acc.setOnClickListener { onSubmitClick(this, it) }
    }



    /**
     * Builds the request from the fields and enqueues it without waiting; AddBankAccountCallback
     * handles the reply. The currency is fixed to "usd", the same key the callback stores the new
     * account under.
     */
    private fun submitBankAccount(fileIds: List<String>) {
        val memberId = MemberSession.getInstance().member.member_id

        val currency_code: String = "usd"

        // The bank name is what is sent as bank_id.
        val bank_id = bankInfo_.name
        val bank_address = bankInfo_.address
        // empty optional values are sent as null
        val bank_district = if (bankDistrict_ == "") null else bankDistrict_
        val bank_city = bankInfo_.city
        val bank_country = bankInfo_.country
        val bank_swift_code = bankInfo_.swiftCode
        val bank_account_name = beneName_

        // Only an exact empty string becomes null. For example, "" sends null, while "123" or " "
        // is sent unchanged.
        val bank_account_number = if (beneAcc_ == "") null else beneAcc_
        val routing_number = if (routingNum_ == "") null else routingNum_
        val iban = if (iban_ == "") null else iban_

        // Address, city and postal code are sent as they are, even when empty.
        val beneficiary_address: String = beneAddr_
        val beneficiary_district = if (beneDistrict_ == "") null else beneDistrict_
        val beneficiary_city: String = beneCity_
        val beneficiary_country_code = beneCountry_.code
        val beneficiary_postal_code: String = benePostal_

        // The file ids are spread as trailing varargs, so an empty list sends none.
        val resp = MobileApi.instance.createFiatMemberBank(
            memberId,
            currency_code,
            bank_id,
            bank_address,
            bank_district,
            bank_city,
            bank_country,
            bank_swift_code,
            bank_account_name,
            bank_account_number,
            routing_number,
            iban,
            beneficiary_address,
            beneficiary_district,
            beneficiary_city,
            beneficiary_country_code,
            beneficiary_postal_code,
            *fileIds.toTypedArray()
        )

        // The callback keeps this activity so it can close the dialog and finish with a result.
        resp.enqueue(AddBankAccountCallback(this))
    }

    /**
     * The row is inflated without attaching it, because the RecyclerView adds the row itself.
     */
    override fun createViewHolder(viewType: Int, parent: ViewGroup?): FileViewHolder {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.file_upload_item, parent, false)
        return FileViewHolder(view)
    }

    /**
     * holder and item are force-unwrapped, so the adapter must never pass null.
     */
    override fun bindViewHolder(pos: Int, holder: FileViewHolder?, item: PoAFileModel?) {
        val tv_file_name = holder!!.itemView.findViewById<TextView>(R.id.item_file_name)!!

        tv_file_name.text = item!!.fileName

        val tv_file_size = holder.itemView.findViewById<TextView>(R.id.item_file_size)!!
        // The string resource is a format pattern filled with fileSizeInDouble.
        tv_file_size.text = getString(R.string.create_bank_file_size_mb).format(item.fileSizeInDouble)

        // The check ignores case, so "PDF" and "pdf" both get the PDF icon; any other extension
        // gets the picture icon.
        if (item.fileExtension.endsWith("pdf", ignoreCase = true)) {
            holder.itemView.findViewById<ImageView>(R.id.iv_file_icon)!!.setImageResource(R.drawable.icon_pdf)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_file_icon)!!.setImageResource(R.drawable.icon_picture)
        }

        val del_btn = holder.itemView.findViewById<ImageButton>(R.id.btn_delete_acc)!!
        // Files can't be removed on this confirm screen, so the delete button is hidden.
        del_btn.visibility = View.GONE
    }
}
