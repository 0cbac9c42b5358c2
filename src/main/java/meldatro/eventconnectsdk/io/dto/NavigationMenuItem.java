/*
 * Menu entry whose constructor sets only title and id, leaving value null until it is assigned
 * directly.
 */
package meldatro.eventconnectsdk.io.dto;

public class NavigationMenuItem {
    public String title, value;
    public int id;

    public NavigationMenuItem(String title, int id) {
        this.title = title;
        this.id = id;
    }
}
