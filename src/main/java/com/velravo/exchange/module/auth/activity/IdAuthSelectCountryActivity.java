/*
 * Lets the user pick a country from a searchable, letter-indexed list and returns the choice to
 * the caller. applyLocale loads a bundled JSON country list in Chinese or English, drops entries
 * without a dial code, and marks the first entry of each index letter. It then hands the list to
 * the adapter and to the side IndexView. Typing in the search box is debounced through
 * SearchHandler, which calls filterCountries to swap shownCodes and refresh the adapter, and
 * tapping a letter scrolls within shownCodes. Tapping a row puts its AreaCode into the result
 * Intent under "AreaCode" and finishes.
 */
package com.velravo.exchange.module.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.utils.CollectionUtils;
import com.velravo.exchange.lib.utils.DensityUtils;
import com.velravo.exchange.lib.utils.JsonUtils;
import com.velravo.exchange.lib.utils.KeyboardUtils;
import com.velravo.exchange.lib.image.ImageLoader2;
import com.velravo.exchange.lib.uiLib.adapter.AdapterBinder;
import com.velravo.exchange.lib.uiLib.adapter.BaseRecyclerAdapter;
import com.velravo.exchange.module.manager.MarketDataManager;
import com.velravo.exchange.module.auth.widget.IndexView;
import com.velravo.exchange.module.auth.widget.SectionItemDecoration;
import com.velravo.exchange.module.bean.AreaCode;
import com.dorsadex.exchange.R;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.c.d;
import io.reactivex.c_2;
import io.reactivex.e_2;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own AdapterBinder, so the adapter calls createViewHolder and bindViewHolder
 * here for every row.
 */
public class IdAuthSelectCountryActivity extends FBaseActivity implements AdapterBinder<AreaCode, IdAuthSelectCountryActivity.StringViewHolder> {

    @BindView(R.id.jl)
    RecyclerView mRecyclerView;

    @BindView(R.id.gj)
    IndexView indexView;

    @BindView(R.id.er)
    EditText searchEditText;

    /**
     * Full list from the asset file after entries without a dial code are removed; null until the
     * load delivers it.
     */
    private List<AreaCode> areaCodes;

    /**
     * The list the adapter currently shows, either areaCodes or a search result; scrollToIndex
     * searches this one so its positions match the screen.
     */
    private List<AreaCode> shownCodes;

    /**
     * Index letters in order of first appearance, rebuilt during the load and handed to the side
     * IndexView.
     */
    private List<String> indexList;

    private BaseRecyclerAdapter<AreaCode, StringViewHolder> adapter;

    /**
     * Created in initData; the text watcher set up in initViews posts to it, so initData must run
     * first.
     */
    private SearchHandler searchHandler;

    /**
     * showDialCode travels as the "isCode" extra and decides whether each row shows the dial code
     * after the name; the picked country comes back to the caller's onActivityResult under
     * requestCode.
     */
    public static void start(final Activity context, final int requestCode, final boolean showDialCode) {
        final Intent intent = new Intent(context, IdAuthSelectCountryActivity.class);
        intent.putExtra("isCode", showDialCode);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.al;
    }

    private boolean showDialCode = false;

    @Override
    protected void initData() {
        showDialCode = getIntent().getBooleanExtra("isCode", false);
        // isEnglish chooses both the asset file and which name is shown and searched; it is the
        // inverse of the manager's isChinese flag.
        isEnglish = !MarketDataManager.getInstance().isChinese();
        searchHandler = new SearchHandler(this);
    }

    private boolean isEnglish = false;

    @Override
    protected void initViews() {

        adapter = new BaseRecyclerAdapter<>(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.b(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Section header sizes are given in dp and sp and converted to pixels: 30dp high with a
        // 16sp label.
        int topSectionHeight = DensityUtils.dp2px(30f);
        int topSectionColor = ContextCompat.getColor(this, R.color.by);
        int textSize = DensityUtils.sp2px(16f);
        int textColor = ContextCompat.getColor(this, R.color.au);

        SectionItemDecoration headerItemDecoration =
                new SectionItemDecoration(
                        topSectionHeight, topSectionColor, textSize, textColor);

        mRecyclerView.a(headerItemDecoration);

        mRecyclerView.setAdapter(adapter);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Debounce: filter only after typing has paused
                if (searchHandler.hasMessages(1)) {
                    searchHandler.removeMessages(1);
                }
                // Each change removes the pending message and posts it again, so only the text
                // present 800 ms after the last change is filtered; typing A, B and C 300 ms apart
                // gives one filter at about 1400 ms after A.
                searchHandler.sendEmptyMessageDelayed(1, 800L);
            }
        });

