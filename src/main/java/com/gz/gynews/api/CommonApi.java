/*
 * Adds nothing to ApiClient and declares no members of its own.
 */
package com.gz.gynews.api;

public class CommonApi extends ApiClient {

}
