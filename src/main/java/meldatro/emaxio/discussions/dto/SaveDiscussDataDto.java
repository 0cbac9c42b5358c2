/*
 * Holds the token, group id, text and parent id that the fragment fills before saving.
 */
package meldatro.emaxio.discussions.dto;

public class SaveDiscussDataDto {

    public String accessToken;

    public String groupId;

    public String postText;

    public String parentCommentId;
}
