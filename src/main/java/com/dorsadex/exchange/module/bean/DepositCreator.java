/*
 * Rebuilds a Deposit from a Parcel by creating an empty instance and assigning its fields
 * directly, one read per field, and allocates null-filled Deposit arrays.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class DepositCreator implements Parcelable.Creator<Deposit> {
    @Override
    public Deposit createFromParcel(Parcel in) {
        // Reads must match the writer's order and types exactly: 23 values, with strings, longs
        // and ints interleaved; one shifted read misaligns every field after it.
        Deposit deposit = new Deposit();
        deposit.aasm_state = in.readString();
        deposit.account_id = in.readLong();
        deposit.amount = in.readString();
        deposit.blockchain_url = in.readString();
        deposit.confirmations = in.readInt();
        deposit.created_at = in.readLong();
        deposit.currency = in.readString();
        deposit.deposit_type = in.readString();
        deposit.done_at = in.readString();
        deposit.extra_info = in.readString();
        deposit.member_id = in.readLong();
        deposit.fee = in.readString();
        deposit.fund_extra = in.readString();
        deposit.fund_uid = in.readString();
        deposit.id = in.readLong();
        deposit.payment_transaction_id = in.readLong();
        deposit.state = in.readString();
        deposit.txid = in.readString();
        deposit.txout = in.readString();
        deposit.updated_at = in.readLong();
        deposit.info = in.readString();
        deposit.date = in.readString();
        deposit.state_resid = in.readInt();
        return deposit;
    }

    @Override
    public Deposit[] newArray(int size) {
        return new Deposit[size];
    }
}
