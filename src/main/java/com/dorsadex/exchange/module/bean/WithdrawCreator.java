/*
 * Rebuilds a Withdraw from a Parcel by reading each field back in a fixed order into a new, empty
 * bean. Parcel values carry no field names, so this sequence and each value's type must match
 * exactly the order in which the parcel was written.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class WithdrawCreator implements Parcelable.Creator<Withdraw> {
  @Override
  public Withdraw createFromParcel(Parcel source) {
    // Adding, removing or reordering any read below shifts every later field unless the writing
    // side changes the same way.
    Withdraw bean = new Withdraw();
    bean.aasm_state = source.readString();
    bean.account_id = source.readLong();
    bean.amount = source.readString();
    bean.blockchain_url = source.readString();
    bean.btc_quote_price = source.readFloat();
    bean.created_at = source.readLong();
    bean.currency = source.readString();
    bean.done_at = source.readString();
    bean.fee = source.readString();
    bean.fund_extra = source.readString();
    bean.fund_uid = source.readString();
    bean.id = source.readLong();
    bean.member_id = source.readLong();
    bean.memo = source.readString();
    bean.sn = source.readString();
    bean.sum = source.readString();
    bean.txid = source.readString();
    bean.updated_at = source.readLong();
    bean.state = source.readString();
    bean.date = source.readString();
    bean.state_resid = source.readInt();
    // The boolean travels as an int: 1 gives true, and any other value, 0 included, gives false.
    bean.show_cancel = source.readInt() == 1;
    bean.type = source.readString();
    return bean;
  }

  @Override
  public Withdraw[] newArray(int size) {
    return new Withdraw[size];
  }
}
