/*
 * A plain mutable holder: every int field holds a resolved ARGB colour value, not a resource id,
 * as produced by Color.parseColor or ContextCompat.getColor.
 */
package com.evnelia.core.ui;

import android.content.res.ColorStateList;

import androidx.annotation.Nullable;

/**
 * Theme colours taken from remote config (see RemoteConfigInterceptor.getConfigData).
 */
public class RemoteConfigData {
  /**
   * Until a setter runs, the ints are 0, which as a colour is fully transparent, and
   * navbarTextColorList is null.
   */
  private int activeColor;

  /**
   * Holds a single colour for every view state, because it is built with ColorStateList.valueOf.
   */
  @Nullable
  private ColorStateList navbarTextColorList;

  private int textOpenStatusColor;

  private int textPreOrderStatusColor;

  private int textClosedStatusColor;

  public int getActiveColor() {
    return activeColor;
  }

  public void setActiveColor(int activeColor) {
    this.activeColor = activeColor;
  }

  @Nullable
  public ColorStateList getNavbarTextColorList() {
    return navbarTextColorList;
  }

  public void setNavbarTextColorList(@Nullable ColorStateList navbarTextColorList) {
    this.navbarTextColorList = navbarTextColorList;
  }

  public int getTextOpenStatusColor() {
    return textOpenStatusColor;
  }

  public void setTextOpenStatusColor(int textOpenStatusColor) {
    this.textOpenStatusColor = textOpenStatusColor;
  }

  public int getTextPreOrderStatusColor() {
    return textPreOrderStatusColor;
  }

  public void setTextPreOrderStatusColor(int textPreOrderStatusColor) {
    this.textPreOrderStatusColor = textPreOrderStatusColor;
  }

  public int getTextClosedStatusColor() {
    return textClosedStatusColor;
  }

  public void setTextClosedStatusColor(int textClosedStatusColor) {
    this.textClosedStatusColor = textClosedStatusColor;
  }
}
