/*
 * Holds a verification status type and derives from it the title and subtitle text, read from
 * string resources through AppContext.
 */
package com.dorsadex.exchange.module;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.exchange.R;

public class StatusLabel {
    private String title;


    private int type;

    private String subtitle;

    public StatusLabel(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Each getter recomputes and overwrites its field from type, so a setType change shows on the
     * next call. Type 3 gives unfulfilled_steps and auth_review_message; any other value, such as
     * 0, gives authenticate_now and your_account_is_not_authenticated_yet.
     */
    public String getTitle() {
        if (type == 3) {
            title = AppContext.getContext().getString(R.string.unfulfilled_steps);
        }else {
            title = AppContext.getContext().getString(R.string.authenticate_now);
        }
        return title;
    }

    public String getSubtitle() {
        if (type == 3) {
            subtitle = AppContext.getContext().getString(R.string.auth_review_message);
        }else {
            subtitle = AppContext.getContext().getString(R.string.your_account_is_not_authenticated_yet);
        }
        return subtitle;
    }

    public void setType(int type) {
        this.type = type;
    }
}
