/*
 * Renders grouped media items as header rows and image cards for an ExpandableListView. A group is
 * found by its position in headersList, and that header string is the key into the map of item
 * lists, so the two structures must stay aligned. Header, title and description text is parsed as
 * HTML and shown as plain text. A child with an image URL loads it through the shared Volley
 * ImageLoader and, when tapped, logs analytics and opens a target URL with an ACTION_VIEW intent.
 */
package meldatro.emaxio.multi_list_data.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.media.io.dto.MediaResponseDto;

import java.util.LinkedHashMap;
import java.util.List;

public class ExpandableImageListadapter extends BaseExpandableListAdapter {

    /**
     * Fixes the group order; each entry is expected to be a key in stringListLinkedHashMap.
     */
    private final List<String> headersList;
    private final LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> stringListLinkedHashMap;

    public ExpandableImageListadapter(List<String> headersList, LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> stringListLinkedHashMap) {
        this.headersList = headersList;
        this.stringListLinkedHashMap = stringListLinkedHashMap;
    }

    @Override
    public int getGroupCount() {
        return headersList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header with no entry in the map counts as zero children instead of throwing.
        List<MediaResponseDto.MediaItemDto> groupListDatas = stringListLinkedHashMap.get(headersList.get(groupPosition));
        return groupListDatas == null ? 0 : groupListDatas.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null for every group; getGroupView reads headersList directly instead.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this has no null check, so it relies on every header having a
        // list.
        return stringListLinkedHashMap.get(headersList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0, and hasStableIds returns false, so the list view cannot rely on ids to
        // track rows.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // A new row is inflated on every call, and convertView is ignored.
        View groupView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_expandable_image_list_header, parent, false);

        String title = headersList.get(groupPosition);
        String htmlString;

        // A blank or whitespace-only header hides the text view rather than leaving an empty line.
        if (!TextUtils.isEmpty(title.trim())) {

            // The two-argument fromHtml exists from API 24, and older versions use the
            // one-argument form; toString drops the spans, so "News &amp; Views" shows as "News &
            // Views".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                htmlString = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                htmlString = Html.fromHtml(title).toString();
            }

            ((TextView) groupView.findViewById(R.id.header_list_item)).setText(htmlString);
        } else {
            groupView.findViewById(R.id.header_list_item).setVisibility(View.GONE);
        }

        return groupView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {

        final MediaResponseDto.MediaItemDto groupListData = (MediaResponseDto.MediaItemDto) getChild(groupPosition, childPosition);

        View childItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_expandable_image, parent, false);

        String title = groupListData.title;
        String description = groupListData.description;
        String htmlString;

        // A blank title leaves the title view with whatever text the layout gives it.
        if (!TextUtils.isEmpty(title.trim())) {


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                htmlString = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                htmlString = Html.fromHtml(title).toString();
            }
            ((TextView) childItem.findViewById(R.id.event_updates_title_txt)).setText(htmlString);
        }


        // The description view is made visible only here, when there is non-blank text to show.
        if (!TextUtils.isEmpty(description.trim())) {


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                htmlString = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                htmlString = Html.fromHtml(description).toString();
            }

            childItem.findViewById(R.id.event_updates_description_txt).setVisibility(View.VISIBLE);
            ((TextView) childItem.findViewById(R.id.event_updates_description_txt)).setText(htmlString);
        }


        // Without an image URL the image view is removed from the layout.
        if (!TextUtils.isEmpty(groupListData.url)) {
            //Image view
            ImageLoader imageLoader = ImageCacheManager.getInstance(parent.getContext()).getImageLoader();
            ((NetworkImageView) childItem.findViewById(R.id.event_updates_event_images)).setImageUrl(groupListData.url, imageLoader);

        } else {
            childItem.findViewById(R.id.event_updates_event_images).setVisibility(View.GONE);
        }


        // Copied into a final local so the click listener below can read it.
        final String url = groupListData.url;

        // Only items with an image URL get a click handler; other rows do nothing when tapped.
        if (!TextUtils.isEmpty(url)) {

            childItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String targetUrl;

                    // With a target URL, the tap opens it and also sends an AnalyticsHelper event
                    // naming the image URL; with an empty target URL, it opens the image URL
                    // itself and sends no such event.
                    if (!TextUtils.isEmpty(groupListData.targetUrl)) {
                        targetUrl = groupListData.targetUrl;

                        AnalyticsHelper.sendAnEvent("image_screen", "image_viewed " + url, parent.getContext());

                    } else {
                        targetUrl = url;


                    }

                    // The Firebase event is sent on every tap and records the URL that is actually
                    // opened.
                    sendToFirebaseAnalytics(targetUrl, parent);

                    // startActivity throws ActivityNotFoundException if no installed app handles
                    // the URI.
                    Intent openURL = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(targetUrl));
                    parent.getContext().startActivity(openURL);
                }
            });

        }


        return childItem;
    }

    /**
     * Logs an "image_screen" event whose "image_viewed" parameter is the opened URL.
     */
    private void sendToFirebaseAnalytics(String targetUrl, ViewGroup parent) {
        // Firebase Analytics
        Bundle bundle = new Bundle();
        bundle.putString("image_viewed", targetUrl);
        FirebaseAnalyticsTracker.geFirebaseAnalytics(parent.getContext()).logEvent("image_screen", bundle);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable; taps are handled only by the click listener set in
        // getChildView.
        return false;
    }
}
