/*
 * The three states a Resource carries; isLoading, isSuccess and isError each test one.
 */
package com.evnelia.core.network.result

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
