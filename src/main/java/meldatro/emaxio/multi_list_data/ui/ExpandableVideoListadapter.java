/*
 * Renders grouped media items as header rows and YouTube thumbnail rows, using the same grouping
 * as the image adapter. Each child row keeps a ViewHolder in its tag and reuses convertView, so
 * one thumbnail view can show different videos over time. Each new ViewHolder starts initialising
 * its thumbnail. Until ThumbnailListener receives the loader, the video id waits in the
 * thumbnail's tag; after that, the loader is looked up in thumbnailViewToLoaderMap. Tapping a row
 * hands the holder's YoutubeIds to the listener, which the activity uses to start playback.
 */
package meldatro.emaxio.multi_list_data.ui;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;
import meldatro.emaxio.media.io.dto.MediaResponseDto;
import meldatro.emaxio.media.ui.YoutubeListFragment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExpandableVideoListadapter extends BaseExpandableListAdapter {

    private final List<String> headersList;
    private final LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> stringListLinkedHashMap;

    /**
     * May be null, and the click handler checks for that before calling it.
     */
    private final YoutubeListFragment.OnListFragmentInteractionListener mListener;

    /**
     * Filled only by onInitializationSuccess; a thumbnail that is not in this map has no loader
     * yet.
     */
    private final Map<YouTubeThumbnailView, YouTubeThumbnailLoader> thumbnailViewToLoaderMap;
    public ThumbnailListener thumbnailListener;
    private String mediaType;

    public ExpandableVideoListadapter(List<String> headersList, LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> stringListLinkedHashMap, YoutubeListFragment.OnListFragmentInteractionListener mListener) {
        this.headersList = headersList;
        this.stringListLinkedHashMap = stringListLinkedHashMap;

        this.mListener = mListener;

        this.thumbnailViewToLoaderMap = new HashMap<>();


        // Must exist before any ViewHolder is built, because the ViewHolder constructor passes it
        // to initialize.
        thumbnailListener = new ThumbnailListener();

    }


    @Override
    public int getGroupCount() {
        return headersList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header with no entry in the map counts as zero children.
        List<MediaResponseDto.MediaItemDto> groupListDatas = stringListLinkedHashMap.get(headersList.get(groupPosition));
        return groupListDatas == null ? 0 : groupListDatas.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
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

        View groupView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_expandable_image_list_header, parent, false);

        String title = headersList.get(groupPosition);
        String htmlString;

        // A blank or whitespace-only header hides the text view.
        if (!TextUtils.isEmpty(title.trim())) {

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
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final ViewHolder vh;
        // A reused row takes its holder from the tag, so the thumbnail is not initialised a second
        // time.
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();

        } else {


            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_youtube, parent, false);

            vh = new ViewHolder(convertView);
            convertView.setTag(vh);

        }

        final MediaResponseDto.MediaItemDto groupListData = (MediaResponseDto.MediaItemDto) getChild(groupPosition, childPosition);

        // The item's url field is used as the YouTube video id, and the activity later passes the
        // same value to the player as "youtube_id".
        vh.mItem.id = groupListData.url;
        vh.mItem.title = groupListData.title;


        // Attempt to load video thumbnail for the ThumbnailView associated with this ViewHolder's view
        // If the ThumbnailView does not have an initialized ThumbnailLoader, keep track of the video id
        // to load so that it can be loaded after initialization.
        YouTubeThumbnailLoader loader = thumbnailViewToLoaderMap.get(vh.thumbnail);
        // If a row is rebound before initialisation finishes, the newer id overwrites the tag, so
        // the loader loads the last video bound to that view.
        if (loader == null) {
            // The loader is still initializing; store the video id to load once it is ready
            vh.thumbnail.setTag(vh.mItem.id);
        } else {
            loader.setVideo(vh.mItem.id);

        }

        // A new listener is set on each bind, and it reads vh.mItem when clicked, so it sends
        // whatever the holder holds at that moment.
        vh.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != mListener) {
                    // Notify the listener that an item has been selected.
                    mListener.onListFragmentInteraction(vh.mItem);
                }

            }
        });

        vh.titleTxtView.setText(vh.mItem.title);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Not selectable; taps go through the row's click listener.
        return false;
    }

    /**
     * Extends RecyclerView.ViewHolder only to keep a reference to the row view; here it lives in
     * the view's tag.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        /**
         * One instance per holder, overwritten on each bind rather than replaced, so every click
         * passes the same object.
         */
        public EcConfig.YoutubeIds mItem;
        YouTubeThumbnailView thumbnail;
        public TextView titleTxtView;

        public ViewHolder(View view) {
            super(view);
            mItem = new EcConfig.YoutubeIds();
            mView = view;


            titleTxtView = (TextView) view.findViewById(R.id.title_txt_view);
            // Initialisation starts once for each inflated row, because the constructor runs only
            // when no convertView is reused.
            thumbnail = (YouTubeThumbnailView) view.findViewById(R.id.thumbnail);
            // Initialize the thumbnail with the developer key; the listener receives the loader on success.
            thumbnail.initialize("YOUR_YOUTUBE_API_KEY", thumbnailListener);
        }

    }


    /**
     * The ThumbnailListener class handles the ThumbnailView's initialization. On initialization success, the
     * ThumbnailListener registers itself as the OnThumbnailLoadedListener of the ThumbnailLoader and loads the
     * video id stored in the view's tag.
     */
    public final class ThumbnailListener implements YouTubeThumbnailView.OnInitializedListener,
            YouTubeThumbnailLoader.OnThumbnailLoadedListener {

        @Override
        public void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader) {
            // Registers for load callbacks, which are left empty below.
            loader.setOnThumbnailLoadedListener(this);
            // Once this entry exists, getChildView calls setVideo directly instead of writing the
            // tag.
            thumbnailViewToLoaderMap.put(view, loader);
            // Reads the id that getChildView stored while the loader was not yet ready.
            String videoId = (String) view.getTag();
            loader.setVideo(videoId);
        }

        /**
         * On failure nothing is stored, so the view never gets a loader and later binds only
         * update its tag.
         */
        @Override
        public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult loader) {
        }

        /**
         * Load results and load errors are ignored; the thumbnail shows whatever the loader put in
         * it.
         */
        @Override
        public void onThumbnailLoaded(YouTubeThumbnailView view, String videoId) {
        }

        @Override
        public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason errorReason) {
        }
    }
}
