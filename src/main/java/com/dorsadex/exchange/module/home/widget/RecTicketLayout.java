/*
 * Shows a ticket list with a title of opened and total blocks and a status hint. bindTickers sets
 * the title, sorts the tickets with discounted ones first and then by descending funds, hands them
 * to a RecTicketAdapter, and sets the hint from the status and login state. A clickable flag can
 * block all touches to the layout and its children.
 */
package com.dorsadex.exchange.module.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.account.manager.AccountManager;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.home.adapter.RecTicketAdapter;

import java.util.Collections;
import java.util.List;

public class RecTicketLayout extends LinearLayout {

    private final TextView titleTv;
    private final TextView hintTv;
    private final RecTicketAdapter adapter;
    /**
     * Separate from the View's own clickable state; dispatchTouchEvent reads this flag.
     */
    private boolean clickable = true;
    private final Context context;

    public RecTicketLayout(Context context, @Nullable AttributeSet attr) {
        super(context, attr);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates into this view, so titleTv, hintTv and the list are found on this layout.
        inflater.inflate(R.layout.layout_7f0c01cf, this, true);
        setGravity(Gravity.CENTER_HORIZONTAL);

        titleTv = findViewById(R.id.title_tv);
        hintTv = findViewById(R.id.hint_tv);

        RecyclerView recyclerView = findViewById(R.id.rv);
        adapter = new RecTicketAdapter(context, R.layout.layout_7f0c00eb);
        // The layout manager turns off vertical scrolling of the list.
        TicketLayoutManager layoutManager = new TicketLayoutManager(this, context);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void bindTickers(List<Tickers> tickets, int ticketStatus, int openedBlock, int totalBlock) {
        // The title is set before the empty check, so it updates even when tickets is empty.
        this.titleTv.setText(String.format(context.getString(R.string.string_7f1104df), String.valueOf(openedBlock), String.valueOf(totalBlock)));
        // Returns without touching the adapter or the hint, so an empty list leaves the last
        // tickets and hint shown.
        if (CommonUtils.isEmpty(tickets)) return;

        // Discounted tickets first, then by funds in descending order
        Collections.sort(tickets, (o1, o2) -> {
            int flg1 = 0;
            if (o1.isDiscount() != o2.isDiscount()) {
                // Discount first: a discounted o1 gives flg1 = 1 and returns -1, placing o1 first;
                // a discounted o2 returns 3, placing o2 first.
                flg1 = o1.isDiscount() ? 1 : -1;
            }
            if (flg1 == 0) {
                final int v1 = Float.compare(NumberParser.toFloat(o1.getFunds()), NumberParser.toFloat(o2.getFunds()));
                // Higher funds first: funds 5 against 10 compare as -1 and map to 2, so the ticket
                // with 10 sorts ahead.
                final int v2 = (v1 == 0 ? 0 : (v1 < 0 ? 2 : -2));
                return v2;
            } else {
                return (flg1 < 0 ? 3 : -1);
            }
        });

        adapter.replaceData(tickets);

        // Status 0 hides the hint; any status other than 0 and 2 leaves the hint as it was.
        switch (ticketStatus) {
            case 0:
                hintTv.setVisibility(View.GONE);
                break;
            case 2:
                // Status 2 shows the hint only when an account token is present.
                if (!TextUtils.isEmpty(AccountManager.getInstance().getToken())) {
                    hintTv.setText(context.getString(R.string.string_7f110235));
                    hintTv.setVisibility(View.VISIBLE);
                } else {
                    hintTv.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false consumes nothing and passes nothing on, so the list and its rows get no
        // touches while the flag is false.
        if (!clickable) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void setClickable(boolean clickable) {
        // The flag is stored as well so that setClickable(false) also blocks touches to child
        // views.
        super.setClickable(clickable);
        this.clickable = clickable;
    }
}
