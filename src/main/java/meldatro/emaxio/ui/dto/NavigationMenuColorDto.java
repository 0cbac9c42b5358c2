/*
 * Holds int colour values for parts of the navigation menu, one field per part.
 */
package meldatro.emaxio.ui.dto;

public class NavigationMenuColorDto {

    public int navMenuViewProfileTextColor;
    public int navMenuRecyclerViewBackgroundColor;
    public int navMenuItemTitleColor;
    public int navMenuHeaderLayoutBackgroundColor;
    public int navMenuUserNameColor;
}
