// Stand-in for html-textview (not served by any registry): a TextView that renders an HTML string through Html.fromHtml.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtmlFromString(String html, Html.ImageGetter imageGetter) {
        if (imageGetter instanceof LocalImageGetter) {
            ((LocalImageGetter) imageGetter).context = getContext();
        }
        setText(Html.fromHtml(html == null ? "" : html, imageGetter, null));
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Resolves an img src to a drawable of the app by its resource name.
     */
    public static class LocalImageGetter implements Html.ImageGetter {

        Context context;

        @Override
        public Drawable getDrawable(String source) {
            if (context == null || source == null) {
                return null;
            }
            int id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
            if (id == 0) {
                return null;
            }
            Drawable drawable = context.getResources().getDrawable(id);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    }
}
