/*
 * Items that render HTML from Android Resources and give an avatar.
 */
package com.bradevo.kanoopos.item;

import android.content.res.Resources;

public interface NewItemTransactionHistory {
    String getContentHtml(Resources rs);

    String getAvatar();
}
