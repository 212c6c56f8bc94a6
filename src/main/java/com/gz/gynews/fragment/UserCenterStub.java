/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.gz.gynews.fragment;

class UserCenterStub {
}
