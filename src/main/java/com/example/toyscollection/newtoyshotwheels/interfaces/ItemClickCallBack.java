/*
 * Receives the adapter position of a row tapped in CustomAdapter.
 */
package com.example.toyscollection.newtoyshotwheels.interfaces;

public interface ItemClickCallBack {
    void onItemSelected(int pos);
}
