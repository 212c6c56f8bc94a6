/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.gz.gynews.activity;

class ReservedStub {

}
