/*
 * Immutable: the static factories fix status, data, code and error once, and error() alone builds
 * an Error, reading it from an ApiResponse filled by suspendApiCall; RemoteDataSource.fetch is the
 * caller that picks success or error.
 */
package com.evnelia.core.network.result;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnelia.core.network.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One state of a request: loading, success with its data, or error with the server's error body.
 */
public final class Resource<T> {
  @NonNull
  private final Status status;

  @Nullable
  private final T data;

  /**
   * The HTTP status; null for loading, for a success created without a code, and for an error
   * without an HTTP answer.
   */
  @Nullable
  private final Integer code;

  @Nullable
  private final Error error;

  private Resource(@NonNull Status status, @Nullable T data, @Nullable Integer code,
      @Nullable Error error) {
    this.status = status;
    this.data = data;
    this.code = code;
    this.error = error;
  }

  @NonNull
  public static <T> Resource<T> loading(@Nullable T data) {
    return new Resource<>(Status.LOADING, data, null, null);
  }

  @NonNull
  public static <T> Resource<T> success(@Nullable T data) {
    return new Resource<>(Status.SUCCESS, data, null, null);
  }

  @NonNull
  public static <T> Resource<T> success(@Nullable T data, int code) {
    return new Resource<>(Status.SUCCESS, data, code, null);
  }

  /**
   * The error body is read as the server's error JSON (message, path, detail); a body that is not
   * JSON becomes the message. Without an HTTP answer the code is null and the message is the
   * exception's.
   */
  @NonNull
  public static <T> Resource<T> error(@NonNull ApiResponse<?> response) {
    Error error = new Error();
    // A transport failure is checked first because such a response has no code or body; the
    // message may itself be null.
    if (response.getException() != null) {
      error.message = response.getException().getMessage();
      return new Resource<>(Status.ERROR, null, null, error);
    }
    String body = response.getErrorBody();
    // A null or empty body leaves every Error field null, while the code is still kept.
    if (body != null && !body.isEmpty()) {
      try {
        // Example: a 404 with body {"message":"Not found"} gives code 404, message Not found, and
        // null path and detail, since absent keys fall back to null.
        JSONObject json = new JSONObject(body);
        error.message = json.optString("message", null);
        error.path = json.optString("path", null);
        error.detail = json.optString("detail", null);
      } catch (JSONException e) {
        // Any body that is not a JSON object, including a JSON array or plain text, becomes the
        // message whole.
        error.message = body;
      }
    }
    return new Resource<>(Status.ERROR, null, response.getCode(), error);
  }

  @NonNull
  public Status getStatus() {
    return status;
  }

  @Nullable
  public T getData() {
    return data;
  }

  @Nullable
  public Integer getCode() {
    return code;
  }

  @Nullable
  public Error getError() {
    return error;
  }

  @Nullable
  public String getMessage() {
    // Null for loading and success, since only error() creates an Error.
    return error == null ? null : error.message;
  }

  public boolean isLoading() {
    return status == Status.LOADING;
  }

  public boolean isSuccess() {
    return status == Status.SUCCESS;
  }

  public boolean isError() {
    return status == Status.ERROR;
  }

  /**
   * Its fields are set only by Resource.error, which reaches them as the enclosing class; outside
   * code can only read them.
   */
  public static final class Error {
    @Nullable
    private String message;

    @Nullable
    private String path;

    @Nullable
    private String detail;

    @Nullable
    public String getMessage() {
      return message;
    }

    @Nullable
    public String getPath() {
      return path;
    }

    @Nullable
    public String getDetail() {
      return detail;
    }
  }
}
