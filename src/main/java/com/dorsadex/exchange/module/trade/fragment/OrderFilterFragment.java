package com.dorsadex.exchange.module.trade.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.assets.widget.SpacingItemDecoration;
import com.dorsadex.exchange.module.market.ListState;
import com.dorsadex.exchange.module.callback2.StringListenerSetter;
import com.dorsadex.exchange.module.trade.widget.MarketSelection;
import com.dorsadex.exchange.module.trade.widget.SlideAnimations;
import com.dorsadex.exchange.uiLib.adapter.ButterKnifeViewHolder;
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Side panel dialog for choosing order-list filters. Done reports the current choices to the
 * StringListenerSetter as a ListState, Reset reports a ListState with only the selected flag set,
 * and both then call dismiss().
 */
public class OrderFilterFragment extends DialogFragment {

    @BindView(R.id.v_market_select)
    MarketSelection vMarketSelect;
    @BindView(R.id.rv_date_list)
    RecyclerView mRvDateList;
    @BindView(R.id.rv_trade_type_list)
    RecyclerView mRvTradeTypeList;
    @BindView(R.id.switch_btn)
    SwitchButton mSwitchBtn;
    @BindView(R.id.btn_market)
    TextView mBtnMarket;
    @BindView(R.id.et_coin)
    TextView mEtCoin;
    @BindView(R.id.l_stop_order_show)
    LinearLayout mLStopOrderShow;

    private StringListenerSetter listener;

    private View rootView;

    private boolean closing = false;

    private List<Integer> dateOptions;

    private List<Integer> tradeTypeOptions;

    Map<Integer, String> dateLabels;

    Map<Integer, String> tradeTypeLabels;

    /**
     * Stays -1 until onCreateView sets the defaults; the date adapter callback gets this fragment
     * and is created after those defaults.
     */
    int dateType = -1;

    int tradeType = -1;

    String market = null;

    String coin = "BTC";

    /**
     * Static, so newInstance writes one value shared by every instance. onCreateView reads the type
     * from the fragment arguments, and the value 3 hides the stop-order row.
     */
    private static int mode;

    private boolean stopOrderChecked = false;

    private RecyclerAdapter<Integer, FilterHolder> dateAdapter;

    private RecyclerAdapter<Integer, FilterHolder> tradeTypeAdapter;

    private ViewHolderBinder<Integer, FilterHolder> dateListener = new DateFilterAdapterCallback(this);

    private ViewHolderBinder<Integer, FilterHolder> tradeTypeListener = new TradeTypeFilterAdapterCallback(this);

    /**
     * Holds a state given to applyFilter before the views were bound. onCreateView replays it once
     * binding is done.
     */
    private ListState pendingFilter = null;