        // Starts the country load; the search box is live before it finishes, but a non-empty
        // keyword returns early while areaCodes is still empty.
        applyLocale();

    }

    /**
     * An empty keyword restores the full list with its section tops recomputed. Otherwise the
     * keyword is upper-cased; English names are upper-cased too, so typing "ch" matches "China".
     */
    public void filterCountries(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            if (areaCodes != null) {
                String lastTop = null;
                for (AreaCode code : areaCodes) {
                    // Searches overwrite the top flags on the shared AreaCode objects, so the full
                    // list's flags are rebuilt here; an entry is top when its index differs from
                    // the one before it.
                    code.setTop(!TextUtils.equals(code.getIndex(), lastTop));
                    lastTop = code.getIndex();
                }
            }
            shownCodes = areaCodes;
            adapter.refresh(areaCodes);
            return;
        }
        if (CollectionUtils.isEmpty(areaCodes)) {
            return;
        }
        List<AreaCode> searchResult = new ArrayList<>();
        String lastIndex = null;
        // Walks the full list in order so results keep its letter grouping; with A:Albania,
        // A:Algeria, B:Belgium and keyword "al" in English, both A entries match, Albania becomes
        // top and Algeria does not.
        for (AreaCode code : areaCodes) {
            if (isEnglish) {
                // Case-insensitive substring match, since both the English name and the keyword
                // are upper-cased.
                if (code.getEn().toUpperCase().contains(keyword.toUpperCase())) {
                    searchResult.add(code);

                    String index = code.getIndex();
                    if (!TextUtils.equals(index, lastIndex)) {
                        indexList.add(index);
                        code.setTop(true);
                    } else {
                        code.setTop(false);
                    }
                    lastIndex = index;
                }
            } else {
                if (code.getCn().contains(keyword.toUpperCase())) {
                    searchResult.add(code);
                    String index = code.getIndex();
                    if (!TextUtils.equals(index, lastIndex)) {
                        indexList.add(index);
                        code.setTop(true);
                    } else {
                        code.setTop(false);
                    }
                    lastIndex = index;
                }
            }
        }
        // shownCodes changes together with the adapter data so index taps scroll within the
        // visible results.
        shownCodes = searchResult;
        adapter.refresh(searchResult);
    }

    @OnClick(R.id.o7)
    public void cancelSearch() {
        // The cancel control closes the picker without calling setResult.
        KeyboardUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public void finish() {
        // Hiding the keyboard here covers every exit, including the finish after a row tap.
        super.finish();
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * Scrolls to the first displayed entry whose index equals the tapped letter. An unknown
     * letter leaves the scroll position where it is.
     */
    private void scrollToIndex(String index) {
        int position = -1;
        for (int i = 0; i < shownCodes.size(); i++) {
            AreaCode code = shownCodes.get(i);
            if (code.getIndex().equals(index)) {
                position = i;
                break;
            }
        }
        if (-1 == position) {
            return;
        }
        mRecyclerView.getLayoutManager().e(position);
    }

    /**
     * Picks country_cn.json or country_en.json from assets according to isEnglish, so isEnglish
     * must already be set; initData sets it. indexList is filled while parsing and then read when
     * the list is delivered.
     */
    private void applyLocale() {

        compositeDisposable.a(c_2.a((e_2<List<AreaCode>>) emitter -> {
            InputStream is = null;
            String json = "";
            try {
                String fileName = "country_cn.json";
                if (isEnglish) {
                    fileName = "country_en.json";
                }
                is = getResources().getAssets().open(fileName);
                // The whole asset is read with a single read call into a buffer sized by
                // available(); if read reports end of stream or throws, json keeps its initial
                // value.
                int len = is.available();
                byte[] bytes = new byte[len];
                if (is.read(bytes) != -1) {
                    json = new String(bytes, "UTF-8");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            List<AreaCode> list = (List<AreaCode>) JsonUtils.fromJson(json, new TypeReference<ArrayList<AreaCode>>() {
            }.getType());

            // Entries without a dial code are dropped; the first entry of each index letter is marked as section top
            List<AreaCode> noCodeList = new ArrayList<>();
            String lastIndex = null;
            if (!CollectionUtils.isEmpty(list)) {
                // indexList is replaced only when the parsed list is non-empty; otherwise it keeps
                // its earlier value.
                indexList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    AreaCode code = list.get(i);
                    if (!TextUtils.isEmpty(code.getDial_code())) {
                        String index = code.getIndex();
                        if (!TextUtils.equals(index, lastIndex)) {
                            indexList.add(index);
                            code.setTop(true);
                        }
                        // Entries without a dial code are skipped without updating lastIndex: for
                        // A(+1), B(no code), A(+2) only the first A becomes top and indexList ends
                        // as [A].
                        lastIndex = index;
                    } else {
                        noCodeList.add(code);
                    }
                }
                if (!CollectionUtils.isEmpty(noCodeList)) {
                    // Removal waits until after the loop so the positions being walked by i do not
                    // shift mid-iteration.
                    list.removeAll(noCodeList);
                }
            }
            emitter.a(list);
        }).b(io.reactivex.f.a.a()).a(io.reactivex.a.b.a.a()).a((d<List<AreaCode>>) areaCodeList -> {
            // areaCodes and shownCodes start as the same list, so the first display and index
            // scrolling share positions.
            IdAuthSelectCountryActivity.this.areaCodes = areaCodeList;
            shownCodes = areaCodeList;
            indexView.setIndexList(indexList);
            // setData fills the adapter the first time; later searches go through refresh.
            adapter.setData(IdAuthSelectCountryActivity.this.areaCodes);

            // The listener is attached only after data arrives, because scrollToIndex reads
            // the displayed list.
            indexView.setOnSelectedListener(this::scrollToIndex);
        }));

    }

    @Override
    public StringViewHolder createViewHolder(final int index, final ViewGroup parent) {
        // The row is inflated without attaching it to parent; the holder's fields are filled by
        // its view binding.
        return new StringViewHolder(LayoutInflater.from(this).inflate(R.layout.d0, parent, false));
    }

    @Override
    public void bindViewHolder(final int index, final StringViewHolder holder, final AreaCode data) {
        String area;
        // The displayed name follows isEnglish, which is also the name the search matches against.
        if (isEnglish) {
            area = data.getEn();
        } else {
            area = data.getCn();
        }
        if (showDialCode) {
            // With dial codes on, a row reads like "China   +86", with three spaces between the
            // name and the code.
            holder.textArea.setText(String.format("%s   %s", area, data.getDial_code()));
        } else {
            holder.textArea.setText(area);
        }
        // Flags are bundled assets named by country code, so code CN loads country_flags/CN.png.
        ImageLoader2.load(holder.countryIv, String.format("file:///android_asset/country_flags/%s.png", data.getCode()));
        holder.itemView.setTag(data);
        // A tap returns this row's AreaCode in the "AreaCode" extra and closes the picker;
        // IdAuthStep1Activity reads that extra after checking only requestCode and that data is
        // non-null.
        holder.itemView.setOnClickListener(v -> {
            final Intent intent = new Intent();
            intent.putExtra("AreaCode", data);
            setResult(RESULT_CANCELED, intent);
            finish();
        });
    }


    /**
     * The two fields are assigned by IdAuthSelectCountryActivity$StringViewHolder_ViewBinding.
     */
    static class StringViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        @BindView(R.id.mh)
        TextView textArea;

        @BindView(R.id.gs)
        ImageView countryIv;

        StringViewHolder(final View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the activity through a WeakReference so a pending delayed message does not keep a
     * finished activity reachable; once the activity is collected the message does nothing.
     */
    private static class SearchHandler extends Handler {

        WeakReference<IdAuthSelectCountryActivity> activityRef;

        SearchHandler(final IdAuthSelectCountryActivity context) {
            this.activityRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // Only message 1, the one posted by the text watcher, triggers a filter, and the
            // keyword is read when the message is delivered rather than when it was posted.
            if (msg.what == 1) {
                final IdAuthSelectCountryActivity activity = this.activityRef.get();
                if (null != activity) {
                    final String keyword = activity.searchEditText.getText().toString();
                    activity.filterCountries(keyword);
                }
            }
        }
    }

}
