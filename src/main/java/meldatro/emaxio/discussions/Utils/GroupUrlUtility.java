/*
 * Derives the four discussion endpoint URLs (posts, comments, save, delete) by appending fixed
 * paths to ROOT_DOMAIN_GROUP, so changing that one base moves every endpoint.
 */
package meldatro.emaxio.discussions.Utils;

public class GroupUrlUtility {


    private static final String ROOT_DOMAIN_GROUP = "https://api.example/cm/api";
    private static final String PROD_DOMAIN_GROUP = "https://api.example/cm/api";
    private static final String TEST_DOMAIN_GROUP = "https://staging-api.example/cm/api";
    public final static String GROUP_POSTS_URL = ROOT_DOMAIN_GROUP + "/discussion/posts";
    public final static String GROUP_COMMENTS_URL = ROOT_DOMAIN_GROUP + "/discussion/comments";
    public final static String GROUP_DISCUSS_SAVE_URL = ROOT_DOMAIN_GROUP + "/discussion/save";
    public final static String GROUP_DISCUSS_DELETE_URL = ROOT_DOMAIN_GROUP + "/discussion/delete";

}
