package com.gz.gynews.api;

/**
 * Adds no members to ApiClient.
 */
public class MiscApi extends ApiClient {
}
