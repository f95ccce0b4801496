package com.velravo.exchange.module.trade.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velravo.exchange.lib.uiLib.adapter.AdapterBinder;
import com.velravo.exchange.lib.uiLib.adapter.BaseRecyclerAdapter;
import com.velravo.exchange.module.trade.KLineType;
import com.velravo.exchange.module.trade.listener.KLineTypeListener;
import com.dorsadex.exchange.R;

import java.util.List;

/**
 * Grid popup listing the KLineType entries. The id of the tapped entry is reported to the listener
 * from onDismiss.
 */
public class KLineSelectPopup extends com.zyyoona7.lib.a
        implements AdapterBinder<KLineType, KLineSelectPopup.KLineSelectHolder> {

    private KLineTypeListener listener;
    /**
     * -1 means no entry is highlighted; any other value highlights the entry with that id.
     */
    private int selectedId = -1;
    /**
     * Starts at 0 and is never reset, so a dismiss without a tap reports 0 or the previous tap.
     */
    private int chosenId = 0;
    private final Context context;

    private BaseRecyclerAdapter<KLineType, KLineSelectHolder> adapter;
    private RecyclerView recyclerView;

    public KLineSelectPopup(Context context) {
        super(context);
        this.context = context;
    }

    public void setListener(KLineTypeListener listener) {
        this.listener = listener;
    }

    /**
     * May be called before the content exists. The refresh runs only once the adapter and list are
     * built, and bindHolder reads the value on every bind anyway.
     */
    public void setSelectedId(int id) {
        this.selectedId = id;
        if (null != recyclerView && null != adapter) {
            adapter.refresh();
        }
    }

    @Override
    protected void a() {
        b(R.layout.ey);

        d(ViewGroup.LayoutParams.WRAP_CONTENT);
        c(ViewGroup.LayoutParams.MATCH_PARENT);

        a(true);
    }

    @Override
    protected void a(View contentView) {
        this.adapter = new BaseRecyclerAdapter<>(this);
        this.recyclerView = (RecyclerView) e(R.id.kj);
        // Five entries per row.
        recyclerView.setLayoutManager(new GridLayoutManager(f(), 5, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        List<KLineType> types = KLineType.list(context);
        adapter.setData(types);
    }

    @Override
    public KLineSelectHolder createHolder(int itemType, ViewGroup parent) {
        return new KLineSelectHolder(LayoutInflater.from(f()).inflate(R.layout.db, parent, false));
    }

    @Override
    public void bindHolder(int position, KLineSelectHolder holder, KLineType item) {
        holder.tvKLineType.setText(item.getLabel());
        // chosenId is what onDismiss reports, so it is set before g() is called.
        holder.tvKLineType.setOnClickListener(v -> {
            chosenId = item.getId();
            g();
        });
        // Every branch sets a background, so a reused holder drops an earlier highlight.
        if (-1 != selectedId) {
            if (selectedId == item.getId()) {
                holder.tvKLineType.setBackgroundResource(R.drawable.at);
            } else {
                holder.tvKLineType.setBackgroundResource(R.color.fe);
            }
        } else {
            holder.tvKLineType.setBackgroundResource(R.color.fe);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // super runs first; the listener then receives chosenId, which may still be 0.
        if (null != listener) {
            listener.onKLineTypeSelected(chosenId);
        }
    }

    class KLineSelectHolder extends BaseRecyclerAdapter.BaseViewHolder {
        @BindView(R.id.q8)
        TextView tvKLineType;

        private KLineSelectHolder(View itemView) {
            super(itemView);
        }
    }


}
