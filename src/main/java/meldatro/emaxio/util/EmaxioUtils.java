/*
 * View helpers for participant screens and images: an empty-list message picked from a category
 * title, a scale type applied to a NetworkImageView from a name in EmaxioConstants.ImageScaleType,
 * and a drawable tinted with a colour resource.
 */
package meldatro.emaxio.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;

public class EmaxioUtils {

    public static String getParticipantsType(String title) {
        String message = "NO PARTICIPANTS FOUND";
        // Matching is case-sensitive, so "artists" and "exhibitors" only match lowercase titles;
        // any other title keeps the generic message, and a null title throws a
        // NullPointerException.
        switch (title) {
            case "Sponsors":
                message = "NO SPONSORS FOUND";
                break;
            case "Volunteers":
                message = "NO VOLUNTEERS FOUND";
                break;
            case "Speakers":
                message = "NO SPEAKERS FOUND";
                break;
            case "Admins":
                message = "NO ADMINS FOUND";
                break;
            case "Moderators":
                message = "NO MODERATORS FOUND";
                break;
            case "artists":
                message = "NO ARTISTS FOUND";
                break;
            case "Coordinators":
                message = "NO COORDINATORS FOUND";
                break;
            case "exhibitors":
                message = "NO EXHIBITORS FOUND";
                break;
        }
        return message;
    }

    public static ImageView.ScaleType handleImageScaleType(NetworkImageView imageView, String imageScaleType) {

        // A name not listed falls back to CENTER_CROP, the same result as "centerCrop"; a null
        // name throws a NullPointerException.
        switch (imageScaleType) {
            case EmaxioConstants.ImageScaleType.CENTER_CROP:
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case EmaxioConstants.ImageScaleType.CENTER_INSIDE:
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                break;
            case EmaxioConstants.ImageScaleType.CENTER:
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                break;
            case EmaxioConstants.ImageScaleType.FIT_CENTER:
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case EmaxioConstants.ImageScaleType.FIT_START:
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                break;
            case EmaxioConstants.ImageScaleType.FIT_XY:
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case EmaxioConstants.ImageScaleType.FIT_END:
                imageView.setScaleType(ImageView.ScaleType.FIT_END);
                break;
            default:
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
        }

        // The scale type is applied to the view as a side effect; the returned value is null in
        // every case.
        return null;
    }

    /**
     * Returns the drawable drawableId tinted with the colour resource colorId.
     */
    public static Drawable getDrawableWithColor(Context context, int drawableId, int colorId) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        // SRC_ATOP paints the colour over the drawable's pixels while keeping their alpha, so
        // transparent areas stay transparent and the shape is kept.
        drawable.setColorFilter(context.getResources().getColor(colorId), PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

}
