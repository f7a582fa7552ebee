package com.wk.pixel4d.objects;

/**
 * Render settings of one 4D view: the theme it draws (and the lock-screen theme in double mode),
 * the quality chosen for the display and the frame interval that follows from it.
 */
public class SettingsObject {
	/** Quality 1 draws at about 30 frames a second, higher qualities at about 60. */
	private int quality = 2;
	private boolean doubleMode;
	private boolean themeChanged;
	private MyPair currentTheme;
	private MyPair currentThemeLock;

	public void setActiveTheme(ThemesListObject theme, RenderObject render) {
		currentTheme = new MyPair(theme, render);
		themeChanged = true;
	}

	public MyPair getCurrentTheme() {
		return currentTheme;
	}

	public MyPair getCurrentThemeLock() {
		return currentThemeLock;
	}

	public boolean isDoubleMode() {
		return doubleMode;
	}

	public boolean isThemeChanged() {
		return themeChanged;
	}

	public void setThemeChanged(boolean themeChanged) {
		this.themeChanged = themeChanged;
	}

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	/** Milliseconds between two frames. */
	public long getFrameCost() {
		return quality <= 1 ? 33L : 16L;
	}
}
