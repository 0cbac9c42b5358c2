/*
 * Wraps a package-private list of MenuItemDto entries as one card object.
 */
package meldatro.emaxio.feed.io.dto;

import java.util.List;

public class AppFeaturesCardDto {
    List<MenuItemDto> menuItemDtoList;
}
