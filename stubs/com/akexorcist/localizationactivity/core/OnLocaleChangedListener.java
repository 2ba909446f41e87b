/*
 * Stand-in for OnLocaleChangedListener of the com.akexorcist localization library, which the
 * package registry does not serve. Written from how this app calls it.
 */
package com.akexorcist.localizationactivity.core;

/** Told by {@link LocalizationActivityDelegate#setLanguage} before and after the language changes. */
public interface OnLocaleChangedListener {

    void onBeforeLocaleChanged();

    void onAfterLocaleChanged();
}