    /**
     * The type goes into the static mode field and into the fragment arguments.
     */
    public static OrderFilterFragment newInstance(int type) {
        mode = type;
        OrderFilterFragment fragment = new OrderFilterFragment();
        Bundle args = new Bundle();
        args.putInt("mode", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Get rid of the default dialog title bar
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Create the layout
        rootView = inflater.inflate(R.layout.fragment_order_filter, container, false);

        // List order sets the display order in the horizontal lists. The list sizes are also
        // passed to the spacing decorations.
        dateOptions = Arrays.asList(1, 2, 3, 4);
        tradeTypeOptions = Arrays.asList(13, 11, 12);

        dateLabels = new DateTypeNameMap(this);
        tradeTypeLabels = new TradeTypeNameMap(this);


        // Animate the panel in
        SlideAnimations.slideInFromRight(rootView, 400L, null);

        // Must come before applyFilter below, which treats a null mBtnMarket as not yet bound and
        // would only store the state again.
        ButterKnife.bind(this, rootView);
        // The adapters do not exist yet, so these calls only set the fields. The adapters created
        // further down are the first to bind with them.
        setDateType(4);
        setTradeType(13);

        vMarketSelect.setFragmentManager(getChildFragmentManager());

        // Swallow clicks on the panel itself


        rootView.setOnClickListener(v -> {

        });

        // Registered before setChecked and applyFilter, so every later change to the switch,
        // including a restored one, also updates stopOrderChecked.
        mSwitchBtn.setOnCheckedChangeListener((view, isChecked) -> stopOrderChecked = isChecked);
        mSwitchBtn.setChecked(false);

        // The watchers are added before applyFilter, so texts restored from a pending filter also
        // pass through them.
        mBtnMarket.addTextChangedListener(new MarketTextWatcher(this));
        mEtCoin.addTextChangedListener(new CoinTextWatcher(this));

        // Replays a filter that arrived before binding. Views are bound by now, so it is applied
        // directly.
        applyFilter(pendingFilter);

        int type = getArguments() != null ? getArguments().getInt("mode", mode) : mode;
        if (type == 3) {
            mLStopOrderShow.setVisibility(View.GONE);
        } else {
            mLStopOrderShow.setVisibility(View.VISIBLE);
        }

        {
            LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity());
            layoutmanager.setOrientation(RecyclerView.HORIZONTAL);
            mRvDateList.setLayoutManager(layoutmanager);
            mRvDateList.addItemDecoration(new SpacingItemDecoration(20, dateOptions.size()));
        }

        {
            LinearLayoutManager tradeLayoutManager = new LinearLayoutManager(getActivity());
            tradeLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mRvTradeTypeList.setLayoutManager(tradeLayoutManager);
            mRvTradeTypeList.addItemDecoration(new SpacingItemDecoration(20, tradeTypeOptions.size()));
        }

        dateAdapter = new RecyclerAdapter<>(dateListener);
        mRvDateList.setAdapter(dateAdapter);
        dateAdapter.replaceItems(dateOptions);

        tradeTypeAdapter = new RecyclerAdapter<>(tradeTypeListener);
        mRvTradeTypeList.setAdapter(tradeTypeAdapter);
        tradeTypeAdapter.replaceItems(tradeTypeOptions);


        return rootView;
    }




    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onStart() {
        super.onStart();

        // Set up the parameters for our dialog
        // Wrap the content width, fill the height and align it to the end
        final Window window = getDialog().getWindow();
        // Without a window, the layout and touch handling below are skipped.
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        // End-aligned, full height and only as wide as the panel. Together with the transparent
        // background, the rest of the screen stays visible behind it.
        params.gravity = Gravity.END;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // Make the window background transparent so we don't cover the entire screen
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Close on any touch that reaches the decor view
        window.getDecorView().setOnTouchListener((v, event) -> {
            // The listener returns true for every event, so touches on the decor view are all
            // consumed. Only ACTION_DOWN leads to dismiss().
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss(); // Close the fragment
            }
            return true;
        });
    }

    /**
     * The first call plays the slide-out and calls super.dismiss() when it ends. A repeat call during
     * the animation, or a call before the view exists, goes straight to super.dismiss() with no
     * animation.
     */
    @Override
    public void dismiss() {
        if (closing || rootView == null) {
            super.dismiss();
            return;
        }
        // Set before the animation starts so that re-entry during the 400 ms slide takes the
        // direct path. It is reset just before super.dismiss() runs.
        closing = true;
        SlideAnimations.slideOutToRight(rootView, 400L, () -> {
            // Call super to close the fragment
            closing = false;
            OrderFilterFragment.super.dismiss();
        });
    }

    /**
     * Packing: position = dateType, count = tradeType, subtitle = market, title = coin, enabled =
     * stop-order switch. With no listener, the panel only closes.
     */
    @OnClick({R.id.btn_done})
    public void onFilterDoneClick() {
        if (listener != null) {
            ListState listenerBean = new ListState();
            listenerBean.setPosition(dateType);
            listenerBean.setCount(tradeType);
            listenerBean.setSubtitle(market);
            listenerBean.setTitle(coin);
            listenerBean.setEnabled(stopOrderChecked);
            listener.setListener(listenerBean);
        }
        dismiss();
    }

    /**
     * Only the selected flag is set. Every other field keeps the default of a new ListState.
     */
    @OnClick({R.id.btn_reset})
    public void onFilterResetClick() {
        if (listener != null) {
            ListState listenerBean = new ListState();
            listenerBean.setSelected(true);
            listener.setListener(listenerBean);
        }
        dismiss();
    }

    /**
     * Can be called before the adapter exists; in that case no notify is sent. Once the adapter
     * exists, every item is rebound so the selection highlight can move.
     */
    final void setDateType(int dateType) {
        this.dateType = dateType;
        if (dateAdapter != null) {
            dateAdapter.notifyDataSetChanged();
        }
    }

    final void setTradeType(int tradeType) {
        this.tradeType = tradeType;
        if (tradeTypeAdapter != null) {
            tradeTypeAdapter.notifyDataSetChanged();
        }
    }

    class FilterHolder extends ButterKnifeViewHolder {

        @BindView(R.id.tv_filter_item)
        TextView tvFilterItem;

        FilterHolder(View view) {
            super(view);
        }

    }

    public void setFilterListener(StringListenerSetter listener) {
        this.listener = listener;
    }

    /**
     * A null state is ignored. Before binding, only the latest state is kept in pendingFilter.
     * Empty title or subtitle texts leave the current text unchanged. Subtitle goes to mBtnMarket
     * and title to mEtCoin, as onFilterDoneClick packs them.
     */
    public void applyFilter(ListState state) {
        if (state == null) {
            return;
        }
        if (mBtnMarket == null) {
            pendingFilter = state;
            return;
        }
        setDateType(state.getPosition());
        setTradeType(state.getCount());
        if (!TextUtils.isEmpty(state.getTitle())) {
            mEtCoin.setText(state.getTitle());
        }
        if (!TextUtils.isEmpty(state.getSubtitle())) {
            mBtnMarket.setText(state.getSubtitle());
        }
        mSwitchBtn.setChecked(state.isEnabled());
    }
}
