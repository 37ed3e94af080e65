/*
 * Reads and writes the session and settings in one private SharedPreferences file: model objects
 * and lists pass through Json.moshi as JSON strings, while plain values are stored directly. Each
 * setter applies its own edit, so the in-memory value changes at once and the disk write follows
 * asynchronously; separate setters are separate edits with no grouping. Every AppPrefs opens the
 * same named file, so instances made from different contexts see each other's writes.
 */
package com.evnelia.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnelia.core.network.Json;
import com.evnelia.models.Address;
import com.evnelia.models.AddressFieldRule;
import com.evnelia.models.Branch;
import com.evnelia.models.BusinessCategory;
import com.evnelia.models.Company;
import com.evnelia.models.Customer;
import com.evnelia.models.WorkFlowSetting;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

/**
 * The app's stored session and settings. Objects are kept as JSON; setting null removes the key.
 */
public class AppPrefs {
  private static final String NAME = "app_prefs";

  private final SharedPreferences prefs;

  public AppPrefs(@NonNull Context context) {
    prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
  }

  /**
   * Returns null when the key is absent, when the JSON is malformed (IOException) or when it does
   * not fit the type (a RuntimeException from the adapter), so unreadable data reads like no data
   * and is left in place.
   */
  @Nullable
  private <T> T read(String key, Type type) {
    String json = prefs.getString(key, null);
    if (json == null) {
      return null;
    }
    try {
      // The cast to T is unchecked; the caller's declared return type must match the Type passed
      // in.
      JsonAdapter<T> adapter = Json.moshi.adapter(type);
      return adapter.fromJson(json);
    } catch (IOException | RuntimeException e) {
      return null;
    }
  }

  /**
   * A non-null value is encoded with the adapter for the given Type, so lists must pass a List
   * type from listOf, not the bare element class.
   */
  private void write(String key, Type type, @Nullable Object value) {
    if (value == null) {
      prefs.edit().remove(key).apply();
    } else {
      prefs.edit().putString(key, Json.moshi.adapter(type).toJson(value)).apply();
    }
  }

  /**
   * Builds List<type> so Moshi uses its collection adapter with the element's adapter; the same
   * Type serves both the read and the write of a key.
   */
  private static Type listOf(Class<?> type) {
    return Types.newParameterizedType(List.class, type);
  }

  /**
   * SharedPreferences treats putString with null as a removal, which gives plain strings the same
   * null rule as write.
   */
  private void putString(String key, @Nullable String value) {
    prefs.edit().putString(key, value).apply();
  }

  @Nullable
  public Company getCompany() {
    return read("company", Company.class);
  }

  public void setCompany(@Nullable Company company) {
    write("company", Company.class, company);
  }

  @Nullable
  public Customer getCustomer() {
    return read("customer", Customer.class);
  }

  public void setCustomer(@Nullable Customer customer) {
    write("customer", Customer.class, customer);
  }

  @Nullable
  public Branch getBranch() {
    return read("branch", Branch.class);
  }

  public void setBranch(@Nullable Branch branch) {
    write("branch", Branch.class, branch);
  }

  @Nullable
  public String getUserNameRemember() {
    return prefs.getString("userNameRemember", null);
  }

  public void setUserNameRemember(@Nullable String userName) {
    putString("userNameRemember", userName);
  }

  @Nullable
  public String getPasswordRemember() {
    return prefs.getString("passwordRemember", null);
  }

  public void setPasswordRemember(@Nullable String password) {
    putString("passwordRemember", password);
  }

  public boolean isLogin() {
    return prefs.getBoolean("login", false);
  }

  /**
   * Reads the same login key as isLogin, so both always agree.
   */
  public boolean getLogin() {
    return isLogin();
  }

  public void setLogin(boolean login) {
    prefs.edit().putBoolean("login", login).apply();
  }

  @Nullable
  public String getJwtToken() {
    return prefs.getString("jwtToken", null);
  }

  public void setJwtToken(@Nullable String jwtToken) {
    putString("jwtToken", jwtToken);
  }

  /** The chosen language code; the device's until one is chosen. */
  @NonNull
  public String getLanguage() {
    // Locale.getDefault is read on each call and not saved, so until setLanguage runs the result
    // moves with the default, which LocaleManager.wrap itself sets.
    return prefs.getString("language", Locale.getDefault().getLanguage());
  }

  public void setLanguage(@NonNull String language) {
    putString("language", language);
  }

  @NonNull
  public String getCountry() {
    // Same rule as getLanguage, for the country part of the default locale.
    return prefs.getString("country", Locale.getDefault().getCountry());
  }

  public void setCountry(@NonNull String country) {
    putString("country", country);
  }

  @Nullable
  public List<AddressFieldRule> getAddressFieldRules() {
    // A list stored by setAddressFieldRules is read back with the same List type, or as null if
    // absent or unreadable.
    return read("addressFieldRules", listOf(AddressFieldRule.class));
  }

  public void setAddressFieldRules(@Nullable List<AddressFieldRule> rules) {
    write("addressFieldRules", listOf(AddressFieldRule.class), rules);
  }

  @Nullable
  public List<WorkFlowSetting> getWorkFlowSettings() {
    return read("workFlowSettings", listOf(WorkFlowSetting.class));
  }

  public void setWorkFlowSettings(@Nullable List<WorkFlowSetting> settings) {
    write("workFlowSettings", listOf(WorkFlowSetting.class), settings);
  }

  @Nullable
  public List<BusinessCategory> getBusinessCategories() {
    return read("businessCategories", listOf(BusinessCategory.class));
  }

  public void setBusinessCategories(@Nullable List<BusinessCategory> categories) {
    write("businessCategories", listOf(BusinessCategory.class), categories);
  }

  @Nullable
  public String getZendeskJson() {
    // Kept as a raw string and never parsed here.
    return prefs.getString("zendeskJson", null);
  }

  public void setZendeskJson(@Nullable String zendeskJson) {
    putString("zendeskJson", zendeskJson);
  }

  public boolean isSingleBranch() {
    return prefs.getBoolean("singleBranch", false);
  }

  public void setSingleBranch(boolean singleBranch) {
    prefs.edit().putBoolean("singleBranch", singleBranch).apply();
  }

  public boolean getNativeInAppMessagePushPrompt() {
    return prefs.getBoolean("nativeInAppMessagePushPrompt", false);
  }

  public void setNativeInAppMessagePushPrompt(boolean prompt) {
    prefs.edit().putBoolean("nativeInAppMessagePushPrompt", prompt).apply();
  }

  @Nullable
  public Address getSelectedAddress() {
    return read("selectedAddress", Address.class);
  }

  public void setSelectedAddress(@Nullable Address address) {
    write("selectedAddress", Address.class, address);
  }

  @Nullable
  public LatLng getLatLngSave() {
    // LatLng goes through the same JSON path as the models; a stored value that fails to read
    // comes back null.
    return read("latLngSave", LatLng.class);
  }

  public void setLatLngSave(@Nullable LatLng latLng) {
    write("latLngSave", LatLng.class, latLng);
  }

  @Nullable
  public String getPostCodeSave() {
    return prefs.getString("postCodeSave", null);
  }

  public void setPostCodeSave(@Nullable String postCode) {
    putString("postCodeSave", postCode);
  }

  @Nullable
  public String getAddressSave() {
    return prefs.getString("addressSave", null);
  }

  public void setAddressSave(@Nullable String address) {
    putString("addressSave", address);
  }

  public boolean getBusiness() {
    return prefs.getBoolean("business", false);
  }

  public void setBusiness(boolean business) {
    prefs.edit().putBoolean("business", business).apply();
  }
}
