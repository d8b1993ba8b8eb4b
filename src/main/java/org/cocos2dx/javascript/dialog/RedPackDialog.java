/*
 * Reuses the offline dialog with the amount as gold and an empty times field. Its listener
 * interface adds no methods, so setting one simply sets the offline listener.
 */
package org.cocos2dx.javascript.dialog;

import android.content.Context;

// The offline dialog showing only the money.
public class RedPackDialog extends OffLineDialog {

    public RedPackDialog(Context context, int money) {
        super(context, "" + money, "");
    }

    public RedPackDialog setOnClickRedPackListener(OnClickRedPackListener listener) {
        setOnClickOffDialogListener(listener);
        return this;
    }

    public interface OnClickRedPackListener extends OnClickOffDialogListener {
    }
}
