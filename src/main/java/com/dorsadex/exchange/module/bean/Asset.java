/*
 * Holds one currency's account figures and its deposit, withdraw and fee settings, filled through
 * plain setters and passed between Android components as a Parcelable. The currency and code
 * setters mirror each other, so a non-empty value for either key keeps both fields in step.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order and with
 * the same types. The copy constructor builds a new instance through the setters instead. The
 * chain list and the fiat minimum list travel as nested lists, while chainTypeMap is neither
 * written to the parcel nor copied.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Asset implements Parcelable {

    private String currency;
    /**
     * Balance, locked and the other amount and fee fields are strings, not numbers, so the text
     * handed to the setters is kept as given and any arithmetic needs a parse first.
     */
    private String balance;
    private String locked;
    private double sum;
    private String code;
    private String blockchain;
    private String readable_name;
    private float minimum_order_amount;
    private boolean withdrawable;
    private boolean depositable;
    private String minimum_withdraw_amount;
    private String minimum_deposit_amount;
    private String withdraw_fee;
    private boolean require_memo;
    private int min_confirm;
    private int max_confirm;
    private int withdraw_fixed;
    private boolean vote_currency;
    private float max_withdraw_fee;
    private float withdraw_fee_percent;
    private float min_withdraw_fee;
    private boolean fiat;
    private String deposit_address;
    private String memo;
    private String group;
    private String currencyValuation;
    private double btcValuation;
    private boolean top;
    private String deposit_fee;
    private String maximum_withdraw_amount;
    /**
     * Starts as an empty list so the Parcel constructor can append into it with readList.
     * setChains replaces the reference, and a null passed there stays null.
     */
    private List<AssetChains> chains = new ArrayList<>();
    /**
     * Same default as chains: an empty list that readList fills when the object is rebuilt from a
     * Parcel.
     */
    private List<MinimumFiatWithdraw> minimum_fiat_withdraw = new ArrayList<>();
    /**
     * Has no default and no parcel slot, so it is null in a new object, in a copy made by the copy
     * constructor and after a round trip through a Parcel, unless setChainTypeMap is called.
     */
    private HashMap<String , String> chainTypeMap;
    private boolean enable_address_adding;


    public String getBalance() {
        return balance;
    }

    public String getBlockchain() {
        return blockchain;
    }

    public double getBtcValuation() {
        return btcValuation;
    }

    public HashMap<String, String> getChainTypeMap() {
        return chainTypeMap;
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes to it show up in this object.
     */
    public List<AssetChains> getChains() {
        return chains;
    }

    public String getCode() {
        return code;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyValuation() {
        return currencyValuation;
    }

    public String getDeposit_address() {
        return deposit_address;
    }

    public String getDeposit_fee() {
        return deposit_fee;
    }

    public String getGroup() {
        return group;
    }

    public String getLocked() {
        return locked;
    }

    public int getMax_confirm() {
        return max_confirm;
    }

    public float getMax_withdraw_fee() {
        return max_withdraw_fee;
    }

    public String getMaximum_withdraw_amount() {
        return maximum_withdraw_amount;
    }

    public String getMemo() {
        return memo;
    }

    public int getMin_confirm() {
        return min_confirm;
    }

    public float getMin_withdraw_fee() {
        return min_withdraw_fee;
    }

    public String getMinimum_deposit_amount() {
        return minimum_deposit_amount;
    }

    public List<MinimumFiatWithdraw> getMinimum_fiat_withdraw() {
        return minimum_fiat_withdraw;
    }

    public float getMinimum_order_amount() {
        return minimum_order_amount;
    }

    public String getMinimum_withdraw_amount() {
        return minimum_withdraw_amount;
    }

    public String getReadable_name() {
        return readable_name;
    }

    public double getSum() {
        return sum;
    }

    public String getWithdraw_fee() {
        return withdraw_fee;
    }

    public float getWithdraw_fee_percent() {
        return withdraw_fee_percent;
    }

    public int getWithdraw_fixed() {
        return withdraw_fixed;
    }

    public boolean isDepositable() {
        return depositable;
    }

    public boolean isEnable_address_adding() {
        return enable_address_adding;
    }

    public boolean isFiat() {
        return fiat;
    }

    public boolean isRequire_memo() {
        return require_memo;
    }

    public boolean isTop() {
        return top;
    }

    public boolean isVote_currency() {
        return vote_currency;
    }

    public boolean isWithdrawable() {
        return withdrawable;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBlockchain(String blockchain) {
        this.blockchain = blockchain;
    }

    public void setBtcValuation(double btcValuation) {
        this.btcValuation = btcValuation;
    }

    public void setChainTypeMap(HashMap<String, String> chainTypeMap) {
        this.chainTypeMap = chainTypeMap;
    }

    /**
     * Stores the given list reference as is, so later changes the caller makes to that list are
     * seen here.
     */
    public void setChains(List<AssetChains> chains) {
        this.chains = chains;
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike. setCode(null) clears code but
     * leaves currency as it was, and setCode with a non-empty value overwrites both. The two
     * setters assign the fields directly rather than calling each other, so they cannot loop.
     */
    public void setCode(String code) {
        this.code = code;

        // 非空时同步 currency 与 code
        if (!TextUtils.isEmpty(code)){
            currency = code;
        }
    }

    /**
     * Mirror of setCode. For example, with code Y already set, setCurrency with X leaves both at
     * X, while setCurrency(null) sets only currency to null and code stays Y.
     */
    public void setCurrency(String currency) {
        this.currency = currency;

        // 非空时同步 currency 与 code
        if (!TextUtils.isEmpty(currency)){
            code = currency;
        }
    }

    public void setCurrencyValuation(String currencyValuation) {
        this.currencyValuation = currencyValuation;
    }

    public void setDeposit_address(String deposit_address) {
        this.deposit_address = deposit_address;
    }

    public void setDeposit_fee(String deposit_fee) {
        this.deposit_fee = deposit_fee;
    }

    public void setDepositable(boolean depositable) {
        this.depositable = depositable;
    }

    public void setEnable_address_adding(boolean enable_address_adding) {
        this.enable_address_adding = enable_address_adding;
    }

    public void setFiat(boolean fiat) {
        this.fiat = fiat;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setLocked(String locked) {
        this.locked = locked;
    }

    public void setMax_confirm(int max_confirm) {
        this.max_confirm = max_confirm;
    }

    public void setMax_withdraw_fee(float max_withdraw_fee) {
        this.max_withdraw_fee = max_withdraw_fee;
    }

    public void setMaximum_withdraw_amount(String maximum_withdraw_amount) {
        this.maximum_withdraw_amount = maximum_withdraw_amount;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMin_confirm(int min_confirm) {
        this.min_confirm = min_confirm;
    }

    public void setMin_withdraw_fee(float min_withdraw_fee) {
        this.min_withdraw_fee = min_withdraw_fee;
    }

    public void setMinimum_deposit_amount(String minimum_deposit_amount) {
        this.minimum_deposit_amount = minimum_deposit_amount;
    }

    public void setMinimum_fiat_withdraw(List<MinimumFiatWithdraw> minimum_fiat_withdraw) {
        this.minimum_fiat_withdraw = minimum_fiat_withdraw;
    }

    public void setMinimum_order_amount(float minimum_order_amount) {
        this.minimum_order_amount = minimum_order_amount;
    }

    public void setMinimum_withdraw_amount(String minimum_withdraw_amount) {
        this.minimum_withdraw_amount = minimum_withdraw_amount;
    }

    public void setReadable_name(String readable_name) {
        this.readable_name = readable_name;
    }

    public void setRequire_memo(boolean require_memo) {
        this.require_memo = require_memo;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setVote_currency(boolean vote_currency) {
        this.vote_currency = vote_currency;
    }

    public void setWithdraw_fee(String withdraw_fee) {
        this.withdraw_fee = withdraw_fee;
    }

    public void setWithdraw_fee_percent(float withdraw_fee_percent) {
        this.withdraw_fee_percent = withdraw_fee_percent;
    }

    public void setWithdraw_fixed(int withdraw_fixed) {
        this.withdraw_fixed = withdraw_fixed;
    }

    public void setWithdrawable(boolean withdrawable) {
        this.withdrawable = withdrawable;
    }

    /**
     * Leaves every field at its Java default except the two lists, which start empty.
     */
    public Asset() {
    }

    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds an Asset from
     * a Parcel, so it must keep that exact name and stay static.
     */
    public static final Creator<Asset> CREATOR = new AssetCreator();

    @Override
    public int describeContents() {
        // Zero means the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. The Parcel constructor reads the same fields in the same
        // order with the same types, so adding, removing or moving a field on one side must be
        // matched on the other, or every later read gets the wrong bytes.
        dest.writeString(currency);
        dest.writeString(balance);
        dest.writeString(locked);
        dest.writeDouble(sum);
        dest.writeString(code);
        dest.writeString(blockchain);
        dest.writeString(readable_name);
        dest.writeFloat(minimum_order_amount);
        // Each flag goes out as a single byte, 1 for true and 0 for false, and the reader treats
        // any non-zero byte as true.
        dest.writeByte((byte) (withdrawable ? 1 : 0));
        dest.writeByte((byte) (depositable ? 1 : 0));
        dest.writeString(minimum_withdraw_amount);
        dest.writeString(minimum_deposit_amount);
        dest.writeString(withdraw_fee);
        dest.writeByte((byte) (require_memo ? 1 : 0));
        dest.writeInt(min_confirm);
        dest.writeInt(max_confirm);
        dest.writeInt(withdraw_fixed);
        dest.writeByte((byte) (vote_currency ? 1 : 0));
        dest.writeFloat(max_withdraw_fee);
        dest.writeFloat(withdraw_fee_percent);
        dest.writeFloat(min_withdraw_fee);
        dest.writeByte((byte) (fiat ? 1 : 0));
        dest.writeString(deposit_address);
        dest.writeString(memo);
        dest.writeString(group);
        dest.writeString(currencyValuation);
        dest.writeDouble(btcValuation);
        dest.writeByte((byte) (top ? 1 : 0));
        dest.writeString(deposit_fee);
        dest.writeString(maximum_withdraw_amount);
        // writeList writes the size and then each element as a tagged value. AssetChains is
        // Parcelable, so each chain entry is flattened through its own writeToParcel.
        dest.writeList(chains);
        dest.writeList(minimum_fiat_withdraw);
        // Written last and read last, so any new field appended here must also be read after
        // enable_address_adding.
        dest.writeByte((byte) (enable_address_adding ? 1 : 0));
    }

    /**
     * Copies through the setters rather than the fields, so the currency and code mirroring runs
     * twice: first in setCurrency, then in setCode. With source currency X and code Y, setCurrency
     * makes both X and then setCode makes both Y, so a non-empty code wins in both fields. If the
     * source code is null, the copy keeps currency X and code null.
     */
    public Asset(Asset asset){
        this.setCurrency(asset.getCurrency());
        this.setBalance(asset.getBalance());
        this.setLocked(asset.getLocked());
        this.setSum(asset.getSum());
        this.setCode(asset.getCode());
        this.setBlockchain(asset.getBlockchain());
        this.setReadable_name(asset.getReadable_name());
        this.setMinimum_order_amount(asset.getMinimum_order_amount());
        this.setWithdrawable(asset.isWithdrawable());
        this.setDepositable(asset.isDepositable());
        this.setMinimum_withdraw_amount(asset.getMinimum_withdraw_amount());
        this.setMinimum_deposit_amount(asset.getMinimum_deposit_amount());
        this.setWithdraw_fee(asset.getWithdraw_fee());
        this.setRequire_memo(asset.isRequire_memo());
        this.setMin_confirm(asset.getMin_confirm());
        this.setMax_confirm(asset.getMax_confirm());
        this.setWithdraw_fixed(asset.getWithdraw_fixed());
        this.setVote_currency(asset.isVote_currency());
        this.setMax_withdraw_fee(asset.getMax_withdraw_fee());
        this.setWithdraw_fee_percent(asset.getWithdraw_fee_percent());
        this.setMin_withdraw_fee(asset.getMin_withdraw_fee());
        this.setFiat(asset.isFiat());
        this.setDeposit_address(asset.getDeposit_address());
        this.setMemo(asset.getMemo());
        this.setGroup(asset.getGroup());
        this.setCurrencyValuation(asset.getCurrencyValuation());
        this.setBtcValuation(asset.getBtcValuation());
        this.setTop(asset.isTop());
        this.setDeposit_fee(asset.getDeposit_fee());
        this.setMaximum_withdraw_amount(asset.getMaximum_withdraw_amount());
        // The lists are shared, not duplicated: the copy and the source hold the same list
        // objects, so editing one list changes both.
        this.setChains(asset.getChains());
        this.setMinimum_fiat_withdraw(asset.getMinimum_fiat_withdraw());
        this.setEnable_address_adding(asset.isEnable_address_adding());
    }

    /**
     * Assigns the fields directly instead of through the setters, so currency and code come back
     * exactly as written, even when they differ or one of them is empty.
     */
    protected Asset(Parcel in) {
        currency = in.readString();
        balance = in.readString();
        locked = in.readString();
        sum = in.readDouble();
        code = in.readString();
        blockchain = in.readString();
        readable_name = in.readString();
        minimum_order_amount = in.readFloat();
        withdrawable = in.readByte() != 0;
        depositable = in.readByte() != 0;
        minimum_withdraw_amount = in.readString();
        minimum_deposit_amount = in.readString();
        withdraw_fee = in.readString();
        require_memo = in.readByte() != 0;
        min_confirm = in.readInt();
        max_confirm = in.readInt();
        withdraw_fixed = in.readInt();
        vote_currency = in.readByte() != 0;
        max_withdraw_fee = in.readFloat();
        withdraw_fee_percent = in.readFloat();
        min_withdraw_fee = in.readFloat();
        fiat = in.readByte() != 0;
        deposit_address = in.readString();
        memo = in.readString();
        group = in.readString();
        currencyValuation = in.readString();
        btcValuation = in.readDouble();
        top = in.readByte() != 0;
        deposit_fee = in.readString();
        maximum_withdraw_amount = in.readString();
        // readList appends into the list already created by the field initializer, which runs
        // before this constructor body. It loads the element classes with this class's loader.
        in.readList(chains, Asset.class.getClassLoader());
        in.readList(minimum_fiat_withdraw, Asset.class.getClassLoader());
        enable_address_adding = in.readByte() != 0;
    }
}
