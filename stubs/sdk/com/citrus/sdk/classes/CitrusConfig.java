// Stand-in for the Citrus Pay SDK (not served by any registry): holds the colours the payment screens would be themed with.
package com.citrus.sdk.classes;

public class CitrusConfig {

    private static final CitrusConfig INSTANCE = new CitrusConfig();

    private String colorPrimary;
    private String colorPrimaryDark;
    private String accentColor;

    public static CitrusConfig getInstance() {
        return INSTANCE;
    }

    public void setColorPrimary(String colorPrimary) {
        this.colorPrimary = colorPrimary;
    }

    public void setColorPrimaryDark(String colorPrimaryDark) {
        this.colorPrimaryDark = colorPrimaryDark;
    }

    public void setAccentColor(String accentColor) {
        this.accentColor = accentColor;
    }
}
