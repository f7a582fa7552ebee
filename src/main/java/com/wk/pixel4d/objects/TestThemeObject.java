/*
 * Fixed sample theme: the instance initializer runs after the ThemesListObject constructor and
 * overwrites its fields with constant test values. It is marked installed and free, and only
 * uploaded depends on when it is created.
 */
package com.wk.pixel4d.objects;

import unnamed.StringDecryptor;

public class TestThemeObject extends ThemesListObject
{
    {
		idx = 2122;
		mVersion = 1;
		uploaded = System.currentTimeMillis();
		themeName = StringDecryptor.decrypt("");
		themeFile = StringDecryptor.decrypt("");
		themeInfo = StringDecryptor.decrypt("");
		keywords = StringDecryptor.decrypt("");
		backIs4D = false;
		frontIs4D = true;
		middleIs4D = true;
		includedFront = true;
		includedMiddle = true;
		category = 9;
		status = Status.INSTALLED;
		payed = false;
		tokensCost = 0;
	}
}
