/*
 * Country picker that loads a language-specific country list from the app's assets on an IO thread
 * and shows it in a RecyclerView with section headers and a side letter index. The tapped entry is
 * returned as the "AreaCode" extra. The load drops entries with no dial code, marks the first
 * entry of each index run with setTop, and collects those letters for the IndexView. The
 * main-thread step then removes the KZ and RU codes before display. filterByQuery swaps in
 * case-insensitive name matches, and shownCodes always tracks what the adapter holds, so index
 * taps scroll within the current list.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.dorsadex.core.image.ImageLoader;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.core.util.DisplayUtils;
import com.dorsadex.core.util.JsonUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.bean.AreaCode;
import com.dorsadex.exchange.module.kyc.widget.IndexView;
import com.dorsadex.exchange.module.kyc.widget.SectionItemDecoration;
import com.dorsadex.exchange.uiLib.adapter.ButterKnifeViewHolder;
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class KYCSelectCountryActivity extends FBaseActivity implements ViewHolderBinder<AreaCode, KYCSelectCountryActivity.StringViewHolder> {

    @BindView(R.id.searchEditText)
    EditText searchEditText;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.indexView)
    IndexView indexView;

    /**
     * Full list once loading is done, without entries lacking a dial code and without KZ and RU.
     * It stays null until the load delivers, which is why filterByQuery checks it.
     */
    private List<AreaCode> areaCodes;

    /**
     * The list the adapter shows: areaCodes, or the matches of the current query.
     */
    private List<AreaCode> shownCodes;

    private RecyclerAdapter<AreaCode, StringViewHolder> adapter;

    /**
     * Letters for the IndexView, one per run of equal index values in load order, built on the IO
     * thread. For example, indexes A, A, B give [A, B].
     */
    private List<String> indexLetters;

    /**
     * Taken from the "isCode" extra and defaults to false when the extra is absent. When true,
     * each row shows the dial code after the name.
     */
    private boolean showDialCode;

    SearchHandler searchHandler;

    @Override
    protected int getLayoutRes() {
        return R.layout.kyc_select_country_activity;
    }

    /**
     * Row holder for one country; its text and flag views are injected by the matching ViewBinding
     * class.
     */
    static class StringViewHolder extends ButterKnifeViewHolder {

        @BindView(R.id.textArea)
        TextView textArea;

        @BindView(R.id.countryIv)
        ImageView countryIv;

        StringViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Scrolls to the first shown entry whose index equals the letter; an unknown letter leaves the
     * list where it is.
     */
    private void scrollToLetter(String indexletter) {
        // Linear search that keeps the first match. For example, shownCodes with indexes [A, A, B]
        // and letter B give pos 2.
        int pos = -1;

        for (int i = 0; i < shownCodes.size(); i++) {
            AreaCode model = shownCodes.get(i);
            if (model.getIndex().equals(indexletter)) {
                pos = i;
                break;
            }
        }

        // The listener that calls this method is attached only after the load has set shownCodes,
        // so the list is non-null here. The cast below holds because initData installs a
        // LinearLayoutManager.
        if (-1 != pos) {

            // Use this to bring item to top but it doesn't have offset effect
            mRecyclerView.scrollToPosition(pos);

            // In order to bring add offset effect, need to use this
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
        }
    }

    @Override
    protected void initViews() {
        showDialCode = getIntent().getBooleanExtra("isCode", false);
        searchHandler = new SearchHandler(this);
    }

    private void loadCountries() {

        // Reading and parsing run on Schedulers.io and the result is delivered on the main thread.
        // The subscription is added to the inherited disposables collection.
        disposables.add(Observable.create((ObservableOnSubscribe<List<AreaCode>>) emitter -> {
            String json = "";
            InputStream is = null;

            try {
                String language = MarketDataManager.getInstance().getLanguage();

                // Any language containing "zh" picks the Chinese file, "ko" in any letter case
                // picks the Korean file, and everything else uses English. For example, "zh-TW"
                // gives country_zh-CN.json.
                String fileName = String.format("country_en.json");
                if (language.contains("zh")) {
                    fileName = String.format("country_zh-CN.json");
                }
                if (language.equalsIgnoreCase("ko")) {
                    fileName = String.format("country_ko.json");
                }

                is = getResources().getAssets().open(fileName);

                // The buffer is sized from available() and filled by a single read call; json is
                // left empty if that read returns -1.
                int size = is.available();

                byte[] buffer = new byte[size];

                if (is.read(buffer) != -1) {
                    json = new String(buffer, "UTF-8");
                }
            } catch (Exception e) {
                // A failure to open or read is only printed, and json keeps its initial value for
                // the parse below.
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            List<AreaCode> list = (List<AreaCode>) JsonUtils.fromJson(json, new AreaCodeListTypeReference(KYCSelectCountryActivity.this).getType());
            // Countries without a dial code are dropped from the list
            List<AreaCode> noDialCodeList = new ArrayList<>();
            // Single pass over the parsed list. Entries with a dial code advance the index runs,
            // and lastIndex is updated only for them. For example, indexes A, A, B yield letters
            // [A, B], with the first A and the B marked top. Entries without a dial code are set
            // aside, so the kept entries stay in parsed order.
            if (!CommonUtils.isEmpty(list)) {
                indexLetters = new ArrayList<>();
                String lastIndex = null;
                for (AreaCode areaCode : list) {
                    if (!TextUtils.isEmpty(areaCode.getDial_code())) {
                        String index = areaCode.getIndex();
                        if (!TextUtils.equals(index, lastIndex)) {
                            indexLetters.add(index);
                            areaCode.setTop(true);
                        }
                        lastIndex = index;
                        continue;
                    }
                    noDialCodeList.add(areaCode);
                }
                // The set-aside entries are removed in one step after the loop has finished
                // walking the list.
                if (!CommonUtils.isEmpty(noDialCodeList)) {
                    list.removeAll(noDialCodeList);
                }
            }

            emitter.onNext(list);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The iterator's own remove is used so KZ can be dropped while the list is
                    // being walked.
                    Iterator<AreaCode> areaCodeIterator = list.iterator();
                    while (areaCodeIterator.hasNext())
                    {
                        AreaCode areaCode = areaCodeIterator.next();
                        if (areaCode.getCode().equals("KZ"))
                        {
                            areaCodeIterator.remove();
                        }
                    }

                    // Both fields point to the same list object, so the RU removal below affects
                    // both of them.
                    areaCodes = list;
                    shownCodes = list;

                    areaCodeIterator = areaCodes.iterator();
                    while (areaCodeIterator.hasNext())
                    {
                        AreaCode areaCode = areaCodeIterator.next();
                        if (areaCode.getCode().equals("RU"))
                        {
                            areaCodeIterator.remove();
                        }
                    }

                    // The letters, the rows and then the letter listener are installed on the main
                    // thread. The listener comes last, after shownCodes is set.
                    indexView.setIndexList(indexLetters);
                    adapter.appendItems(areaCodes);
                    indexView.setOnSelectedListener(indexletter -> scrollToLetter(indexletter));
                }));
    }

    /**
     * Empty input restores the full list. Otherwise the method keeps entries whose country name
     * contains the query in any letter case; for example, "an" matches "Canada".
     */
    public void filterByQuery(String query) {

        // The top flags are recomputed over the full list, since an earlier filter set them for
        // its own runs. shownCodes is pointed back at areaCodes so index scrolling covers every
        // row again.
        if (TextUtils.isEmpty(query)) {
            if (areaCodes != null) {
                String lastIndex = null;
                for (AreaCode areaCode : areaCodes) {
                    areaCode.setTop(!TextUtils.equals(areaCode.getIndex(), lastIndex));
                    lastIndex = areaCode.getIndex();
                }
            }
            shownCodes = areaCodes;
            adapter.replaceItems(areaCodes);
            return;
        }

        // There is nothing to filter before the load delivers or when the load produced no
        // entries.
        if (CommonUtils.isEmpty(areaCodes)) {
            return;
        }

        List<AreaCode> filterList = new ArrayList<>();
        AreaCode tempAreaCode = null;

        for (AreaCode areaCode : areaCodes) {
            if (areaCode.getCountryName().toUpperCase().contains(query.toUpperCase())) {
                filterList.add(areaCode);
                String index = areaCode.getIndex();
                // Top is decided among the matches only, by comparing with the previous match. For
                // example, matches with indexes B, C, C mark the B and the first C.
                if (!TextUtils.equals(index, tempAreaCode == null ? null : tempAreaCode.getIndex())) {
                    indexLetters.add(index);
                    areaCode.setTop(true);
                } else {
                    areaCode.setTop(false);
                }

                tempAreaCode = areaCode;
            }
        }

        for (AreaCode areaCode : filterList)
        {
            if (areaCode.getCode().equals("RU"))
            {
                filterList.remove(areaCode);
            }

            if (areaCode.getCode().equals("KZ"))
            {
                filterList.remove(areaCode);
            }
        }

        // shownCodes follows the adapter, so scrollToLetter searches only the visible matches, and
        // a letter with no match leaves the list where it is.
        shownCodes = filterList;
        adapter.replaceItems(filterList);

    }

    @OnClick(R.id.cancelTv)
    public void cancelSearch() {
        DialogUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public StringViewHolder createViewHolder(int type, ViewGroup parent) {
        // The row is inflated against parent for its layout params but not attached, because the
        // RecyclerView attaches it.
        return new StringViewHolder(LayoutInflater.from(this).inflate(R.layout.kyc_select_country_item, parent, false));
    }

    @Override
    public void bindViewHolder(int position, StringViewHolder holder, final AreaCode item) {
        // The row shows the name alone, or with showDialCode the name, three spaces and the dial
        // code, for example "Name   +1".
        String countryName = item.getCountryName();
        if (showDialCode) {
            String text = String.format("%s   %s", countryName, item.getDial_code());
            holder.textArea.setText(text);
        } else {
            holder.textArea.setText(countryName);
        }
        // The flag is loaded from the assets' country_flags folder using the entry's code; for
        // example, code "FR" gives FR.png.
        ImageLoader.load(holder.countryIv, String.format("file:///android_asset/country_flags/%s.png", item.getCode()));
        holder.itemView.setTag(item);
        // The entry goes back under the "AreaCode" extra with RESULT_CANCELED as the result code,
        // so a caller has to look for the extra rather than test for RESULT_OK.
        holder.itemView.setOnClickListener(view -> {
            Intent result = new Intent();
            result.putExtra("AreaCode", item);
            setResult(RESULT_CANCELED, result);
            finish();
        });
    }

    @Override
    protected void initData() {

        // The adapter is given this activity, which implements ViewHolderBinder, so row creation
        // and binding go through createViewHolder and bindViewHolder.
        adapter = new RecyclerAdapter<>(KYCSelectCountryActivity.this);

        final LinearLayoutManager rLayoutManager = new LinearLayoutManager(KYCSelectCountryActivity.this);
        rLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(rLayoutManager);

        // Add Section decoration.
        float mSectionHeaderHeight = 30.0F;
        int mSectionHeaderBackgroundColor = ContextCompat.getColor(KYCSelectCountryActivity.this, R.color.bitmax_xml_394ded_394ded);
        int mSectionHeaderTextColor = ContextCompat.getColor(KYCSelectCountryActivity.this, R.color.bitmax_xml_383c4a_dddddd);
        float mSectionHeaderTextSize = 16.0F;

        // Header height is given in dp and text size in sp, and both are converted to pixels
        // before the decoration receives them.
        SectionItemDecoration decoration = new SectionItemDecoration(DisplayUtils.dpToPx(mSectionHeaderHeight), mSectionHeaderBackgroundColor, DisplayUtils.spToPx(mSectionHeaderTextSize), mSectionHeaderTextColor);

        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(adapter);

        // The load starts last, after the adapter exists, because its main-thread step appends
        // into that adapter.
        searchEditText.addTextChangedListener(new SearchTextWatcher(KYCSelectCountryActivity.this));

        loadCountries();
    }

    @Override
    public void finish() {
        // The keyboard is hidden on every finish, including the row-tap and cancel paths.
        super.finish();
        DialogUtils.hideKeyboard(this);
    }

    /**
     * Opens the picker for a result under requestCode; isCode becomes showDialCode.
     */
    public static void start(Activity activity, int requestCode, boolean isCode) {
        Intent intent = new Intent(activity, KYCSelectCountryActivity.class);
        intent.putExtra("isCode", isCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Holds the activity through a WeakReference, so queued messages don't keep it reachable; once
     * the activity is gone, messages are ignored.
     */
    static class SearchHandler extends Handler {

        final WeakReference<KYCSelectCountryActivity> activityRef;

        SearchHandler(KYCSelectCountryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 triggers filtering. The query is read from the edit text when the
            // message is handled, not carried in the message, so the latest input is used.
            if (msg.what == 1) {
                KYCSelectCountryActivity activity = activityRef.get();
                if (activity != null) {
                    String query = activity.searchEditText.getText().toString();
                    activity.filterByQuery(query);
                }
            }
        }
    }
}
