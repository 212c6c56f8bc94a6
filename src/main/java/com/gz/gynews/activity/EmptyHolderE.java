/*
 * An empty class that declares only a no-argument constructor and nothing else.
 */
package com.gz.gynews.activity;

/* synthetic */ class EmptyHolderE {
    EmptyHolderE() {
    }
}
