/*
 * Mutable set of eight public int fields named for the navigation menu, with no methods; unset
 * fields read as 0.
 */
package meldatro.eventconnectsdk.io.dto;

public class NavigationMenuColorDto {

    public int navMenuRecyclerViewBackgroundColor;
    public int navMenuHeaderLayoutBackgroundColor;
    public int navMenuUserNameColor;
    public int navMenuViewProfileTextColor;
    public int navMenuLoginTextColor;
    public int navMenuItemTitleColor;
    public int navMenuSwitchCompatColor;
    public int navMenuSwithThemeTextColor;
}
