/*
 * Binds Facebook page posts to list rows. Each FacebookFeedDto.Data gives a row's post image,
 * message, author name and date, while one FacebookFeedPageDto, shared by every row, gives the
 * page logo. When a post has no image or message, the row resets that view, so values from a
 * recycled row do not linger.
 */
package meldatro.emaxio.feed.ui;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.CircularNetworkImageView;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.io.dto.FacebookFeedDto;
import meldatro.emaxio.feed.io.dto.FacebookFeedPageDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FacebookFeedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public static final String TAG = FacebookFeedRecyclerViewAdapter.class.getSimpleName();
    private List<FacebookFeedDto.Data> mFeedList;
    /**
     * May be null, or lack data, when the picture response did not parse; onBindViewHolder checks
     * both before reading url.
     */
    private FacebookFeedPageDto mFacebookFeedPageDto;
    public FacebookFeedRecyclerViewAdapter(List<FacebookFeedDto.Data> feedList,FacebookFeedPageDto facebookFeedPageDto)
    {
        mFeedList = feedList;
        mFacebookFeedPageDto = facebookFeedPageDto;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.facebook_feed_item_layout,parent,false);
        FacebookFeedViewholder facebookFeedViewholder = new FacebookFeedViewholder(view);
        return facebookFeedViewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        FacebookFeedDto.Data facebookFeedDto = mFeedList.get(position);
        // The image loader is fetched on each bind from ImageCacheManager for the row's context,
        // and it is used for both the post image and the page logo.
        ImageLoader imageLoader = ImageCacheManager.getInstance(((FacebookFeedViewholder)holder).itemView.getContext()).getImageLoader();

        Log.d("Feed Url",""+facebookFeedDto.picture);
        // With no picture the image is cleared, so a recycled row does not keep the old one.
        if (!TextUtils.isEmpty(facebookFeedDto.picture))
        {
            ((FacebookFeedViewholder) holder).fbFeedImage.setImageUrl(facebookFeedDto.picture, imageLoader);
        } else
        {
            ((FacebookFeedViewholder) holder).fbFeedImage.setImageUrl(null, imageLoader);
        }

        // An empty or null message shows as blank text instead of the previous row's message.
        if (!TextUtils.isEmpty(facebookFeedDto.message))
        {
            ((FacebookFeedViewholder) holder).fbFeedMessage.setText(facebookFeedDto.message);
        } else
        {
            ((FacebookFeedViewholder) holder).fbFeedMessage.setText("");
        }
        ((FacebookFeedViewholder) holder).pageTitle.setText(facebookFeedDto.from.name);

        // updated_time has a T between the date and the time. Element 0 is the date part, or the
        // whole string if there is no T, and formatData turns it into the display form.
        String[] timeArr = facebookFeedDto.updated_time.split("T");
        ((FacebookFeedViewholder) holder).feedTime.setText(formatData(timeArr[0]));
        // A failed picture request leaves no page data, and the logo is then cleared.
        ((FacebookFeedViewholder) holder).pageLogo.setImageUrl(mFacebookFeedPageDto != null && mFacebookFeedPageDto.data != null ? mFacebookFeedPageDto.data.url : null, imageLoader);

    }

    @Override
    public int getItemCount() {
        return mFeedList.size();
    }

    /**
     * Inner, not static, so each holder keeps a reference to the adapter; it only caches the five
     * row views.
     */
    public class FacebookFeedViewholder extends RecyclerView.ViewHolder
    {

        NetworkImageView fbFeedImage;
        TextView fbFeedMessage;
        TextView pageTitle;
        TextView feedTime;
        CircularNetworkImageView pageLogo;
        public FacebookFeedViewholder(View itemView)
        {
            super(itemView);
            fbFeedImage = (NetworkImageView) itemView.findViewById(R.id.facebook_feed_img);
            fbFeedMessage = (TextView) itemView.findViewById(R.id.feed_message);
            pageTitle = (TextView) itemView.findViewById(R.id.feed_page_name);
            feedTime = (TextView) itemView.findViewById(R.id.feed_time);
            pageLogo = (CircularNetworkImageView) itemView.findViewById(R.id.page_logo);

        }
    }

    /**
     * Parses the date with the yyyy-MM-dd pattern and rewrites it as a short month name, a
     * two-digit day and the year. The month name follows the device's default locale, since no
     * Locale is given. Unparsable input prints a stack trace and returns an empty string, so the
     * row shows no date.
     */
    private String formatData(String feedDate)
    {
        String updatedFeedDate = "";
        String inputFormat = "yyyy-MM-dd";

        String outputFormat = "MMM dd, yyyy";

        SimpleDateFormat formatter = new SimpleDateFormat(inputFormat);

        try {

            Date date = formatter.parse(feedDate);

            SimpleDateFormat newFormat = new SimpleDateFormat(outputFormat);
            updatedFeedDate = newFormat.format(date);

        } catch (ParseException e) {

            e.printStackTrace();

        }

        return updatedFeedDate;

    }
}
