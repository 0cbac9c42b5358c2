/*
 * A menu entry set once through the constructor: a title, an integer id and an integer icon.
 */
package meldatro.emaxio.feed.io.dto;

public class MenuItemDto {

    public MenuItemDto( String menuTitle,int menuId,int menuIcon) {
        this.title = menuTitle;
        this.menuId = menuId;
        this.menuIcon = menuIcon;
    }

    public String title;
    public int menuId;
    public int menuIcon;

}
