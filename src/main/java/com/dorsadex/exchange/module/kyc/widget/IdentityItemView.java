/*
 * Builds the tile in code: a vertical LinearLayout with a clickable RelativeLayout on top, holding
 * a 160dp image, and a centred status text below. Callers attach the tap handler through getTopRl
 * and set the picture through getBackImageIv. Each show method sets the status line and makes it
 * visible, and init hides it again and clears the picture.
 */
package com.dorsadex.exchange.module.kyc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsadex.exchange.R;

/**
 * Photo upload tile (KYT identity photo, deposit receipt): a tappable area holding the chosen
 * picture, and a status line for the upload and the server's virus scan of the file.
 */
public class IdentityItemView extends LinearLayout {

    private final RelativeLayout topRl;
    private final ImageView backImageIv;
    private final TextView statusTv;

    public IdentityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        topRl = new RelativeLayout(context);
        // Made clickable here so taps land on this area; callers add the listener through
        // getTopRl.
        topRl.setClickable(true);
        addView(topRl, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        backImageIv = new ImageView(context);
        backImageIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 160dp converted to pixels for the screen density, for example 480 px at density 3.0.
        int imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getResources().getDisplayMetrics());
        topRl.addView(backImageIv, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight));

        statusTv = new TextView(context);
        statusTv.setGravity(Gravity.CENTER);
        // The status line is sized to its text; the init call below hides it until a show method
        // runs.
        addView(statusTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Called last because it uses both views created above.
        init();
    }

    /**
     * Back to the empty tile: no picture and no status.
     */
    public void init() {
        // Clearing the drawable keeps the image area at its fixed 160dp height, so an empty tile
        // keeps its size.
        backImageIv.setImageDrawable(null);
        statusTv.setVisibility(View.GONE);
    }

    public RelativeLayout getTopRl() {
        return topRl;
    }

    public ImageView getBackImageIv() {
        return backImageIv;
    }

    /**
     * All four show methods go through here, so each call replaces the earlier text; showUploading
     * followed by showClean leaves only the clean message.
     */
    private void showStatus(int textRes) {
        statusTv.setText(textRes);
        statusTv.setVisibility(View.VISIBLE);
    }

    public void showUploading() {
        showStatus(R.string.identity_item_uploading);
    }

    public void showClean() {
        showStatus(R.string.identity_item_clean);
    }

    public void showFailed() {
        showStatus(R.string.identity_item_failed);
    }

    public void showInfected() {
        showStatus(R.string.pending_virus_infected_tips);
    }
}
