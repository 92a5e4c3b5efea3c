/*
 * Resolves each HTML image source name to a drawable resource in the app's own package, so text
 * shown by the owning view can display bundled icons at a fixed 24 by 24 size.
 */
package com.valrivex.ui.view;

import android.graphics.drawable.Drawable;
import android.text.Html;

class BlogImageGetter implements Html.ImageGetter {
    final BlogTextView textView;

    BlogImageGetter(BlogTextView tv) {
        textView = tv;
    }

    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        String location=textView.getContext().getPackageName()+":drawable/"+source;

        int id = textView.getResources().getIdentifier(location, null, null);
        // getIdentifier returns 0 when no drawable has that name, and null is then returned.
        if (id != 0) {
            drawable = textView.getResources().getDrawable(id);
            if (drawable != null) {
                int hh = 24;
                int wh = 24;
                drawable.setBounds(0, 0, wh, hh);
            }
        }
        return drawable;
    }
}
