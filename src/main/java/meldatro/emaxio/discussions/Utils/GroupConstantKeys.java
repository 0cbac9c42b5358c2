/*
 * Holds string keys for the discussions code, grouped into nested interfaces whose fields are
 * implicitly public static final. In DiscussionsManager, UrlKeys and DiscussKeys supply the field
 * names of the JSON request bodies.
 */
package meldatro.emaxio.discussions.Utils;

public class GroupConstantKeys {


    public interface IntentKeys {

        String GROUP_ID = "groupId";
        String GROUP_NAME = "group_name";
        String ACCESS_TYPE = "access_type";
        String DESCRIPTION = "group_description";
        String SOURCE_PAGE = "source_page";
        String POST_URL = "post_url";
        String POSITION = "position";
        String ACCOUNT_ID = "accountId";
        String ACCESS_TOKEN = "accessToken";
        String SELECTED_POST_POSITION = "selected_post_position";
        String SELECTED_COMMENT_POSITION = "selected_comment_position";

    }

    /**
     * GROUP_ID and ACCESS_TOKEN are put into every JSONObject body that DiscussionsManager builds;
     * IntentKeys.ACCESS_TOKEN has the same value.
     */
    public interface UrlKeys {
        String ACCESS_TOKEN = "accessToken";
        String MOBILE_NUMBER = "phoneNo";
        String PLAN_TYPE_ID = "planId";
        String USER_EMAIL_ID = "emailId";
        String USER_NAME = "name";
        String GROUP_ID = "groupId";

    }

    public interface GroupDetailsKeys{
        String ACCESS_TYPE_OWNER= "owner" ;
    }
    public interface MemberUrls{
        String FACEBOOK_SUB_URL= "www.facebook.com" ;
        String FACEBOOK_BASE_URL = "https://www.facebook.com/" ;
        String TWITTER_SUB_URL= "twitter.com" ;
        String TWITTER_BASE_URL = "https://twitter.com/" ;
    }
    public interface DiscussKeys
    {
        /**
         * Used as the key for the post id in the comments download body.
         */
        String COMMENT_ID = "commentId";
        String POST_PAGE = "postPage";
    }
}
