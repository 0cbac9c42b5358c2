/*
 * Seven plain string fields with no serialized names; every value, including duration, stays text.
 */
package meldatro.emaxio.feed.io.dto;

public class SwipeCardDto {
    public String alias;
    public String indexKey;
    public String subIndexKey;
    public String categoryId;
    public String duration;
    public String value;
    public String type;

}
