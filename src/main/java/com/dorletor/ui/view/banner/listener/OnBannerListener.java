/*
 * Callback for banner taps, given the tapped page's zero-based index.
 */
package com.dorletor.ui.view.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
