/*
 * Pairs a navigation menu entry's title with its int id.
 */
package meldatro.emaxio.ui.dto;

public class NavigationMenuItem {

    public String title;
    public int id;

    public NavigationMenuItem(String title, int id) {
        this.title = title;
        this.id = id;
    }
}
