/*
 * Turns a list of side-panel entries into a RecyclerView navigation drawer. Position 0 is always a
 * header and positions 1 to n show list entries 0 to n-1. The header kind depends on whether an
 * access token is stored: with no token it is a login prompt, otherwise a profile header with the
 * user's name and images. Menu row titles come from config aliases through
 * getSidePanelFeaturesName. Every click handler in the holders calls mAdapterCallbackListener, so
 * setOnClickListener must be called before the drawer can be clicked.
 */
package meldatro.emaxio.eventconnectsdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.PreferenceManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.util.CircularNetworkImageView;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.EcUtility;
import meldatro.eventconnectsdk.util.BlurImageView;

import java.util.List;

/**
 * @description    -Primary Class for Navigation Drawer Adapter.
 */

public class NavigationDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = NavigationDrawerAdapter.class.getSimpleName();

    /**
     * The list is held by reference. Adding to or removing from it changes what the adapter shows
     * once the adapter is notified.
     */
    private List<EmaxioSidePanel> mNavItems;

    /**
     * Used by getItemViewType for the token lookup, by the holders for default avatars and by the
     * theme and launch helpers.
     */
    private Context mContext;

    /**
     * These values must match the branches in onCreateViewHolder; an unmatched value throws there.
     */
    private int TYPE_HEADER = 0;
    private int TYPE_ITEM = 1;
    private int TYPE_LOGIN_HEADER = 2;
    /**
     * Holders call this without a null check, so it must be set through setOnClickListener before
     * any row or header is clicked.
     */
    AdapterCallbackListener mAdapterCallbackListener;

    public NavigationDrawerAdapter(List<EmaxioSidePanel> navigationItemsList, Context context){
        this.mNavItems = navigationItemsList;
        this.mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // View types are 0 for the logged-out header, 2 for the logged-in header and 1 for menu
        // rows, as returned by getItemViewType; any other value throws.
        if (viewType == TYPE_ITEM){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.navigation_menu_item_list, parent, false);
            viewHolder = new NavigationMenuItemViewHolder(view);
        }else if (viewType == TYPE_HEADER || viewType == TYPE_LOGIN_HEADER) {
             // The header layout is chosen from the view type, which getItemViewType derives from
             // the stored access token, so a login or logout gets a matching header holder once
             // the adapter is notified.
             if (viewType == TYPE_LOGIN_HEADER) {
                 view = LayoutInflater.from(parent.getContext()).inflate(R.layout.navigationdrawer_header_layout_with_login, parent, false);
                 viewHolder = new LoginHeaderHolder(view);
             } else {
                 view = LayoutInflater.from(parent.getContext()).inflate(R.layout.navigationdrawer_header_layout_without_login, parent, false);
                 viewHolder = new LogoutHeaderViewHolder(view);
             }
        }else {
            throw new RuntimeException("there is no such view");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding branches on the holder's class rather than on the view type, so each holder only
        // binds the views it created.
        if (holder instanceof NavigationMenuItemViewHolder){
            NavigationMenuItemViewHolder menuItemHolder = (NavigationMenuItemViewHolder) holder;
            // getItem shifts by one for the header: position 1 binds list entry 0.
            EmaxioSidePanel navItem = getItem(position);
            menuItemHolder.menuTitle.setText(getSidePanelFeaturesName(navItem.type));
        } else if (holder instanceof  LoginHeaderHolder){
            LoginHeaderHolder loginNavHeader = (LoginHeaderHolder) holder;

            // The name and profile image URL are read from preferences on every bind, so a rebind
            // after a profile change shows current values.
            loginNavHeader.username.setText(EcPreferencesManager.getInstance(holder.itemView.getContext()).getUserName());
            loginNavHeader.blurImageView.setImageUrl(EcPreferencesManager.getInstance(holder.itemView.getContext()).getUserProfileImage(), ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader());
            // The random default resource is shown until the URL loads or if it fails. Both the
            // blurred cover and the avatar load the same profile image URL through the shared
            // ImageLoader.
            loginNavHeader.avatarImage.setDefaultImageResId(EcUtility.getRandomProfileResource(holder.itemView.getContext()));
            loginNavHeader.avatarImage.setImageUrl(EcPreferencesManager.getInstance(holder.itemView.getContext()).getUserProfileImage(), ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader());
            loginNavHeader.avatarImage.setBackgroundColourFromImage(false);

        }else if (holder instanceof LogoutHeaderViewHolder){
            LogoutHeaderViewHolder logoutNavHeader = (LogoutHeaderViewHolder) holder;
            // The logged-out header only sets fixed prompt text and a random default avatar; it
            // binds no user data.
            logoutNavHeader.loginText.setText("Login to continue");
            logoutNavHeader.userDefaultImage.setDefaultImageResId(EcUtility.getRandomProfileResource(holder.itemView.getContext()));
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still gives one row.
        return mNavItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            // The token is checked on each call, so the header's view type follows the current
            // login state after a notify.
            return TextUtils.isEmpty(EcPreferencesManager.getInstance(mContext).getAccessToken()) ? TYPE_HEADER : TYPE_LOGIN_HEADER;
        }
        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private EmaxioSidePanel getItem(int position){
        // Only called for positions above 0; position 0 would give index -1.
        EmaxioSidePanel navItem = mNavItems.get(position-1);
        return navItem;

    }

    public void setOnClickListener(AdapterCallbackListener in){
       mAdapterCallbackListener  = in;
    }

    /**
     * Saves the theme name to preferences. If isPressed is true, it also relaunches the app
     * through launchHome.
     */
    private void handleTheme(boolean isDarkTheme,boolean isPressed){
        if(isDarkTheme){
            PreferenceManager.getInstance(mContext).setCurrentThemeName("dark_theme");
        }else {
            PreferenceManager.getInstance(mContext).setCurrentThemeName("light_theme");
        }
        if (isPressed)
            launchHome();
    }
    private void launchHome(){
        // Depends on EcBaseManager's app callback listener having been set, and passes the
        // adapter's context to it.
        EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchAppSplashScreen(mContext);

    }

    /**
     * Returns the configured alias for a side-panel type. If the alias ends with "_", only the
     * text before the first "_" is returned: "Agenda_" gives "Agenda" and "My_Agenda_" gives "My".
     * An alias such as "My_Agenda" is returned whole.
     */
    public String getSidePanelFeaturesName(String type) {
        String tempAliasName;
        if (EcConfigManager.getInstance().mEcConfig.eventConfigMap != null && EcConfigManager.getInstance().mEcConfig.eventConfigMap.get(type) != null
                && EcConfigManager.getInstance().mEcConfig.eventConfigMap.get(type).alias != null
                && EcConfigManager.getInstance().mEcConfig.eventConfigMap.get(type).alias.endsWith("_")) {
            tempAliasName =  EcConfigManager.getInstance().mEcConfig.eventConfigMap.get(type).alias.split("_")[0];
        }else{
            // This branch also runs when the map or the entry is missing, so an unknown type or
            // absent map gives a null name here.
            tempAliasName = EcConfigManager.getInstance().mEcConfig.eventConfigMap != null && EcConfigManager.getInstance().mEcConfig.eventConfigMap.get(type) != null
                    ? EcConfigManager.getInstance().mEcConfig.eventConfigMap.get(type).alias : null;
        }
        return tempAliasName;
    }

    public interface AdapterCallbackListener{
         void onMenuItemClick(EmaxioSidePanel sidePanelData);

         void onEditProfileTextClick();

         void onViewUserProfileClicked();

         void onSettingsTextClicked();

         void onLoginTextColorClicked();

    }



    /**
     * Inner class rather than static so its click handlers can reach the adapter's listener and
     * context; all listeners are wired once, here in the constructor.
     */
    public class LoginHeaderHolder extends RecyclerView.ViewHolder{

        ImageLoader mImageLoader;
        public NetworkImageView coverImage;
        public CircularNetworkImageView avatarImage;
        public TextView username;
        public TextView viewUserProfile;
        public FrameLayout navMenuHeaderLayout;
        private BlurImageView blurImageView;
        private ImageView editProfileImg;
        private ImageView settingsImg;
        public SwitchCompat switchTheme;
        boolean isDarkTheme;

        public LoginHeaderHolder(View itemView) {
            super(itemView);
            editProfileImg = (ImageView) itemView.findViewById(R.id.edit_profile_text);
            avatarImage = (CircularNetworkImageView) itemView.findViewById(R.id.userAvatarImg);
            blurImageView = (BlurImageView) itemView.findViewById(R.id.header_image);
            viewUserProfile = (TextView) itemView.findViewById(R.id.view_user_profile_text);
            username = (TextView) itemView.findViewById(R.id.userName);
            mImageLoader =  ImageCacheManager.getInstance(itemView.getContext()).getImageLoader();
            navMenuHeaderLayout = (FrameLayout) itemView.findViewById(R.id.nav_menu_header_layout);
            settingsImg = (ImageView) itemView.findViewById(R.id.settings_text);
            // Uses the adapter's context, not the item view's, to pick the default avatar shown
            // before any URL is bound.
            int defaultCircularImageResource =  EcUtility.getRandomProfileResource(mContext);
            avatarImage.setDefaultImageResId(defaultCircularImageResource);
            viewUserProfile.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mAdapterCallbackListener.onViewUserProfileClicked();
                }
            });
            editProfileImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAdapterCallbackListener.onEditProfileTextClick();
                }
            });
            // Both header icons get the same light tint drawn over their own pixels, whatever
            // colours the drawables use.
            editProfileImg.setColorFilter(Color.parseColor("#F2F2F2"), PorterDuff.Mode.SRC_ATOP);
            settingsImg.setColorFilter(Color.parseColor("#F2F2F2"), PorterDuff.Mode.SRC_ATOP);
            settingsImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapterCallbackListener.onSettingsTextClicked();
                }
            });

        }

    }

    public class LogoutHeaderViewHolder extends RecyclerView.ViewHolder{

        TextView loginText;
        CircularNetworkImageView userDefaultImage;

        public LogoutHeaderViewHolder(View itemView) {
            super(itemView);
            loginText = (TextView)itemView.findViewById(R.id.logout_text);
            userDefaultImage = (CircularNetworkImageView) itemView.findViewById(R.id.user_img_default);
            loginText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAdapterCallbackListener.onLoginTextColorClicked();
                }
            });
        }

    }

    /**
     * Each row holder is its own click listener, set once in the constructor and reused when the
     * row is recycled.
     */
    public class NavigationMenuItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView menuTitle;

        public NavigationMenuItemViewHolder(View itemView) {
            super(itemView);
            menuTitle = (TextView) itemView.findViewById(R.id.menu_item_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the live adapter position minus one for the header, matching getItem; a stale
            // or removed row has no position and the click is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The same one-position shift as getItem: adapter position 1 reports list entry 0.
            mAdapterCallbackListener.onMenuItemClick(mNavItems.get(position - 1));
        }
    }
}
