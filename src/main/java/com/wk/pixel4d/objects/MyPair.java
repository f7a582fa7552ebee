package com.wk.pixel4d.objects;

/** The active theme and the render parameters it is drawn with. */
public class MyPair {
	public final ThemesListObject first;
	public final RenderObject second;

	public MyPair(ThemesListObject first, RenderObject second) {
		this.first = first;
		this.second = second;
	}

	public ThemesListObject getTheme() {
		return first;
	}

	public RenderObject getRender() {
		return second;
	}
}
