package com.dorsadex.exchange.module.trade.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.callback2.IntValueListener;
import com.dorsadex.exchange.module.market.LabelOption;
import com.dorsadex.exchange.uiLib.adapter.ButterKnifeViewHolder;
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;
import com.zyyoona7.lib.EasyPopup;

import butterknife.BindView;

/**
 * Grid popup listing the k-line intervals (LabelOption entries). The label id of the tapped entry
 * is reported to the listener from onDismiss.
 */
public class KLineSelectPopup extends EasyPopup
        implements ViewHolderBinder<LabelOption, KLineSelectPopup.KLineSelectHolder> {

    private IntValueListener listener;
    /**
     * -1 means no entry is highlighted; any other value highlights the entry with that id.
     */
    private int selectedId = -1;
    /**
     * Starts at 0 and is never reset, so a dismiss without a tap reports 0 or the previous tap.
     */
    private int chosenId = 0;
    private final Context context;

    private RecyclerAdapter<LabelOption, KLineSelectHolder> adapter;
    private RecyclerView recyclerView;

    public KLineSelectPopup(Context context) {
        super(context);
        this.context = context;
    }

    public void setListener(IntValueListener listener) {
        this.listener = listener;
    }

    /**
     * May be called before the content exists. The refresh runs only once the adapter and list are
     * built, and bindViewHolder reads the value on every bind anyway.
     */
    public void setSelectedId(int id) {
        this.selectedId = id;
        if (null != recyclerView && null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initAttributes() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.popup_kline_select, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void initViews(View contentView) {
        this.adapter = new RecyclerAdapter<>(LabelOption.createLabels(context), this);
        this.recyclerView = contentView.findViewById(R.id.rv_kline_type);
        // Five entries per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public KLineSelectHolder createViewHolder(int itemType, ViewGroup parent) {
        return new KLineSelectHolder(LayoutInflater.from(context).inflate(R.layout.item_kline_select, parent, false));
    }

    @Override
    public void bindViewHolder(int position, KLineSelectHolder holder, LabelOption item) {
        holder.tvKLineType.setText(item.getText());
        // chosenId is what onDismiss reports, so it is set before dismiss is called.
        holder.tvKLineType.setOnClickListener(v -> {
            chosenId = item.getResId();
            dismiss();
        });
        // Every bind sets the state, so a reused holder drops an earlier highlight.
        holder.tvKLineType.setSelected(-1 != selectedId && selectedId == item.getResId());
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // super runs first; the listener then receives chosenId, which may still be 0.
        if (null != listener) {
            listener.onIntChanged(chosenId);
        }
    }

    static class KLineSelectHolder extends ButterKnifeViewHolder {
        @BindView(R.id.tv_kline_type)
        TextView tvKLineType;

        private KLineSelectHolder(View itemView) {
            super(itemView);
        }
    }
}
